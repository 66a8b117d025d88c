package com.galravia.android.snake;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.galravia.snake.common.Config;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.function.Supplier;

import platformserver.PlatformServer;

/**
 * Starts the server stand-in as the JVM's HTTPS proxy, launches MainActivity through the manifest's
 * Application and answers its permission request. After each test the SDK's process-wide
 * singletons are dropped, so the next test starts as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SnakeTestBase {
    private static final String[] SINGLETONS = {
            "com.galravia.snake.SnakeSDK.instance", "com.galravia.snake.USDKListenerPlugin.instance",
            "com.galravia.snake.GlobalConstantPool.instance", "com.galravia.snake.SnakeRoleInfo.instance",
            "com.galravia.snake.common.XMLConfig.xmlConfig", "com.galravia.snake.common.SnakeCrashHandler.instance",
            "com.usdk.USDK.instance", "com.usdk.UUser.instance", "com.usdk.UPay.instance"};

    protected PlatformServer server;
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void startServer() throws Exception {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        String userCheckUrl = Config.getXMLConfig(RuntimeEnvironment.getApplication(), "user_check_url");
        server = new PlatformServer(new URL(userCheckUrl).getPath());
        server.useAsProxy();
        UnityPlayer.messages.clear();
    }

    @After
    public void resetProcess() throws Exception {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        for (String singleton : SINGLETONS) {
            int dot = singleton.lastIndexOf('.');
            Field field = Class.forName(singleton.substring(0, dot)).getDeclaredField(singleton.substring(dot + 1));
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Launches MainActivity and answers its permission request as the user would. */
    protected MainActivity launchMain(boolean grant) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return activity;
    }

    /** Launches MainActivity with its permissions granted and the game's object registered. */
    protected MainActivity startGame() {
        MainActivity activity = launchMain(true);
        activity.gameInitSuccess("Game");
        return activity;
    }

    /** Lets the main looper and the other threads run until found gives a value (20 ms a round). */
    public static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + what);
    }

    /** Waits until Unity gets method; returns its text and takes the message off the list. */
    protected String awaitMessage(String method) throws InterruptedException {
        String[] message = await("Unity message " + method, () -> {
            synchronized (UnityPlayer.messages) {
                for (String[] sent : UnityPlayer.messages) {
                    if (sent[1].equals(method)) {
                        return sent;
                    }
                }
                return null;
            }
        });
        UnityPlayer.messages.remove(message);
        return message[2];
    }

    /** Waits until the server has a request at path. */
    protected PlatformServer.Request awaitRequest(String path) throws InterruptedException {
        return await("server request at " + path, () -> {
            synchronized (server.requests) {
                for (PlatformServer.Request request : server.requests) {
                    if (request.path.equals(path)) {
                        return request;
                    }
                }
                return null;
            }
        });
    }

    /** Lets the main looper and the network run for a while, for what must not happen. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs in through login(trans) and returns the OnLoginSuccess text. */
    protected String login(MainActivity activity, String trans) throws InterruptedException {
        activity.login(trans);
        return awaitMessage("OnLoginSuccess");
    }
}
