/*
 * Process-wide holder, created lazily on the first getInstance call, for the user manager, pay and
 * account-switch implementations and for the app and channel ids. The ids stay null until init
 * reads them from the XML config. SnakeApplication calls init when the base context attaches, and
 * SnakeChannelProxy reads the ids when it sends startup stats.
 */
package com.galravia.snake;

import android.content.Context;

import com.galravia.snake.common.Config;

public class GlobalConstantPool {
    private static GlobalConstantPool instance;

    private SnakeUserManager snakeUserManager;
    private SnakePay snakePay;
    private SnakeAccountSwitch snakeAccountSwitch;
    private String appid;
    private String channelID;

    public static GlobalConstantPool getInstance() {
        if (instance == null) {
            instance = new GlobalConstantPool();
        }
        return instance;
    }

    public SnakeUserManager getSnakeUserManager() {
        return snakeUserManager;
    }

    public void setSnakeUserManager(SnakeUserManager snakeUserManager) {
        this.snakeUserManager = snakeUserManager;
    }

    public SnakePay getSnakePay() {
        return snakePay;
    }

    public void setSnakePay(SnakePay snakePay) {
        this.snakePay = snakePay;
    }

    public SnakeAccountSwitch getSnakeAccountSwitch() {
        return snakeAccountSwitch;
    }

    public void setSnakeAccountSwitch(SnakeAccountSwitch snakeAccountSwitch) {
        this.snakeAccountSwitch = snakeAccountSwitch;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelID() {
        return channelID;
    }

    /**
     * Calling init again re-reads both values and overwrites the earlier ones.
     */
    public void init(Context context) {
        appid = Config.getXMLConfig(context, "appid");
        channelID = Config.getXMLConfig(context, "channel_id");
    }
}
