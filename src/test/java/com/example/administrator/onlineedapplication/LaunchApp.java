/*
 * Finds the activity declared for the launcher intent and opens it. For a set time, a loop then
 * advances the main looper and real time in 100 ms steps and follows any activity the current
 * screen starts. show captures each screen on arrival, and captures the last screen once more when
 * time runs out.
 */
package com.example.administrator.onlineedapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app as a device runs it: starts the launcher activity, lets the main looper run in real
 * time, and opens each screen the app starts; prints each screen's texts and writes its
 * screenshot to target/run-app/. Run by RunApp (see the README), not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity screen = open(Class.forName(name), launcher);
        int count = 1;
        show(screen, count);
        // The run length is onlineed.runSeconds, 8 seconds by default; -Donlineed.runSeconds=20
        // gives 20000 ms.
        long end = System.currentTimeMillis() + Long.getLong("onlineed.runSeconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            // With the paused looper, idleFor moves the looper clock 100 ms and runs what is due;
            // the sleep gives work on other threads real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // Only activities started by the current screen are followed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(Class.forName(next.getComponent().getClassName()), next);
                // An extra 500 ms of looper time lets the new screen's posted work run before it
                // is captured.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                show(screen, ++count);
            }
        }
        show(screen, ++count);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> cls, Intent intent) {
        return Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
    }

    private static void show(Activity screen, int count) throws Exception {
        View decor = screen.getWindow().getDecorView();
        System.out.println("== screen " + count + ": " + screen.getClass().getSimpleName());
        for (String text : AppTest.texts(decor)) System.out.println("   " + text);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        // createBitmap rejects a width or height of 0, so a view that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/run-app");
        dir.mkdirs();
        // The two-digit count keeps the files in visit order, for example 03-MainActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", count, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png);
    }
}
