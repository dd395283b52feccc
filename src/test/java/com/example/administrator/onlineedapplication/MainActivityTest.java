/*
 * Tests MainActivity's bottom tabs by finding which fragment is visible after each tap. Also tests
 * the home tab's update offer: it lowers the installed version code below the server's and follows
 * the dialog's update button to its download intent.
 */
package com.example.administrator.onlineedapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.administrator.onlineedapplication.Fragment.FristFragment;
import com.example.administrator.onlineedapplication.Fragment.MyFragment;
import com.example.administrator.onlineedapplication.Fragment.StudyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    @Test
    public void theBottomTabsSwitchBetweenHomeStudyAndMy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is the tab shown right after setup.
        assertTrue(shown(main) instanceof FristFragment);

        tap(main.findViewById(R.id.main_tab_study));
        assertTrue(shown(main) instanceof StudyFragment);
        tap(main.findViewById(R.id.main_tab_my));
        assertTrue(shown(main) instanceof MyFragment);
        tap(main.findViewById(R.id.main_tab_home));
        assertTrue(shown(main) instanceof FristFragment);
    }

    @Test
    public void theHomeTabOffersANewerVersionFromTheServer() {
        // the device runs an older build than the server's version 1
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update offer does not appear at once, so the test polls for the dialog text.
        waitUntil(() -> dialogTexts().contains("发现新版本 1.0"));
        tapDialog("立即更新");
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.onlineed.example/app-1.0.apk", download.getDataString());
    }

    /** The one tab fragment the user sees. */
    private static Fragment shown(MainActivity main) {
        // Gives null when no fragment is visible, which fails each instanceof check above; two
        // visible fragments fail here at once.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                if (shown != null) throw new AssertionError("two tabs shown");
                shown = f;
            }
        }
        return shown;
    }
}
