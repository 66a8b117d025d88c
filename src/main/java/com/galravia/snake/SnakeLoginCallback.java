package com.galravia.snake;

/**
 * Login result, with an extra object passed alongside the user or the failure message.
 */
public interface SnakeLoginCallback {
    void onLoginSuccess(SnakeUserInfo userInfo, Object object);
    void onLoginFailed(String msg, Object object);
}
