/*
 * Checks the landscape full-screen live view reached through the live screen's full-screen button.
 * It reads the player's private fields by reflection through field, confirming the same stream C3
 * and play type, then toggles the render mode and leaves through the back button.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.LiveActivityTest.openLive;
import static com.example.administrator.onlineedapplication.Activity.Study.LiveStudyActivityTest.C3;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;

public class Live1ActivityTest extends AppTest {

    @Test
    public void fullScreenPlaysTheSameStreamInLandscape() {
        LiveActivity live = openLive();
        tap(live.findViewById(R.id.video_live_iv_full));
        Live1Activity full = next(live, Live1Activity.class);
        Object player = field(full, "mLivePlayer");
        assertEquals(C3, field(player, "mUrl"));
        assertEquals(2, field(player, "mPlayType"));
        assertEquals("等差数列直播课", text(full, R.id.video_live1_tv_title));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
        // The render mode starts at 1 here, and one tap on the mode switch sets it to 0, just as
        // on the live screen.
        assertEquals(1, field(player, "mRenderMode"));
        tap(full.findViewById(R.id.video_live1_tv_moshi));
        assertEquals(0, field(player, "mRenderMode"));

        tap(full.findViewById(R.id.video_live1_iv_back));
        assertTrue(full.isFinishing());
    }
}
