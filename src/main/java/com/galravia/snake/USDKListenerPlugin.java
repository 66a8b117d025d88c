/*
 * Receives USDK callbacks and turns them into the game's login, logout, account-switch and pay
 * callbacks, which other classes register on this singleton beforehand. A successful USDK auth is
 * exchanged with the game server for a snake token, which is stored with DataUtil and passed on
 * inside SnakeUserInfo. Logout and account switch first call the server logout when a stored token
 * exists, then clear the token before notifying. Pay results are reported with the callback info
 * saved by the last pay call. Login results go to the login callback when one is set, otherwise to
 * the account-switch callback.
 */
package com.galravia.snake;

import android.app.Activity;
import android.content.Context;

import com.galravia.snake.common.DataUtil;
import com.galravia.snake.common.Entity;
import com.galravia.snake.common.util.DataService;
import com.galravia.snake.common.util.DeviceInfo;
import com.galravia.snake.common.util.SnakeLoginInfo;
import com.galravia.snake.common.util.SnakeLoginResponse;
import com.galravia.snake.common.util.SnakeThirdPlatInfo;
import com.galravia.snake.common.util.SnakeThirdPlatLoginRequest;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.verify.UToken;
import com.usdk.USDK;

public class USDKListenerPlugin implements IU8SDKListener {

    private static USDKListenerPlugin instance = null;
    /**
     * The application context is kept so the singleton does not keep an activity alive.
     */
    private Context context;
    private SnakeLoginCallback loginCallback = null;
    private SnakeLogoutCallback logoutCallback = null;
    private SnakeAccountSwitchCallback accountSwitchCallback = null;
    /**
     * Set together by SnakePayProxy before each payment and read when USDK reports the result; a
     * later pay replaces both.
     */
    private SnakePayCallback payCallback = null;
    private String payCallbackInfo = null;
    /**
     * Opaque value from the last login call, handed back unchanged to the login callback.
     */
    private Object penetrateObject = null;
    /**
     * Filled by usdkInfoUpload from GlobalConstantPool so the asynchronous server response builds
     * SnakeUserInfo with the same ids.
     */
    private String appid;
    private String channelId;

    private USDKListenerPlugin(Activity activity) {
        context = activity.getApplicationContext();
    }

    /**
     * The first activity passed in supplies the context; later calls ignore their argument and
     * return the same instance.
     */
    public static USDKListenerPlugin getInstance(Activity activity) {
        if (instance == null) {
            instance = new USDKListenerPlugin(activity);
        }
        return instance;
    }

    public void setAccountSwitchCallback(SnakeAccountSwitchCallback accountSwitchCallback) {
        this.accountSwitchCallback = accountSwitchCallback;
    }

    public void setLoginCallback(SnakeLoginCallback callback) {
        loginCallback = callback;
    }

    public void setLogoutCallback(SnakeLogoutCallback callback) {
        logoutCallback = callback;
    }

    public void setPayCallback(SnakePayCallback callback) {
        payCallback = callback;
    }

    public void setPayCallbackInfo(String info) {
        this.payCallbackInfo = info;
    }

    public void setPenetrateObject(Object penetrateObject) {
        this.penetrateObject = penetrateObject;
    }

    @Override
    public void onAuthResult(UToken uToken) {
        // A failed auth skips the server and is reported as a login failure with the message
        // "failed".
        if (uToken.isSuc()) {
            usdkInfoUpload(uToken.getToken(), uToken.getUserID(), uToken.getUsername());
        } else {
            platformUserInfoGetFailed("failed");
        }
    }

    /**
     * Sends the USDK token, user id and name, with device info, as a manual third-party login
     * request. Only HTTP 200 with a success code and non-null data saves the returned token and
     * reports success; a null response, null data, another code or another status each fails with
     * its own message.
     */
    private void usdkInfoUpload(final String token, int userID, final String name) {
        appid = GlobalConstantPool.getInstance().getAppid();
        channelId = GlobalConstantPool.getInstance().getChannelID();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        SnakeThirdPlatLoginRequest request = new SnakeThirdPlatLoginRequest(Entity.PLATFORM_LOGIN_MANUALLY, Entity.PLATFORM_USDK, appid, channelId, deviceInfo);
        SnakeThirdPlatInfo data = new SnakeThirdPlatInfo();
        data.setToken(token);
        data.setUser_id(userID);
        data.setName(name);
        request.setData(data);
        DataService ds = new DataService(context, "https://sdk.gameplatform.example:8080/");
        ds.thirdPlatLogin(request, ds.new ServiceCallback<SnakeLoginResponse>() {
            @Override
            public void onFinished(int statusCode, String error, SnakeLoginResponse response) {
                super.onFinished(statusCode, error, response);

                if (statusCode == 200) {
                    if (response == null) {
                        platformUserInfoGetFailed("response is null");
                    }else if (response.getCode() == Entity.SNAKE_MUTUAL_SUCCESS){
                        SnakeLoginInfo info = response.getData();
                        if (info == null) {
                            platformUserInfoGetFailed("userInfo is null");
                        }else {
                            String token = info.getToken();
                            // Saving the token is what later makes onLogout and onSwitchAccount
                            // call the server logout.
                            DataUtil.setSnakeToken(context, token);
                            SnakeUserInfo userInfo = new SnakeUserInfo(appid, token, channelId);
                            platformUserInfoGetSuccess(userInfo);
                        }
                    }else {
                        platformUserInfoGetFailed("error");
                    }
                }else {
                    platformUserInfoGetFailed("network error");
                }
            }
        });
    }

    /**
     * These three USDK events are ignored; login results arrive through onAuthResult.
     */
    @Override
    public void onCustomData(String data) {

    }

    @Override
    public void onInitResult(InitResult initResult) {

    }

    @Override
    public void onLoginResult(String result) {

    }

    @Override
    public void onLogout() {
        // With no stored token there is no server session to end, so the callbacks are told
        // directly; otherwise the server logout runs first.
        if (DataUtil.getSnakeToken(context) == null) {
            if (logoutCallback != null) {
                logoutCallback.onLogoutSuccess();
            }
            if (accountSwitchCallback != null) {
                // A logout also reports an account switch with no user, when that callback is set.
                accountSwitchCallback.accountSwitchSuccess(null);
            }
        } else {
            DataService ds = new DataService(context, "https://sdk.gameplatform.example:8080/");
            ds.logout(ds.new ServiceCallback<DataService.SnakeResponse>() {
                @Override
                public void onFinished(int statusCode, String error, DataService.SnakeResponse response) {
                    super.onFinished(statusCode, error, response);
                    // The token is cleared whatever the status code or error, so a failed server
                    // logout still counts as logged out locally.
                    DataUtil.setSnakeToken(context, null);
                    if (logoutCallback != null) {
                        logoutCallback.onLogoutSuccess();
                    }
                    if (accountSwitchCallback != null) {
                        accountSwitchCallback.accountSwitchSuccess(null);
                    }
                }
            });
        }
    }

    @Override
    public void onPayResult(PayResult payResult) {
        // The PayResult is not read; any call is reported as success with the stored callback
        // info.
        if (payCallback != null) {
            payCallback.onPaySuccess(payCallbackInfo);
        }
    }

    @Override
    public void onResult(final int code, final String message) {
        // Posted to the USDK main thread: code 10 reports pay success with the stored info, code
        // 11 reports failure with the message, and other codes are ignored.
        USDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 10:
                        if (payCallback != null) {
                            payCallback.onPaySuccess(payCallbackInfo);
                        }
                        break;
                    case 11:
                        if (payCallback != null) {
                            payCallback.onPayFailed(message);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Same flow as onLogout without the logout callback: end the server session if a token exists,
     * clear it, then report a switch with no user.
     */
    @Override
    public void onSwitchAccount() {
        if (DataUtil.getSnakeToken(context) == null) {
            if (accountSwitchCallback != null) {
                accountSwitchCallback.accountSwitchSuccess(null);
            }
        } else {
            DataService ds = new DataService(context, "https://sdk.gameplatform.example:8080/");
            ds.logout(ds.new ServiceCallback<DataService.SnakeResponse>() {
                @Override
                public void onFinished(int statusCode, String error, DataService.SnakeResponse response) {
                    super.onFinished(statusCode, error, response);
                    DataUtil.setSnakeToken(context, null);
                    if (accountSwitchCallback != null) {
                        accountSwitchCallback.accountSwitchSuccess(null);
                    }
                }
            });
        }
    }

    /**
     * The third-party token is not used; this behaves like the no-argument overload.
     */
    @Override
    public void onSwitchAccount(String thirdToken) {
        if (DataUtil.getSnakeToken(context) == null) {
            if (accountSwitchCallback != null) {
                accountSwitchCallback.accountSwitchSuccess(null);
            }
        }else {
            DataService ds = new DataService(context, "https://sdk.gameplatform.example:8080/");
            ds.logout(ds.new ServiceCallback<DataService.SnakeResponse>() {
                @Override
                public void onFinished(int statusCode, String error, DataService.SnakeResponse response) {
                    super.onFinished(statusCode, error, response);
                    DataUtil.setSnakeToken(context, null);
                    if (accountSwitchCallback != null) {
                        accountSwitchCallback.accountSwitchSuccess(null);
                    }
                }
            });
        }
    }

    /**
     * Without a login callback, a failure reaches the account-switch callback as a switch with no
     * user; with neither set, nothing happens.
     */
    public void platformUserInfoGetFailed(String error) {
        if (loginCallback != null) {
            loginCallback.onLoginFailed(error, penetrateObject);
        } else if (accountSwitchCallback != null) {
            accountSwitchCallback.accountSwitchSuccess(null);
        }
    }

    /**
     * The login callback takes priority; the account-switch callback receives the user only when
     * no login callback is registered.
     */
    public void platformUserInfoGetSuccess(SnakeUserInfo userInfo) {
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(userInfo, penetrateObject);
        } else if (accountSwitchCallback != null) {
            accountSwitchCallback.accountSwitchSuccess(userInfo);
        }
    }
}
