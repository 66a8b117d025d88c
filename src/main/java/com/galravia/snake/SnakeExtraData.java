/*
 * Contract for handing the game's role and server details to the SDK as a string.
 */
package com.galravia.snake;

import android.app.Activity;

public interface SnakeExtraData {
    void setExtraData(Activity activity, String data);
}
