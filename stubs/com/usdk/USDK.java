/*
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt here): it keeps the
 * game's activity and the listener that UUser and UPay answer; its lifecycle calls do nothing.
 */
package com.usdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.IU8SDKListener;

public class USDK {
    private static USDK instance;
    private Activity activity;
    private IU8SDKListener listener;

    public static USDK getInstance() {
        if (instance == null) {
            instance = new USDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    IU8SDKListener getSDKListener() {
        return listener;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
