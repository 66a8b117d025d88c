/*
 * Contract for starting an account switch and for registering the callback that hears of its
 * success.
 */
package com.galravia.snake;

import android.app.Activity;

public interface SnakeAccountSwitch {
    void accountSwitch(Activity activity);
    void setAccountSwitchCallback(Activity activity, SnakeAccountSwitchCallback callback);
}
