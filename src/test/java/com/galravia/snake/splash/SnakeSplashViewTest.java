/*
 * Checks the splash screen. It shows its images one after another on its own thread, draws each
 * scaled to the screen width and centred, and then starts MainActivity unless the splash was left
 * first. awaitEntry lets that thread and the main looper run until an activity start is seen.
 */
package com.galravia.snake.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.galravia.android.snake.MainActivity;
import com.galravia.android.snake.SnakeTestBase;
import com.galravia.android.snake.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SnakeSplashViewTest {
    /** Waits for the splash's own thread to enter the game; returns the intent that it started. */
    private static Intent awaitEntry(SnakeSplashActivity splash) throws InterruptedException {
        return SnakeTestBase.await("entry from the splash", () -> shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showsImagesInOrderThenEntersGame() throws Exception {
        // The image names, and one bitmap per name, are set up during setup.
        SnakeSplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertArrayEquals(new String[] {"01.png", "02.png"}, splash.imagesNames);
        assertEquals(2, splash.ssv.bitmap.length);

        Intent next = awaitEntry(splash);
        // Entered only once both images had their turn.
        assertEquals(2, splash.ssv.num);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void largeImageIsScaledAndCentred() throws Exception {
        SnakeSplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SnakeSplashView view = splash.ssv;
        // A 2160 × 1000 image on a 1080-wide screen is halved to 1080 × 500. Centred on a 1920
        // height, its top is (1920 - 500) / 2 = 710.
        view.bitmap[0] = Bitmap.createBitmap(2160, 1000, Bitmap.Config.ARGB_8888);
        final float[] at = new float[4];
        // This canvas records only where the last bitmap was drawn and its size, instead of
        // drawing it.
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                at[0] = left;
                at[1] = top;
                at[2] = bitmap.getWidth();
                at[3] = bitmap.getHeight();
            }
        };
        view.onDraw(canvas);
        assertArrayEquals(new float[] {0, 710, 1080, 500}, at, 0f);

        // An image that could not be decoded leaves the background showing.
        view.bitmap[0] = null;
        // -1 marks that no draw has happened.
        at[0] = -1;
        view.onDraw(canvas);
        assertEquals(-1, at[0], 0f);
        // Waiting for entry lets the splash thread finish before the test ends.
        awaitEntry(splash);
    }

    @Test
    public void splashLeftBeforeItsEndEntersNoGame() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        Thread.sleep(4500); // both images' time has passed
        shadowOf(Looper.getMainLooper()).idle();
        // Once destroyed, the splash must start no activity even after its images' time has run
        // out.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
