/*
 * Login request whose ten values are fixed by the constructor, with no getters or setters; when
 * sent as a Gson body, each field name becomes a JSON key and null fields are left out.
 */
package com.galravia.snake.common.util;

public class SnakeLoginRequest {
    public SnakeLoginRequest(int type, String name, String password, String phone, String verify_code, String appid,
                             String channel_id, String sn, String cipher, DeviceInfo device) {
        this.type = type;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.verify_code = verify_code;
        this.appid = appid;
        this.channel_id = channel_id;
        this.sn = sn;
        this.cipher = cipher;
        this.device = device;
    }

    /**
     * type is a primitive, so it is written even when zero.
     */
    private int type;
    private String name;
    private String password;
    private String phone;
    private String verify_code;
    private String appid;
    private String channel_id;
    private String sn;
    private String cipher;
    private DeviceInfo device;

}
