package com.example.administrator.onlineedapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Study.StudyFragment1;
import com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class StudyFragmentTest extends AppTest {

    @Test
    public void theStudyTabListsTheUsersFreeAndPaidCourses() {
        loggedInAs("u1", "学员小张", "13800000001");
        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_study).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView free = list(main, 0);
        waitUntil(() -> free.getHeaderViewsCount() == 1);
        assertEquals(Arrays.asList("暂无数据"), texts(free));
        main.findViewById(R.id.fg_study_ll_shoufeike).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_study_v_shoufeike).getVisibility());
        ListView paid = list(main, 1);
        waitUntil(() -> rows(paid) == 1);
        assertEquals(Arrays.asList("数学", "高考数学冲刺班", "高中 | 高三", "录播课 50%   直播课 0%"),
                texts(paid.getAdapter().getView(0, null, paid)));
    }

    /** The list of the free (0) or paid (1) page of the study tab. */
    static ListView list(MainActivity main, int page) {
        Class<?> type = page == 0 ? StudyFragment1.class : StudyFragment2.class;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StudyFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) return f.getView().findViewById(R.id.fg_study1_lv);
                }
            }
        }
        throw new AssertionError("no study page " + page);
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
