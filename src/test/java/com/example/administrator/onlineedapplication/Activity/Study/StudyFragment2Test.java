package com.example.administrator.onlineedapplication.Activity.Study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Fragment.StudyFragment;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningList;
import com.example.administrator.onlineedapplication.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class StudyFragment2Test extends AppTest {

    @Test
    public void thePaidCourseListsInThePaidTabAndOpensItsPage() {
        loggedInAs("u1", "学员小张", "13800000001");
        MainActivity main = studyTab();
        tap(main.findViewById(R.id.fg_study_ll_shoufeike));
        ListView paid = list(main, StudyFragment2.class);
        waitUntil(() -> rowWith(paid, "高考数学冲刺班") >= 0);
        assertEquals("[数学, 高考数学冲刺班, 高中 | 高三, 录播课 50%   直播课 0%]", texts(row(paid, 0)).toString());

        tapRow(paid, "高考数学冲刺班");
        CourseActivity course = next(main, CourseActivity.class);
        UserLearningList.UserLearningListInfo info =
                (UserLearningList.UserLearningListInfo) course.getIntent().getSerializableExtra("studyInfo");
        assertEquals("l1", info.getId());
        assertEquals("k1", info.getCourseId());
    }

    // ---- helpers shared by the study screens' tests

    /** Kept for VideostudyActivityTest; AppTest.loggedInAs now saves the "login" flag too. */
    static void signedIn(String id, String nickName, String mobile) {
        loggedInAs(id, nickName, mobile);
    }

    /** The main page with its 学习 tab open. */
    static MainActivity studyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_tab_study));
        return main;
    }

    /** The course list of one of the study tab's two pages. */
    static ListView list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            if (host instanceof StudyFragment) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) return f.getView().findViewById(R.id.fg_study1_lv);
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Opens a course of the paid (收费课) or free (免费课) tab as a user would. */
    static CourseActivity coursePage(boolean paidTab, String courseName) {
        MainActivity main = studyTab();
        tap(main.findViewById(paidTab ? R.id.fg_study_ll_shoufeike : R.id.fg_study_ll_mianfeike));
        tapRow(list(main, paidTab ? StudyFragment2.class : StudyFragment1.class), courseName);
        return next(main, CourseActivity.class);
    }

    /** Posts to the server through the app's NetRequest and returns its reply. */
    static JSONObject post(String url, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        final String[] reply = new String[1];
        NetRequest.getInstance().inner_postJsonAsync(url, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                reply[0] = "{\"resultCode\":\"io\",\"resultMsg\":\"" + e + "\"}";
            }
        });
        waitUntil(() -> reply[0] != null);
        try {
            return new JSONObject(reply[0]);
        } catch (Exception e) {
            throw new AssertionError(reply[0], e);
        }
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row that shows the text, or -1. */
    static int rowWith(ListView list, String text) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) return i;
        }
        return -1;
    }

    /** Waits for the row that shows the text, then taps it. */
    static void tapRow(ListView list, String text) {
        waitUntil(() -> rowWith(list, text) >= 0);
        int position = rowWith(list, text);
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertShown(boolean shown, Activity activity, int id) {
        assertTrue((shown ? "hidden: " : "shown: ") + activity.getResources().getResourceEntryName(id),
                activity.findViewById(id).isShown() == shown);
    }
}
