/*
 * Holds shared constants only: service base addresses, a permission request code, result and
 * request type codes, platform and login mode values, screen orientation names and open-event
 * names.
 */
package com.galravia.snake.common;

public class Entity {
    /**
     * Both base addresses end with a slash, so relative paths are appended directly.
     */
    public static final String SERVER_URL = "https://sdk.vendor.example:8080/";
    public static final String STATS_URL = "https://stats.vendor.example:8080/";

    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 501;

    /**
     * 操作结果返回码
     */
    public static final int SNAKE_MUTUAL_SUCCESS = 0;

    /**
     * 请求类型
     * 订单创建
     */
    public static final int SNAKE_ORDER_CREATE_PLAT = 3;

    /**
     * 平台
     * USDK方式
     */
    public static final String PLATFORM_USDK = "usdk";

    /**
     * USDK平台的登录方式
     * 手动登录
     */
    public static final int PLATFORM_LOGIN_MANUALLY = 1;

    /**
     * APP屏幕方向
     * 横版
     */
    public static final String SCREEN_LANDSCAPE = "landscape";

    public static final String SCREEN_PORTRAIT = "portrait";

    public static final String SNAKE_FIRST_OPEN = "APP_FIRST_OPEN";
    public static final String SNAKE_OPEN = "APP_OPEN";
}
