/*
 * Contract for leaving the game, with the outcome reported through a SnakeExitCallback.
 */
package com.galravia.snake;

import android.app.Activity;

public interface SnakeExit {
    void exit(Activity activity, SnakeExitCallback callback);
}
