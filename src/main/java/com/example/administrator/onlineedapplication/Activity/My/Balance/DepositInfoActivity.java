/*
 * Form where the user enters withdrawal account details: holder name, bank name, card number and
 * opening branch. The commit click checks the fields in order and asks for confirmation in a
 * dialog. Only that dialog's callback posts the details to Config.AddUserBankInfo, together with
 * the stored user id and mobile. The saved account is what DepositActivity loads, both to show it
 * and to allow a withdrawal. A WeChat row and a status label are bound, but a click on the row
 * changes nothing.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

//提现账号资料
public class DepositInfoActivity extends BaseActivity {
    /**
     * V变量
     */
    @BindView(R.id.deposit_info_ed_name)
    EditText deposit_info_ed_name;
    /**
     * Bank name, sent to the server as accountName.
     */
    @BindView(R.id.deposit_info_ed_bankname)
    EditText deposit_info_ed_bankname;
    /**
     * Card number, sent as account.
     */
    @BindView(R.id.deposit_info_ed_bankaccout)
    EditText deposit_info_ed_bankaccout;
    /**
     * Opening branch, sent as accountAddress.
     */
    @BindView(R.id.deposit_info_ed_bankaddress)
    EditText deposit_info_ed_bankaddress;
    /**
     * Row whose clicks reach getOnclick but match no case.
     */
    @BindView(R.id.deposit_info_ll_wx)
    LinearLayout deposit_info_ll_wx;
    @BindView(R.id.deposit_info_tv_wxstatus)
    TextView deposit_info_tv_wxstatus;


    /**
     * Binding comes right after setContentView because the click handler and addUserBankInfo read
     * the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_info);
        ButterKnife.bind(this);
        initView();
    }

    //初始化视图
    private void initView() {


    }

    //点击事件
    @OnClick({R.id.deposit_info_iv_back, R.id.deposit_info_tv_commit, R.id.deposit_info_ll_wx})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.deposit_info_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.deposit_info_tv_commit:
                // Fields are checked top to bottom, and the first empty one stops the flow with
                // its dialog; an empty card number gets the same message as one that fails
                // ToolUtils.checkBankCard.
                if (deposit_info_ed_name.getText().toString().equals("")) {
                    showToastDialog("请填写正确的姓名", DepositInfoActivity.this);
                } else if (deposit_info_ed_bankname.getText().toString().equals("")) {
                    showToastDialog("请填写正确的银行名", DepositInfoActivity.this);
                } else if (deposit_info_ed_bankaccout.getText().toString().equals("")) {
                    showToastDialog("请填写正确的银行卡号", DepositInfoActivity.this);
                } else if (deposit_info_ed_bankaddress.getText().toString().equals("")) {
                    showToastDialog("请填写正确的开户行", DepositInfoActivity.this);
                } else if (!ToolUtils.checkBankCard(deposit_info_ed_bankaccout.getText().toString())) {
                    showToastDialog("请填写正确的银行卡号", DepositInfoActivity.this);
                } else {
                    // Nothing is sent yet: addUserBankInfo runs only when the dialog reports
                    // success through onsucceed.
                    showToastDialog("请确保已经仔细核对账号信息", DepositInfoActivity.this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            addUserBankInfo();
                        }
                    });
                }
                break;

            // Clicks on the WeChat row land here and do nothing.
            default:
                break;
        }
    }

    /**
     * 用户银行卡信息维护
     */
    private void addUserBankInfo() {
        // Field mapping: name is the holder, accountName the bank name and accountAddress the
        // branch; DepositActivity later shows accountName with the card's last four characters.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("mobile", SharedPreferencesUtil.getInstance().getString("mobile"));
        params.put("name", deposit_info_ed_name.getText().toString());
        params.put("accountName", deposit_info_ed_bankname.getText().toString());
        params.put("account", deposit_info_ed_bankaccout.getText().toString());
        params.put("accountAddress", deposit_info_ed_bankaddress.getText().toString());
        // Only the keys: the card number, name and mobile stay out of the system log.
        Log.i("addUserBankInfo", "" + params.keySet());
        // The progress dialog is dismissed first in both callbacks.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddUserBankInfo, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("addUserBankInfo11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // On success only a toast appears and the form stays open with its values.
                // DepositActivity picks up the new account the next time it is created, since it
                // fetches only in onCreate.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //成功
                    ToastUtil.showCenterToast(DepositInfoActivity.this, "" + jsonObject.get("resultMsg").toString());
                } else {
                    // The server's resultMsg explains the refusal; the typed values remain for
                    // another try.
                    showToastDialog(jsonObject.get("resultMsg").toString(), DepositInfoActivity.this);

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The failure toast depends on connectivity: with a network present, the request
                // itself failed.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(DepositInfoActivity.this)) {
                    ToastUtil.showShortToast(DepositInfoActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(DepositInfoActivity.this, "失败,请检查网络");
                }
            }
        });
    }


}
