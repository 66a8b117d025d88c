/*
 * Declares the facade the game calls into: application and activity lifecycle hooks, login,
 * logout, account switching, payment, exit, user center, extra data and channel config lookup.
 * Callbacks are either registered through setters or passed with the call that triggers them.
 */
package com.galravia.snake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public interface SnakePlugin {

    //是否支持个人中心
    boolean FuncUserCenterSupport();

    //切换账号
    void accountSwitch(Activity activity);

    //游戏退出时调用
    void applicationDestroy(Activity activity);

    //游戏启动时调用
    void applicationInit(Activity activity);

    /**
     * Overload of applicationInit that also passes an orientation flag.
     */
    void applicationInit(Activity activity, boolean hasOrientation);

    //退出游戏
    void exit(Activity activity, SnakeExitCallback exitCallback);

    /**
     * Returns the channel config value for one key.
     */
    String getChannelConfig(Context context, String key);

    /**
     * Returns the whole channel config as a map.
     */
    Map<String, String> getChannelConfig(Context context);

    //是否支持退出提示
    boolean hasExitConfirm();

    //登录
    void login(Activity activity, Object penetrateObject);

    //注销
    void logout(Activity activity, SnakeLogoutCallback callback);

    //activity生命周期回调
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    //activity生命周期回调
    void onCreate(Activity activity);

    //activity生命周期回调
    void onDestroy(Activity activity);

    /**
     * Unlike the other lifecycle hooks, this one receives no Activity.
     */
    void onNewIntent(Intent intent);

    //activity生命周期回调
    void onPause(Activity activity);

    //activity生命周期回调
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    //activity生命周期回调
    void onRestart(Activity activity);

    //activity生命周期回调
    void onResume(Activity activity);

    //activity生命周期回调
    void onStart(Activity activity);

    //activity生命周期回调
    void onStop(Activity activity);

    //支付
    void pay(Activity activity, int count, int price, String productId, String productName, String productDesc,
             String callbackInfo, String callbackUrl, SnakePayCallback payCallback);

    //设置切换账号回调
    void setAccountSwitchCallback(Activity activity, SnakeAccountSwitchCallback accountSwitchCallback);

    //设置额外数据接口
    void setExtraData(Activity activity, String extraData);

    //设置登录回调
    void setLoginCallback(Activity activity, SnakeLoginCallback loginCallback);

    //个人中心
    void userCenter(Activity activity, Object penetrateObject);
}
