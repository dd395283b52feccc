/*
 * Tests the withdrawal screen opened from the balance screen. Amounts are typed in yuan with two
 * decimals, while the stored and server balances are in hundredths: 200 typed against 50000 leaves
 * 30000, shown as 300.00. The checks run in a fixed order, first an empty amount, then one above
 * the balance, then a zero amount. For a user with no bank details, only the empty-amount check
 * comes before the request for those details. depositScreen and withdraw are reused by the record
 * and bank-info tests.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import static com.example.administrator.onlineedapplication.Activity.My.Balance.BalanceActivityTest.balanceScreenOf;
import static com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivityTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DepositActivityTest extends AppTest {

    @Test
    public void theTypedYuanAreWithdrawnUntilTheShownBalanceIsEmptyHereAndOnTheServer() throws Exception {
        BalanceActivity balance = balanceScreenOf("u1", "学员小张", "13800000001", "50000");
        assertEquals("500.00", text(balance, R.id.balance_tv_money));
        DepositActivity deposit = depositScreen(balance);
        // The bank line shows the bank name and the card's last four digits in parentheses.
        assertEquals("招商银行(5678)", text(deposit, R.id.deposit_tv_bank));
        assertEquals("钱包余额：500.00", text(deposit, R.id.deposit_tv_amtyue));

        withdraw(deposit, "");
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        // One hundredth above the 500.00 balance is refused.
        withdraw(deposit, "500.01");
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "0");
        assertEquals("提现金额不能等于0", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "200");
        waitUntil(() -> ShadowToast.showedToast("提现申请已提交"));
        // The balance screen underneath shows the reduced amount, 500.00 minus 200, and the server
        // holds 30000.
        assertEquals("300.00", text(balance, R.id.balance_tv_money));
        assertEquals("30000", serverUser("13800000001").getString("balance"));

        tap(deposit.findViewById(R.id.deposit_tv_alltixian));
        // The withdraw-all link copies the whole shown balance into the amount field.
        assertEquals("300.00", text(deposit, R.id.deposit_ed_amt));
        // Clears the recorded toasts so the wait below cannot be met by the earlier success toast.
        ShadowToast.reset();
        tap(deposit.findViewById(R.id.deposit_tv_tixian));
        waitUntil(() -> ShadowToast.showedToast("提现申请已提交"));
        assertEquals("0.00", text(balance, R.id.balance_tv_money));
        assertEquals("0", serverUser("13800000001").getString("balance"));
        // The screen stays open after a successful request.
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void withoutBankInfoAnAmountIsStillAskedForFirstThenTheInfo() {
        BalanceActivity balance = balanceScreenOf("u4", "学员小赵", "13800000004", "20000");
        DepositActivity deposit = depositScreen(balance);
        withdraw(deposit, "");
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        // An amount far above the 200.00 balance still gets the request for bank details, so that
        // check comes before the balance comparison.
        withdraw(deposit, "30000");
        assertEquals("请先完善提现信息", ShadowToast.getTextOfLatestToast());
        // The refused attempt leaves the shown balance unchanged.
        assertEquals("200.00", text(balance, R.id.balance_tv_money));
    }

    /** Taps 提现 on 我的余额 and waits for the bank line GetUserBankInfo answers. */
    static DepositActivity depositScreen(BalanceActivity balance) {
        tap(balance.findViewById(R.id.balance_tv_deposit));
        DepositActivity deposit = next(balance, DepositActivity.class);
        // The trailing parenthesis shows the bank details have arrived; callers read that line
        // right after.
        waitUntil(() -> text(deposit, R.id.deposit_tv_bank).endsWith(")"));
        return deposit;
    }

    static void withdraw(DepositActivity deposit, String amount) {
        ((EditText) deposit.findViewById(R.id.deposit_ed_amt)).setText(amount);
        // Taps submit once; the caller checks what the screen answered.
        tap(deposit.findViewById(R.id.deposit_tv_tixian));
    }
}
