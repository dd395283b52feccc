/*
 * Plays recorded lessons on the video lesson screen under Robolectric. ShadowMediaPlayer gives
 * each video link a length, and idle moves the paused main looper's clock so playback advances.
 * The tests cover the catalogue's now-playing marker, full screen with its lock, the progress
 * ring, the learning report the server keeps, and the question and comment tabs with their
 * dialogs, pull-to-refresh and load-more. The static helpers at the end are where a test enters a
 * lesson and reads or works the screen: openRecordedLesson signs in and walks from the course page
 * into a lesson, and the rest act on the screen it returns.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.coursePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class VideostudyActivityTest extends AppTest {
    /**
     * C1 plays for lesson 0 (函数的概念) and C2 for lesson 1 (函数的单调性); a test registers a length only
     * for the links it will play.
     */
    static final String C1 = "https://media.onlineed.example/video/c1.mp4";
    static final String C2 = "https://media.onlineed.example/video/c2.mp4";

    @Test
    public void theTappedLessonPlaysAndTheCatalogueSwitchesToAnother() {
        video(C1, 600_000);
        video(C2, 300_000);
        VideostudyActivity screen = openRecordedLesson(1);
        ListView catalogue = screen.findViewById(R.id.livestudy_fg_lv);
        // The wait is for the catalogue to load with the opened lesson, 函数的单调性, in row 1, the row
        // that carries the playing marker.
        waitUntil(() -> rowWith(catalogue, "函数的单调性") == 1);
        assertTrue(texts(row(catalogue, 1)).contains("（正在播放）"));
        assertFalse(texts(row(catalogue, 0)).contains("（正在播放）"));
        idle(1000);
        List<String> shown = controls(screen);
        // After one second the controls show the lesson title, and the entry just before 全屏 is the
        // time; C2 was given 300 000 ms, so it ends in /05:00.
        assertTrue(shown.toString(), shown.contains("函数的单调性") && shown.get(shown.indexOf("全屏") - 1).endsWith("/05:00"));

        tapRow(catalogue, "函数的概念");
        idle(1000);
        // Lesson 0 plays C1 at 600 000 ms, so one second in the clock reads 00:01/10:00.
        assertTrue(controls(screen).toString(), controls(screen).containsAll(Arrays.asList("函数的概念", "00:01/10:00")));
        // shownRow reads the laid-out child instead of a freshly built row, so this checks the
        // marker the list really displays after the switch.
        assertTrue(texts(shownRow(catalogue, "函数的概念")).contains("（正在播放）"));
        assertFalse(texts(row(catalogue, 1)).contains("（正在播放）"));
    }

    @Test
    public void fullScreenHidesTheTitlesUntilBackAndTheLockHoldsBack() {
        video(C2, 300_000);
        VideostudyActivity screen = openRecordedLesson(1);
        tap(control(screen, "全屏"));
        assertFalse(screen.findViewById(R.id.videostudy_rl_title).isShown());
        assertFalse(screen.findViewById(R.id.videostudy_ll_title1).isShown());
        // Robolectric does not rotate on its own, so after landscape is requested the qualifiers
        // are switched to match, and back to portrait further down.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");

        tap(control(screen, "锁定"));
        screen.onBackPressed();
        // While locked, back neither finishes the screen nor leaves full screen.
        assertFalse(screen.isFinishing());
        assertFalse(screen.findViewById(R.id.videostudy_rl_title).isShown());

        tap(control(screen, "解锁"));
        // The first 返回 only leaves full screen, restoring both titles and portrait; the second
        // one, further down, closes the screen.
        tap(control(screen, "返回"));
        assertTrue(screen.findViewById(R.id.videostudy_rl_title).isShown());
        assertTrue(screen.findViewById(R.id.videostudy_ll_title1).isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");

        // Nothing has played a second yet: no progress, no start time, nothing learned.
        tap(control(screen, "返回"));
        assertTrue(screen.isFinishing());
        // settle lets every request still in flight finish, so a report update sent on leaving
        // would already show below.
        settle();
        assertEquals("1", report("l1").optString("spLearningCourse"));
    }

    @Test
    public void theProgressRingFollowsPlayback() {
        video(C1, 10_000);
        VideostudyActivity screen = openRecordedLesson(0);
        assertEquals(0, ring(screen));
        idle(3000);
        assertTrue(controls(screen).contains("00:03/00:10"));
        // The ring shows the percentage played: 3 000 of 10 000 ms gives 30, and 10 000 gives 100.
        assertEquals(30, ring(screen));
        idle(7000);
        assertEquals(100, ring(screen));
    }

    @Test
    public void watchingALessonToTheEndRecordsItOnTheServer() {
        // The count starts at 1, so the rise to 2 below comes from this test's playback.
        assertEquals("1", report("l1").optString("spLearningCourse"));
        video(C1, 600_000);
        video(C2, 5_000);
        VideostudyActivity screen = openRecordedLesson(0);
        ListView catalogue = screen.findViewById(R.id.livestudy_fg_lv);
        tapRow(catalogue, "函数的单调性");
        // C2 lasts 5 000 ms, so idling 6 000 ms runs lesson 1 past its end.
        idle(6000);
        // The report changes asynchronously after the end is reached, hence a wait rather than a
        // direct assert.
        waitUntil(() -> report("l1").optString("spLearningCourse").equals("2"));
        assertEquals("100", report("l1").optString("spFinishProportion"));
    }

    @Test
    public void leavingALessonEarlyRecordsNothing() {
        video(C1, 600_000);
        video(C2, 300_000);
        VideostudyActivity screen = openRecordedLesson(0);
        tapRow(screen.findViewById(R.id.livestudy_fg_lv), "函数的单调性");
        // Five seconds of a 300 000 ms video is not an end, so after back and settle the count
        // still reads 1.
        idle(5000);
        tap(screen.findViewById(R.id.videostudy_iv_back));
        assertTrue(screen.isFinishing());
        settle();
        assertEquals("1", report("l1").optString("spLearningCourse"));
    }

    @Test
    public void aQuestionAndACommentArePostedAndListedButNotEmpty() {
        VideostudyActivity screen = openRecordedLesson(1);
        ListView list = screen.findViewById(R.id.livestudy_fg_lv);
        tap(screen.findViewById(R.id.videostudy_ll_dayi));
        // The question tab opens with the server's question and its answer in row 0.
        waitUntil(() -> rowWith(list, "定义域和值域怎么区分？") == 0);
        assertTrue(texts(row(list, 0)).contains("定义域是自变量的取值范围，值域是函数值的范围。"));
        tap(screen.findViewById(R.id.livestudy_fg_tv_pingjia));
        // The same button opens the question dialog on this tab. ask first checks that an empty
        // question is refused, then posts this one.
        ask("提 问", "提问不能为空", "奇函数怎么判断？", 0);
        waitUntil(() -> "提问成功，请等待老师解答".equals(ShadowToast.getTextOfLatestToast()));
        // A new question only shows after a pull to refresh, which puts it at row 0.
        pullDown(screen.findViewById(R.id.livestudy_fg_refresh));
        waitUntil(() -> rowWith(list, "奇函数怎么判断？") == 0);
        assertTrue(texts(row(list, 0)).contains("学员小张"));
        JSONObject asked = post(Config.GetCourseQuestionList, "courseId", "k1", "page", "1", "pageSize", "10")
                .optJSONObject("result").optJSONArray("data").optJSONObject(0);
        // The question is recorded against c2, the content of the lesson that is playing, not only
        // against course k1.
        assertEquals("c2", asked.optString("courseContentId"));

        tap(screen.findViewById(R.id.videostudy_ll_pingjia));
        waitUntil(() -> rowWith(list, "老师讲得很清楚") == 0);
        // A rating picked and then cancelled must not carry into the next dialog, which opens
        // again at five stars; ask then keeps those five.
        cancelOneStar(screen.findViewById(R.id.livestudy_fg_tv_pingjia));
        ask("评 价", "评价不能为空", "例题很典型", 5);
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        pullDown(screen.findViewById(R.id.livestudy_fg_refresh));
        waitUntil(() -> rowWith(list, "例题很典型") == 0);
        // The posted comment's own star bar shows the five it was sent with.
        assertEquals(5f, stars(row(list, 0).findViewById(R.id.livestudy_fg3_star)), 0f);
    }

    @Test
    public void anEmptyTabLeavesTheCatalogueRowsWhereTheyAre() {
        loggedInAs("u2", "学员小李", "13800000002");
        post(Config.AddfreeCourseOrder, "userId", "u2", "courseId", "k3");
        CourseActivity course = coursePage(false, "Python编程入门");
        ExpandableListView schedules = course.findViewById(R.id.expend_list1);
        // The schedule list is tapped only once both of its groups are in.
        waitUntil(() -> schedules.getExpandableListAdapter() != null && schedules.getExpandableListAdapter().getGroupCount() == 2);
        tapLesson(schedules, 0, 0);
        VideostudyActivity screen = next(course, VideostudyActivity.class);
        ListView list = screen.findViewById(R.id.livestudy_fg_lv);
        waitUntil(() -> rowWith(list, "安装Python") == 0);
        tap(screen.findViewById(R.id.videostudy_ll_dayi));
        // Switching to the question tab for this course adds one header to the shared list.
        waitUntil(() -> list.getHeaderViewsCount() == 1);
        tap(screen.findViewById(R.id.videostudy_ll_mulv));
        tapRow(list, "安装Python");
        assertTrue(texts(row(list, 0)).contains("（正在播放）"));
        tap(screen.findViewById(R.id.videostudy_ll_dayi));
        // Going back to the catalogue, playing a lesson and returning must neither move the lesson
        // rows off row 0 nor add a second header.
        assertEquals(1, list.getHeaderViewsCount());
    }

    @Test
    public void aQuestionPageThatFailedComesWithTheNextLoadMoreAndUnansweredRowsShowNoAnswer() throws Exception {
        // Fixes the screen height at 800dp, so the layout and the scroll steps below do not depend
        // on the default size.
        RuntimeEnvironment.setQualifiers("+h800dp");
        askTen();
        VideostudyActivity screen = openRecordedLesson(1);
        ListView list = screen.findViewById(R.id.livestudy_fg_lv);
        tap(screen.findViewById(R.id.videostudy_ll_dayi));
        // Newest first with ten to a page, 问题10 is row 0 and 问题1 row 9, which pushes the seed
        // question onto page 2.
        waitUntil(() -> rowWith(list, "问题1") == 9);
        // page 2 fails; the server comes back with its seed data, so the ten are asked again
        serverDown();
        loadMore(screen.findViewById(R.id.livestudy_fg_refresh), list);
        serverUp();
        askTen();
        loadMore(screen.findViewById(R.id.livestudy_fg_refresh), list);
        // Page 2's only row, the seed question, lands at position 10 right after page 1's ten, so
        // the failed load did not skip a page.
        waitUntil(() -> rowWith(list, "定义域和值域怎么区分？") == 10);
        // opened afresh at its end and scrolled up, the row that showed the one answer shows the
        // unanswered question it is reused for as such
        tap(screen.findViewById(R.id.videostudy_ll_pingjia));
        tap(screen.findViewById(R.id.videostudy_ll_dayi));
        list.setSelection(10);
        waitUntil(() -> list.getLastVisiblePosition() == 10);
        // Each pass scrolls up half a screen and checks every laid-out row, until the list reaches
        // its top.
        waitUntil(() -> {
            list.scrollListBy(-list.getHeight() / 2);
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> shown = texts(list.getChildAt(i));
                assertTrue(shown.toString(), shown.contains("定义域和值域怎么区分？") || shown.contains("暂无回答"));
            }
            return !list.canScrollVertically(-1);
        });
    }

    /**
     * Posts 问题1 to 问题10 for u1 on k1 straight to the server, without going through the dialog.
     */
    private static void askTen() {
        for (int i = 1; i <= 10; i++) post(Config.AddCourseQuestion, "userId", "u1", "courseId", "k1", "question", "问题" + i);
    }

    // ---- helpers shared by the lesson screens' tests

    /** Puts a video of the given length where the link points. */
    static void video(String link, int durationMs) {
        // The second MediaInfo argument is the preparation delay; zero lets a player be ready at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Signs in as u1 and opens this recorded lesson of 高考数学冲刺班 from its course page. */
    static VideostudyActivity openRecordedLesson(int lesson) {
        loggedInAs("u1", "学员小张", "13800000001");
        CourseActivity course = coursePage(true, "高考数学冲刺班");
        ExpandableListView schedules = course.findViewById(R.id.expend_list1);
        waitUntil(() -> schedules.getExpandableListAdapter() != null && schedules.getExpandableListAdapter().getGroupCount() == 2);
        // The lesson is the child at this index under group 0.
        tapLesson(schedules, 0, lesson);
        return next(course, VideostudyActivity.class);
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock ahead, so tasks posted with a delay run as though
        // that time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The player's controls as shown after a tap on the video, when they had hidden themselves. */
    static List<String> controls(VideostudyActivity screen) {
        View player = screen.findViewById(R.id.videoplayer1);
        // A tap is sent only when neither 全屏 nor 解锁 is visible, which means the controls have
        // hidden themselves; tapping while they show is avoided.
        if (!texts(player).contains("全屏") && !texts(player).contains("解锁")) tap(player);
        return texts(player);
    }

    static View control(VideostudyActivity screen, String text) {
        // The controls are shown first, since find skips views that are not visible.
        controls(screen);
        View found = find(screen.findViewById(R.id.videoplayer1), text);
        if (found == null) throw new AssertionError("no " + text + " in " + controls(screen));
        return found;
    }

    static int ring(VideostudyActivity screen) {
        // Reads the progress bar's own progress field, which it does not expose.
        return (int) field(screen.findViewById(R.id.videostudy_circleProgressbar), "progress");
    }

    static JSONObject report(String learningId) {
        // Always asks for u1's report.
        return post(Config.GetUserLearningReport, "userId", "u1", "learningId", learningId).optJSONObject("result");
    }

    static void pick(View bar, int stars) {
        // Aims at the middle of the chosen star: on a 500 px bar, 1 star gives x = 500 × 0.5 / 5 =
        // 50.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /**
     * Taps the comment button, picks one star and cancels, then taps it again: the new dialog
     * shows five stars.
     */
    static void cancelOneStar(View button) {
        tap(button);
        // The rating is picked on the dialog that the tap just opened.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pingjia_star), 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pingjia_tv_cancel));
        tap(button);
        // The dialog opened after the cancel is read afresh; it must show five stars again.
        assertEquals(5f, stars(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pingjia_star)), 0f);
    }

    /**
     * In the question or comment dialog on top: confirms it empty (refused with the message, the
     * dialog stays), then picks the stars (0: a question), types the text and confirms.
     */
    static void ask(String title, String refusal, String text, int stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(title));
        // A star count of 0 selects the question dialog's ids, and any positive count selects the
        // comment dialog's.
        boolean comment = stars > 0;
        tap(dialog.findViewById(comment ? R.id.dialog_pingjia_tv_sure : R.id.dialog_question_tv_sure));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // The refused dialog must still be open for the real text to be typed into it.
        assertTrue(dialog.isShowing());
        if (comment) {
            View bar = dialog.findViewById(R.id.dialog_pingjia_star);
            // Five stars are the dialog's own; they are left untouched.
            if (stars < 5) pick(bar, stars);
            assertEquals(stars, stars(bar), 0f);
        }
        ((EditText) dialog.findViewById(comment ? R.id.dialog_pingjia_edit : R.id.dialog_question_edit)).setText(text);
        tap(dialog.findViewById(comment ? R.id.dialog_pingjia_tv_sure : R.id.dialog_question_tv_sure));
        // A valid entry closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
