/*
 * Login outcome: success with user info, or failure with a message, each also carrying a
 * penetrateObject.
 */
package com.galravia.snake;

public interface SnakeLoginCallback {
    void onLoginSuccess(SnakeUserInfo userInfo, Object penetrateObject);
    void onLoginFailed(String msg, Object penetrateObject);
}
