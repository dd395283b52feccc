/*
 * Tests the balance screen with a zero balance. It also provides balanceScreenOf, which the other
 * balance tests use to log in, store a balance in shared preferences and open the screen. The
 * stored balance is in hundredths, so the screen shows it with two decimals, and "0" becomes 0.00.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
        assertEquals("0.00", text(balance, R.id.balance_tv_money));
        tap(balance.findViewById(R.id.balance_tv_deposit));
        // With a zero balance the withdrawal button only toasts and starts no activity.
        assertEquals("金额为0，无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(balance).getNextStartedActivity());
    }

    // ---- helpers shared by the balance screens' tests

    /** Logs in as the login screen leaves it (with the balance it saves), then opens 我的余额. */
    static BalanceActivity balanceScreenOf(String id, String nickName, String mobile, String balance) {
        // Written after loggedInAs and before the activity is built, so the value is in place when
        // the screen is set up.
        loggedInAs(id, nickName, mobile);
        SharedPreferencesUtil.getInstance().saveString("balance", balance);
        return Robolectric.buildActivity(BalanceActivity.class).setup().get();
    }
}
