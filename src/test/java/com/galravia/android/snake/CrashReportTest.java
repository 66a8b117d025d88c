/*
 * Checks that an uncaught exception on another thread is posted to the crash endpoint with its
 * message, a stack trace naming this test and the configured app id.
 */
package com.galravia.android.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.security.Permission;

public class CrashReportTest extends SnakeTestBase {
    /** Refuses System.exit, which the crash handler calls once it has posted the report. */
    private static class NoExit extends SecurityManager {
        /**
         * Permits every other check, so installing this manager blocks nothing but exit.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit refused in the test");
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionIsPosted() throws Exception {
        launchMain(true);
        // Waiting for the stats request first means start-up has finished and the crash handler is
        // installed.
        awaitRequest("/v1/stats/sdk");
        System.setSecurityManager(new NoExit());
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
        } finally {
            // Cleared in finally so the rest of the run is not subject to the exit check.
            System.setSecurityManager(null);
        }
        JsonObject report = awaitRequest("/v1/crashlytics").body;
        assertEquals("boom", report.get("message").getAsString());
        assertTrue(report.get("stacktrace").getAsString().contains("CrashReportTest"));
        assertEquals("1001", report.get("appid").getAsString());
    }
}
