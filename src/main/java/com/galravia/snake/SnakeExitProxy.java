/*
 * Handles exit. If the USDK user module supports exit, the module's own exit runs on the main
 * thread. Otherwise the stored session token is logged out on the server, cleared, and success is
 * reported to the callback. exit stores the application context and the callback in fields that
 * exitStats and its asynchronous logout callback read afterwards.
 */
package com.galravia.snake;

import android.app.Activity;
import android.content.Context;

import com.galravia.snake.common.DataUtil;
import com.galravia.snake.common.util.DataService;
import com.usdk.USDK;
import com.usdk.UUser;

@SuppressWarnings("all")
public class SnakeExitProxy implements SnakeExit {
    private Context context;
    private SnakeExitCallback exitCallback;

    /**
     * Without a stored token nothing is sent and the exit callback reports success at once.
     */
    private void exitStats() {
        String token = DataUtil.getSnakeToken(context);
        if (token != null) {
            DataService dataService = new DataService(context, "https://sdk.gamesdk.example:8080/");
            dataService.logout(dataService.new ServiceCallback<DataService.SnakeResponse>() {
                @Override
                public void onFinished(int code, String message, DataService.SnakeResponse data) {
                    super.onFinished(code, message, data);

                    // The token is cleared and success is reported whatever code the logout
                    // request returned.
                    DataUtil.setSnakeToken(context, null);
                    exitCallback.onExitSuccess();
                }
            });
        } else {
            exitCallback.onExitSuccess();
        }
    }

    @Override
    public void exit(Activity activity, SnakeExitCallback callback) {
        context = activity.getApplicationContext();
        exitCallback = callback;
        if (UUser.getInstance().isSupport("exit")) {
            USDK.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    UUser.getInstance().exit();
                }
            });
        } else {
            exitStats();
        }
    }
}
