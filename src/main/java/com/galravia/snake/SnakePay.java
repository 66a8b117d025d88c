/*
 * Contract for starting a payment described by a SnakePayParam, which also carries the result
 * callback.
 */
package com.galravia.snake;

import android.app.Activity;

public interface SnakePay {
    void pay(Activity activity, SnakePayParam param);
}
