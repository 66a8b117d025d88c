/*
 * Implements the SnakePlugin facade by forwarding most calls to one of six injected collaborators:
 * lifecycle and application calls to the channel, login and logout to the user manager, pay to the
 * pay handler, and exit, extra data and account switching to their own handlers. The support
 * checks and the user center go straight to USDK's UUser instead. Channel config is read through
 * Config with the application context. The constructor also registers the user manager, account
 * switch and pay handler in GlobalConstantPool, so building an instance changes global state.
 */
package com.galravia.snake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galravia.snake.common.Config;
import com.galravia.snake.common.MoneyAssistant;
import com.usdk.USDK;
import com.usdk.UUser;

import java.math.BigDecimal;
import java.util.Map;

public class SnakePluginProxy implements SnakePlugin {

    /**
     * Receives every application and activity lifecycle call.
     */
    private SnakeChannel snakeChannel;
    private SnakeExit snakeExit;
    private SnakePay snakePay;
    private SnakeUserManager snakeUserManager;
    private SnakeExtraData snakeExtraData;
    private SnakeAccountSwitch snakeAccountSwitch;

    public SnakePluginProxy(SnakeChannel snakeChannel, SnakeUserManager snakeUserManager, SnakePay
            snakePay, SnakeExtraData snakeExtraData, SnakeAccountSwitch snakeAccountSwitch, SnakeExit snakeExit) {
        this.snakeChannel = snakeChannel;
        this.snakeUserManager = snakeUserManager;
        this.snakePay = snakePay;
        this.snakeExtraData = snakeExtraData;
        this.snakeAccountSwitch = snakeAccountSwitch;
        this.snakeExit = snakeExit;

        // Only these three collaborators are registered globally; channel, exit and extra data are
        // held only in this instance's fields.
        GlobalConstantPool.getInstance().setSnakeUserManager(snakeUserManager);
        GlobalConstantPool.getInstance().setSnakeAccountSwitch(snakeAccountSwitch);
        GlobalConstantPool.getInstance().setSnakePay(snakePay);
    }

    @Override
    public boolean FuncUserCenterSupport() {
        // Uses the same support key as userCenter, so false here means userCenter does nothing.
        return UUser.getInstance().isSupport("showAccountCenter");
    }

    @Override
    public void accountSwitch(Activity activity) {
        // Account switching is delegated; its result arrives through the callback set by
        // setAccountSwitchCallback.
        snakeAccountSwitch.accountSwitch(activity);
    }

    @Override
    public void applicationDestroy(Activity activity) {
        snakeChannel.applicationDestroy(activity);
    }

    @Override
    public void applicationInit(Activity activity) {
        snakeChannel.applicationInit(activity);
    }

    @Override
    public void applicationInit(Activity activity, boolean hasOrientation) {
        snakeChannel.applicationInit(activity, hasOrientation);
    }

    @Override
    public void exit(Activity activity, SnakeExitCallback exitCallback) {
        snakeExit.exit(activity, exitCallback);
    }

    /**
     * Both getChannelConfig overloads read through Config with the application context, so any
     * Context works, including a short-lived one.
     */
    @Override
    public String getChannelConfig(Context context, String key) {
        return Config.getXMLConfig(context.getApplicationContext(), key);
    }

    @Override
    public Map<String, String> getChannelConfig(Context context) {
        return Config.getXMLConfig(context.getApplicationContext());
    }

    @Override
    public boolean hasExitConfirm() {
        // Exit confirmation is reported as USDK's support for "exit".
        return UUser.getInstance().isSupport("exit");
    }

    @Override
    public void login(Activity activity, Object penetrateObject) {
        snakeUserManager.login(activity, penetrateObject);
    }

    @Override
    public void logout(Activity activity, SnakeLogoutCallback callback) {
        snakeUserManager.logout(activity, callback);
    }

    /**
     * Activity lifecycle, result and permission calls pass through to snakeChannel unchanged.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        snakeChannel.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        snakeChannel.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        snakeChannel.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        snakeChannel.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        snakeChannel.onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        snakeChannel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        snakeChannel.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        snakeChannel.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        snakeChannel.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        snakeChannel.onStop(activity);
    }

    @Override
    public void pay(Activity activity, int count, int price, String productId, String productName, String productDesc, String callbackInfo, String callbackUrl, SnakePayCallback payCallback) {
        // The int price is wrapped in a BigDecimal and given to MoneyAssistant.createFromRMBFen,
        // so callers pass it in fen; the pay callback travels inside the param.
        SnakePayParam param = new SnakePayParam(count, MoneyAssistant.createFromRMBFen(new BigDecimal(price)), productId, productName, productDesc, callbackInfo, callbackUrl, payCallback);
        snakePay.pay(activity, param);
    }

    @Override
    public void setAccountSwitchCallback(Activity activity, SnakeAccountSwitchCallback accountSwitchCallback) {
        snakeAccountSwitch.setAccountSwitchCallback(activity, accountSwitchCallback);
    }

    @Override
    public void setExtraData(Activity activity, String extraData) {
        snakeExtraData.setExtraData(activity, extraData);
    }

    @Override
    public void setLoginCallback(Activity activity, SnakeLoginCallback loginCallback) {
        snakeUserManager.setLoginCallback(activity, loginCallback);
    }

    @Override
    public void userCenter(final Activity activity, Object penetrateObject) {
        // When the account center is unsupported the call does nothing; penetrateObject is not
        // used on either path.
        if (UUser.getInstance().isSupport("showAccountCenter")) {
            // showAccountCenter is posted to the USDK main thread rather than run on the caller's
            // thread.
            USDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UUser.getInstance().showAccountCenter();
                }
            });
        }
    }
}
