/*
 * Contract for starting login, logging out and registering the callback that receives login
 * results.
 */
package com.galravia.snake;

import android.app.Activity;

public interface SnakeUserManager {

    //手动登录
    void login(Activity activity, Object penetrateObject);

    //退出账号
    void logout(Activity activity, SnakeLogoutCallback logoutCallback);

    //设置登录回调
    void setLoginCallback(Activity activity, SnakeLoginCallback loginCallback);
}
