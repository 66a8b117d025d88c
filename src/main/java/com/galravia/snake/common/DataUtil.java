/*
 * Keeps the SDK token and a first-install flag in the app's default SharedPreferences under fixed
 * keys.
 */
package com.galravia.snake.common;

import android.content.Context;
import android.preference.PreferenceManager;

public class DataUtil {
    /**
     * 获取Token
     */
    public static String getSnakeToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("snakeToken", null);
    }

    /**
     * 是否第一次安装
     */
    public static boolean isFirstInstall(Context context) {
        // Defaults to true until setInstalled has written false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("snakeFirstInstall", true);
    }

    /**
     * 设置已安装
     */
    public static void setInstalled(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("snakeFirstInstall", false).apply();
    }

    /**
     * 保存token
     */
    public static void setSnakeToken(Context context, String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("snakeToken", token).apply();
    }
}
