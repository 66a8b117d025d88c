/*
 * Drives USDK login and logout, storing the penetrate object and logout callback on the
 * USDKListenerPlugin singleton so its handlers can report the outcome.
 */
package com.galravia.snake;

import android.app.Activity;

import com.usdk.USDK;
import com.usdk.UUser;

public class SnakeUserManagerProxy extends SnakeUserCheckProxy {
    @Override
    public void login(Activity activity, Object penetrateObject) {
        USDKListenerPlugin.getInstance(activity).setPenetrateObject(penetrateObject);
        USDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UUser.getInstance().login();
            }
        });
    }

    @Override
    public void logout(Activity activity, SnakeLogoutCallback logoutCallback) {
        USDKListenerPlugin.getInstance(activity).setLogoutCallback(logoutCallback);
        // Logout goes through USDK's switchLogin; when that is unsupported, the failure is
        // reported at once on the calling thread.
        if (UUser.getInstance().isSupport("switchLogin")) {
            USDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UUser.getInstance().switchLogin();
                }
            });
        } else {
            logoutCallback.onLogoutFailed("switchLogin not supported");
        }
    }
}
