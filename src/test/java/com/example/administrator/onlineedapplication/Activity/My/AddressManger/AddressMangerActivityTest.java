/*
 * Tests the address list screen and holds helpers that the add/edit tests reuse. The list is
 * opened for a logged-in seed user in one of two modes. In manage mode ("2") rows carry a default
 * checkbox, an update link and a delete link. In order mode ("1") tapping a row returns it to the
 * caller with result code 4. Rows are found by the text they show and scrolled into view first,
 * because a ListView only has child views for visible positions.
 */
package com.example.administrator.onlineedapplication.Activity.My.AddressManger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Okhttp.model.AddressList;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressMangerActivityTest extends AppTest {

    @Test
    public void anotherAddressIsMadeDefaultAndTheAddressesAreDeletedAfterConfirm() {
        AddressMangerActivity addresses = addressList("2");
        ListView list = addresses.findViewById(R.id.address_manger_lv);
        // The first row shows its full address as one run of text, and its default box starts
        // checked.
        View first = rowShowing(list, "张伟");
        assertTrue(texts(first).contains("广东省深圳市南山区科技园路1号"));
        assertTrue(defaultBox(first).isChecked());
        assertFalse(defaultBox(rowShowing(list, "张丽")).isChecked());

        // Making the second address the default is followed by a reload, after which only its box
        // is checked.
        defaultBox(rowShowing(list, "张丽")).performClick();
        waitUntil(() -> ShadowToast.showedToast("已设为默认地址"));
        waitUntil(() -> list.getAdapter().getCount() == 2 && defaultBox(rowShowing(list, "张丽")).isChecked());
        assertFalse(defaultBox(rowShowing(list, "张伟")).isChecked());

        tap(rowShowing(list, "张伟").findViewById(R.id.address_manage_lv_items_tv_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该地址", shadowOf(confirm).getMessage().toString());
        // Toasts are counted before the delete, so the test can show that no default-setting call
        // runs when a row view is reused after the list shrinks.
        int toasts = ShadowToast.shownToastCount();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the child count, not the adapter count, and on the latest dialog having closed.
        waitUntil(() -> list.getChildCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the row moved into place is not made default again", toasts, ShadowToast.shownToastCount());
        assertTrue(texts(list).contains("张丽"));
        assertFalse(texts(list).contains("张伟"));

        tap(rowShowing(list, "张丽").findViewById(R.id.address_manage_lv_items_tv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last address leaves the list showing its empty-state text.
        waitUntil(() -> texts(list).contains("暂无可用地址"));
    }

    @Test
    public void pickingAnAddressForAnOrderReturnsItWithResultCode4AndOnlyThen() {
        AddressMangerActivity addresses = addressList("1");
        ListView list = addresses.findViewById(R.id.address_manger_lv);
        View row = rowShowing(list, "张丽");
        int position = list.getPositionForView(row);
        // performItemClick is given the row view, its adapter position and its item id, as the
        // framework would pass them.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        assertTrue(addresses.isFinishing());
        // Order mode finishes with result code 4 and the chosen entry serialized under
        // "addressinfo".
        assertEquals(4, shadowOf(addresses).getResultCode());
        AddressList.AddressListInfo picked = (AddressList.AddressListInfo)
                shadowOf(addresses).getResultIntent().getSerializableExtra("addressinfo");
        assertEquals("a2", picked.getId());
        assertEquals("深南大道2号", picked.getAddress());

        // The list is opened with a null type; the position found above is reused, since this list
        // holds the same two rows.
        AddressMangerActivity untyped = addressList(null);
        ListView rows = untyped.findViewById(R.id.address_manger_lv);
        rows.performItemClick(rowShowing(rows, "张丽"), position, rows.getAdapter().getItemId(position));
        assertFalse("opened without a type, a tap picks nothing", untyped.isFinishing());
    }

    // ---- helpers shared by the address screens' tests

    /** u1's address list, opened with the type its callers pass ("1" order, "2" manage). */
    static AddressMangerActivity addressList(String type) {
        // Every call logs in as u1 again before the activity is built.
        loggedInAs("u1", "学员小张", "13800000001");
        AddressMangerActivity addresses = Robolectric.buildActivity(AddressMangerActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        ListView list = addresses.findViewById(R.id.address_manger_lv);
        // Returns only once the adapter holds two rows, a count the callers rely on.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        return addresses;
    }

    /** The row that shows the text, scrolled into view as a finger would (a child of the list). */
    static View rowShowing(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                final int position = i;
                // setSelection scrolls the list, and the wait holds until a layout pass makes the
                // position visible.
                list.setSelection(position);
                waitUntil(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
                // Child indexes count from the first visible row: position 5 with first visible
                // position 3 is child 2.
                return list.getChildAt(position - list.getFirstVisiblePosition());
            }
        }
        // Fails the test outright when no row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    static CheckBox defaultBox(View row) {
        // Looks up a row's default checkbox by its id.
        return row.findViewById(R.id.address_manage_lv_items_tv_ismoren);
    }

    static void idle() {
        // Runs the tasks already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
