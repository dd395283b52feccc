/*
 * Checks that the study report shows the server's figures after a viewing is recorded. The test
 * stores a start time 45 minutes in the past and reports content c2 of enrolment l1 through
 * MyApplication.AddUserLearningHistory. It waits for that call's log entry, then opens the report
 * from the course page.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.coursePage;
import static org.junit.Assert.assertEquals;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Base.MyApplication;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StudyReportActivityTest extends AppTest {

    @Test
    public void theReportShowsTheServersFiguresAfterALessonIsWatched() {
        loggedInAs("u1", "学员小张", "13800000001");
        CourseActivity course = coursePage(true, "高考数学冲刺班");

        // The player stores when watching began and reports the lesson when it closes.
        SharedPreferencesUtil.getInstance().saveString("startDate", (System.currentTimeMillis() - 45 * 60000L) + "");
        MyApplication.AddUserLearningHistory("l1", "c2", "100");
        // The log entry under the tag AddUserLearningHistory marks the call as finished, so the
        // report opened next can see it.
        waitUntil(() -> !ShadowLog.getLogsForTag("AddUserLearningHistory").isEmpty());

        tap(course.findViewById(R.id.course_ll_study_report));
        StudyReportActivity report = next(course, StudyReportActivity.class);
        // Waiting for 100% recorded completion ensures the report's figures have loaded before the
        // rest are read.
        waitUntil(() -> text(report, R.id.study_report_tv_luboover).equals("100%"));
        assertEquals("2节", text(report, R.id.study_report_tv_lubo1));
        assertEquals("2节", text(report, R.id.study_report_tv_lubo2));
        assertEquals("1.5时", text(report, R.id.study_report_tv_lubo3));
        assertEquals("2节", text(report, R.id.study_report_tv_lubo4));
        // The live figures stay at zero because only a recorded lesson was reported.
        assertEquals("0节", text(report, R.id.study_report_tv_lubo5));
        assertEquals("0.0时", text(report, R.id.study_report_tv_lubo6));
        assertEquals("0%", text(report, R.id.study_report_tv_liveover));
    }
}
