package com.example.administrator.onlineedapplication.Activity.My.Balance;

import static com.example.administrator.onlineedapplication.Activity.My.Balance.BalanceActivityTest.balanceScreenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DepositActivityTest extends AppTest {

    @Test
    public void aWithdrawalLargerThanTheBalanceIsRefusedAndAValidOneLowersItOnce() {
        BalanceActivity balance = balanceScreenOf("u1", "学员小张", "13800000001", "50000");
        assertEquals("50000", text(balance, R.id.balance_tv_money));
        DepositActivity deposit = depositScreen(balance);
        assertEquals("招商银行(5678)", text(deposit, R.id.deposit_tv_bank));
        assertEquals("钱包余额：500.00", text(deposit, R.id.deposit_tv_amtyue));
        tap(deposit.findViewById(R.id.deposit_tv_alltixian));
        assertEquals("500.00", text(deposit, R.id.deposit_ed_amt));

        withdraw(deposit, "");
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "50000.01");
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "0");
        assertEquals("提现金额不能等于0", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "20000");
        waitUntil(() -> ShadowToast.showedToast("提现申请已提交"));
        assertEquals("30000.0", text(balance, R.id.balance_tv_money));
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void withoutBankInfoAnAmountIsStillAskedForFirstThenTheInfo() {
        BalanceActivity balance = balanceScreenOf("u4", "学员小赵", "13800000004", "20000");
        DepositActivity deposit = depositScreen(balance);
        withdraw(deposit, "");
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "30000");
        assertEquals("请先完善提现信息", ShadowToast.getTextOfLatestToast());
        assertEquals("20000", text(balance, R.id.balance_tv_money));
    }

    /** Taps 提现 on 我的余额 and waits for the bank line GetUserBankInfo answers. */
    static DepositActivity depositScreen(BalanceActivity balance) {
        tap(balance.findViewById(R.id.balance_tv_deposit));
        DepositActivity deposit = next(balance, DepositActivity.class);
        waitUntil(() -> text(deposit, R.id.deposit_tv_bank).endsWith(")"));
        return deposit;
    }

    static void withdraw(DepositActivity deposit, String amount) {
        ((EditText) deposit.findViewById(R.id.deposit_ed_amt)).setText(amount);
        tap(deposit.findViewById(R.id.deposit_tv_tixian));
    }
}
