/*
 * Checks the coupon screen's three tabs, usable, used and expired, each a fragment with its own
 * list that reuses the id fg_coupon1_lv. The data is read through rows, which turns each data row
 * into its texts and skips the list's header and footer views. The second test starts with the
 * server down, so the tab that loads during the outage has a failed page, and a load-more on each
 * list must fetch it once the server is back.
 */
package com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Activity.Frist.CourseListActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class CouponActivityTest extends AppTest {

    @Test
    public void theCouponsAreListedInTheirThreeStates() throws Exception {
        loggedInAs("u1", "学员小张", "13800000001");

        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView usable = list(coupons, CouponFragment1.class);
        // The usable list holds two coupons: the no-threshold coupon first, then the one needing a
        // 15000 spend.
        waitUntil(() -> rows(usable).size() == 2);
        assertTrue(rows(usable).get(0).containsAll(Arrays.asList("10.00", "无门槛")));
        // The load-more must leave both rows in place and in order.
        loadMore((View) usable.getParent(), usable);
        assertTrue(rows(usable).get(1).containsAll(Arrays.asList("30.00", "满15000元可用")));

        tap(coupons, R.id.coupon_ll_dayi);
        ListView used = list(coupons, CouponFragment2.class);
        waitUntil(() -> rows(used).size() == 1);
        // The list's text goes into the assertion message, so a failure shows what the row
        // actually held.
        assertTrue(rows(used).toString(), rows(used).get(0).containsAll(Arrays.asList("2000", "折扣9", "已使用")));
        // The discount text must be in the row's own description view, not only somewhere in the
        // row.
        assertEquals("折扣9", ((TextView) row(used, 0).findViewById(R.id.coupon2_fg_items1_tv_miaosu)).getText().toString());

        tap(coupons, R.id.coupon_ll_pingjia);
        ListView expired = list(coupons, CouponFragment3.class);
        waitUntil(() -> rows(expired).size() == 1);
        assertTrue(rows(expired).toString(), rows(expired).get(0).containsAll(Arrays.asList("500", "无门槛", "已过期")));
        // The fourth text of an expired row is its validity range, two dates each written as four
        // digits, two digits and two digits.
        assertTrue(rows(expired).get(0).get(3).matches("有效期：\\d{4}-\\d{2}-\\d{2} 至\\d{4}-\\d{2}-\\d{2}"));

        // Tapping a usable coupon opens the course list, where the coupon can be spent.
        usable.performItemClick(row(usable, 0), 0, 0);
        next(coupons, CourseListActivity.class);
    }

    @Test
    public void aPageWhoseLoadFailedIsAskedForAgainOnLoadMore() throws Exception {
        loggedInAs("u1", "学员小张", "13800000001");
        serverDown();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The used tab's first load is made during the outage; settle lets it fail before the
        // server returns.
        tap(coupons, R.id.coupon_ll_dayi);
        settle();
        serverUp();
        ListView used = list(coupons, CouponFragment2.class);
        loadMore((View) used.getParent(), used);
        waitUntil(() -> rows(used).size() == 1);
        tap(coupons, R.id.coupon_ll_pingjia);
        ListView expired = list(coupons, CouponFragment3.class);
        // The expired tab is opened after serverUp, yet its list still only fills after a
        // load-more.
        loadMore((View) expired.getParent(), expired);
        waitUntil(() -> rows(expired).size() == 1);
    }

    private static ListView list(CouponActivity coupons, Class<? extends Fragment> cls) {
        // The fragment's view must exist, so the tab has to have been created before this is
        // called.
        return fragment(coupons, cls).getView().findViewById(R.id.fg_coupon1_lv);
    }

    /** The texts of each row the list shows. */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        // A list with no adapter yet yields an empty result and not an exception.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View shown = row(list, i);
            // ListView gives negative view types to the header and footer views it wraps around
            // the adapter, so only data rows with a type of zero or more are kept.
            if (list.getAdapter().getItemViewType(i) >= 0) out.add(texts(shown));
        }
        return out;
    }
}
