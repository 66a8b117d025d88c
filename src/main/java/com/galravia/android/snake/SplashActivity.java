/*
 * Splash screen with a white background. When the base splash calls enterGame, it opens
 * MainActivity and finishes itself, so Back does not return to the splash.
 */
package com.galravia.android.snake;

import android.content.Intent;
import android.graphics.Color;

import com.galravia.snake.splash.SnakeSplashActivity;

public class SplashActivity extends SnakeSplashActivity {
    @Override
    public int fillBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void enterGame() {
        Intent intent = new Intent(this ,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
