/*
 * Tests the screen that stores the withdrawal bank details. A valid set of four fields brings up a
 * confirm dialog, and confirming saves them; the withdrawal screen then shows the new card's last
 * four digits. Invalid input is refused in a fixed field order, and each refusal shows in a dialog
 * that fill closes before the next attempt. A refused save leaves the card already on record in
 * place.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import static com.example.administrator.onlineedapplication.Activity.My.Balance.BalanceActivityTest.balanceScreenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DepositInfoActivityTest extends AppTest {

    @Test
    public void aGoodCardIsSavedAfterConfirmAndReadBackByTheWithdrawalScreen() {
        BalanceActivity balance = balanceScreenOf("u1", "学员小张", "13800000001", "50000");
        tap(balance.findViewById(R.id.balance_ll_deposit_info));
        DepositInfoActivity info = next(balance, DepositInfoActivity.class);
        fill(info, "张伟", "工商银行", "6212260200000000006", "北京西单支行");
        // The confirm dialog's texts in order: the prompt to check the account details, then the
        // confirm label.
        assertEquals("[请确保已经仔细核对账号信息, 确定]", dialogTexts().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));
        waitUntil(() -> ShadowToast.showedToast("保存成功"));
        // Saving keeps the screen open.
        assertFalse(info.isFinishing());
        // Every recorded log message is checked so that the full card number appears in none of
        // them.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse("the card number stays out of the log", String.valueOf(log.msg).contains("6212260200000000006"));
        }

        // The withdrawal screen, opened from the same balance screen, reads the saved card back.
        DepositActivity deposit = DepositActivityTest.depositScreen(balance);
        assertEquals("工商银行(0006)", text(deposit, R.id.deposit_tv_bank));
    }

    @Test
    public void eachFieldIsRequiredInTurnThenABadCardNumberIsRefused() {
        BalanceActivity balance = balanceScreenOf("u1", "学员小张", "13800000001", "50000");
        tap(balance.findViewById(R.id.balance_ll_deposit_info));
        DepositInfoActivity info = next(balance, DepositInfoActivity.class);
        fill(info, "", "", "", "");
        assertEquals("请填写正确的姓名", dialogTexts().get(0));
        fill(info, "张伟", "", "", "");
        assertEquals("请填写正确的银行名", dialogTexts().get(0));
        fill(info, "张伟", "工商银行", "", "");
        assertEquals("请填写正确的银行卡号", dialogTexts().get(0));
        // A card number is accepted at this step, because the next refusal is about the branch.
        fill(info, "张伟", "工商银行", "6212260200000000001", "");
        assertEquals("请填写正确的开户行", dialogTexts().get(0));
        fill(info, "张伟", "工商银行", "6212260200000000001", "北京西单支行");
        // With every field filled, this card number, which differs from the accepted one only in
        // its last digit, is refused as a bad card number.
        assertEquals("请填写正确的银行卡号", dialogTexts().get(0));
        // Closes the refusal before leaving the screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));

        DepositActivity deposit = DepositActivityTest.depositScreen(balance);
        // The card on record before the test is still shown, so the refused save stored nothing.
        assertEquals("招商银行(5678)", text(deposit, R.id.deposit_tv_bank));
    }

    /** Types the four fields and taps 提交, closing the message a previous tap left open. */
    private static void fill(DepositInfoActivity info, String name, String bank, String card, String branch) {
        // Closes a message left by the previous submit, so only the dialog of the coming tap is
        // open when the caller reads it.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));
        }
        ((EditText) info.findViewById(R.id.deposit_info_ed_name)).setText(name);
        ((EditText) info.findViewById(R.id.deposit_info_ed_bankname)).setText(bank);
        ((EditText) info.findViewById(R.id.deposit_info_ed_bankaccout)).setText(card);
        ((EditText) info.findViewById(R.id.deposit_info_ed_bankaddress)).setText(branch);
        // Submits once with whatever the four fields now hold.
        tap(info.findViewById(R.id.deposit_info_tv_commit));
    }
}
