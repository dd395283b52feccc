package com.example.administrator.onlineedapplication.Activity.My.Balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BalanceActivityTest extends AppTest {

    @Test
    public void aZeroBalanceShowsAndCannotBeWithdrawn() {
        BalanceActivity balance = balanceScreenOf("u2", "学员小李", "13800000002", "0");
        assertEquals("0", text(balance, R.id.balance_tv_money));
        tap(balance.findViewById(R.id.balance_tv_deposit));
        assertEquals("金额为0，无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(balance).getNextStartedActivity());
    }

    // ---- helpers shared by the balance screens' tests

    /** Logs in as the login screen leaves it (with the balance it saves), then opens 我的余额. */
    static BalanceActivity balanceScreenOf(String id, String nickName, String mobile, String balance) {
        loggedInAs(id, nickName, mobile);
        SharedPreferencesUtil.getInstance().saveString("balance", balance);
        return Robolectric.buildActivity(BalanceActivity.class).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the list's row at the position. */
    static java.util.List<String> row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Scrolls the list to its end, then drags the refresh layout up as a finger would. */
    static void pullUpAtTheBottom(View refresh, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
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
