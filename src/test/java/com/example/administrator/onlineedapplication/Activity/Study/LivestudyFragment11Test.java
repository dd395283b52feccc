/*
 * Tests LivestudyFragment11 on its own by adding it to a bare FragmentActivity, after seeding in
 * SharedPreferencesUtil the course and schedule ids the course page would save. The first test
 * checks the two lessons of chapter s1 and that the 正在播放 marker follows a tapped row. The second
 * starts with the server down and expects the rows after a later load-more.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import static com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2Test.loadMoreAcrossADrop;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LivestudyFragment11Test extends AppTest {

    @Test
    public void hostedInAScreenItListsTheChosenChapter() {
        ListView rows = chapterOfK1();
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        // The first row starts marked as playing; each row shows the title, an optional marker and
        // the duration.
        assertEquals(Arrays.asList("函数的概念", "（正在播放）", "45分钟"), texts(row(rows, 0)));
        assertEquals(Arrays.asList("函数的单调性", "50分钟"), texts(row(rows, 1)));

        tapRow(rows, "函数的单调性");
        // After the tap the marker moves to the tapped row and leaves the other, checked on the
        // rows as shown.
        assertEquals("the shown rows move the marker", Arrays.asList("函数的单调性", "（正在播放）", "50分钟"), texts(shownRow(rows, "函数的单调性")));
        assertEquals(Arrays.asList("函数的概念", "45分钟"), texts(shownRow(rows, "函数的概念")));
    }

    @Test
    public void lessonsThatFailedToLoadShowWithALaterPull() throws Exception {
        serverDown();
        ListView rows = chapterOfK1();
        loadMoreAcrossADrop((View) rows.getParent(), rows);
        assertEquals(0, rowWith(rows, "函数的概念"));
    }

    /** The lesson list of chapter s1 of course k1, hosted in a screen. */
    static ListView chapterOfK1() {
        loggedInAs("u1", "学员小张", "13800000001");
        // the course page saves these when a chapter is chosen
        SharedPreferencesUtil.getInstance().saveString("courseId1", "k1");
        SharedPreferencesUtil.getInstance().saveString("scheduleId1", "s1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivestudyFragment11 directory = new LivestudyFragment11();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, directory).commitNow();
        return directory.getView().findViewById(R.id.livestudy_fg1_lv);
    }
}
