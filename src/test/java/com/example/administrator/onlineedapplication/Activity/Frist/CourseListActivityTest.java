package com.example.administrator.onlineedapplication.Activity.Frist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
        waitUntil(() -> main.findViewById(R.id.fg_frist_lv_items_head_tv_more) != null);
        tap(main.findViewById(R.id.fg_frist_lv_items_head_tv_more));
        CourseListActivity list = next(main, CourseListActivity.class);
        ListView lv = list.findViewById(R.id.course_list_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 10);
        assertTrue(texts(lv).contains("高考数学冲刺班"));
        assertTrue("a free course shows 免费", texts(lv).contains("免费"));

        pullUpAtTheBottom(list.findViewById(R.id.course_list_refresh), lv);
        waitUntil(() -> lv.getAdapter().getCount() == 12);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        lv.setSelection(11);
        waitUntil(() -> lv.getLastVisiblePosition() == 11);
        lv.performItemClick(lv.getChildAt(11 - lv.getFirstVisiblePosition()), 11, 11);
        CourseFristActivity course = next(list, CourseFristActivity.class);
        assertEquals("k12", SharedPreferencesUtil.getInstance().getString("courseid4"));
        waitUntil(() -> texts(course.getWindow().getDecorView()).contains("高中生物遗传专题"));
    }

    /** Scrolls the list to its end, then drags the refresh layout up as a finger would. */
    static void pullUpAtTheBottom(View refresh, ListView lv) {
        lv.setSelection(lv.getAdapter().getCount() - 1);
        waitUntil(() -> {
            lv.scrollListBy(lv.getHeight());
            return !lv.canScrollVertically(1);
        });
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 5;
        float step = 40 * refresh.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 8 * step, 0));
    }
}
