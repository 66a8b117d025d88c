/*
 * Parses a JSON string of role details into the shared SnakeRoleInfo singleton, then copies them
 * into a UserExtraData and submits it through the USDK user module. All nine keys from
 * SnakeProperty are required. A missing key throws JSONException, which is only logged, and the
 * fields read before it stay written in SnakeRoleInfo.
 */
package com.galravia.snake;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.UserExtraData;
import com.usdk.UUser;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class SnakeExtraDataProxy implements SnakeExtraData {
    @Override
    public void setExtraData(Activity activity, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            SnakeRoleInfo roleInfo = SnakeRoleInfo.getInstance();
            roleInfo.setGame(dataJson.getString(SnakeProperty.GAME));
            roleInfo.setRole_id(dataJson.getString(SnakeProperty.ROLE_ID));
            roleInfo.setRole_name(dataJson.getString(SnakeProperty.ROLE_NAME));
            roleInfo.setServer_id(dataJson.getString(SnakeProperty.SERVER_ID));
            roleInfo.setServer_name(dataJson.getString(SnakeProperty.SERVER_NAME));
            roleInfo.setRole_level(dataJson.getString(SnakeProperty.ROLE_LEVEL));
            roleInfo.setVip(dataJson.getString(SnakeProperty.VIP));
            roleInfo.setBalance(dataJson.getString(SnakeProperty.BALANCE));
            roleInfo.setParty_name(dataJson.getString(SnakeProperty.PARTY_NAME));
            UserExtraData extraData = new UserExtraData();
            // Server id and balance are parsed as decimal ints, so both JSON values must be
            // integer strings within int range, for example "12" and "300".
            extraData.setServerID(Integer.parseInt(roleInfo.getServer_id()));
            extraData.setServerName(roleInfo.getServer_name());
            extraData.setRoleID(roleInfo.getRole_id());
            extraData.setRoleName(roleInfo.getRole_name());
            extraData.setRoleLevel(roleInfo.getRole_level());
            extraData.setMoneyNum(Integer.parseInt(roleInfo.getBalance()));
            // Creation time is the current Unix time in whole seconds, for example 1700000000123
            // ms becomes "1700000000".
            extraData.setRoleCTime("" + System.currentTimeMillis() / 1000);
            UUser.getInstance().submitExtraData(extraData);
        } catch (JSONException e) {
            Log.e("snake", "extra data save failed");
        }
    }
}
