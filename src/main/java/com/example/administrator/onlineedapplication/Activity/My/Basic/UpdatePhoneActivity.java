/*
 * Lets the user bind a phone number to the account, or change it, after checking an SMS code.
 * initView chooses bind or change mode by whether a "mobile" value is stored. It also resumes any
 * resend countdown left from a code sent less than a minute ago, using a send time saved in shared
 * preferences. Taps go to onClick1, which checks the phone field and then calls DoGetCode to
 * request a code or commit to submit the phone and code. The handler counts RPWD_PHONE_CODE down
 * once a second and shares isOpen with the send-code button, so resends stay blocked until the
 * count reaches zero.
 */
package com.example.administrator.onlineedapplication.Activity.My.Basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class UpdatePhoneActivity extends BaseActivity {

    /**
     * Seconds left before another code may be requested. The handler decrements it before showing
     * it, so a value of 60 first shows 59.
     */
    private int RPWD_PHONE_CODE = 60;

    @BindView(R.id.update_phone_tv_title)
    TextView update_phone_tv_title;

    @BindView(R.id.update_phone_tv_update)
    TextView update_phone_tv_update;

    @BindView(R.id.updatephone_tv_sendcode)
    TextView updatephone_tv_sendcode;

    @BindView(R.id.updatephone_edit_code)
    TextView updatephone_edit_code;

    @BindView(R.id.updatephone_edit_phone)
    TextView updatephone_edit_phone;

    /**
     * Gates the send-code button. It is cleared before the request is sent, so taps while the
     * request or the countdown runs do nothing. A refused or failed request sets it again.
     */
    private Boolean isOpen = true;

    /**
     * Sent as the "type" parameter of the update request. initView sets it to empty in change mode
     * and to "1" in bind mode.
     */
    private String type = "";

    /**
     * Taken from the launching intent. "1" makes a successful commit hand the new number back to
     * the caller; any other value opens MainActivity instead.
     */
    private String fromtype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fromtype = getIntent().getStringExtra("fromtype");
        // A non-empty stored "mobile" means the account already has a number, so the screen offers
        // to change it; a missing or empty value makes it offer to bind one.
        if (SharedPreferencesUtil.getInstance().getString("mobile") != null && !SharedPreferencesUtil.getInstance().getString("mobile").equals("")) {
            update_phone_tv_title.setText("修改手机号码");
            update_phone_tv_update.setText("修 改");
            type = "";
        } else {
            update_phone_tv_title.setText("绑定手机号码");
            update_phone_tv_update.setText("绑 定");
            type = "1";
        }
        // This is the same pattern, trailing space included, that DoGetCode uses to store "time",
        // so the stored string parses back with this formatter.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
        String oldtime = SharedPreferencesUtil.getInstance().getTimeOrEpoch("time");
        try {
            Date moldtime = formatter.parse(oldtime);
            // Seconds since the last code was sent; the countdown goes on with those left.
            long diff = (curDate1.getTime() - moldtime.getTime()) / 1000;

            Log.e("验证码重发延迟", "" + diff);

            // Example: a code sent 20 s ago gives diff 20, so the count restarts at 40 and the
            // handler's first tick shows 39. At 60 s or more the button stays open. If parsing
            // fails, isOpen keeps its initial true.
            if ((int) diff < 60) {
                isOpen = false;
                RPWD_PHONE_CODE = 60 - (int) diff;
                handler.sendEmptyMessage(1);
            } else {
                isOpen = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats initView's countdown check against the stored "time" string and makes the same
     * changes to isOpen and RPWD_PHONE_CODE. It returns false on every path.
     */
    public boolean doisOpen() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
        String oldtime = SharedPreferencesUtil.getInstance().getString("time");
        try {
            Date moldtime = formatter.parse(oldtime);
            long diff = (curDate1.getTime() - moldtime.getTime()) / 1000;

            Log.e("验证码重发延迟", "" + diff);

            if ((int) diff < 60) {
                isOpen = false;
                RPWD_PHONE_CODE = 60 - (int) diff;
                handler.sendEmptyMessage(1);
            } else {
                isOpen = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @OnClick({R.id.update_phone_tv_update, R.id.updatephone_tv_sendcode, R.id.updatephone_back})
    public void onClick1(View view) {
        // Each of the three bound views routes here, and the binding's debouncing listener filters
        // rapid repeat taps.
        switch (view.getId()) {
            case R.id.update_phone_tv_update:
                // Checks run in order: non-empty phone, valid format by ToolUtils, then non-empty
                // code. The first check that fails shows its message, and nothing is sent.
                if (!updatephone_edit_phone.getText().toString().trim().equals("")) {
                    if (ToolUtils.isPhoneNumberValid(updatephone_edit_phone.getText().toString().trim())) {
                        if (!updatephone_edit_code.getText().toString().trim().equals("")) {
                            commit(updatephone_edit_phone.getText().toString().trim(), updatephone_edit_code.getText().toString().trim());
                        } else {
                            showToastDialog("验证码不能为空！", this);
                        }
                    } else {
                        showToastDialog("手机号码格式错误！", this);
                    }
                } else {
                    showToastDialog("手机号码不能为空错误！", this);
                }
                break;
            case R.id.updatephone_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.updatephone_tv_sendcode:
                // While isOpen is false, during a pending request or a running countdown, the tap
                // is ignored and no message is shown.
                if (isOpen) {
                    if (!updatephone_edit_phone.getText().toString().trim().equals("")) {
                        if (ToolUtils.isPhoneNumberValid(updatephone_edit_phone.getText().toString().trim())) {
                            isOpen = false;
                            DoGetCode(updatephone_edit_phone.getText().toString().trim());
                        } else {
                            showDialog("错误", "手机号码格式错误！", this);
                        }
                    } else {
                        showDialog("错误", "手机号码不能为空错误！", this);
                    }
                }
                break;
        }
    }

    /**
     * Posts the stored account id, the code, the phone and the mode type to Config.UpdateMobile
     * while a progress dialog shows. The callback closes the dialog before it acts on the reply.
     */
    private void commit(final String phone, String vcode) {
        Map<String, String> params = new HashMap<>();
        params.put("id", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("code", vcode);
        params.put("mobile", phone);
        params.put("type", type);
        Log.e("UpdateMobile1", params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.UpdateMobile, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("UpdateMobile2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // On success the number is saved under "mobile", so the next visit opens in change
                // mode. Any other resultCode shows the server's resultMsg and leaves the screen
                // open.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    SharedPreferencesUtil.getInstance().saveString("mobile", updatephone_edit_phone.getText().toString());
                    if (fromtype.equals("1")) {
                        showToastDialog("修改成功", UpdatePhoneActivity.this, new CallBackDialog() {
                            @Override
                            public void onsucceed(String msg) {

                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                intent.putExtra("mobile", phone);
                                intent.putExtras(bundle);
                                // The caller receives result code 4 with the trimmed phone in the
                                // "mobile" extra; the empty bundle adds no extras.
                                setResult(4, intent);
                                finish();
                            }
                        });
                    } else {
                        ToastUtil.showCenterToast(UpdatePhoneActivity.this, "绑定手机号码成功");
                        presentController(MainActivity.class);
                    }
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), UpdatePhoneActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // The same IOException gives a retry message when a network is available and a
                // check-connection message when none is.
                if (NetworkUtil.isNetworkAvailable(UpdatePhoneActivity.this)) {
                    ToastUtil.showShortToast(UpdatePhoneActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(UpdatePhoneActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * Requests an SMS code for phone from Config.SendCode. onClick1 has already cleared isOpen; a
     * refusal or a failure reopens it, while success starts the countdown instead.
     */
    private void DoGetCode(final String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.SendCode, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("手机验证码", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(UpdatePhoneActivity.this, "发送成功");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    // Saving the send time lets initView resume the countdown if the screen is
                    // reopened within the minute.
                    String nowTime = formatter.format(curDate);
                    SharedPreferencesUtil.getInstance().saveString("time", nowTime);
                    // restart the countdown from its full length
                    RPWD_PHONE_CODE = 60;
                    handler.sendEmptyMessage(1);
                } else {
                    isOpen = true;
                    showToastDialog(jsonObject.get("resultMsg").toString(), UpdatePhoneActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                isOpen = true;
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(UpdatePhoneActivity.this)) {
                    ToastUtil.showShortToast(UpdatePhoneActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(UpdatePhoneActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("手机验证码倒计时1", RPWD_PHONE_CODE + " onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        Log.e("手机验证码倒计时1", RPWD_PHONE_CODE + "onDestroy");
    }

    //手机验证码倒计时
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg) {
            // super.dispatchMessage runs first; the countdown logic below then runs for every
            // message, whatever its callback.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    RPWD_PHONE_CODE--;
                    DO_RPWD_PHONE_CODE(RPWD_PHONE_CODE);
                    // At zero the button reopens, the label returns to the request-code text, and
                    // removeMessages drops any tick still queued for what 1.
                    if (RPWD_PHONE_CODE > 0) {
                        isOpen = false;
                        updatephone_tv_sendcode.setText(String.valueOf(RPWD_PHONE_CODE) + "秒后重发");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        isOpen = true;
                        updatephone_tv_sendcode.setText("获取验证码");
                        handler.removeMessages(1);
                    }
                    break;

            }
        }
    };

    /**
     * Writes the count onto the send-code button. The handler calls it before its own branch, so
     * at zero this label is at once replaced by the default text.
     */
    private void DO_RPWD_PHONE_CODE(int seconds) {
        Log.e("手机验证码倒计时1", seconds + "");
        updatephone_tv_sendcode.setText(String.valueOf(seconds) + "秒后重发");
        Log.e("手机验证码倒计时2", RPWD_PHONE_CODE + "");
    }

    /**
     * Shows a dialog built from R.layout.dialog with title and message, sized to 70% of the
     * display width: 756 px on a display 1080 px wide. Its confirm button closes the dialog and
     * finishes the activity with the slide-out animation.
     */
    public void showDialog1(String title, String msg) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        View dialogView = View.inflate(this, R.layout.dialog, null);
        TextView login_dialog_tv = dialogView.findViewById(R.id.login_dialog_tv);
        TextView login_dialog_tv_info = dialogView.findViewById(R.id.login_dialog_tv_info);
        login_dialog_tv_info.setText(msg);
        login_dialog_tv.setText(title);
        dialog.setView(dialogView);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setAttributes(params);
        TextView login_dialog_tv_sure = dialogView.findViewById(R.id.login_dialog_tv_sure);
        login_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
            }
        });
    }
}
