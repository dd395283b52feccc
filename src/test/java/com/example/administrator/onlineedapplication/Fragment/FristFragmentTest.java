/*
 * Drives the home feed inside MainActivity: the recommended course list with its header row, the
 * live preview block, the banner and load-more paging, and the taps that open the course page, the
 * live previews and the full course list. The feed loads from the server asynchronously, so each
 * test builds MainActivity and waits for the first page before acting.
 */
package com.example.administrator.onlineedapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Frist.CourseFristActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.CourseListActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow.LiveForeshowListActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class FristFragmentTest extends AppTest {

    @Test
    public void theFeedListsTheRecommendedCoursesAndLoadsTheNextPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.fg_frist_lv);
        // Eleven adapter rows are the 推荐课程 header at position 0 plus the ten courses of the first
        // page.
        waitUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals("推荐课程", texts(row(list, 0)).get(0));
        // A course row shows its name, subject, lesson count with total hours, and enrolment, in
        // that order.
        assertEquals(Arrays.asList("高考数学冲刺班", "数学", "4课时 共4小时", "已报名 37"), texts(row(list, 1)).subList(0, 4));
        assertTrue(texts(row(list, 3)).contains("免费"));
        List<String> preview = texts(main.findViewById(R.id.fg_frist_ll_liveforeshow));
        assertTrue(preview.toString(), preview.contains("Python编程入门") && preview.contains("陈志远老师"));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.fg_frist_banner)).getChildAt(0);
        // The banner's pager is the first child of the banner view and gets its adapter only once
        // the two banner items arrive.
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        // The load-more sent during the outage fails, so the next one must fetch that same page
        // again.
        serverDown(); // a failed load-more leaves its page to the next one
        loadMore(main.findViewById(R.id.fg_frist_refresh), list);
        serverUp();
        loadMore(main.findViewById(R.id.fg_frist_refresh), list);
        // The retried page brings two courses, taking the count from 11 to 13; with nothing left,
        // the toast says there is no more data.
        waitUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals("小学英语自然拼读", texts(row(list, 11)).get(0));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseTapOpensTheCoursePageWithTheCourse() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.fg_frist_lv);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // Position 2 is the second course after the header.
        list.performItemClick(row(list, 2), 2, 2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseFristActivity.class.getName(), started.getComponent().getClassName());
        RecommendCourselist.RecommendCourselistInfo course =
                (RecommendCourselist.RecommendCourselistInfo) started.getSerializableExtra("RecommendCourseList");
        assertEquals("考研英语全程班", course.getCourseName());
        // The tap also stores the course id k2 under courseid4 in the preferences.
        assertEquals("k2", SharedPreferencesUtil.getInstance().getString("courseid4"));
    }

    @Test
    public void thePreviewBlockOpensTheLivePreviewsAndMoreOpensAllCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.fg_frist_lv);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        tap(main.findViewById(R.id.fg_frist_ll_liveforeshow));
        next(main, LiveForeshowListActivity.class);
        // The more link sits in the list's header row, so it is looked up through the list rather
        // than the screen.
        tap(list.findViewById(R.id.fg_frist_lv_items_head_tv_more));
        next(main, CourseListActivity.class);
    }
}
