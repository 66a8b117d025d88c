/*
 * Plays the game's side by hand. It runs the splash into the game and launches MainActivity with
 * permissions granted. It then reads a file of calls, invokes each call on the activity and prints
 * the result.
 */
package com.galravia.android.snake;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the Unity game's part against the app, with the server stand-in as the JVM's
 * HTTPS proxy. Run it by name: mvn -q test -Dtest=UnityGameExample -Dcalls=example/calls.txt
 */
public class UnityGameExample extends SnakeTestBase {
    @Test
    public void play() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent enter = await("entry from the splash", () -> shadowOf(splash).getNextStartedActivity());
        System.out.println("splash entered " + enter.getComponent().getShortClassName());
        MainActivity activity = launchMain(true);

        // Each line is a method name with an optional argument after the first space. Blank lines
        // and lines starting with # are skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            String argument = space < 0 ? "" : line.substring(space + 1);
            Object result = null;
            // Every public method of that name taking zero or one parameter is run, and a
            // one-parameter method gets the argument text, which may be empty. If several match,
            // the last one's result is printed; if none match, null is printed.
            for (Method method : MainActivity.class.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() <= 1) {
                    result = method.getParameterCount() == 0 ? method.invoke(activity) : method.invoke(activity, argument);
                }
            }
            System.out.println("call: " + line + " -> " + result);
            settle();
        }
    }
}
