/*
 * Holds one crash report that DataService.crashlytics posts as its JSON body, where Gson writes
 * each field under its own name; the constructor fixes the app and device details and the setters
 * add the error.
 */
package com.galravia.snake.common.util;

public class CrashRequest {
    public CrashRequest(String platform, String version, String appid, String channel_id, String language,
                        DeviceInfo device, String extra) {
        this.platform = platform;
        this.version = version;
        this.appid = appid;
        this.channel_id = channel_id;
        this.language = language;
        this.device = device;
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    /**
     * Left unset, message and stacktrace stay null and Gson leaves them out of the JSON.
     */
    private String message;
    private String stacktrace;
    private String platform;
    private String version;
    private String appid;
    private String channel_id;
    private String language;
    private DeviceInfo device;
    private String extra;
}
