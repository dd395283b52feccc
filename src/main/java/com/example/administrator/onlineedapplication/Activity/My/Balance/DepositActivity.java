/*
 * Withdrawal screen that moves wallet balance to the user's saved bank card. onCreate binds the
 * views, starts an asynchronous fetch of the bank info, and fills in the description and the
 * balance label. The fetch's callback stores userBankInfo, which the withdraw click reads, so
 * withdrawing before the fetch returns shows the fill-in-info toast. The balance is kept in
 * SharedPreferencesUtil under "balance" in fen, and it is shown and compared in yuan through
 * AmountUtils.changeF2Y. A valid request posts the amount to Config.addUserWithdrawal, then lowers
 * the stored balance and posts it on EventBus.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.UserBankInfo;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.AmountUtils;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

//提现
public class DepositActivity extends BaseActivity {
    /**
     * V变量
     */
    @BindView(R.id.deposit_tv_shuoming)
    TextView deposit_tv_shuoming;
    /**
     * Amount to withdraw, typed in yuan.
     */
    @BindView(R.id.deposit_ed_amt)
    EditText deposit_ed_amt;
    /**
     * Shows the account name with the card's last four characters once the bank info loads.
     */
    @BindView(R.id.deposit_tv_bank)
    TextView deposit_tv_bank;
    /**
     * Balance label, filled once in initView from the stored balance.
     */
    @BindView(R.id.deposit_tv_amtyue)
    TextView deposit_tv_amtyue;
    /**
     * Withdraw button; its clicks go to getOnclick.
     */
    @BindView(R.id.deposit_tv_tixian)
    TextView deposit_tv_tixian;
    /**
     * 变量
     */
    UserBankInfo userBankInfo;

    /**
     * ButterKnife.bind must run before GetUserBankInfo and initView, because both touch bound
     * views; the bank label itself is set later, from the fetch's callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        GetUserBankInfo();
        initView();

    }

    //初始化视图
    private void initView() {
        deposit_tv_shuoming.setText("提现说明\n1.每日可提现一次\n2.预计1-3个工作日到账\n3.若遇到法定节假日，提现日期顺延");

        // Hides the cursor and puts the caret after any existing text.
        deposit_ed_amt.setCursorVisible(false);
        deposit_ed_amt.setSelection(deposit_ed_amt.getText().toString().length());
        ToolUtils.setPricePoint(deposit_ed_amt);
        // If the stored balance can't be converted, the exception is only printed and the label
        // keeps its layout text. A stored 10000 fen is shown as a balance of 100 yuan.
        try {
            deposit_tv_amtyue.setText("钱包余额：" + AmountUtils.changeF2Y(SharedPreferencesUtil.getInstance().getNumberOrZero("balance")));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //点击事件
    @OnClick({R.id.deposit_iv_back, R.id.deposit_tv_alltixian, R.id.deposit_tv_tixian})
    public void getOnclick(View view) {
        // All three clicks arrive here from the ButterKnife binding and are told apart by view id.
        switch (view.getId()) {
            case R.id.deposit_iv_back:
                finish();
                // Plays the custom exit animation; it must follow finish() to apply to this
                // transition.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.deposit_tv_alltixian:
                // Fills in the whole balance in yuan, so the amount equals the balance and passes
                // the greater-than check below.
                deposit_ed_amt.setText(AmountUtils.changeF2Y(SharedPreferencesUtil.getInstance().getNumberOrZero("balance")));
                break;
            // Checks run in order and only the first failing one shows a toast; the empty check
            // comes first so Double.valueOf never sees an empty string. The last branch rounds
            // after multiplying by 100, because 0.29 * 100 is 28.999999999999996 as a double and
            // Math.round turns it into 29.
            case R.id.deposit_tv_tixian:
                if (deposit_ed_amt.getText().toString().equals("")) {
                    ToastUtil.showCenterToast(DepositActivity.this, "请输入要提现的金额");
                } else if (userBankInfo == null || userBankInfo.getAccount().equals("")) {
                    ToastUtil.showCenterToast(DepositActivity.this, "请先完善提现信息");
                } else if (Double.valueOf(deposit_ed_amt.getText().toString()) > Double.valueOf(AmountUtils.changeF2Y(SharedPreferencesUtil.getInstance().getNumberOrZero("balance")))) {
                    ToastUtil.showCenterToast(DepositActivity.this, "提现金额不能大于余额");
                } else if (Double.valueOf(deposit_ed_amt.getText().toString()) == 0) {
                    // Reached by amounts that parse to zero, such as 0 or 0.00.
                    ToastUtil.showCenterToast(DepositActivity.this, "提现金额不能等于0");
                } else {
                    // The amount is typed in yuan, as the label shows the balance, and sent in
                    // fen, the unit of the stored balance.
                    addUserWithdrawal(String.valueOf(Math.round(Double.valueOf(deposit_ed_amt.getText().toString()) * 100)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户银行信息
     */
    private void GetUserBankInfo() {
        // Only the logged-in user's id, read under "id", says whose bank info to load.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        Log.e("GetUserBankInfo", "" + params.toString());
        // The progress dialog is dismissed in both callbacks; on success this happens before the
        // result code is checked.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserBankInfo, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserBankInfo11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Anything other than "success" leaves userBankInfo null, which keeps the withdraw
                // button at its fill-in-info toast.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //成功
                    userBankInfo = GsonUtil.GsonToBean(jsonObject.get("result").toString(), UserBankInfo.class);
                    // The label is set through runOnUiThread so the view change runs on the main
                    // thread, whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Masks the account to its last four characters: "123456789" shows as
                            // "(6789)", while an account of four or fewer characters is shown
                            // whole.
                            if (userBankInfo.getAccount().length() > 4) {
                                deposit_tv_bank.setText(userBankInfo.getAccountName() + "(" + userBankInfo.getAccount().substring(userBankInfo.getAccount().length() - 4) + ")");
                            } else {
                                deposit_tv_bank.setText(userBankInfo.getAccountName() + "(" + userBankInfo.getAccount() + ")");
                            }
                        }
                    });

                } else {
                    // The server's resultMsg is shown in a dialog, and the bank label keeps its
                    // layout text.
                    showToastDialog(jsonObject.get("resultMsg").toString(), DepositActivity.this);

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Dismisses the dialog first, then picks the toast by connectivity: a live network
                // means the request itself failed.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(DepositActivity.this)) {
                    ToastUtil.showShortToast(DepositActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(DepositActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * 申请提现
     */
    private void addUserWithdrawal(final String amount) {
        // amount arrives from getOnclick already in fen, as a whole-number string.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("amount", amount);
        params.put("accountType", "2");//2：银行卡
        Log.e("GetUserBankInfo", "" + params.toString());
        // Same progress-dialog handling as in GetUserBankInfo.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.addUserWithdrawal, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserBankInfo11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // On success the server's message is toasted and the local balance is adjusted; on
                // failure nothing local changes.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //成功
                    ToastUtil.showCenterToast(DepositActivity.this, "" + jsonObject.get("resultMsg").toString());
                    // The local balance is lowered by the amount sent, in fen, using double
                    // arithmetic. For example, "10000" minus "3000" is saved as "7000.0".
                    SharedPreferencesUtil.getInstance().saveString("balance", (Double.valueOf(SharedPreferencesUtil.getInstance().getNumberOrZero("balance")) - Double.valueOf(amount)) + "");
                    // This posts the lowered balance under the KeyName.TIXIAN_SUCCESS tag for its
                    // subscribers. The activity stays open afterwards.
                    EventBus.getDefault().post(SharedPreferencesUtil.getInstance().getNumberOrZero("balance"), KeyName.TIXIAN_SUCCESS);
                } else {
                    // The stored balance stays as it was, and the server's reason is shown
                    // instead.
                    showToastDialog(jsonObject.get("resultMsg").toString(), DepositActivity.this);

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A transport failure leaves the stored balance untouched, so the same amount can
                // be tried again.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(DepositActivity.this)) {
                    ToastUtil.showShortToast(DepositActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(DepositActivity.this, "失败,请检查网络");
                }
            }
        });
    }
}
