/*
 * Immutable holder for the app id, channel id and server token that a successful login hands to
 * the login or account-switch callback.
 */
package com.galravia.snake;

public class SnakeUserInfo {

    private String channelID;
    private String appid;
    private String token;

    public SnakeUserInfo(String appid, String token, String channelID) {
        this.appid = appid;
        this.token = token;
        this.channelID = channelID;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getToken() {
        return token;
    }
}
