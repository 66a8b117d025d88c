package com.galravia.snake;

/**
 * SnakeExitProxy calls only onExitSuccess, after the logout request finishes.
 */
public interface SnakeExitCallback {
    void onExitSuccess();
    void onExitFailed(String msg);
}
