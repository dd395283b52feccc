/*
 * Tests the paid-course page of the study tab and holds helpers that the other study tests import.
 * studyTab builds MainActivity and opens the study tab. list walks from the activity's fragments
 * to the StudyFragment host and then through its child fragments to a page's list. coursePage
 * combines the two with a row tap to open a course. loadMoreAcrossADrop runs the recovery sequence
 * used by the failed-load tests of several screens.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Fragment.StudyFragment;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningList;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StudyFragment2Test extends AppTest {

    @Test
    public void thePaidCourseListsInThePaidTabAndOpensItsPage() {
        loggedInAs("u1", "学员小张", "13800000001");
        MainActivity main = studyTab();
        tap(main.findViewById(R.id.fg_study_ll_shoufeike));
        ListView paid = list(main, StudyFragment2.class);
        // A check of >= 0 only requires the row to appear; the next line pins it to row 0.
        waitUntil(() -> rowWith(paid, "高考数学冲刺班") >= 0);
        // Row texts are subject, name, grade and progress, with recorded progress at 50% and live
        // progress at 0%.
        assertEquals("[数学, 高考数学冲刺班, 高中 | 高三, 录播课 50%   直播课 0%]", texts(row(paid, 0)).toString());

        tapRow(paid, "高考数学冲刺班");
        CourseActivity course = next(main, CourseActivity.class);
        UserLearningList.UserLearningListInfo info =
                (UserLearningList.UserLearningListInfo) course.getIntent().getSerializableExtra("studyInfo");
        // studyInfo carries the enrolment record: id l1, the same learnid the video screen later
        // receives, and course k1.
        assertEquals("l1", info.getId());
        assertEquals("k1", info.getCourseId());
    }

    @Test
    public void aPageThatFailedToLoadShowsWithALaterPull() throws Exception {
        loggedInAs("u1", "学员小张", "13800000001");
        // The server is down before the tab opens, so the first load fails.
        serverDown();
        MainActivity main = studyTab();
        tap(main.findViewById(R.id.fg_study_ll_shoufeike));
        ListView paid = list(main, StudyFragment2.class);
        loadMoreAcrossADrop((View) paid.getParent(), paid);
        assertEquals(0, rowWith(paid, "高考数学冲刺班"));
    }

    // ---- helpers shared by the study screens' tests

    /** With the server down since the list opened: a load-more that fails, then one once the server is back. */
    static void loadMoreAcrossADrop(View refreshLayout, ListView list) throws Exception {
        // Settling between steps lets each request finish before the next gesture. The first
        // load-more therefore fails against the down server, and only the second, after serverUp,
        // can succeed.
        settle();
        loadMore(refreshLayout, list);
        settle();
        serverUp();
        loadMore(refreshLayout, list);
        settle();
    }

    /** The main page with its 学习 tab open. */
    static MainActivity studyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_tab_study));
        return main;
    }

    /** The course list of one of the study tab's two pages. */
    static ListView list(MainActivity main, Class<? extends Fragment> page) {
        // The pages live in StudyFragment's child fragment manager rather than the activity's, so
        // both levels are searched.
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            if (host instanceof StudyFragment) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) return f.getView().findViewById(R.id.fg_study1_lv);
                }
            }
        }
        // Naming the page class makes a missing page clear instead of leaving a null view to fail
        // later.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Opens a course of the paid (收费课) or free (免费课) tab as a user would. */
    static CourseActivity coursePage(boolean paidTab, String courseName) {
        MainActivity main = studyTab();
        // The tab tapped and the page searched must agree: the paid tab uses StudyFragment2, the
        // free tab StudyFragment1.
        tap(main.findViewById(paidTab ? R.id.fg_study_ll_shoufeike : R.id.fg_study_ll_mianfeike));
        tapRow(list(main, paidTab ? StudyFragment2.class : StudyFragment1.class), courseName);
        return next(main, CourseActivity.class);
    }

    static void assertShown(boolean shown, Activity activity, int id) {
        // The message names the view by its resource entry and states the visibility it wrongly
        // had.
        assertTrue((shown ? "hidden: " : "shown: ") + activity.getResources().getResourceEntryName(id),
                activity.findViewById(id).isShown() == shown);
    }
}
