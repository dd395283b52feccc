/*
 * Checks the Study tab's free and paid pages. It also holds the list and rows helpers that
 * MyFragmentTest uses to read the paid page after a login.
 */
package com.example.administrator.onlineedapplication.Fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Study.StudyFragment1;
import com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class StudyFragmentTest extends AppTest {

    @Test
    public void theStudyTabShowsTheFreeListThenThePaidListUnderItsTab() {
        loggedInAs("u1", "学员小张", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_tab_study));

        ListView free = list(main, 0);
        // The free page is empty for u1, so it ends up with one header whose only text is 暂无数据.
        waitUntil(() -> free.getHeaderViewsCount() == 1);
        assertEquals(Arrays.asList("暂无数据"), texts(free));
        tap(main.findViewById(R.id.fg_study_ll_shoufeike));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_study_v_shoufeike).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fg_study_v_mianfeike).getVisibility());
        ListView paid = list(main, 1);
        waitUntil(() -> rows(paid) == 1);
        assertEquals("高考数学冲刺班", texts(row(paid, 0)).get(1));
    }

    /** The list of the free (0) or paid (1) page of the study tab. */
    static ListView list(MainActivity main, int page) {
        // Any page other than 0 selects StudyFragment2.
        Class<?> type = page == 0 ? StudyFragment1.class : StudyFragment2.class;
        // The pages are child fragments of StudyFragment, and both are searched for the list id
        // fg_study1_lv. The page is therefore found by fragment class, not by view id.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StudyFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) return f.getView().findViewById(R.id.fg_study1_lv);
                }
            }
        }
        // Reached when the Study tab has not been opened yet or the page has not been created.
        throw new AssertionError("no study page " + page);
    }

    static int rows(ListView list) {
        // Headers count in the adapter, so the empty-data header alone gives 1 - 1 = 0 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
