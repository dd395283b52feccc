/*
 * Checks two ways the coupon picker refuses a coupon. Each test reaches SureOrderActivity through
 * orderScreenFor, opens ChooseCouponActivity from the coupon row and taps a coupon row by its
 * text. The refusal must show a toast and leave the picker open, so no coupon goes back to the
 * order.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import static com.example.administrator.onlineedapplication.Activity.My.OrderManage.SureOrderActivityTest.listOf;
import static com.example.administrator.onlineedapplication.Activity.My.OrderManage.SureOrderActivityTest.orderScreenFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChooseCouponActivityTest extends AppTest {

    @Test
    public void aCouponBelowItsThresholdIsRefused() {
        loggedInAs("u1", "学员小张", "13800000001");
        SureOrderActivity order = orderScreenFor("初中物理同步课");
        EditText code = order.findViewById(R.id.sure_order_tv_tuijianma);
        // For a course priced below 10000 the recommend code field is disabled, and its hint gives
        // the reason.
        assertFalse("a 9900 course takes no recommend code", code.isEnabled());
        assertEquals("售价小于10000时不可用", code.getHint().toString());

        tap(order, R.id.sure_order_rl_youhuijuanyouhui);
        ChooseCouponActivity coupons = next(order, ChooseCouponActivity.class);
        // A coupon that needs a 15000 spend cannot apply to a 9900 course, so the picker refuses
        // it with "超过优惠券规定金额".
        tapRow(listOf(coupons, R.id.fg_coupon1_lv), "满15000元可用");
        assertEquals("超过优惠券规定金额", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void anOfflineCouponIsRefused() {
        loggedInAs("u2", "学员小李", "13800000002");
        SureOrderActivity order = orderScreenFor("高中化学必修一");
        tap(order, R.id.sure_order_rl_youhuijuanyouhui);
        ChooseCouponActivity coupons = next(order, ChooseCouponActivity.class);
        // For user u2 the coupon row with "8.00" is offline, so the refusal comes from the
        // coupon's state and not from the course price.
        tapRow(listOf(coupons, R.id.fg_coupon1_lv), "8.00");
        assertEquals("优惠券已下线", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
    }
}
