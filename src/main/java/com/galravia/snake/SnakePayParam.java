/*
 * One purchase request: quantity, price, product id, name and description, callback info and URL,
 * and the SnakePayCallback for the result. Fields are set only in the constructor and stored as
 * given, with no validation.
 */
package com.galravia.snake;

import com.galravia.snake.common.MoneyAssistant;

public class SnakePayParam {
    private int count;
    private MoneyAssistant price;
    private String productId;
    private String productName;
    private String productDesc;
    private String callbackInfo;
    private String callbackUrl;
    private SnakePayCallback payCallback;

    /**
     * Five String arguments follow one another: productId, productName, productDesc, callbackInfo,
     * callbackUrl. Swapping any two still compiles, so the order must be checked by hand.
     */
    public SnakePayParam(int count, MoneyAssistant price, String productId, String productName, String productDesc, String callbackInfo, String callbackUrl, SnakePayCallback callback) {
        this.count = count;
        this.price = price;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.callbackInfo = callbackInfo;
        this.callbackUrl = callbackUrl;
        this.payCallback = callback;
    }

    public int getCount() {
        return count;
    }

    public MoneyAssistant getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public SnakePayCallback getPayCallback() {
        return payCallback;
    }
}
