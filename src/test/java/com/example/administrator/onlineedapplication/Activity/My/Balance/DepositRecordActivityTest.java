/*
 * Checks the withdrawal record list after a fresh 200 yuan withdrawal. The new request heads a
 * first page of ten, not yet reviewed, with an amount ending in 20000 hundredths, and older
 * records follow. A load-more then brings the total to twelve, with a toast that no more data
 * remains.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import static com.example.administrator.onlineedapplication.Activity.My.Balance.BalanceActivityTest.balanceScreenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DepositRecordActivityTest extends AppTest {

    @Test
    public void aNewWithdrawalHeadsTheRecordsUnreviewedAndTheRestPageOn() {
        BalanceActivity balance = balanceScreenOf("u1", "学员小张", "13800000001", "50000");
        DepositActivity deposit = DepositActivityTest.depositScreen(balance);
        // The withdrawal must succeed first so that the list opened next includes it.
        DepositActivityTest.withdraw(deposit, "200");
        waitUntil(() -> ShadowToast.showedToast("提现申请已提交"));

        tap(balance.findViewById(R.id.balance_ll_deposit_record));
        DepositRecordActivity records = next(balance, DepositRecordActivity.class);
        ListView list = records.findViewById(R.id.deposit_record_lv);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("提现", "未审核")));
        // The row's third text is the amount: 200 yuan typed, 20000 in hundredths.
        assertTrue("the amount", texts(row(list, 0)).get(2).endsWith("20000"));
        // The next row is an older request that has already been paid out.
        assertTrue(texts(row(list, 1)).contains("已打款"));

        loadMore(records.findViewById(R.id.deposit_record_refresh), list);
        // The second page adds two records.
        waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
