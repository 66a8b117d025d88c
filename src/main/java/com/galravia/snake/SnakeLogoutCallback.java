/*
 * Logout outcome: success, or failure with a message.
 */
package com.galravia.snake;

public interface SnakeLogoutCallback {
    void onLogoutSuccess();
    void onLogoutFailed(String msg);
}
