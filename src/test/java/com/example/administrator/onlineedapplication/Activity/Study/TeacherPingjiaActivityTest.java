/*
 * Drives the teacher evaluation screen from a course page, as a signed-in student would. One test
 * checks that the evaluation fields fill from the server's reply and that tapping make-up lesson
 * finishes the screen. The other checks that a student with no evaluation gets the server's
 * message in a dialog and an empty content field.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.coursePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;

public class TeacherPingjiaActivityTest extends AppTest {

    @Test
    public void theEvaluationShowsTheTeachersTextAndMakeUpClosesIt() {
        loggedInAs("u1", "学员小张", "13800000001");
        CourseActivity course = coursePage(true, "高考数学冲刺班");
        tap(course.findViewById(R.id.course_ll_teacherpingjia));
        TeacherPingjiaActivity evaluation = next(course, TeacherPingjiaActivity.class);
        // The reply arrives asynchronously, so the test waits for the content text first and
        // relies on the other fields being filled by then.
        waitUntil(() -> text(evaluation, R.id.teacherpingjia_tv_content).equals("基础扎实，数列部分需多练习。"));
        assertEquals("学员小张", text(evaluation, R.id.teacherpingjia_tv_studtname));
        assertEquals("高三", text(evaluation, R.id.teacherpingjia_tv_grade));
        assertEquals("王建国", text(evaluation, R.id.teacherpingjia_tv_teachername));
        assertEquals("92", text(evaluation, R.id.teacherpingjia_tv_score));
        assertEquals("通过", text(evaluation, R.id.teacherpingjia_tv_stuts));

        // Make-up lesson only has to close the screen; the test does not follow it anywhere.
        tap(evaluation.findViewById(R.id.teacherpingjia_tv_makeuplession));
        assertTrue(evaluation.isFinishing());
    }

    @Test
    public void noEvaluationYetShowsTheServersMessage() {
        loggedInAs("u2", "学员小李", "13800000002");
        // Enrols u2 in the free course k8 through the app's own request before opening its course
        // page. A non-success reply fails the test here rather than later on the wrong screen.
        assertEquals("success", post(Config.AddfreeCourseOrder, "userId", "u2", "courseId", "k8").optString("resultCode"));
        CourseActivity course = coursePage(false, "Excel办公技巧");
        tap(course.findViewById(R.id.course_ll_teacherpingjia));
        TeacherPingjiaActivity evaluation = next(course, TeacherPingjiaActivity.class);
        waitUntil(() -> dialogTexts().contains("老师暂未点评"));
        // text gives "" both for an empty view and for a missing one, so this only proves the
        // content was never filled.
        assertEquals("", text(evaluation, R.id.teacherpingjia_tv_content));
    }
}
