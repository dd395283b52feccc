/*
 * Shows the account balance kept in preferences, keeps it current from bus events, and routes taps
 * to the related balance screens. onCreate binds views, registers with the default EventBus,
 * colours the status bar, then fills the amount from the "balance" preference through
 * AmountUtils.changeF2Y. A later "1001"-tagged event overwrites that text. Registration in
 * onCreate is paired with unregistration in onDestroy. The deposit button opens DepositActivity
 * only when the stored balance is nonzero.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.AmountUtils;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 类描述：账户余额：BalanceActivity
 */

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.balance_tv_money)
    TextView balance_tv_money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // ButterKnife.bind has to run before anything touches balance_tv_money, which stays null
        // until then.
        ButterKnife.bind(this);
        // From here until onDestroy, the tagged subscriber below can update the amount at any
        // time.
        EventBus.getDefault().register(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.text_orange_fa6621);
        // Any exception from reading or converting the stored balance is printed and swallowed, so
        // the text view keeps its layout default.
        try {
            balance_tv_money.setText(AmountUtils.changeF2Y(SharedPreferencesUtil.getInstance().getNumberOrZero("balance")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * One handler serves all five views, and it switches on the clicked view's id.
     */
    @OnClick({R.id.balance_iv_back,R.id.balance_tv_deposit,R.id.balance_ll_deposit_record,R.id.balance_ll_deposit_info,R.id.balance_tv_balance_detail})
    public void getOnclick(View view){
        switch (view.getId())
            {
                case R.id.balance_iv_back:
                    finish();
                    // Runs right after finish so the exit uses these slide animations instead of
                    // the default.
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                    break;
                case R.id.balance_tv_balance_detail:
                    presentController(BalanceDetailActivity.class);
                    break;
                case R.id.balance_tv_deposit:
                    // The check re-reads the preference rather than the text view, so an amount
                    // that arrived only through the "1001" event plays no part in it. A stored
                    // zero gives 0.0, which shows the toast instead of opening DepositActivity.
                    double balance= Double.valueOf(SharedPreferencesUtil.getInstance().getNumberOrZero("balance"));
                    if (balance!=0){
                        presentController(DepositActivity.class);
                    }else {
                        ToastUtil.showCenterToast(BalanceActivity.this, "金额为0，无法提现");
                    }
                    break;
                case R.id.balance_ll_deposit_record:
                    presentController(DepositRecordActivity.class);
                    break;
                case R.id.balance_ll_deposit_info:
                    presentController(DepositInfoActivity.class);
                    break;
                default:
                    break;
            }
    }
    /**
     * Receives the balance in fen posted under tag "1001" and shows it in yuan, replacing the value
     * read from preferences.
     */
    @Subscriber(tag = "1001")
    private void updateUserWithTag(String data) {
        Log.e("账单Event","Event");
        balance_tv_money.setText(AmountUtils.changeF2Y(data));

    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further tagged events from reaching this
        // finished activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
