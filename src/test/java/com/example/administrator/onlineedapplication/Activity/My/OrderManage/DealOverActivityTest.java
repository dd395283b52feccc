/*
 * Checks that opening DealOverActivity closes an open order screen and then runs a payment
 * confirmation countdown. The main looper's clock is moved forward by hand, so the countdown's
 * visible text can be checked at set times without real waiting. The back button then closes the
 * screen.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import static com.example.administrator.onlineedapplication.Activity.My.LivePusherActivityTest.openedByIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class DealOverActivityTest extends AppTest {

    @Test
    public void opensOverTheOrderScreenAndClosesIt() {
        loggedInAs("u1", "学员小张", "13800000001");
        SureOrderActivity order = SureOrderActivityTest.orderScreenFor("高中化学必修一");
        assertFalse(order.isFinishing());

        DealOverActivity over = openedByIntent(DealOverActivity.class);
        // The test does nothing to order directly; it finishes only because DealOverActivity was
        // started.
        assertTrue("event 1012 closes the order screen", order.isFinishing());
        assertEquals(Arrays.asList("支付结果", "支付确认中", "确认倒计时 30 秒"), texts(over.getWindow().getDecorView()));
        // After 10 seconds of main-looper time the label shows 21, not 20, so the check pins down
        // the countdown's actual step timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(texts(over.getWindow().getDecorView()).contains("确认倒计时 21 秒"));
        // A further 30 seconds, 40 in all, runs past the end of the countdown, after which the
        // unknown-payment text and the "确定" button show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(texts(over.getWindow().getDecorView()).containsAll(Arrays.asList("收款未知", "确定")));
        tap(over.findViewById(R.id.deal_over_back));
        assertTrue(over.isFinishing());
    }
}
