package com.galravia.snake;

import android.app.Activity;

/**
 * Starts a payment; the result arrives on the callback inside the param.
 */
public abstract interface SnakePay {
    void pay(Activity activity, SnakePayParam param);
}
