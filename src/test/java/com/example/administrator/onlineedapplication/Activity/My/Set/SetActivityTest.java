/*
 * Checks logging out from settings and the settings screen that follows. With BasicActivity and
 * SetActivity both opened from the "my" tab, confirming logout must clear the "login" flag, finish
 * all three screens and start a new MainActivity that shows the logged-out name. On that new path
 * the settings button reads "去登录" and opens Login1Activity instead.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import static com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivityTest.loggedInWithProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SetActivityTest extends AppTest {

    @Test
    public void loggingOutClosesEveryScreenAndLandsOnTheMainScreenLoggedOut() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_tab_my));
        tap(main.findViewById(R.id.fg_my_ll_basic));
        BasicActivity basic = next(main, BasicActivity.class);
        // Under Robolectric, main can still be tapped after basic opens, so both screens are
        // started from main and end up open at once.
        tap(main.findViewById(R.id.fg_my_ll_set));
        SetActivity set = next(main, SetActivity.class);
        assertEquals("退出登陆", text(set, R.id.set_iv_sys_out));

        tap(set.findViewById(R.id.set_iv_sys_out));
        // The logout button first asks for confirmation in an AlertDialog; nothing changes until
        // its positive button is tapped.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("退出登录"));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("login"));
        // All three screens must be finishing, not only the settings screen, so no screen from the
        // logged-in session is left behind.
        assertTrue(main.isFinishing() && basic.isFinishing() && set.isFinishing());
        // The new MainActivity is started by set, the last screen to act, and not by the finished
        // main.
        MainActivity fresh = next(set, MainActivity.class);
        tap(fresh.findViewById(R.id.main_tab_my));
        assertEquals("点击登录", text(fresh, R.id.fg_my_tv_name));

        tap(fresh.findViewById(R.id.fg_my_ll_set));
        SetActivity again = next(fresh, SetActivity.class);
        // With nobody logged in, the same button reads "去登录" and goes to the login screen without
        // any dialog.
        assertEquals("去登录", text(again, R.id.set_iv_sys_out));
        tap(again.findViewById(R.id.set_iv_sys_out));
        next(again, Login1Activity.class);
    }
}
