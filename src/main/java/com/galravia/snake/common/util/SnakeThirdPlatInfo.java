package com.galravia.snake.common.util;

/**
 * The channel user that SnakeThirdPlatLoginRequest sends as its data object; field names are the
 * JSON keys.
 */
public class SnakeThirdPlatInfo {
    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String token;
    private int user_id;
    private String name;
}
