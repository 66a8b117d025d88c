/*
 * Order request built through setters and posted by DataService.snakeOrder with the token header;
 * Gson writes each field under its own name, so renaming a field changes the JSON key the server
 * receives.
 */
package com.galravia.snake.common.util;

public class SnakeOrderRequest {
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * The DeviceInfo is written as a nested object with its own four fields.
     */
    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The int fields money, product_count, real_money and type cannot be null, so an unset one is
     * still sent as 0, while an unset string field is left out instead.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrder_platform(String order_platform) {
        this.order_platform = order_platform;
    }

    public void setPay_platform(String pay_platform) {
        this.pay_platform = pay_platform;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public void setProduct_extra(String product_extra) {
        this.product_extra = product_extra;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * real_money is kept apart from money and sent as its own key; nothing here checks how the two
     * relate.
     */
    public void setReal_money(int real_money) {
        this.real_money = real_money;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No getters: once set, the values are only read by Gson.
     */
    private String appid;
    private String channel_id;
    private DeviceInfo device;
    private String extra;
    private int money;
    private String notify_url;
    private String order_platform;
    private String pay_platform;
    private int product_count;
    private String product_extra;
    private String product_id;
    private String product_name;
    private int real_money;
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;
    private int type;
}
