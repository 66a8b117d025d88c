/*
 * Gson fills the three fields from the order reply; a missing code stays 0 and missing strings
 * stay null.
 */
package com.galravia.snake.common.util;

public class SnakeOrderResponse {

    public String getCallback() {
        return callback;
    }

    public int getCode() {
        return code;
    }

    public String getOrder() {
        return order;
    }

    private String callback;
    private int code;
    private String order;
}
