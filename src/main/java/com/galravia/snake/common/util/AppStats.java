package com.galravia.snake.common.util;

/**
 * Body of the start-up stats POST. Gson maps each private field to a JSON key by its name.
 */
public class AppStats {
    public AppStats(String appid, String channel_id, DeviceInfo device) {
        this.appid = appid;
        this.channel_id = channel_id;
        this.device = device;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    private String appid;
    private String channel_id;
    private DeviceInfo device;
    private String event;
}
