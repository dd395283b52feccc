/*
 * Drives the live screen reached through openLive, which enters the lobby of the first live lesson
 * of 高考数学冲刺班 and taps its live button. The first test inspects the player's private fields, the
 * render-mode toggle, the controls hiding after idle time and coming back on a touch, and the
 * sign-in button. The second posts two comments through the shared ask helper and confirms each
 * one on the server with newestComment. Live1ActivityTest reuses openLive.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.LiveStudyActivityTest.C3;
import static com.example.administrator.onlineedapplication.Activity.Study.LiveStudyActivityTest.openLiveLesson;
import static com.example.administrator.onlineedapplication.Activity.Study.VideostudyActivityTest.ask;
import static com.example.administrator.onlineedapplication.Activity.Study.VideostudyActivityTest.cancelOneStar;
import static com.example.administrator.onlineedapplication.Activity.Study.VideostudyActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LiveActivityTest extends AppTest {

    @Test
    public void theLiveScreenPlaysTheLessonsStreamAndSwitchesItsRenderMode() {
        LiveActivity live = openLive();
        assertEquals("等差数列直播课", text(live, R.id.video_live_tv_title));
        assertEquals("高考数学冲刺班", text(live, R.id.live_tv_name));
        // The leading space is part of the teacher label as shown.
        assertEquals(" 王建国老师", text(live, R.id.live_tv_teachername));
        Object player = field(live, "mLivePlayer");
        assertEquals(C3, field(player, "mUrl"));
        assertEquals(2, field(player, "mPlayType"));
        assertEquals(true, field(player, "mPlaying"));
        assertEquals(1, field(player, "mRenderMode"));
        // Each tap flips the mode between 1 and 0, so two taps restore the starting value.
        tap(live.findViewById(R.id.video_live_tv_moshi));
        assertEquals(0, field(player, "mRenderMode"));
        tap(live.findViewById(R.id.video_live_tv_moshi));
        assertEquals(1, field(player, "mRenderMode"));

        // After 3000 ms idle the mode switch is hidden. A down and an up touch 50 ms apart at the
        // same point, dispatched to the activity, must show it again.
        idle(3000);
        assertFalse(live.findViewById(R.id.video_live_tv_moshi).isShown());
        long t = SystemClock.uptimeMillis();
        live.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(live.findViewById(R.id.video_live_tv_moshi).isShown());

        // The sign-in button neither starts a screen nor closes the live screen.
        tap(live.findViewById(R.id.live_tv_qiandao));
        assertNull(shadowOf(live).getNextStartedActivity());
        assertFalse(live.isFinishing());
    }

    @Test
    public void aCommentIsPostedFromTheLiveScreenButNotAnEmptyOne() throws Exception {
        LiveActivity live = openLive();
        // The first comment is opened through cancelOneStar and the second through a plain tap.
        // ask gets the dialog title, the warning for empty text, the comment and the star count.
        cancelOneStar(live.findViewById(R.id.live_tv_pingjia));
        ask("评 价", "评价不能为空", "直播很流畅", 5);
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("直播很流畅 5 学员小张", newestComment());

        // Clearing the toast record keeps the earlier 评价成功 toast from satisfying the next wait.
        ShadowToast.reset();
        tap(live.findViewById(R.id.live_tv_pingjia));
        ask("评 价", "评价不能为空", "画面清楚", 2);
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("画面清楚 2 学员小张", newestComment());
    }

    /**
     * post returns the server's JSON reply. This reads page 1 of u1's comments on k1 and joins the
     * content, score and nickname of the first entry, which the tests take as the newest.
     */
    static String newestComment() throws Exception {
        JSONObject newest = post(Config.GetCourseCommentList, "userId", "u1", "courseId", "k1", "page", "1", "pageSize", "10")
                .getJSONObject("result").getJSONArray("data").getJSONObject(0);
        return newest.getString("content") + " " + newest.getString("score") + " " + newest.getString("userNickName");
    }

    /** The live screen of 等差数列直播课, entered from its lobby. */
    static LiveActivity openLive() {
        // Lesson 0 of the live chapter is the one with a configured stream, so the lobby's live
        // button starts LiveActivity.
        LiveStudyActivity lobby = openLiveLesson(0);
        tap(lobby.findViewById(R.id.livestudy_tv_live));
        return next(lobby, LiveActivity.class);
    }
}
