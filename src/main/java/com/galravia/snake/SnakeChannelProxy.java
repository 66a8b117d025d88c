/*
 * Forwards activity lifecycle events to the USDK singleton and runs the startup sequence.
 * applicationInit initialises the SDK. On API 23 and above it then checks the storage and phone
 * permissions, and once all are granted it starts the crash handler and sends an open or
 * first-open stats event. Below API 23 the stats go out immediately. The grant handling lives in
 * onRequestPermissionsResult, which is reached either from the system after a request or directly
 * when nothing had to be requested. The host must therefore forward the system's permission
 * results here.
 */
package com.galravia.snake;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.galravia.snake.common.DataUtil;
import com.galravia.snake.common.Entity;
import com.galravia.snake.common.ResUtil;
import com.galravia.snake.common.SnakeCrashHandler;
import com.galravia.snake.common.util.AppStats;
import com.galravia.snake.common.util.DataService;
import com.galravia.snake.common.util.DeviceInfo;
import com.usdk.USDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class SnakeChannelProxy implements SnakeChannel {
    @Override
    public void onCreate(Activity activity) {
        USDK.getInstance().onCreate();
        USDK.getInstance().setSDKListener(USDKListenerPlugin.getInstance(activity));
    }

    @Override
    public void onDestroy(Activity activity) {
        USDK.getInstance().onDestroy();
    }

    @Override
    public void onResume(Activity activity) {
        USDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        USDK.getInstance().onPause();
    }

    @Override
    public void onStart(Activity activity) {
        USDK.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        USDK.getInstance().onStop();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        USDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with request codes other than the one checkPermissionForVersionM uses are
        // ignored here.
        if (requestCode == Entity.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // The map is keyed by permission name, so a name listed twice keeps its last result.
            // grantResults must be at least as long as permissions.
            Map<String, Integer> result = new HashMap<String, Integer>();
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], grantResults[i]);
            }

            // An empty result, as from a cancelled request, leaves allGranted true and starts the
            // crash handler and stats.
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                // Unboxing here cannot meet null, because every name looked up was just put into
                // the map.
                int ret = result.get(permissions[i]);
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }

            if (allGranted) {
                SnakeCrashHandler.getInstance(activity);
                StatsStartUp(activity);
            } else {
                // The toast text is looked up by resource name at runtime. Nothing here repeats
                // the request, so on this path the crash handler and stats are not started for
                // this launch.
                Toast.makeText(activity, ResUtil.getStringID(activity, "usdk_permission_access_failed"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the stats record from the pooled app and channel ids, which are null if init never
     * ran, and from device info, then posts it. The callback only runs the base handling, so the
     * outcome changes no state here.
     */
    private void StatsStartUp(Activity activity) {
        String appid = GlobalConstantPool.getInstance().getAppid();
        String cid = GlobalConstantPool.getInstance().getChannelID();
        DeviceInfo deviceInfo = new DeviceInfo(activity);
        AppStats startUpStats = new AppStats(appid, cid, deviceInfo);
        // The installed flag is written before the send, so the first-open event is chosen at most
        // once per install, whether or not the post succeeds.
        if (DataUtil.isFirstInstall(activity)) {
            DataUtil.setInstalled(activity);
            startUpStats.setEvent(Entity.SNAKE_FIRST_OPEN);
        } else {
            startUpStats.setEvent(Entity.SNAKE_OPEN);
        }
        DataService dataService = new DataService(activity, "https://stats.gamesdk.example:8080/");
        dataService.appStats(startUpStats, dataService.new ServiceCallback<DataService.SnakeResponse>() {
            @Override
            public void onFinished(int code, String message, DataService.SnakeResponse data) {
                super.onFinished(code, message, data);
            }
        });
    }

    @SuppressLint("NewApi")
    private void addPermission(Activity activity, List<String> permissionsList, String permission) {
        //如果应用没有获得对应权限,则添加到列表中,准备批量申请
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // A permission that is missing but needs a rationale is skipped. Example: storage was
            // denied once before, so it is left out. If it was the only missing permission, the
            // list stays empty, the held states reach the result handler, storage reads as denied,
            // and the toast is shown.
            if (activity.shouldShowRequestPermissionRationale(permission)){
                return;
            } else {
                permissionsList.add(permission);
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void checkPermissionForVersionM(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            List<String> permissions = new ArrayList<>();

            // These three permissions drive both the request and the all-granted test, so adding
            // one here extends both.
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_PHONE_STATE);

            for (int i = 0; i < permissions.size(); i++) {
                addPermission(activity, permissionsList, permissions.get(i));
            }

            // A request goes out only when something is missing. Otherwise the permissions as they
            // are held now go through the same result handling, so the crash handler and stats
            // start on every launch where all are granted.
            if (permissions.size() > 0 && permissionsList.size() > 0) {//有权限没有通过，需要申请
                activity.requestPermissions(
                        permissionsList.toArray(new String[permissionsList.size()]),
                        Entity.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            } else {
                // Current grant states, in the same order as permissions. Entries skipped because
                // of a rationale arrive as denied, so the handler shows the toast for them.
                int[] held = new int[permissions.size()];
                for (int i = 0; i < held.length; i++) {
                    held[i] = activity.checkSelfPermission(permissions.get(i));
                }
                onRequestPermissionsResult(activity, Entity.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, permissions.toArray(new String[held.length]), held);
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        USDK.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        USDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void applicationInit(Activity activity) {
        // The SDK is initialised whatever the permission state; only the crash handler and stats
        // wait on the permissions.
        USDK.getInstance().init(activity);

        // The two version checks are exclusive. On 23+ stats wait for the permissions (asked for
        // or already held); below 23 they are sent at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionForVersionM(activity);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatsStartUp(activity);
        }
    }

    @Override
    public void applicationInit(Activity activity, boolean forDebug) {
        // Same sequence as the one-argument overload.
        USDK.getInstance().init(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionForVersionM(activity);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatsStartUp(activity);
        }
    }

    @Override
    public void applicationDestroy(Activity activity) {
    }
}
