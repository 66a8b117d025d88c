/*
 * Lifecycle contract between the host activity and the channel SDK. Each Activity callback has a
 * matching method to forward. applicationInit, optionally with a debug flag, does one-time setup,
 * and applicationDestroy does teardown.
 */
package com.galravia.snake;

import android.app.Activity;
import android.content.Intent;

public interface SnakeChannel {
    void onCreate(Activity activity);
    void onDestroy(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onRestart(Activity activity);
    void onNewIntent(Intent intent);
    void applicationInit(Activity activity);
    void applicationInit(Activity activity, boolean forDebug);
    void applicationDestroy(Activity activity);
}
