/*
 * Opens the live screen by explicit intent and checks that it shows exactly eight row texts, "直播1"
 * to "直播8", in order. openedByIntent is shared with other screen tests, which open simple screens
 * the way another app screen would.
 */
package com.example.administrator.onlineedapplication.Activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.onlineedapplication.AppTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LivePusherActivityTest extends AppTest {

    @Test
    public void opensWithItsEightLiveRows() {
        LivePusherActivity pusher = openedByIntent(LivePusherActivity.class);
        assertEquals(Arrays.asList("直播1", "直播2", "直播3", "直播4", "直播5", "直播6", "直播7", "直播8"),
                texts(pusher.getWindow().getDecorView()));
    }

    /** Opens a screen from an explicit intent, as another app screen would; it must be registered. */
    public static <T extends Activity> T openedByIntent(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // resolveActivity returns null for an activity the manifest does not declare, so an
        // unregistered screen fails here with "registered" and is never built.
        assertNotNull("registered", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // setup() runs the activity through create, start and resume, so its views are laid out
        // before the caller reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
