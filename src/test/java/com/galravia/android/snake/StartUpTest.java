package com.galravia.android.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.galravia.snake.GlobalConstantPool;
import com.galravia.snake.SnakeSDK;
import com.galravia.snake.common.SnakeCrashHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartUpTest extends SnakeTestBase {
    @Test
    public void applicationLoadsConfigIds() {
        assertEquals("1001", GlobalConstantPool.getInstance().getAppid());
        assertEquals("2001", GlobalConstantPool.getInstance().getChannelID());
    }

    @Test
    public void configIdsReachTheGame() {
        MainActivity activity = launchMain(true);
        assertEquals("1001", activity.GetAppId());
        assertEquals("2001", activity.GetChannelId());
        assertEquals("http://usercheck.game.example:8080/v1/user/check",
                SnakeSDK.getInstance().getChannelConfig(activity, "user_check_url"));
        assertEquals(3, SnakeSDK.getInstance().getChannelConfig(activity).size());
    }

    @Test
    public void grantedStartsCrashHandlerAndStats() throws Exception {
        launchMain(true);
        assertEquals("APP_FIRST_OPEN", awaitRequest("/v1/stats/sdk").body.get("event").getAsString());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof SnakeCrashHandler);

        // A later launch asks again only for what is not held (here, revoked in the settings).
        server.requests.clear();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        launchMain(true);
        assertEquals("APP_OPEN", awaitRequest("/v1/stats/sdk").body.get("event").getAsString());
    }

    @Test
    public void deniedShowsToastAndSendsNothing() throws Exception {
        launchMain(false);
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(
                        "usdk_permission_access_failed", "string", "com.galravia.android.snake")),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        assertTrue(!(Thread.getDefaultUncaughtExceptionHandler() instanceof SnakeCrashHandler));
    }
}
