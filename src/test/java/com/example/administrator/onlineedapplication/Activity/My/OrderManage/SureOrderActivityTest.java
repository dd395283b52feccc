/*
 * Drives the order screens end to end against the test server: confirming an order, coupons and
 * recommend codes, the order list and order detail. Each test starts from the course list through
 * orderScreenFor and pays through pay, which checks that the pay button is fully visible. Picker
 * screens hand their choice back through returnResult. Server-side effects are then read through
 * fresh MainActivity or OrderManageActivity instances. Payment never completes because the device
 * has no WeChat, so every paid course leaves an unpaid order that the later steps list, open and
 * cancel.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.Activity.Frist.CourseFristActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.CourseListActivity;
import com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivity;
import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Fragment.StudyFragment;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SureOrderActivityTest extends AppTest {

    /** Seed user u1 (13800000001), with the keys the login screen saves that these screens read. */
    @Before
    public void loggedIn() throws Exception {
        loggedInAs("u1", "学员小张", "13800000001");
        // The real name saved here is the name matched by tapRow in the address list in
        // aDeliveredCourseNeedsAnAddressBeforeItsOrder.
        SharedPreferencesUtil.getInstance().saveString("realName", "张伟");
    }

    @Test
    public void aFreeCourseEnrolsAndThenShowsInTheStudyTab() {
        SureOrderActivity order = orderScreenFor("Python编程入门");
        pay(order);
        waitUntil(() -> dialogTexts().contains("报名成功，请到学习页查看课程"));
        // Paying again for a course already enrolled is refused with a toast, so the first
        // enrolment is remembered across attempts.
        pay(order);
        waitUntil(() -> ShadowToast.showedToast("您已报名该课程"));

        // A new MainActivity is built so the study tab loads fresh from the server and must list
        // the new enrolment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_tab_study);
        StudyFragment study = fragment(main, StudyFragment.class);
        waitUntil(() -> texts(study.getView()).contains("Python编程入门"));
    }

    @Test
    public void aPaidCourseMakesAnUnpaidOrderThatIsListedOpenedAndCancelled() {
        SureOrderActivity order = orderScreenFor("高中化学必修一");
        tap(order, R.id.sure_order_rl_youhuijuanyouhui);
        ChooseCouponActivity coupons = next(order, ChooseCouponActivity.class);
        tapRow(listOf(coupons, R.id.fg_coupon1_lv), "无门槛");
        returnResult(coupons, order);
        assertEquals("已选择优惠券", text(order, R.id.sure_order_tv_youhuijuanyouhui));
        ((EditText) order.findViewById(R.id.sure_order_tv_tuijianma)).setText("LN1002");
        waitUntil(() -> ShadowToast.showedToast("推荐码使用成功"));
        assertEquals("¥ 13900.0", text(order, R.id.sure_order_tv_paymoney));

        pay(order);
        waitUntil(() -> ShadowToast.showedToast("生成订单成功"));
        // Without WeChat the payment cannot start, so the order stays unpaid, which is what the
        // unpaid tab below depends on.
        assertTrue("no WeChat on the device", ShadowToast.showedToast("当前微信版本不支持微信支付"));

        OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        tap(orders, R.id.order_manage_ll_dayi);
        // The unpaid tab is OrderManageFragment2; its list reuses the id fg_coupon1_lv.
        ListView unpaid = listOf(fragment(orders, OrderManageFragment2.class), R.id.fg_coupon1_lv);
        waitUntil(() -> rowWith(unpaid, "高中化学必修一") >= 0);
        assertTrue(texts(row(unpaid, rowWith(unpaid, "高中化学必修一"))).contains("待付款"));
        // A load-more on the unpaid list must keep the new order's row in place for the tap below.
        loadMore((View) unpaid.getParent(), unpaid);
        tapRow(unpaid, "高中化学必修一");
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        waitUntil(() -> text(info, R.id.order_info_tv_paytype).equals("待付款"));
        assertEquals("-¥ 1000", text(info, R.id.order_info_tv_youhuijuanyouhui));
        assertEquals("¥ 13900", text(info, R.id.order_info_tv_payamt));

        // Continuing payment must add exactly two toasts, first "该订单继续支付" and then the WeChat
        // refusal, which is why the latest toast is the refusal.
        int toasts = ShadowToast.shownToastCount();
        tap(info, R.id.order_info_tv_sure);
        waitUntil(() -> ShadowToast.showedToast("该订单继续支付"));
        assertEquals("still unpaid: no WeChat", "当前微信版本不支持微信支付", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        tap(info, R.id.order_info_tv_cancel);
        waitUntil(() -> ShadowToast.showedToast("订单已取消"));
        // A new OrderManageActivity reloads its first tab, OrderManageFragment1, so the cancelled
        // order has to come from the server with "取消状态".
        OrderManageActivity again = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        ListView all = listOf(fragment(again, OrderManageFragment1.class), R.id.fg_coupon1_lv);
        waitUntil(() -> rowWith(all, "高中化学必修一") >= 0);
        assertTrue(texts(row(all, rowWith(all, "高中化学必修一"))).contains("取消状态"));
    }

    @Test
    public void aDeliveredCourseNeedsAnAddressBeforeItsOrder() {
        SureOrderActivity order = orderScreenFor("考研英语全程班");
        pay(order);
        // The missing address is caught before any request, so the toast can be checked at once
        // with no wait.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        tap(order, R.id.sure_order_ll_address);
        AddressMangerActivity addresses = next(order, AddressMangerActivity.class);
        ListView rows = listOf(addresses, R.id.address_manger_lv);
        tapRow(rows, "张伟");
        // The address picker finishes on the tap, and its result fills the order screen's address
        // row.
        returnResult(addresses, order);
        assertEquals("广东省深圳市南山区科技园路1号", text(order, R.id.sure_order_address_tv_address));
        tap(order, R.id.sure_order_rl_youhuijuanyouhui);
        ChooseCouponActivity coupons = next(order, ChooseCouponActivity.class);
        tapRow(listOf(coupons, R.id.fg_coupon1_lv), "无门槛");
        returnResult(coupons, order);
        ((EditText) order.findViewById(R.id.sure_order_tv_tuijianma)).setText("LN1002");
        waitUntil(() -> ShadowToast.showedToast("推荐码使用成功"));
        pay(order);
        waitUntil(() -> ShadowToast.showedToast("生成订单成功"));
    }

    @Test
    public void aCodeChangedToABadOneShowsTheServersMessage() {
        SureOrderActivity order = orderScreenFor("高中化学必修一");
        EditText code = order.findViewById(R.id.sure_order_tv_tuijianma);
        code.setText("LN1002");
        waitUntil(() -> ShadowToast.showedToast("推荐码使用成功"));
        // A code accepted once is checked again at pay time. The server's refusal shows as a toast
        // and as a confirm dialog message, resets the code discount to "-¥ 0" and creates no order
        // until the user confirms.
        code.setText("NOPE99");
        pay(order);
        waitUntil(() -> ShadowToast.showedToast("推荐码不存在"));
        assertEquals("推荐码不存在\n是否继续支付", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("-¥ 0", text(order, R.id.sure_order_tv_tuijianmayouhui));
        assertFalse(ShadowToast.showedToast("生成订单成功"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("生成订单成功"));
    }

    @Test
    public void aFailedPageOfOrdersLoadsAgainAndAnOrderPaysWithoutItsDetail() throws Exception {
        // Eleven orders are seeded, one more than the ten rows the first page shows.
        unpaidOrders();
        OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        ListView all = listOf(fragment(orders, OrderManageFragment1.class), R.id.fg_coupon1_lv);
        waitUntil(() -> all.getAdapter().getCount() == 10);
        // With the server down, both the load-more and the order detail request fail; settle lets
        // them finish failing before the server returns.
        serverDown();
        loadMore((View) all.getParent(), all);
        tapRow(all, "高中化学必修一");
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        settle();
        serverUp();
        // After serverUp the orders are seeded again, so the order being paid exists on the server
        // even though its detail never loaded.
        unpaidOrders();
        tap(info, R.id.order_info_tv_sure);
        waitUntil(() -> ShadowToast.showedToast("该订单继续支付"));

        // The page whose load failed is asked for again, and the list grows from 10 rows to 12.
        loadMore((View) all.getParent(), all);
        waitUntil(() -> all.getAdapter().getCount() == 12);
    }

    // ---- helpers shared by the order screens' tests

    /** Eleven unpaid orders of 高中化学必修一, with the ids the stand-in gives them after each start. */
    static void unpaidOrders() {
        // Each call posts one unpaid order of course k6 for u1 with payType "2".
        for (int i = 0; i < 11; i++) post(Config.AddOrder, "userId", "u1", "courseId", "k6", "payType", "2");
    }

    /** Opens the course from the course list and taps "立即购买", as a user would. */
    static SureOrderActivity orderScreenFor(String courseName) {
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ListView rows = listOf(list, R.id.course_list_lv);
        tapRow(rows, courseName);
        CourseFristActivity course = next(list, CourseFristActivity.class);
        tap(course, R.id.course_frist_tv_commit);
        SureOrderActivity order = next(course, SureOrderActivity.class);
        // Checking the name fails fast if tapRow opened the wrong course.
        assertEquals(courseName, text(order, R.id.sure_order_tv_name));
        return order;
    }

    /** Taps 去支付, which must be on the screen, whole. */
    static void pay(SureOrderActivity order) {
        View button = order.findViewById(R.id.sure_order_tv_paydoing);
        Rect shown = new Rect();
        // getGlobalVisibleRect must report the button as visible, and its visible height must
        // equal its full height. A button that is clipped or pushed off screen fails here and is
        // never tapped.
        assertTrue("去支付 is on screen", button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight());
        tap(button);
    }

    static ListView listOf(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static ListView listOf(Fragment fragment, int id) {
        // The fragment's view must already be created, or getView() returns null.
        return fragment.getView().findViewById(id);
    }

    /** Hands the result of a finished screen to the one that started it, as the system would. */
    static void returnResult(Activity from, Activity to) {
        // Only a finished screen has a result to hand back, so this catches a tap that did not
        // close the picker.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
