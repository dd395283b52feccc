/*
 * Drives the course detail screen, CourseFristActivity, through its four tabs, its buy button and
 * its phone consult button. Each test opens the screen through openCourse, which goes by way of
 * CourseListActivity, then taps views and waits with waitUntil for the asynchronous loads.
 * scrolledTexts reads list rows one position at a time, so rows below the screen are laid out
 * before their texts are read. Login and server state come from AppTest helpers such as
 * loggedInAs, post, serverDown and serverUp.
 */
package com.example.administrator.onlineedapplication.Activity.Frist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.My.OrderManage.SureOrderActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.github.dfqin.grantor.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseFristActivityTest extends AppTest {

    @Test
    public void theCoursePageShowsTheServersCourseInEachTab() throws Exception {
        // Eleven reviews with score 3 take the course past one page of ten, so the comment tab has
        // a second page to load; every post must answer success.
        for (int i = 1; i <= 11; i++) {
            assertEquals("success", post(Config.AddCourseComment, "userId", "u1", "courseId", "k1", "score", "3",
                    "content", "第" + i + "条评价").optString("resultCode"));
        }
        CourseFristActivity course = openCourse("高考数学冲刺班");
        // The study count arrives asynchronously, so the other header fields are read only after
        // it shows.
        waitUntil(() -> texts(course.findViewById(R.id.course_frist_tv_studycount)).contains("已报名 37"));
        // Price, duration, subject and features are joined with single spaces, so the exact text
        // of each field is checked at once, including the trailing space of the features text.
        assertEquals("19900 4课时 共4小时 数学 直播答疑 配套讲义 快递教材 ", text(course, R.id.course_frist_tv_price) + " "
                + text(course, R.id.course_frist_tv_date1) + " " + text(course, R.id.course_frist_tv_type) + " " + text(course, R.id.course_frist_tv_info));
        waitUntil(() -> text(course, R.id.info_fg_tv).trim().equals("本课程覆盖函数、数列、解析几何等高考核心考点。"));

        tap(course.findViewById(R.id.course_frist_rb2));
        ExpandableListView timetable = course.findViewById(R.id.expend_list);
        // The wait ends once there are two chapters and the second is expanded; the expected texts
        // below also include the lessons of the first chapter.
        waitUntil(() -> timetable.getExpandableListAdapter().getGroupCount() == 2 && timetable.isGroupExpanded(1));
        // The rows come in order: the header, then each chapter followed by a type label and a
        // title for each lesson.
        assertEquals(Arrays.asList("课程目录", "第一章 函数", "视频", "函数的概念", "视频", "函数的单调性", "第二章 数列（直播）",
                "直播", "等差数列直播课", "直播", "等比数列直播课"), scrolledTexts(timetable));

        // The third tab's list exists only after that tab's fragment has been created, hence the
        // null check before reading it.
        tap(course.findViewById(R.id.course_frist_rb3));
        waitUntil(() -> course.findViewById(R.id.fg_tuijiancourse_3_lv) != null
                && texts(course.findViewById(R.id.fg_tuijiancourse_3_lv)).contains("十年高考数学教学经验"));

        tap(course.findViewById(R.id.course_frist_rb4));
        // The comment list is looked up again on each poll for the same reason; ten rows make one
        // full page.
        waitUntil(() -> course.findViewById(R.id.fg_tuijiancourse_4_lv) != null
                && ((ListView) course.findViewById(R.id.fg_tuijiancourse_4_lv)).getAdapter().getCount() == 10);
        ListView comments = course.findViewById(R.id.fg_tuijiancourse_4_lv);
        // The newest review comes first, so its rating is one of the score-3 posts.
        assertEquals(3f, stars(comments.getChildAt(0).findViewById(R.id.livestudy_fg3_star)), 0);
        serverDown(); // a failed load-more leaves its page to the next one
        loadMore(course.findViewById(R.id.fg_tuijiancourse_4_refresh), comments);
        serverUp();
        // These reposts repeat the first batch's contents, and their answers are not checked; only
        // the row count after the next load is.
        for (int i = 1; i <= 11; i++) {
            post(Config.AddCourseComment, "userId", "u1", "courseId", "k1", "score", "3", "content", "第" + i + "条评价");
        }
        loadMore(course.findViewById(R.id.fg_tuijiancourse_4_refresh), comments);
        // Twelve rows are the ten of the first page plus two from the second, ending with the
        // oldest review.
        waitUntil(() -> comments.getAdapter().getCount() == 12);
        // Selecting row 11 scrolls it into view, and the 50 ms idle lets the list lay it out
        // before it is read.
        comments.setSelection(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Child views are indexed from the first visible row: with first visible position 6, row
        // 11 is child 5.
        View oldest = comments.getChildAt(11 - comments.getFirstVisiblePosition());
        assertTrue(texts(oldest).containsAll(Arrays.asList("学员小李", "老师讲得很清楚")));
        // The oldest review keeps its own rating of 5, unlike the score-3 posts.
        assertEquals(5f, stars(oldest.findViewById(R.id.livestudy_fg3_star)), 0);
    }

    @Test
    public void theTimetableLeavesOutUnpublishedSchedules() {
        // Any unpublished schedule of this course must stay out of the timetable.
        CourseFristActivity course = openCourse("Excel办公技巧");
        tap(course.findViewById(R.id.course_frist_rb2));
        ExpandableListView timetable = course.findViewById(R.id.expend_list);
        waitUntil(() -> timetable.getExpandableListAdapter().getGroupCount() > 0);
        // Only the header, one chapter and one lesson remain.
        assertEquals(Arrays.asList("课程目录", "常用函数", "函数速查讲义"), scrolledTexts(timetable));
    }

    @Test
    public void buyingAsksToLogInThenOpensTheOrderWithTheCourse() {
        CourseFristActivity course = openCourse("Python编程入门");
        tap(course.findViewById(R.id.course_frist_tv_commit));
        assertTrue(dialogTexts().contains("请先登录"));
        tapDialog("确定");
        // Confirming the login dialog opens the login screen, not an order.
        next(course, Login1Activity.class);

        // Once the user is logged in, the same button goes straight to the order.
        loggedInAs("u1", "学员小张", "13800000001");
        tap(course.findViewById(R.id.course_frist_tv_commit));
        // peek leaves the intent queued, so next below can still take it.
        Intent order = shadowOf(course).peekNextStartedActivity();
        // The order carries the course record itself under sureorderinfo, here course k3.
        assertEquals("k3", ((RecommendCourselist.RecommendCourselistInfo) order.getSerializableExtra("sureorderinfo")).getId());
        SureOrderActivity sure = next(course, SureOrderActivity.class);
        // The order screen fills in the course name asynchronously.
        waitUntil(() -> texts(sure.getWindow().getDecorView()).contains("Python编程入门"));
    }

    @Test
    public void consultAsksForThePhonePermissionThenCallsOnceConfirmed() {
        CourseFristActivity course = openCourse("高考数学冲刺班");
        tap(course.findViewById(R.id.course_frist_tv_zixun));
        // Consult first goes through the grantor's PermissionActivity, which must ask for
        // CALL_PHONE alone.
        PermissionActivity grantor = next(course, PermissionActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(grantor).getLastRequestedPermission().requestedPermissions));
        // Robolectric shows no system prompt, so the permission is granted on the application and
        // the result is handed to the grantor by hand, reusing its request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        grantor.onRequestPermissionsResult(shadowOf(grantor).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the posted callbacks that raise the toast and the call dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("访问电话授权", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().contains("您是否拨打电话：4000000000"));
        tapDialog("确定");
        // next already took PermissionActivity off the queue, so the following started activity is
        // the call.
        Intent call = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void aRefusedPhonePermissionPlacesNoCall() {
        CourseFristActivity course = openCourse("高考数学冲刺班");
        tap(course.findViewById(R.id.course_frist_tv_zixun));
        PermissionActivity grantor = next(course, PermissionActivity.class);
        grantor.onRequestPermissionsResult(shadowOf(grantor).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog follows the refusal; cancelling it must not lead to a call either.
        tapDialog("取消");
        assertEquals("用户拒绝了电话授权", ShadowToast.getTextOfLatestToast());
        // Drains every activity the screen started and fails on any ACTION_CALL among them.
        for (Intent started; (started = shadowOf(course).getNextStartedActivity()) != null; ) {
            assertTrue(started.toString(), !Intent.ACTION_CALL.equals(started.getAction()));
        }
    }

    /** Opens the course list, reached from home's "更多", scrolls to the named course and taps it. */
    private static CourseFristActivity openCourse(String name) {
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.course_list_lv);
        // Waits for the first page of ten; the named course must be among those rows, because the
        // search below has no upper bound.
        waitUntil(() -> lv.getAdapter().getCount() == 10);
        int i = 0;
        while (!((RecommendCourselist.RecommendCourselistInfo) lv.getItemAtPosition(i)).getCourseName().equals(name)) i++;
        // Scrolling the row into view and idling 50 ms lets the list create its child view before
        // it is clicked.
        lv.setSelection(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The child is found relative to the first visible position, and i serves as both position
        // and id.
        lv.performItemClick(lv.getChildAt(i - lv.getFirstVisiblePosition()), i, i);
        return next(list, CourseFristActivity.class);
    }

    /** Every row's texts, scrolling the list from top to bottom as a reader would. */
    private static List<String> scrolledTexts(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // Each position is selected and laid out in turn, so rows that start below the screen
            // are read too.
            lv.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            out.addAll(texts(lv.getChildAt(i - lv.getFirstVisiblePosition())));
        }
        return out;
    }
}
