/*
 * Account switching on top of the USDK user module. The switch runs on the main thread, and only
 * when the module reports switchLogin support. Otherwise the call does nothing.
 * setAccountSwitchCallback passes the callback to USDKListenerPlugin.
 */
package com.galravia.snake;

import android.app.Activity;

import com.usdk.USDK;
import com.usdk.UUser;

@SuppressWarnings("all")
public class SnakeAccountSwitchProxy implements SnakeAccountSwitch {
    private SnakeAccountSwitchCallback callback;

    @Override
    public void accountSwitch(final Activity activity) {
        if (UUser.getInstance().isSupport("switchLogin")) {
            USDK.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    UUser.getInstance().switchLogin();
                }
            });
        }
    }

    @Override
    public void setAccountSwitchCallback(Activity activity, SnakeAccountSwitchCallback callback) {
        this.callback = callback;
        USDKListenerPlugin.getInstance(activity).setAccountSwitchCallback(callback);
    }
}
