/*
 * Drives sign-in, sign-out, exit and the channel's support list through MainActivity. Each test
 * checks both the Unity messages the game receives and the requests the server receives. Each test
 * starts a fresh game and signs in through the base class where it needs a session. It then reads
 * the stored token from DataUtil to compare it with the token sent to the server and returned to
 * the game.
 */
package com.galravia.android.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galravia.snake.SnakeSDK;
import com.galravia.snake.common.DataUtil;
import com.unity3d.player.UnityPlayer;
import com.usdk.UUser;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.function.Consumer;

public class AccountTest extends SnakeTestBase {
    @Test
    public void loginReachesGameWithTransAndToken() throws Exception {
        MainActivity activity = startGame();
        // login waits for OnLoginSuccess, whose text is a JSON object carrying code, trans and
        // token.
        JSONObject answer = new JSONObject(login(activity, "level-1"));
        String token = DataUtil.getSnakeToken(activity);
        assertEquals(0, answer.getInt("code"));
        assertEquals("level-1", answer.getString("trans"));
        assertEquals(token, answer.getString("token"));
        // The token returned to the game must be the one the user check received and the one now
        // kept in storage.
        assertEquals(token, awaitRequest("/v1/user/check").body.get("token").getAsString());
        assertEquals("usdk", awaitRequest("/v1/user/login/3rd").body.get("platform").getAsString());
    }

    @Test
    public void loginFailuresReachGameWithTrans() throws Exception {
        MainActivity activity = startGame();
        Map<String, String> config = SnakeSDK.getInstance().getChannelConfig(activity);
        // Each row is a user_check_url and the errorMsg it must produce. Every failure must still
        // echo the trans that was passed to login.
        String[][] cases = {
                // user check answers a code that is not 0
                {"https://sdk.gameplatform.example:8080/v1/order/", "invalid token"},
                // user check answers a status that is not 200
                {"https://sdk.gameplatform.example:8080/nothing", "网络错误，state:404"},
                {null, "user_check_url is null"}};
        for (String[] c : cases) {
            // The test relies on this map being the one login reads, so changing it redirects the
            // next user check.
            config.put("user_check_url", c[0]);
            activity.login("t");
            JSONObject failed = new JSONObject(awaitMessage("OnLoginFailed"));
            assertEquals(c[1], failed.getString("errorMsg"));
            assertEquals("t", failed.getString("trans"));
        }

        // With the server stopped the request itself fails, which must give the generic network
        // error rather than a status message.
        server.stop();
        activity.login("t");
        JSONObject failed = new JSONObject(awaitMessage("OnLoginFailed"));
        assertEquals("network error", failed.getString("errorMsg"));
        assertEquals("t", failed.getString("trans"));
    }

    /** Signs in, lets end sign out through the channel and checks that the session ended. */
    private void assertSessionEnds(Consumer<MainActivity> end) throws Exception {
        MainActivity activity = startGame();
        login(activity, "t");
        String token = DataUtil.getSnakeToken(activity);
        end.accept(activity);
        awaitMessage("OnLogoutSuccess");
        assertEquals(token, awaitRequest("/v1/user/logout").authorization);
        assertNull(DataUtil.getSnakeToken(activity));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        assertSessionEnds(MainActivity::logout);
    }

    @Test
    public void accountSwitchEndsTheSession() throws Exception {
        assertSessionEnds(MainActivity::accountSwitch);
    }

    @Test
    public void exitLogsOutOnlyWithTokenAndWithoutChannelExit() throws Exception {
        MainActivity activity = startGame();
        activity.exit();
        awaitMessage("OnExitSuccess");
        // An exit before any sign-in has no token, so no logout request may reach the server.
        assertTrue(server.requests.stream().noneMatch(request -> request.path.equals("/v1/user/logout")));

        login(activity, "t");
        String token = DataUtil.getSnakeToken(activity);
        // When the channel handles exit itself, nothing may reach the game and the token must stay
        // stored.
        UUser.getInstance().setSupport("exit", true);
        activity.exit();
        // settle waits a fixed time because the assertion that follows checks that nothing
        // happened.
        settle();
        assertTrue(UnityPlayer.messages.isEmpty());
        assertEquals(token, DataUtil.getSnakeToken(activity));

        UUser.getInstance().setSupport("exit", false);
        activity.exit();
        awaitMessage("OnExitSuccess");
        assertEquals(token, awaitRequest("/v1/user/logout").authorization);
        assertNull(DataUtil.getSnakeToken(activity));
    }

    @Test
    public void supportListAnswersChannelQuestions() throws Exception {
        MainActivity activity = startGame();
        assertFalse(activity.hasExitConfirm());
        assertTrue(activity.isSupportUserCenter());
        // The account center only prints to standard out, so that output is captured here and
        // restored in finally even if userCenter throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            activity.userCenter("page");
            settle();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("channel: account center shown"));
        // Flipping the channel's support flags must change both answers, so the answers have to
        // follow the flags at the time of each call.
        UUser.getInstance().setSupport("exit", true);
        UUser.getInstance().setSupport("showAccountCenter", false);
        assertTrue(activity.hasExitConfirm());
        assertFalse(activity.isSupportUserCenter());
    }
}
