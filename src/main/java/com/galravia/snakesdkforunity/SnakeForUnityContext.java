/*
 * Bridges a Unity game to the SnakeSDK singleton. The activity forwards each lifecycle event to
 * the SDK and exposes public methods that Unity code can call. Results go back to a Unity
 * GameObject through UnityPlayer.UnitySendMessage. They arrive through one SnakeForUnityListener
 * created in onCreate, which calls sendCallBack with the CALLBACK_* method names. The GameObject
 * name is stored by gameInitSuccess, so callbacks reach the game only after it has called that
 * method.
 */
package com.galravia.snakesdkforunity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galravia.snake.GlobalConstantPool;
import com.galravia.snake.SnakeSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SnakeForUnityContext extends UnityPlayerActivity  {

    /**
     * Names of methods invoked on the Unity GameObject; each is passed as the methodName argument
     * of sendCallBack.
     */
    public static final String CALLBACK_ACCOUNT_SWITCH = "OnAccountSwitch";
    public static final String CALLBACK_EXIT_FAILED = "OnExitFailed";
    public static final String CALLBACK_EXIT_SUCCESS = "OnExitSuccess";
    public static final String CALLBACK_LOGIN_FAILED = "OnLoginFailed";
    public static final String CALLBACK_LOGIN_SUCCESS = "OnLoginSuccess";
    public static final String CALLBACK_LOGOUT_FAILED = "OnLogoutFailed";
    public static final String CALLBACK_LOGOUT_SUCCESS = "OnLogoutSuccess";
    public static final String CALLBACK_PAY_FAILED = "OnPayFailed";
    public static final String CALLBACK_PAY_SUCCESS = "OnPaySuccess";

    private static final String TAG = SnakeForUnityContext.class.getName();
    /**
     * Target GameObject name; stays null until gameInitSuccess, and while it is empty sendCallBack
     * drops every message.
     */
    private String m_gameObject ;
    /**
     * Set once in initSDK and shared as the login, account-switch, exit, logout and pay callback,
     * so exit, logout and pay depend on onCreate having run first.
     */
    private SnakeForUnityListener listener;

    private void initSDK() {
        // The SDK is initialised at application level, then told of the activity's creation, and
        // only then given the listener for login and account-switch results.
        SnakeSDK.getInstance().applicationInit(this, true);
        SnakeSDK.getInstance().onCreate(this);
        listener = new SnakeForUnityListener(this);
        SnakeSDK.getInstance().setLoginCallback(this, listener);
        SnakeSDK.getInstance().setAccountSwitchCallback(this, listener);
    }

    public String GetAppId() {
        return GlobalConstantPool.getInstance().getAppid();
    }

    public String GetChannelId() {
        Log.e(TAG, "getChannelType -------------------------- " + GlobalConstantPool.getInstance().getChannelID());
        return GlobalConstantPool.getInstance().getChannelID();
    }

    public void accountSwitch() {
        // runOnUiThread posts the SDK call to the activity's UI thread, whichever thread calls
        // this method; login, logout, exit, pay, setExtraData and userCenter follow the same
        // pattern.
        this.runOnUiThread(new Runnable() {
            public void run() {
                SnakeSDK.getInstance().accountSwitch(SnakeForUnityContext.this);
            }
        });
    }

    public void exit() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // The exit result comes back through the listener's onExitSuccess or onExitFailed.
                SnakeSDK.getInstance().exit(SnakeForUnityContext.this, listener);
            }
        });
    }

    /**
     * The game must call this before any result can reach it; a later call replaces the target
     * object.
     */
    public void gameInitSuccess(String gameObject_) {
        m_gameObject = gameObject_;
    }

    public boolean hasExitConfirm() {
        return SnakeSDK.getInstance().hasExitConfirm();
    }

    public boolean isSupportUserCenter() {
        return SnakeSDK.getInstance().FuncUserCenterSupport();
    }

    public void login(final String param) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // The result arrives through the login callback registered in initSDK, not as a
                // return value of this call.
                SnakeSDK.getInstance().login(SnakeForUnityContext.this,param);
            }
        });
    }

    public void logout() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SnakeSDK.getInstance().logout(SnakeForUnityContext.this, listener);
            }
        });
    }

    /**
     * Each lifecycle override below calls the superclass first and then hands the same event to
     * the SDK.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SnakeSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in the reverse order of initSDK: activity-level onDestroy comes before
        // applicationDestroy.
        SnakeSDK.getInstance().onDestroy(this);
        SnakeSDK.getInstance().applicationDestroy(this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SnakeSDK.getInstance().onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        SnakeSDK.getInstance().onPause(this);
    }

    protected void onRestart() {
        super.onRestart();
        SnakeSDK.getInstance().onRestart(this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SnakeSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    protected void onResume() {
        super.onResume();
        SnakeSDK.getInstance().onResume(this);
    }

    protected void onStart() {
        super.onStart();
        SnakeSDK.getInstance().onStart(this);
    }

    protected void onStop() {
        super.onStop();
        SnakeSDK.getInstance().onStop(this);
    }

    /**
     * Expects a JSON object whose fields are all strings, e.g.
     * {"count":"1","totalMoney":"9.99",...}. A missing field makes getString throw JSONException,
     * which is caught and printed, so no payment starts and no callback is sent.
     */
    public void pay(final String data) {
        Log.e(TAG, "pay param -- " + data);
        this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject obj = new JSONObject(data);
                    int count = Integer.parseInt(obj.getString("count"));
                    // Converts the amount to hundredths: "9.99" times 100 may land slightly off
                    // 999 in double arithmetic, and Math.round brings it back to 999.
                    int totalMoney = (int) Math.round(Double.parseDouble(obj.getString("totalMoney")) * 100d);
                    String productId = obj.getString("productId");
                    String productName =obj.getString("productName");
                    String productDesc = obj.getString("productDesc");
                    String callBackInfo = obj.getString("callBackInfo");
                    String callBackUrl = obj.getString("callBackUrl");
                    SnakeSDK.getInstance().pay(SnakeForUnityContext.this, count, totalMoney, productId, productName, productDesc, callBackInfo, callBackUrl, listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivers a message to the GameObject named by gameInitSuccess. If no name is set, it logs,
     * prints a stack trace and the message is lost; otherwise null content is sent as an empty
     * string.
     */
    public void sendCallBack(String methodName, String content) {
        if (TextUtils.isEmpty(this.m_gameObject)) {
            Log.e(TAG, "游戏尚未初始化成功！！！！！！！！！！！！！！");
            try {
                throw new Exception("游戏尚未初始化成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if (content == null) {
                content = "";
            }
            UnityPlayer.UnitySendMessage(this.m_gameObject, methodName, content);
        }
    }

    public void setExtraData(final String data) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SnakeSDK.getInstance().setExtraData(SnakeForUnityContext.this, data);
            }
        });
    }

    public void userCenter(final String data) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SnakeSDK.getInstance().userCenter(SnakeForUnityContext.this, data);
            }
        });
    }
}
