/*
 * Request for DataService.thirdPlatLogin: the constructor fixes type, platform, app, channel and
 * device, and setData adds the platform payload, which Gson leaves out of the JSON if never set.
 */
package com.galravia.snake.common.util;

public class SnakeThirdPlatLoginRequest {
    public SnakeThirdPlatLoginRequest(int type, String platform, String appid, String channel_id, DeviceInfo device) {
        this.type = type;
        this.platform = platform;
        this.appid = appid;
        this.channel_id = channel_id;
        this.device = device;
    }

    public void setData(SnakeThirdPlatInfo data) {
        this.data = data;
    }

    private int type;
    private String platform;
    private String appid;
    private String channel_id;
    private DeviceInfo device;
    private SnakeThirdPlatInfo data;
}
