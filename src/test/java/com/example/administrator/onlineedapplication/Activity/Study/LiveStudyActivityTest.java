/*
 * Covers the live-lesson lobby and its lessons, questions and comments tabs. Tests reach the lobby
 * through openLiveLesson, which signs in as u1, opens 高考数学冲刺班 from the paid tab, waits for its two
 * schedule groups and taps a lesson of the live chapter. page then finds a tab's fragment view.
 * Entering the live screen is checked through link, which reads the stream address from the
 * starting Intent, and a lesson without a stream must toast and start nothing. The question and
 * comment tests post through dialogs and pull to refresh to see their entries.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.coursePage;
import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.loadMoreAcrossADrop;
import static com.example.administrator.onlineedapplication.Activity.Study.VideostudyActivityTest.ask;
import static com.example.administrator.onlineedapplication.Activity.Study.VideostudyActivityTest.cancelOneStar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow.LiveForeshowActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow.LiveForeshowListActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.VideoDetailInfo;
import com.example.administrator.onlineedapplication.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LiveStudyActivityTest extends AppTest {
    /**
     * Stream address of 等差数列直播课, lesson 0 of the live chapter. Both live-screen tests compare the
     * player's URL with it.
     */
    static final String C3 = "http://live.onlineed.example/live/c3.flv";

    @Test
    public void theLobbyListsItsLessonsAndEntersTheLiveOfALessonWithALink() {
        LiveStudyActivity lobby = openLiveLesson(0);
        ListView catalogue = page(lobby, LivestudyFragment1.class).findViewById(R.id.livestudy_fg1_lv);
        // Waiting for the second lesson to reach row 1 ensures the list has loaded before row 0 is
        // checked.
        waitUntil(() -> rowWith(catalogue, "等比数列直播课") == 1);
        assertEquals("第二章 数列（直播）", text(lobby, R.id.livestudy_tv_title));
        assertEquals(0, rowWith(catalogue, "等差数列直播课"));
        // The load-more gesture runs before any tap, and the rows are still found by name
        // afterwards.
        loadMore((View) catalogue.getParent(), catalogue);

        // The lobby's live button follows the lesson chosen on the course page, here lesson 0, so
        // it enters C3. The null check after each start confirms that only one screen was started.
        tap(lobby.findViewById(R.id.livestudy_tv_live));
        assertEquals(C3, link(next(lobby, LiveActivity.class)));
        assertNull(shadowOf(lobby).getNextStartedActivity());

        // 等比数列直播课 has no stream, so tapping its row gives the 未配置直播地址 toast and starts nothing;
        // the 等差数列直播课 row then enters C3.
        tapRow(catalogue, "等比数列直播课");
        assertEquals("未配置直播地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lobby).getNextStartedActivity());

        tapRow(catalogue, "等差数列直播课");
        assertEquals(C3, link(next(lobby, LiveActivity.class)));
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void theTappedLiveLessonIsTheOneEntered() {
        // This time lesson 1 is chosen on the course page, so the live button must follow that
        // choice and refuse with the no-stream toast instead of entering C3.
        LiveStudyActivity lobby = openLiveLesson(1);
        ListView catalogue = page(lobby, LivestudyFragment1.class).findViewById(R.id.livestudy_fg1_lv);
        waitUntil(() -> rowWith(catalogue, "等比数列直播课") == 1);
        tap(lobby.findViewById(R.id.livestudy_tv_live));
        assertEquals("未配置直播地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void aLiveLessonOpenedFromItsPreviewEntersTheLive() {
        loggedInAs("u1", "学员小张", "13800000001");
        // Reaches the lobby from the live preview list instead of the course page, for Python编程入门,
        // whose lesson 入门直播答疑 has its own stream.
        LiveForeshowListActivity previews = Robolectric.buildActivity(LiveForeshowListActivity.class).setup().get();
        tapRow(previews.findViewById(R.id.deposit_record_lv), "Python编程入门");
        LiveForeshowActivity preview = next(previews, LiveForeshowActivity.class);
        waitUntil(() -> texts(preview.findViewById(R.id.live_foreshow_tv_name)).contains("Python编程入门"));
        tap(preview.findViewById(R.id.live_foreshow_tv_intozhibo));
        LiveStudyActivity lobby = next(preview, LiveStudyActivity.class);
        ListView catalogue = page(lobby, LivestudyFragment1.class).findViewById(R.id.livestudy_fg1_lv);
        waitUntil(() -> rowWith(catalogue, "入门直播答疑") == 0);

        tap(lobby.findViewById(R.id.livestudy_tv_live));
        assertEquals("http://live.onlineed.example/live/c7.flv", link(next(lobby, LiveActivity.class)));
    }

    @Test
    public void aQuestionIsAskedOnTheAnswersTabButNotAnEmptyOne() {
        LiveStudyActivity lobby = openLiveLesson(0);
        tap(lobby.findViewById(R.id.livestudy_ll_dayi));
        View page = page(lobby, LivestudyFragment2.class);
        ListView list = page.findViewById(R.id.livestudy_fg2_lv);
        // The seeded question 定义域和值域怎么区分？ heads the list before the new one is asked.
        waitUntil(() -> rowWith(list, "定义域和值域怎么区分？") == 0);
        tap(page.findViewById(R.id.livestudy_fg2_tv_question));
        ask("提 问", "提问不能为空", "公差可以是负数吗？", 0);
        waitUntil(() -> "提问成功，请等待老师解答".equals(ShadowToast.getTextOfLatestToast()));
        // The new question only appears after a pull to refresh, and then at row 0.
        pullDown(page.findViewById(R.id.livestudy_fg2_refresh));
        waitUntil(() -> rowWith(list, "公差可以是负数吗？") == 0);
    }

    @Test
    public void anUnansweredQuestionShowsNoOtherQuestionsAnswer() {
        // Six extra questions from u1 push the seeded one down to row 6. The list then outgrows
        // the screen, so row views are reused while scrolling.
        for (int i = 0; i < 6; i++) post(Config.AddCourseQuestion, "userId", "u1", "courseId", "k1", "question", "问题" + i);
        LiveStudyActivity lobby = openLiveLesson(0);
        tap(lobby.findViewById(R.id.livestudy_ll_dayi));
        ListView list = page(lobby, LivestudyFragment2.class).findViewById(R.id.livestudy_fg2_lv);
        waitUntil(() -> rowWith(list, "定义域和值域怎么区分？") == 6);
        // scrolled to the end and back, the rows reuse each other's views
        waitUntil(() -> {
            // Each poll scrolls down 50 pixels, and the wait ends once the list cannot scroll
            // further.
            list.scrollListBy(50);
            return !list.canScrollVertically(1);
        });
        waitUntil(() -> {
            list.scrollListBy(-50);
            List<String> shown = texts(list);
            // The seeded question's answer must be shown exactly when the question itself is. An
            // unanswered question showing that answer in a reused view would break this pairing.
            assertEquals(shown.contains("定义域和值域怎么区分？"), shown.contains("定义域是自变量的取值范围，值域是函数值的范围。"));
            return !list.canScrollVertically(-1);
        });
    }

    @Test
    public void answersThatFailedToLoadShowWithALaterPull() throws Exception {
        CourseActivity course = tapLiveLesson(0);
        // The server goes down after the lesson tap, so the lobby and its answers tab load against
        // it while it is down. loadMoreAcrossADrop then brings it back and loads again.
        serverDown();
        View page = page(next(course, LiveStudyActivity.class), LivestudyFragment2.class);
        ListView list = page.findViewById(R.id.livestudy_fg2_lv);
        loadMoreAcrossADrop(page.findViewById(R.id.livestudy_fg2_refresh), list);
        assertEquals(0, rowWith(list, "定义域和值域怎么区分？"));
    }

    @Test
    public void aCommentIsPostedOnTheCommentsTabButNotAnEmptyOne() {
        LiveStudyActivity lobby = openLiveLesson(0);
        tap(lobby.findViewById(R.id.livestudy_ll_pingjia));
        View page = page(lobby, LivestudyFragment3.class);
        ListView list = page.findViewById(R.id.livestudy_fg3_lv);
        waitUntil(() -> rowWith(list, "老师讲得很清楚") == 0);
        // After the refresh, the comment is expected at row 0 with five stars in its star view.
        cancelOneStar(page.findViewById(R.id.livestudy_fg3_tv_pingjia));
        ask("评 价", "评价不能为空", "直播互动很好", 5);
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        pullDown(page.findViewById(R.id.livestudy_fg3_refresh));
        waitUntil(() -> rowWith(list, "直播互动很好") == 0);
        // A delta of 0 demands exactly 5 stars.
        assertEquals(5f, stars(row(list, 0).findViewById(R.id.livestudy_fg3_star)), 0f);
    }

    /** Signs in as u1 and opens this live lesson of 高考数学冲刺班 from its course page. */
    static LiveStudyActivity openLiveLesson(int lesson) {
        return next(tapLiveLesson(lesson), LiveStudyActivity.class);
    }

    /** Signs in as u1 and taps this live lesson of 高考数学冲刺班 on its course page. */
    static CourseActivity tapLiveLesson(int lesson) {
        loggedInAs("u1", "学员小张", "13800000001");
        CourseActivity course = coursePage(true, "高考数学冲刺班");
        ExpandableListView schedules = course.findViewById(R.id.expend_list1);
        // The null check keeps the condition false, instead of throwing, while no adapter is set
        // yet.
        waitUntil(() -> text(course, R.id.course_tv_teacher).equals("王建国")
                && schedules.getExpandableListAdapter() != null && schedules.getExpandableListAdapter().getGroupCount() == 2);
        // Group 1 is the live chapter 第二章 数列（直播）, and lesson picks its child.
        tapLesson(schedules, 1, lesson);
        return course;
    }

    static View page(LiveStudyActivity lobby, Class<? extends Fragment> type) {
        // Returns the root view of the lobby's fragment of that type.
        return fragment(lobby, type).getView();
    }

    static String link(LiveActivity live) {
        // The stream address travels as a VideoDetailInfo in the info extra of the Intent that
        // started the live screen.
        return ((VideoDetailInfo) live.getIntent().getSerializableExtra("info")).getVideoPath();
    }
}
