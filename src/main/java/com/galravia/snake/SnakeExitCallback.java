package com.galravia.snake;

/**
 * SnakeExitProxy calls only onExitSuccess, after the logout request finishes or at once when no
 * token is stored.
 */
public interface SnakeExitCallback {
    void onExitSuccess();
    void onExitFailed(String msg);
}
