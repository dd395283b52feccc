package com.example.administrator.onlineedapplication;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.example.administrator.onlineedapplication.Fragment.FristFragment;
import com.example.administrator.onlineedapplication.Fragment.MyFragment;
import com.example.administrator.onlineedapplication.Fragment.StudyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void theBottomTabsSwitchBetweenHomeStudyAndMy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof FristFragment);

        tap(main.findViewById(R.id.main_tab_study));
        assertTrue(shown(main) instanceof StudyFragment);
        tap(main.findViewById(R.id.main_tab_my));
        assertTrue(shown(main) instanceof MyFragment);
        tap(main.findViewById(R.id.main_tab_home));
        assertTrue(shown(main) instanceof FristFragment);
    }

    /** The one tab fragment the user sees. */
    private static Fragment shown(MainActivity main) {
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
