/*
 * Payment outcome: success or failure, each with a message.
 */
package com.galravia.snake;

public interface SnakePayCallback {
    void onPaySuccess(String msg);
    void onPayFailed(String msg);
}
