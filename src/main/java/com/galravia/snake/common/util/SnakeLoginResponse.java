/*
 * Gson fills this from the login reply: code, error, and the nested SnakeLoginInfo under data.
 */
package com.galravia.snake.common.util;

public class SnakeLoginResponse {

    public int getCode() {
        return code;
    }

    public SnakeLoginInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    private int code;
    private SnakeLoginInfo data;
    private String error;
}
