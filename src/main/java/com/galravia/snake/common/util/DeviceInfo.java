/*
 * Snapshots the device's IMEI, OS, model and IP once, at construction, through InfoUtil, and rides
 * inside request objects, where Gson writes the four fields under the same names.
 */
package com.galravia.snake.common.util;

import android.content.Context;

import com.galravia.snake.common.InfoUtil;

public class DeviceInfo {
    public DeviceInfo(Context context) {
        imei = InfoUtil.getIMEI(context);
        os = InfoUtil.getOS();
        model = InfoUtil.getModel();
        ip = InfoUtil.getIP(context);
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    private String imei;
    private String os;
    private String model;
    private String ip;
}
