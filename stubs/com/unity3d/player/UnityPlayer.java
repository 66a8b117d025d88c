/*
 * Stand-in for the Unity engine's player (the engine is not rebuilt here): an empty view, and
 * UnitySendMessage, which prints each message to the game and keeps it where a test can read it.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every message sent to the game, as {gameObject, method, text}, oldest first. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
        requestLayout();
    }

    public static void UnitySendMessage(String gameObject, String method, String text) {
        System.out.println("UnitySendMessage: " + gameObject + " " + method + " " + text);
        messages.add(new String[] {gameObject, method, text});
    }
}
