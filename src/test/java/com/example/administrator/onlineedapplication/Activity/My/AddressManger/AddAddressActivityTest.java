/*
 * Tests the add/edit address screen reached from the address list. The first test builds a new
 * entry through a three-level province, city and district picker and saves it after a confirm
 * dialog. It then reopens the same entry for editing, and each save makes the list underneath
 * reload. The second test walks the save checks in the order the screen runs them, filling one
 * more field at a time. The picker helpers find each level's dialog as the latest alert dialog
 * with the wanted title, and idle the main looper after each click so the next level can open.
 */
package com.example.administrator.onlineedapplication.Activity.My.AddressManger;

import static com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivityTest.addressList;
import static com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivityTest.idle;
import static com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivityTest.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAddressActivityTest extends AppTest {

    @Test
    public void anAddressIsAddedWithTheRegionPickerThenEditedAndTheListReloadsEachTime() {
        // Opens the list in manage mode; the helper returns only when it holds two rows.
        AddressMangerActivity addresses = addressList("2");
        ListView list = addresses.findViewById(R.id.address_manger_lv);
        tap(addresses.findViewById(R.id.address_manger_tv_add_address));
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        type(add, R.id.add_address_ed_name, "王磊");
        type(add, R.id.add_address_ed_phone, "13912345678");
        tap(add.findViewById(R.id.add_address_tv_address));
        // The province picker opens with index 2 already checked, the region named in the
        // assertion message, before any pick is made.
        assertEquals("preset to 湖南省", 2, choice("选择省份").getListView().getCheckedItemPosition());
        // The three picks must run in this order, since each level's dialog only appears after the
        // click on the previous one; indices 1, 0 and 1 yield the hyphen-joined region asserted
        // below.
        pick("选择省份", 1);
        pick("选择城市", 0);
        pick("选择区县", 1);
        assertEquals("湖北省-武汉市-江汉区", ((TextView) add.findViewById(R.id.add_address_tv_address)).getText().toString());
        type(add, R.id.add_address_ed_addressinfo, "解放大道100号");
        confirm(add);
        waitUntil(() -> ShadowToast.showedToast("添加成功") && add.isFinishing());
        // The list reloads after the save, growing from two rows to three.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // In a list row the region parts and the street are run together with no separators,
        // unlike the hyphenated label on the form.
        assertTrue(texts(rowShowing(list, "王磊")).contains("湖北省武汉市江汉区解放大道100号"));

        // The row's update link opens the same screen as an editor, prefilled from the saved
        // entry.
        tap(rowShowing(list, "王磊").findViewById(R.id.address_manage_lv_items_tv_update));
        AddAddressActivity edit = next(addresses, AddAddressActivity.class);
        assertEquals("湖北省-武汉市-江汉区", ((TextView) edit.findViewById(R.id.add_address_tv_address)).getText().toString());
        assertEquals("13912345678", ((TextView) edit.findViewById(R.id.add_address_ed_phone)).getText().toString());
        type(edit, R.id.add_address_ed_addressinfo, "解放大道200号");
        confirm(edit);
        waitUntil(() -> ShadowToast.showedToast("修改成功") && edit.isFinishing());
        // The count stays at three, and the changed street shows in the row at index 2.
        waitUntil(() -> list.getAdapter().getCount() == 3 && texts(row(list, 2)).contains("湖北省武汉市江汉区解放大道200号"));
    }

    @Test
    public void theChecksRunInOrderFromAnEmptyNameToABadPhoneNumber() {
        // This test logs in and opens the screen with type 2 directly, without the list.
        loggedInAs("u1", "学员小张", "13800000001");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        // Each call taps save once, so the order of these assertions is the order of the screen's
        // checks.
        assertEquals("请填写正确的姓名", commitRefused(add));
        type(add, R.id.add_address_ed_name, "王磊");
        assertEquals("请填写正确的手机号", commitRefused(add));
        // A seven-digit phone passes the phone check at this stage; the next refusal is about the
        // region.
        type(add, R.id.add_address_ed_phone, "1391234");
        assertEquals("请选择所在地区", commitRefused(add));
        tap(add.findViewById(R.id.add_address_tv_address));
        pick("选择省份", 0);
        pick("选择城市", 0);
        pick("选择区县", 0);
        assertEquals("请填写正确的详细地址", commitRefused(add));
        type(add, R.id.add_address_ed_addressinfo, "长安街1号");
        // Only with every field filled is the short phone refused, with a message worded
        // differently from the first phone check.
        assertEquals("请填写正确的手机号码", commitRefused(add));
    }

    private static void type(AddAddressActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /** Waits for the picker's list dialog with the title (its data loads in the background). */
    private static AlertDialog choice(String title) {
        // The dialog of the previous level can still be the latest when polling starts, so the
        // title is compared too; String.valueOf turns a missing title into text that never
        // matches.
        waitUntil(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void pick(String title, int item) {
        // Clicks the item by its index, then drains the main looper so the click's handler has run
        // before the caller continues.
        shadowOf(choice(title)).clickOnItem(item);
        idle();
    }

    /** Taps 保存 and confirms "请确保已经仔细核对地址信息". */
    private static void confirm(AddAddressActivity add) {
        // Save does not act at once: it opens a confirm dialog, and only its positive button
        // carries out the save.
        tap(add.findViewById(R.id.add_address_tv_commit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确保已经仔细核对地址信息", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run before the caller starts waiting on
        // toasts.
        idle();
    }

    /** Taps 保存 and returns the message it shows, closing it as a user would. */
    private static String commitRefused(AddAddressActivity add) {
        tap(add.findViewById(R.id.add_address_tv_commit));
        // The refusal shows in a custom dialog whose first text is the message.
        String message = dialogTexts().get(0);
        // The dialog is closed here; left open, the next refusal's dialog would sit on top of it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));
        return message;
    }
}
