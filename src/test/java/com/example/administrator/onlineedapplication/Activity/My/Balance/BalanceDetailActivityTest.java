/*
 * Checks the balance history list. The first page holds ten entries, newest first, and each row
 * shows a label and a signed amount in hundredths. A load-more gesture then adds the last three
 * entries and reports by toast that no more data remains.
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

public class BalanceDetailActivityTest extends AppTest {

    @Test
    public void theHistoryShowsNewestFirstAndPagesOnWithTheLoadMoreGesture() {
        BalanceActivity balance = balanceScreenOf("u1", "学员小张", "13800000001", "50000");
        tap(balance.findViewById(R.id.balance_tv_balance_detail));
        BalanceDetailActivity detail = next(balance, BalanceDetailActivity.class);
        ListView list = detail.findViewById(R.id.balance_detail_lv);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        // The newest entry is a withdrawal of 10000 hundredths; the one before it is a reward.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("提现", "-10000")));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("推荐奖励", "+60000")));

        loadMore(detail.findViewById(R.id.balance_detail_refresh), list);
        // Three more rows arrive, making thirteen.
        waitUntil(() -> list.getAdapter().getCount() == 13);
        // The oldest entry ends the list at index 12.
        assertTrue(texts(row(list, 12)).containsAll(Arrays.asList("注册奖励", "+10000")));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
