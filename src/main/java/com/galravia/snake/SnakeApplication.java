/*
 * Runs when the base context attaches. It loads the app and channel ids into GlobalConstantPool,
 * and below API 23 it starts the crash handler at once. From API 23 on, SnakeChannelProxy starts
 * the crash handler after permissions are granted.
 */
package com.galravia.snake;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.galravia.snake.common.SnakeCrashHandler;
import com.u8.sdk.IApplicationListener;

public class SnakeApplication implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Context context) {
        GlobalConstantPool.getInstance().init(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            SnakeCrashHandler.getInstance(context);
        }
    }

    @Override
    public void onProxyConfigurationChanged(Configuration arg0) {
    }

    @Override
    public void onProxyCreate() {
    }
}
