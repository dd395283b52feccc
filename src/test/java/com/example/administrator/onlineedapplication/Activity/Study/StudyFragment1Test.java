/*
 * Tests the free-course page of the study tab. One test enrolls u1 in k3 over the server API,
 * posts the login event so the page reloads, expects the new course as the only row, and opens its
 * course page. The other checks that a lapsed course of u2 refuses to open.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.list;
import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

public class StudyFragment1Test extends AppTest {

    @Test
    public void aFreeCourseEnrolledMeanwhileListsAfterTheReloadAndOpensItsPage() {
        loggedInAs("u1", "学员小张", "13800000001");
        MainActivity main = studyTab();
        ListView free = list(main, StudyFragment1.class);
        // Waits until the list has its one header before the enrolment and the reload.
        waitUntil(() -> free.getHeaderViewsCount() == 1);

        assertEquals("success", post(Config.AddfreeCourseOrder, "userId", "u1", "courseId", "k3").optString("resultCode"));
        // Posting "1" with the tag LOGIN_PUSH_SUCCESS on the default EventBus triggers the reload
        // that picks up k3.
        EventBus.getDefault().post("1", KeyName.LOGIN_PUSH_SUCCESS);
        waitUntil(() -> rowWith(free, "Python编程入门") == 0);
        // The grade text begins with a space before its separator, and both progress figures are
        // 0% for a fresh enrolment.
        assertEquals("[编程, Python编程入门, 职业技能,  | 不限年级, 录播课 0%   直播课 0%]", texts(row(free, 0)).toString());
        assertEquals(1, free.getAdapter().getCount());
        loadMore((View) free.getParent(), free);

        tapRow(free, "Python编程入门");
        CourseActivity course = next(main, CourseActivity.class);
        UserLearningList.UserLearningListInfo info =
                (UserLearningList.UserLearningListInfo) course.getIntent().getSerializableExtra("studyInfo");
        // The course page receives the enrolment record in studyInfo, and its course id is k3.
        assertEquals("k3", info.getCourseId());
    }

    @Test
    public void aLapsedCourseDoesNotOpen() {
        loggedInAs("u2", "学员小李", "13800000002");
        MainActivity main = studyTab();
        tapRow(list(main, StudyFragment1.class), "小学语文阅读启蒙");
        // A lapsed course gives the 课程已经失效 toast and starts no screen.
        assertEquals("课程已经失效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
