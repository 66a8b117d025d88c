/*
 * Receives the user info of the new account after a successful switch.
 */
package com.galravia.snake;

public interface SnakeAccountSwitchCallback {
    void accountSwitchSuccess(SnakeUserInfo userInfo);
}
