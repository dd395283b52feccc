/*
 * Opens the live preview list from home, checks both previews' texts, then opens the second
 * preview and checks the course, teacher and time shown on its page.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class LiveForeshowListActivityTest extends AppTest {

    @Test
    public void previewsOpenFromHomeAndAPreviewShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.fg_frist_ll_liveforeshow));
        LiveForeshowListActivity list = next(main, LiveForeshowListActivity.class);
        ListView lv = list.findViewById(R.id.deposit_record_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        List<String> rows = texts(lv);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Python编程入门", "高考数学冲刺班", "高三", "数学")));
        // The date part varies, so only its shape is matched: a leading space, two digits, a dash,
        // two digits, then the fixed 19:30-21:00 slot.
        assertTrue(rows.toString(), rows.stream().anyMatch(s -> s.matches(" \\d\\d-\\d\\d 19:30-21:00")));

        // Row 1 is the 高考数学冲刺班 preview, as the page name checked below shows.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        LiveForeshowActivity page = next(list, LiveForeshowActivity.class);
        ListView courses = page.findViewById(R.id.live_foreshow_lv);
        // The 11-row course list and the name load asynchronously, so the wait covers both.
        waitUntil(() -> courses.getAdapter().getCount() == 11
                && text(page, R.id.live_foreshow_tv_name).length() > 0);
        assertEquals("高考数学冲刺班", text(page, R.id.live_foreshow_tv_name));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("数学", "高三", "高考数学等差数列专题直播",
                "王建国", "十年高考数学教学经验", "高考数学冲刺班")));
        // Only the end of the time text is fixed; the date before it varies.
        assertTrue(text(page, R.id.live_foreshow_tv_time).endsWith("19:30-21:00"));
    }
}
