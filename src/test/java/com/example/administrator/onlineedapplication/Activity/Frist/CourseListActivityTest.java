/*
 * Follows home's 更多 link to the full course list, checks the first page, pages on with load-more
 * and opens the last course, which must be the one whose details appear.
 */
package com.example.administrator.onlineedapplication.Activity.Frist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CourseListActivityTest extends AppTest {

    @Test
    public void allCoursesOpenFromHomeAndPageOnWithTheLoadMoreGesture() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link lives in the home list's header, which appears only after its data loads.
        waitUntil(() -> main.findViewById(R.id.fg_frist_lv_items_head_tv_more) != null);
        tap(main.findViewById(R.id.fg_frist_lv_items_head_tv_more));
        CourseListActivity list = next(main, CourseListActivity.class);
        ListView lv = list.findViewById(R.id.course_list_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 10);
        assertTrue(texts(lv).contains("高考数学冲刺班"));
        assertTrue("a free course shows 免费", texts(lv).contains("免费"));

        // A second page of only two rows brings the list to twelve and raises the no-more-data
        // toast.
        loadMore(list.findViewById(R.id.course_list_refresh), lv);
        waitUntil(() -> lv.getAdapter().getCount() == 12);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        lv.setSelection(11);
        // The wait makes sure row 11 is laid out before it is clicked.
        waitUntil(() -> lv.getLastVisiblePosition() == 11);
        lv.performItemClick(lv.getChildAt(11 - lv.getFirstVisiblePosition()), 11, 11);
        CourseFristActivity course = next(list, CourseFristActivity.class);
        // The click stores the tapped course's id, k12, under courseid4.
        assertEquals("k12", SharedPreferencesUtil.getInstance().getString("courseid4"));
        waitUntil(() -> texts(course.getWindow().getDecorView()).contains("高中生物遗传专题"));
    }
}
