/*
 * Turns SnakeSDK callbacks into Unity messages through SnakeForUnityContext.sendCallBack. Exit,
 * logout and pay results are forwarded directly. A successful login or account switch instead
 * starts a background thread that posts the user's token to a server-side check URL. That thread
 * hands its result to a Handler built in the constructor, whose handleMessage sends OnLoginSuccess
 * or OnLoginFailed to Unity on the Handler's thread. One instance is created per activity and
 * shared across all callback types.
 */
package com.galravia.snakesdkforunity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.galravia.snake.SnakeAccountSwitchCallback;
import com.galravia.snake.SnakeExitCallback;
import com.galravia.snake.SnakeLoginCallback;
import com.galravia.snake.SnakeLogoutCallback;
import com.galravia.snake.SnakePayCallback;
import com.galravia.snake.SnakeSDK;
import com.galravia.snake.SnakeUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SnakeForUnityListener implements Handler.Callback, SnakeAccountSwitchCallback, SnakeExitCallback, SnakeLoginCallback, SnakeLogoutCallback, SnakePayCallback {

    /**
     * Message codes posted to m_Handler; handleMessage maps them to the login-failed and
     * login-success callbacks.
     */
    private static final int LOGIN_FAILED = 0;
    private static final int LOGIN_SUCCESS = 1;

    private String TAG = "SnakeForUnityListener";

    private SnakeForUnityContext context;
    /**
     * Bound to the looper of the thread that builds this listener, which is the activity's
     * onCreate thread in SnakeForUnityContext, so results from the worker thread are handled
     * there.
     */
    private Handler m_Handler;

    public SnakeForUnityListener(SnakeForUnityContext context_) {
        this.m_Handler = new Handler(this);
        this.context = context_;
    }

    // Verifies the login token against the channel's user_check_url and reports the result through m_Handler
    private void _GetUserInfo(final SnakeUserInfo userInfo, final Object trans) {
        // The HTTP call runs off the calling thread; each path posts at most one message to
        // m_Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    JSONObject param = new JSONObject();
                    param.put("token", userInfo.getToken());
                    Log.e(TAG, "login http--");
                    // The check URL comes from the channel config key user_check_url; if it is
                    // empty or missing, a failure with errorMsg "user_check_url is null" is sent.
                    String userCheckUrl = SnakeSDK.getInstance().getChannelConfig(context, "user_check_url");
                    if(!TextUtils.isEmpty(userCheckUrl)){
                        URL url = new URL(userCheckUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setRequestMethod("POST");
                        // Connect and read are each limited to 5000 ms; a timeout throws and is
                        // reported by the catch block with the exception's message.
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                        // The request body is the JSON {"token": ...}; reading the response code
                        // right after writing sends the request.
                        os.writeBytes(param.toString());

                        int state = connection.getResponseCode();
                        if (state == 200) {
                            InputStream in = connection.getInputStream();
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            int len = 0;
                            byte[] buf = new byte[1024];
                            // Reads the body in 1024-byte chunks until end of stream, then parses
                            // the whole text as one JSON object.
                            while ((len = in.read(buf)) != -1) {
                                buffer.write(buf, 0, len);
                            }
                            Log.e(TAG, "----------- login response:" + buffer.toString());
                            JSONObject response = new JSONObject(buffer.toString());

                            // The server response is passed on with trans (an empty string when
                            // null) and the token added; an existing key of either name is
                            // overwritten.
                            response.put("trans", trans == null ? "" : trans);
                            response.put("token", userInfo.getToken());
                            if (response.has("code")) {
                                int code = response.getInt("code");
                                // Only a code of 0 counts as success, and the full server response
                                // becomes the success payload.
                                if (code == 0) {
                                    Message msg = new Message();
                                    msg.what = LOGIN_SUCCESS;
                                    msg.obj = response;
                                    m_Handler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = LOGIN_FAILED;
                                    JSONObject rep = new JSONObject();
                                    // The failure payload carries only errorMsg and trans. If the
                                    // response has no "error" string, getString throws and the
                                    // catch block reports that exception's message instead.
                                    rep.put("errorMsg", response.getString("error"));
                                    rep.put("trans",trans == null ? "" : trans);
                                    msg.obj = rep;
                                    m_Handler.sendMessage(msg);
                                }
                            } else {
                                Message msg = new Message();
                                msg.what = LOGIN_FAILED;
                                JSONObject rep = new JSONObject();
                                rep.put("errorMsg", response.getString("error"));
                                rep.put("trans",trans == null ? "" : trans);
                                msg.obj = rep;
                                m_Handler.sendMessage(msg);
                            }

                        } else {
                            // Any status other than 200, including redirects, is a failure whose
                            // errorMsg includes the status.
                            Log.e(TAG, "登录失败，网络错误，无法获取uid, state:" + state);
                            Message msg = new Message();
                            msg.what = LOGIN_FAILED;
                            JSONObject rep = new JSONObject();
                            rep.put("errorMsg", "网络错误，state:" + state);
                            rep.put("trans",trans == null ? "" : trans);
                            msg.obj = rep;
                            m_Handler.sendMessage(msg);
                        }
                    } else {
                        Log.e(TAG, "user_check_url is null");
                        Message msg = new Message();
                        msg.what = LOGIN_FAILED;
                        JSONObject rep = new JSONObject();
                        rep.put("errorMsg", "user_check_url is null");
                        rep.put("trans",trans == null ? "" : trans);
                        msg.obj = rep;
                        m_Handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Any exception from the request, the parsing or the JSON building lands here;
                    // if building this fallback message fails too, the error is swallowed and
                    // nothing is sent.
                    e.printStackTrace();
                    try {
                        Message msg = new Message();
                        msg.what = LOGIN_FAILED;
                        JSONObject rep = new JSONObject();
                        rep.put("errorMsg", e.getMessage());
                        rep.put("trans",trans == null ? "" : trans);
                        msg.obj = rep;
                        m_Handler.sendMessage(msg);
                    } catch (Exception e2) {
                    }
                } finally {
                    // Runs on every path, including after a message has been posted.
                    if (connection != null) {
                        connection.disconnect();
                    }

                }
            }
        }).start();
    }

    @Override
    public void accountSwitchSuccess(SnakeUserInfo snakeUserInfo) {
        Log.e(TAG, "accountSwitchSuccess："+(snakeUserInfo==null?0:1));
        // A null user is reported to Unity as OnLogoutSuccess with a text message rather than as a
        // login failure. Otherwise the new account is verified like a login, with trans null, so
        // the payload carries trans "".
        if(snakeUserInfo==null ){
            context.sendCallBack(SnakeForUnityContext.CALLBACK_LOGOUT_SUCCESS, "切换账号失败");
        }else{
            _GetUserInfo(snakeUserInfo,null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOGIN_FAILED:
                context.sendCallBack(SnakeForUnityContext.CALLBACK_LOGIN_FAILED, msg.obj.toString());
                break;
            case LOGIN_SUCCESS:
                context.sendCallBack(SnakeForUnityContext.CALLBACK_LOGIN_SUCCESS, msg.obj.toString());
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    @Override
    public void onExitFailed(String msg) {
        Log.e(TAG, "onExitFailed");
        context.sendCallBack(SnakeForUnityContext.CALLBACK_EXIT_FAILED,msg);
    }

    @Override
    public void onExitSuccess() {
        Log.e(TAG, "onExitSuccess");
        // Null content is turned into an empty string by sendCallBack.
        context.sendCallBack(SnakeForUnityContext.CALLBACK_EXIT_SUCCESS,null);
    }

    @Override
    public void onLoginFailed(String msg,Object trans) {
        Log.e(TAG, "onLoginFailed");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorMsg", msg);
            // org.json removes the key when the value is null, so a null trans yields a payload
            // without "trans", unlike the empty string that _GetUserInfo uses.
            jsonObject.put("trans",trans);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        context.sendCallBack(SnakeForUnityContext.CALLBACK_LOGIN_FAILED,jsonObject.toString());
    }

    @Override
    public void onLoginSuccess(SnakeUserInfo userInfo,Object trans) {
        Log.e(TAG, "onLoginSuccess ------ 准备获取用户信息--appId:" + userInfo.getAppid() + "--appId:" + userInfo.getAppid());
        // An SDK login success is not passed on directly; OnLoginSuccess is sent only after the
        // server check returns code 0.
        _GetUserInfo(userInfo,trans);
    }

    @Override
    public void onLogoutFailed(String msg) {
        Log.e(TAG, "onLogoutFailed");
        context.sendCallBack(SnakeForUnityContext.CALLBACK_LOGOUT_FAILED, msg);
    }

    @Override
    public void onLogoutSuccess() {
        Log.e(TAG, "onLogoutSuccess");
        context.sendCallBack(SnakeForUnityContext.CALLBACK_LOGOUT_SUCCESS, null);
    }

    @Override
    public void onPayFailed(String msg) {
        Log.e(TAG, "onPayFailed");
        context.sendCallBack(SnakeForUnityContext.CALLBACK_PAY_FAILED, msg);
    }

    @Override
    public void onPaySuccess(String msg) {
        Log.e(TAG, "onPaySuccess:" + msg);
        context.sendCallBack(SnakeForUnityContext.CALLBACK_PAY_SUCCESS, msg);
    }
}
