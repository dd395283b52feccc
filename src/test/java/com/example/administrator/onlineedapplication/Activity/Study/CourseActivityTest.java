/*
 * Exercises the course page opened from the study tab. Each test signs in, opens a course through
 * coursePage, and then polls with waitUntil until the header fields and the schedule groups have
 * arrived, before asserting anything. The first test checks the detail fields and that every
 * schedule group is expanded. The second taps lessons and inspects both the Intent each tap starts
 * and the ids it writes to SharedPreferencesUtil. The third first enrolls a second user in a free
 * course through the server API, then checks the teacher row, the refusal of an unknown format,
 * and the booking and call actions.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.assertShown;
import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.coursePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CourseActivityTest extends AppTest {

    @Test
    public void theCoursePageShowsItsDetailAndEveryScheduleOpen() {
        loggedInAs("u1", "学员小张", "13800000001");
        CourseActivity course = coursePage(true, "高考数学冲刺班");
        ExpandableListView schedules = course.findViewById(R.id.expend_list1);
        // Waits on both the name and the group count, since the adapter can be read before it
        // holds both chapters and would give a partial list.
        waitUntil(() -> text(course, R.id.course_tv_name).equals("高考数学冲刺班") && schedules.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("数学", text(course, R.id.course_tv_type));
        assertEquals("高中 | 高三", text(course, R.id.course_tv_grade));
        // The teacher row is hidden on this paid course, while the free course in the third test
        // expects it shown.
        assertShown(false, course, R.id.course_ll_teacher1);
        // Each chapter row adds its title, and each lesson row adds its type label and then its
        // title. So two chapters of two lessons give 1 + 2 + 2 = 5 strings per chapter, ten in
        // all, in group-then-child order.
        assertEquals("[第一章 函数, 视频, 函数的概念, 视频, 函数的单调性, 第二章 数列（直播）, 直播, 等差数列直播课, 直播, 等比数列直播课]",
                lessons(schedules).toString());
    }

    @Test
    public void aLessonOpensTheLiveOrTheVideoScreen() {
        loggedInAs("u1", "学员小张", "13800000001");
        CourseActivity course = coursePage(true, "高考数学冲刺班");
        ExpandableListView schedules = course.findViewById(R.id.expend_list1);
        waitUntil(() -> text(course, R.id.course_tv_teacher).equals("王建国") && schedules.getExpandableListAdapter().getGroupCount() == 2);

        // Group 1, child 1 is the second live lesson. The started Intent must target
        // LiveStudyActivity, carry the teacher name and the whole schedule s2, and store the
        // course, schedule and content ids under keys ending in 1.
        tapLesson(schedules, 1, 1);
        // getNextStartedActivity removes the Intent it returns, so the later call after the video
        // tap sees only that tap.
        Intent live = shadowOf(course).getNextStartedActivity();
        assertEquals(LiveStudyActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1", live.getStringExtra("type"));
        assertEquals("王建国", live.getStringExtra("teachername"));
        assertEquals("s2", ((CourseScheduleList.CourseScheduleListInfo) live.getSerializableExtra("courseinfo")).getId());
        assertEquals("k1", SharedPreferencesUtil.getInstance().getString("courseId1"));
        assertEquals("s2", SharedPreferencesUtil.getInstance().getString("scheduleId1"));
        assertEquals("c4", SharedPreferencesUtil.getInstance().getString("courseContentId1"));

        // Group 0, child 1 is 函数的单调性 in the video chapter. The tap overwrites the stored schedule
        // and content ids with s1 and c2, and passes learnid l1, the same id the study tab hands
        // to the course page as studyInfo.
        tapLesson(schedules, 0, 1);
        Intent video = shadowOf(course).getNextStartedActivity();
        assertEquals(VideostudyActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("type"));
        assertEquals("l1", video.getStringExtra("learnid"));
        CourseScheduleList.CourseScheduleListInfo group = (CourseScheduleList.CourseScheduleListInfo) video.getSerializableExtra("courseinfo");
        assertEquals("s1", group.getId());
        // The whole chapter travels as courseinfo, not only the tapped lesson, so its first
        // content is 函数的概念 even though child 1 was tapped.
        assertEquals("函数的概念", group.getCourseContentList().get(0).getTitle());
        assertEquals("s1", SharedPreferencesUtil.getInstance().getString("scheduleId1"));
        assertEquals("c2", SharedPreferencesUtil.getInstance().getString("courseContentId1"));
    }

    @Test
    public void aFreeCourseShowsItsTeacherHidesUnpublishedSchedulesAndRefusesAnUnknownFormat() {
        loggedInAs("u2", "学员小李", "13800000002");
        // Enrolls u2 in the free course k8 over the server API before the page is opened, so that
        // coursePage can find Excel办公技巧 in the free tab.
        assertEquals("success", post(Config.AddfreeCourseOrder, "userId", "u2", "courseId", "k8").optString("resultCode"));
        CourseActivity course = coursePage(false, "Excel办公技巧");
        ExpandableListView schedules = course.findViewById(R.id.expend_list1);
        // A single group is expected here; the test relies on any unpublished schedule being left
        // out of the adapter.
        waitUntil(() -> text(course, R.id.course_tv_teacher).equals("陈志远") && schedules.getExpandableListAdapter().getGroupCount() == 1);
        assertShown(true, course, R.id.course_ll_teacher1);
        assertEquals("职业技能", text(course, R.id.course_tv_grade));
        assertEquals("[常用函数, 函数速查讲义]", lessons(schedules).toString());

        // The course's only lesson, 函数速查讲义, has a format the page refuses: a toast appears and no
        // screen starts.
        tapLesson(schedules, 0, 0);
        assertEquals("该课程内容格式不支持", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(course).getNextStartedActivity());

        // The booking action answers with the 未开通 toast.
        tap(course.findViewById(R.id.course_tv_yuyue));
        assertEquals("未开通", ShadowToast.getTextOfLatestToast());
        // Granting CALL_PHONE first lets the tap on the teacher row reach its confirm dialog. If
        // the number is missing, the assertion message prints every dialog text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(course.findViewById(R.id.course_ll_teacher1));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您是否拨打电话：4000000000"));
    }

    /** The group and lesson rows the list shows, every group open. */
    static List<String> lessons(ExpandableListView list) {
        List<String> out = new ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Fails as soon as any group is collapsed. Each row view is built fresh from the
            // adapter with a null convertView, so the result does not depend on what is scrolled
            // into view.
            assertTrue("group " + g + " is open", list.isGroupExpanded(g));
            out.addAll(texts(list.getExpandableListAdapter().getGroupView(g, true, null, list)));
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                out.addAll(texts(list.getExpandableListAdapter().getChildView(g, c, false, null, list)));
            }
        }
        return out;
    }
}
