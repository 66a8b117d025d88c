/*
 * Covers the role data the game submits and the pay path. An order is first created on the server
 * with the stored token, then the channel bills it, and the result reaches the game as
 * OnPaySuccess or OnPayFailed. signedInWithRole gives each pay test a started, signed-in game with
 * a full role, because the order carries role fields.
 */
package com.galravia.android.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galravia.snake.SnakeRoleInfo;
import com.galravia.snake.common.DataUtil;
import com.usdk.UPay;
import com.usdk.UUser;

import org.json.JSONObject;
import org.junit.Test;

public class PayTest extends SnakeTestBase {
    /**
     * Holds every role key the SDK expects. Removing party_name makes the data count as
     * incomplete.
     */
    private static final String ROLE = "{\"game\":\"snake\",\"role_id\":\"r1\",\"role_name\":\"Hero\",\"server_id\":\"7\","
            + "\"server_name\":\"S7\",\"role_level\":\"12\",\"vip\":\"2\",\"balance\":\"300\",\"party_name\":\"Guild\"}";

    /**
     * Builds a pay request for one item. Only totalMoney, given as text in yuan, varies between
     * tests.
     */
    private static String order(String totalMoney) {
        return "{\"count\":\"1\",\"totalMoney\":\"" + totalMoney + "\",\"productId\":\"gem60\",\"productName\":\"60 gems\","
                + "\"productDesc\":\"gems\",\"callBackInfo\":\"note-1\",\"callBackUrl\":\"http://game.example/notify\"}";
    }

    private MainActivity signedInWithRole() throws Exception {
        MainActivity activity = startGame();
        login(activity, "t");
        activity.setExtraData(ROLE);
        return activity;
    }

    @Test
    public void extraDataIsKeptAndSubmittedOnlyWhenComplete() throws Exception {
        MainActivity activity = startGame();
        JSONObject incomplete = new JSONObject(ROLE);
        incomplete.remove("party_name");
        activity.setExtraData(incomplete.toString());
        // Incomplete role data must not be passed on to the channel.
        assertNull(UUser.getInstance().getExtraData());

        activity.setExtraData(ROLE);
        assertNotNull(UUser.getInstance().getExtraData());
        assertEquals("r1", SnakeRoleInfo.getInstance().getRole_id());
        assertEquals("S7", SnakeRoleInfo.getInstance().getServer_name());
    }

    @Test
    public void payOrdersWithTokenThenChannelBills() throws Exception {
        MainActivity activity = signedInWithRole();
        activity.pay(order("6.5"));
        // Billing fails until setPaid is called, yet the order request has already gone out, so it
        // can still be read after the failure.
        assertEquals("not paid: billing is not available here", awaitMessage("OnPayFailed"));
        JSONObject sent = new JSONObject(awaitRequest("/v1/order/").body.toString());
        assertEquals(DataUtil.getSnakeToken(activity), awaitRequest("/v1/order/").authorization);
        // Yuan become fen: 6.5 × 100 = 650, sent as both money and real_money.
        assertEquals(650, sent.getInt("money"));
        assertEquals(650, sent.getInt("real_money"));
        assertEquals("gem60", sent.getString("product_id"));
        assertEquals("note-1", sent.getString("extra"));
        assertEquals("r1", sent.getString("role_id"));

        UPay.getInstance().setPaid(true);
        activity.pay(order("6.5"));
        assertEquals("note-1", awaitMessage("OnPaySuccess"));
    }

    @Test
    public void priceIsRoundedToTheNearestFen() throws Exception {
        MainActivity activity = signedInWithRole();
        activity.pay(order("19.99"));
        // 19.99 yuan must give exactly 1999 fen.
        assertEquals(1999, awaitRequest("/v1/order/").body.get("money").getAsInt());
    }

    @Test
    public void orderFailuresReachGame() throws Exception {
        MainActivity activity = signedInWithRole();
        String token = DataUtil.getSnakeToken(activity);
        // A token the server never issued makes it refuse the order, which the game sees as
        // operation error.
        DataUtil.setSnakeToken(activity, "a token the server never issued");
        activity.pay(order("6.5"));
        assertEquals("operation error", awaitMessage("OnPayFailed"));

        DataUtil.setSnakeToken(activity, token);
        // A success status other than 200 is treated as a network failure, the same as an
        // unreachable server.
        server.forcedStatus = 201;
        activity.pay(order("6.5"));
        assertEquals("network error", awaitMessage("OnPayFailed"));

        server.stop();
        activity.pay(order("6.5"));
        assertEquals("network error", awaitMessage("OnPayFailed"));
    }
}
