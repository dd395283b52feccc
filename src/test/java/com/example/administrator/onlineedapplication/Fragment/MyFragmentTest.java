/*
 * Robolectric tests of the My tab in MainActivity. They cover the tab logged out, after a login
 * through the login screen, after EventBus posts, and while logged in. Each test builds a fresh
 * MainActivity and taps the My tab, through myTab or by hand when another tab must exist first.
 * Rows are checked by tapping them and popping the next started intent from the activity's shadow,
 * so each tap is read once and in order. Login state and the saved sex are set before the activity
 * is built.
 */
package com.example.administrator.onlineedapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivity;
import com.example.administrator.onlineedapplication.Activity.My.Balance.BalanceActivity;
import com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivity;
import com.example.administrator.onlineedapplication.Activity.My.OrderManage.OrderManageActivity;
import com.example.administrator.onlineedapplication.Activity.My.Set.AboutActivity;
import com.example.administrator.onlineedapplication.Activity.My.Set.SetActivity;
import com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan.CouponActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

public class MyFragmentTest extends AppTest {

    @Test
    public void loggedOutTheNameAsksToLogInAndTheRowsAskToo() {
        MainActivity main = myTab();
        assertEquals("点击登录", name(main));
        // Logged out, the balance row only toasts the login request: no activity starts, so the
        // shadow has no next intent.
        tap(main.findViewById(R.id.fg_my_ll_yue));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The basic-info row takes another path while logged out and opens Login1Activity
        // directly.
        tap(main.findViewById(R.id.fg_my_ll_basic));
        assertEquals(Login1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingInFromTheMyTabShowsTheUserOnTheMyAndStudyTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Study tab is opened before logging in, so its fragment already exists at login and
        // the final check covers a tab created while logged out.
        tap(main.findViewById(R.id.main_tab_study));
        tap(main.findViewById(R.id.main_tab_my));
        // Logged out, the address row opens the login screen, and next picks up that started
        // Login1Activity.
        tap(main.findViewById(R.id.fg_my_ll_address));
        Login1Activity login = next(main, Login1Activity.class);
        ((TextView) login.findViewById(R.id.login1_user_id)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login1_user_password)).setText("123456");
        tap(login.findViewById(R.id.login1_commit));
        // Polls until the login screen is finishing; the My and Study tabs are only checked after
        // that point.
        waitUntil(() -> login.isFinishing());

        assertEquals("学员小张", name(main));
        assertEquals(R.drawable.men, sexIcon(main));
        tap(main.findViewById(R.id.main_tab_study));
        tap(main.findViewById(R.id.fg_study_ll_shoufeike));
        // Page 1 is the paid page; rows leaves out header views, so 1 means one course row, not
        // the empty-data header.
        ListView paid = StudyFragmentTest.list(main, 1);
        waitUntil(() -> StudyFragmentTest.rows(paid) == 1);
        assertEquals("高考数学冲刺班", texts(row(paid, 0)).get(1));
    }

    @Test
    public void loggedInTheNameShowsAndTheBusRenamesItAndSetsTheSex() {
        loggedIn();
        MainActivity main = myTab();
        assertEquals("学员小张", name(main));
        assertEquals(R.drawable.men, sexIcon(main));

        // The name is checked right after posting with no wait, so the subscriber updates it
        // during post on this thread.
        EventBus.getDefault().post("张同学", KeyName.NAME_SUCCESS);
        assertEquals("张同学", name(main));
        // The saved sex "1" gave R.drawable.men above; posting "0" switches the icon to
        // R.drawable.women.
        EventBus.getDefault().post("0", KeyName.SEX_SUCCESS);
        assertEquals(R.drawable.women, sexIcon(main));
    }

    @Test
    public void eachRowStartsItsScreenWithItsExtras() {
        loggedIn();
        MainActivity main = myTab();
        // Each opened call pops one started intent, so each row below is checked against its own
        // intent.
        assertEquals(BalanceActivity.class.getName(), opened(main, R.id.fg_my_ll_yue).getComponent().getClassName());
        assertEquals(OrderManageActivity.class.getName(), opened(main, R.id.fg_my_ll_dingdanmanage).getComponent().getClassName());
        assertEquals(CouponActivity.class.getName(), opened(main, R.id.fg_my_ll_youhuiquan).getComponent().getClassName());
        assertEquals(BasicActivity.class.getName(), opened(main, R.id.fg_my_ll_basic).getComponent().getClassName());
        Intent address = opened(main, R.id.fg_my_ll_address);
        assertEquals(AddressMangerActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("2", address.getStringExtra("type"));
        assertEquals(SetActivity.class.getName(), opened(main, R.id.fg_my_ll_set).getComponent().getClassName());
        Intent agreement = opened(main, R.id.fg_my_ll_myxieyi);
        assertEquals(AboutActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals("http://m.eduapp.example/wd/agreement.html", agreement.getStringExtra("url"));
        Intent help = opened(main, R.id.fg_my_ll_help);
        assertEquals(AboutActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("帮助中心", help.getStringExtra("title"));
        assertEquals("http://m.eduapp.example/wd/help.html", help.getStringExtra("url"));

        // CALL_PHONE is granted to the app before the customer-service tap; ACTION_CALL is the
        // intent this permission guards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main.findViewById(R.id.fg_my_ll_kefu));
        // The texts come out as the message, then the 取消 and 确定 labels; the positive button, 确定,
        // is tapped next.
        assertEquals("[您是否拨打电话：4001234567, 取消, 确定]", dialogTexts().toString());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    /** Logged in as u1, with the sex the login screens save too, which this tab reads. */
    private static void loggedIn() {
        // User u1 has the mobile that the login test types in.
        loggedInAs("u1", "学员小张", "13800000001");
        // Sex "1" is the value that shows R.drawable.men on this tab.
        SharedPreferencesUtil.getInstance().saveString("sex", "1");
    }

    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_tab_my));
        return main;
    }

    private static Intent opened(MainActivity main, int row) {
        tap(main.findViewById(row));
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String name(MainActivity main) {
        return text(main, R.id.fg_my_tv_name);
    }

    private static int sexIcon(MainActivity main) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(R.id.fg_my_tv_sex)).getDrawable()).getCreatedFromResId();
    }
}
