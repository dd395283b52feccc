/*
 * Checks PaiXuActivity's long-press drag reordering with real touch events. drag sends down, move
 * and up events, advancing the paused main looper so the long press and the drag are handled.
 * titles reads the first three rows, and a second activity opened after commit shows the saved
 * order.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PaiXuActivityTest extends AppTest {

    @Test
    public void aLongPressDragReordersTheRowsAndCommitKeepsThatOrder() {
        PaiXuActivity paixu = open();
        RecyclerView rows = paixu.findViewById(R.id.paixu_recyclerview);
        assertEquals(Arrays.asList("按订单入库", "按通知入库", "按申请退料"), titles(rows));

        // Moving row 0 onto row 2 puts it last and shifts the other two up.
        drag(rows, 0, 2);
        assertEquals("长按可滑动排序", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("按通知入库", "按申请退料", "按订单入库"), titles(rows));

        tap(paixu.findViewById(R.id.paixu_tv_commit));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // A fresh activity opened after commit shows the new order, so commit kept it beyond this
        // activity.
        assertEquals(Arrays.asList("按通知入库", "按申请退料", "按订单入库"), titles(open().findViewById(R.id.paixu_recyclerview)));
    }

    private static PaiXuActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiXuActivity.class);
        return Robolectric.buildActivity(PaiXuActivity.class, intent).setup().get();
    }

    /** Presses the row at from until the long press picks it up, then moves it down onto row to. */
    private static void drag(RecyclerView rows, int from, int to) {
        View row = rows.findViewHolderForAdapterPosition(from).itemView;
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // endY is 90% down the target row, using the source row's height. With 100 px rows, row 0
        // at 0 and row 2 at 200, y is 50 and endY is 290.
        float endY = rows.findViewHolderForAdapterPosition(to).itemView.getTop() + row.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        touch(rows, down, MotionEvent.ACTION_DOWN, x, y);
        // One second of looper time without moving is longer than Android's usual long-press
        // timeout, so the press becomes a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves go in quarter-row steps (50, 75, ... 275 in the example), so the row crosses each
        // row in between; a last move lands exactly on endY.
        for (float at = y; at < endY; at += row.getHeight() / 4f) {
            touch(rows, down, MotionEvent.ACTION_MOVE, x, at);
        }
        touch(rows, down, MotionEvent.ACTION_MOVE, x, endY);
        touch(rows, down, MotionEvent.ACTION_UP, x, endY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(RecyclerView rows, long down, int action, float x, float y) {
        // Every event shares the ACTION_DOWN's down time, which marks them as one gesture.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        rows.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles of the first three rows, in list order. */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Rows 0 to 2 must have view holders; a row that is not laid out gives null and fails
        // here.
        for (int i = 0; i < 3; i++) {
            out.add(texts(rows.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        return out;
    }
}
