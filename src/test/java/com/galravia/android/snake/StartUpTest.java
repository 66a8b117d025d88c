/*
 * Checks what start-up does before the game signs in. The Application loads the app and channel
 * ids from config, and MainActivity exposes them along with the channel config. Only once the user
 * grants permissions does the crash handler go in and a stats event go out.
 */
package com.galravia.android.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galravia.snake.GlobalConstantPool;
import com.galravia.snake.SnakeSDK;
import com.galravia.snake.common.SnakeCrashHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        assertEquals("https://usercheck.game.example:8080/v1/user/check",
                SnakeSDK.getInstance().getChannelConfig(activity, "user_check_url"));
        assertEquals(3, SnakeSDK.getInstance().getChannelConfig(activity).size());
    }

    @Test
    public void grantedStartsCrashHandlerAndStats() throws Exception {
        launchMain(true);
        // The first launch after install reports APP_FIRST_OPEN.
        assertEquals("APP_FIRST_OPEN", awaitRequest("/v1/stats/sdk").body.get("event").getAsString());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof SnakeCrashHandler);

        // A later launch, with every permission held, asks for nothing and sends its stats at once.
        server.requests.clear();
        // Clearing earlier requests means the stats request found next comes from this launch. It
        // must report APP_OPEN, since this is no longer the first launch.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(later).getLastRequestedPermission());
        assertEquals("APP_OPEN", awaitRequest("/v1/stats/sdk").body.get("event").getAsString());
    }

    @Test
    public void deniedShowsToastAndSendsNothing() throws Exception {
        launchMain(false);
        settle();
        // The expected toast text is looked up by resource name in the app's package.
        assertEquals(RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(
                        "usdk_permission_access_failed", "string", "com.galravia.android.snake")),
                ShadowToast.getTextOfLatestToast());
        // A denied launch must send no stats and leave the default uncaught exception handler in
        // place.
        assertTrue(server.requests.isEmpty());
        assertTrue(!(Thread.getDefaultUncaughtExceptionHandler() instanceof SnakeCrashHandler));
    }
}
