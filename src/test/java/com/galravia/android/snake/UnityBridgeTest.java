/*
 * Exercises MainActivity as the bridge between the Unity game and Android. It covers results going
 * to the game, the player view across a restart and a rotation, native dialogs and installs, and
 * the device and network queries the game can call. Messages are read from UnityPlayer.messages,
 * where each entry holds the receiving object, the method and the text.
 */
package com.galravia.android.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UnityBridgeTest extends SnakeTestBase {
    @Test
    public void resultsReachUnityOnlyAfterGameInit() throws Exception {
        MainActivity activity = launchMain(true);
        activity.onBackPressed();
        // Before gameInitSuccess no object name is known, so the back press is not forwarded.
        assertTrue(UnityPlayer.messages.isEmpty());
        activity.gameInitSuccess("Game");
        activity.onBackPressed();
        // Slot 0 of the entry is the object name that was given to gameInitSuccess.
        assertEquals("Game", UnityPlayer.messages.get(0)[0]);
        assertEquals("OnBackPressed", UnityPlayer.messages.get(0)[1]);
    }

    @Test
    public void restartAndRotationKeepThePlayer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.gameInitSuccess("Game");
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;

        controller.pause().stop().restart();
        // A restart must ask the game to check again.
        awaitMessage("ReCheck");

        // Switching to landscape changes the display width, as the next line checks, while the
        // player keeps the size it had when created.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertTrue(width != activity.getResources().getDisplayMetrics().widthPixels);
        // The player is the first child of the content view.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(width, player.getLayoutParams().width);
        assertEquals(height, player.getLayoutParams().height);
    }

    @Test
    public void tipsButtonsSendTheirCallbacks() {
        MainActivity activity = startGame();
        activity.OnShowTips("Update", "A new version is out", "OK", "Later", "OnTipsOk", "OnTipsCancel");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is out", shadowOf(dialog).getMessage().toString());
        // Each button posts its own callback name. The cancel press comes first, so it is entry 0
        // and the OK press is entry 1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OnTipsCancel", UnityPlayer.messages.get(0)[1]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OnTipsOk", UnityPlayer.messages.get(1)[1]);
    }

    @Test
    public void installAppStartsThePackageInstaller() {
        MainActivity activity = startGame();
        activity.InstallApp("/sdcard/game.apk");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The path becomes a file URI and the type becomes the APK MIME type, so the system
        // installer handles the intent.
        assertEquals("file:///sdcard/game.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void deviceQueriesAnswerFromTheSystem() throws Exception {
        MainActivity activity = startGame();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 123456789L;
        info.lowMemory = true;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // The available memory and the low-memory flag must be exactly what the shadow
        // ActivityManager was given.
        assertEquals(123456789L, activity.GetMemoryAvailbale());
        assertTrue(activity.isLowMemory());
        assertTrue(activity.GetAppUsedMemory() >= 0);

        File dir = activity.getFilesDir();
        // Free space is available blocks times block size: 1000000 blocks of 4096 bytes.
        ShadowStatFs.registerStats(dir, 2000000, 1500000, 1000000);
        assertEquals(4096L * 1000000, activity.GetPathFreeSpace(dir.getPath()));

        // A local server on a free loopback port sends a 1234-byte body, which GetURLFileSize must
        // report. A malformed URL gives 0.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/game.bundle", exchange -> {
            exchange.sendResponseHeaders(200, 1234);
            exchange.getResponseBody().write(new byte[1234]);
            exchange.close();
        });
        files.start();
        try {
            assertEquals(1234, activity.GetURLFileSize("http://127.0.0.1:" + files.getAddress().getPort() + "/game.bundle"));
            assertEquals(0, activity.GetURLFileSize("not a url"));
        } finally {
            files.stop(0);
        }
    }
}
