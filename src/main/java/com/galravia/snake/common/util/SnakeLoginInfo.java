/*
 * Read-only login details that Gson fills from the data object of a SnakeLoginResponse, matching
 * JSON keys to field names; a key the server omits leaves null, or 0 for expire_time and type.
 */
package com.galravia.snake.common.util;

public class SnakeLoginInfo {
    public String getAccount() {
        return account;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getKey() {
        return key;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThird_account() {
        return third_account;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    private String account;
    private long expire_time;
    private String key;
    private String platform;
    private String third_account;
    private String token;
    private int type;
}
