/*
 * Base user manager that stores the login callback on the USDKListenerPlugin singleton, which
 * reports login results; userInfoCheck is an empty hook subclasses may override.
 */
package com.galravia.snake;

import android.app.Activity;

public abstract class SnakeUserCheckProxy implements SnakeUserManager {

    public void userInfoCheck(Activity activity, SnakeUserInfo userInfo, Object penetrateObject) {}

    @Override
    public void setLoginCallback(Activity activity, final SnakeLoginCallback loginCallback) {
        USDKListenerPlugin.getInstance(activity).setLoginCallback(loginCallback);
    }
}
