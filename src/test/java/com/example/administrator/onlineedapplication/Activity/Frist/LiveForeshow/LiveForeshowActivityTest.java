/*
 * Checks who may enter a live session from its preview page. Each test opens the page through
 * openPreview and taps the enter button. A logged-out user is sent to log in, a user not enrolled
 * in the paid course gets a toast and nothing starts, and a user allowed into the course reaches
 * LiveStudyActivity with the preview attached. Login state is set beforehand with loggedInAs.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.Study.LiveStudyActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Okhttp.model.LivePredictionList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LiveForeshowActivityTest extends AppTest {

    @Test
    public void loggedOutEnteringTheLiveAsksToLogIn() {
        LiveForeshowActivity page = openPreview("高考数学冲刺班");
        tap(page.findViewById(R.id.live_foreshow_tv_intozhibo));
        assertTrue(dialogTexts().contains("请先登录"));
        tapDialog("确定");
        next(page, Login1Activity.class);
    }

    @Test
    public void aPreviewOfAPaidCourseKeepsOutOneNotEnrolled() {
        // u2 is not enrolled in this paid course, so entry must be refused.
        loggedInAs("u2", "学员小李", "13800000002");
        LiveForeshowActivity page = openPreview("高考数学冲刺班");
        tap(page.findViewById(R.id.live_foreshow_tv_intozhibo));
        assertEquals("您还不能学习此课程", ShadowToast.getTextOfLatestToast());
        // Nothing may start after the refusal.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aPreviewOpenToTheUserEntersTheLiveRoom() {
        loggedInAs("u1", "学员小张", "13800000001");
        LiveForeshowActivity page = openPreview("Python编程入门");
        tap(page.findViewById(R.id.live_foreshow_tv_intozhibo));
        // u1 may study this course, so entering goes straight to the live room.
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveStudyActivity.class.getName(), live.getComponent().getClassName());
        // The intent carries type "2" and the preview record, here lp2, under courseinfo.
        assertEquals("2", live.getStringExtra("type"));
        LivePredictionList.LivePredictionListInfo info = (LivePredictionList.LivePredictionListInfo) live.getSerializableExtra("courseinfo");
        assertEquals("lp2", info.getId());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Entering also stores the course, schedule and content ids under keys ending in 1, joined
        // here with spaces: k3, s5 and c7.
        assertEquals("k3 s5 c7", prefs.getString("courseId1") + " " + prefs.getString("scheduleId1") + " " + prefs.getString("courseContentId1"));
    }

    /** Opens the preview list and taps the preview of the named course, once its page has loaded. */
    private static LiveForeshowActivity openPreview(String courseName) {
        LiveForeshowListActivity list = Robolectric.buildActivity(LiveForeshowListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.deposit_record_lv);
        // The list holds both previews once they have loaded.
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Only visible children are searched, which is enough for two rows; every row that names
        // the course is clicked.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(courseName)) {
                lv.performItemClick(lv.getChildAt(i), i, i);
            }
        }
        LiveForeshowActivity page = next(list, LiveForeshowActivity.class);
        // Waiting for the name means the page's data has arrived before the caller taps anything.
        waitUntil(() -> texts(page.findViewById(R.id.live_foreshow_tv_name)).contains(courseName));
        return page;
    }
}
