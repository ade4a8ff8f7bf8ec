/*
 * Starts the app through AppRunner.start as the launcher would, then prints the class of the
 * screen reached, where its PNG was written and every visible text, asserting nothing.
 */
package com.teldalin.apkmanager;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: mvn test -Dtest=StartApp (see README). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppRunner.start();
        System.out.println("Screen: " + activity.getClass().getName());
        // The PNG goes to target/screens under the screen's simple class name.
        System.out.println("PNG: " + AppRunner.screenshot(activity, activity.getClass().getSimpleName()).getAbsolutePath());
        for (String text : AppRunner.texts(activity.getWindow().getDecorView())) {
            System.out.println("Text: " + text);
        }
    }
}
