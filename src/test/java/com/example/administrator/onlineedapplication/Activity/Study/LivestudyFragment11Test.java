package com.example.administrator.onlineedapplication.Activity.Study;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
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
        loggedInAs("u1", "学员小张", "13800000001");
        // the course page saves these when a chapter is chosen
        SharedPreferencesUtil.getInstance().saveString("courseId1", "k1");
        SharedPreferencesUtil.getInstance().saveString("scheduleId1", "s1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivestudyFragment11 directory = new LivestudyFragment11();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, directory).commitNow();

        ListView rows = directory.getView().findViewById(R.id.livestudy_fg1_lv);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("函数的概念", "（正在播放）", "45分钟"), texts(row(rows, 0)));
        assertEquals(Arrays.asList("函数的单调性", "50分钟"), texts(row(rows, 1)));

        tapRow(rows, "函数的单调性");
        assertEquals("the shown rows move the marker", Arrays.asList("函数的单调性", "（正在播放）", "50分钟"), texts(shownRow(rows, "函数的单调性")));
        assertEquals(Arrays.asList("函数的概念", "45分钟"), texts(shownRow(rows, "函数的概念")));
    }
}
