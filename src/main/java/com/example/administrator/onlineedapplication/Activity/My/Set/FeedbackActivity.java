/*
 * Lets a logged-in user send free-text feedback and closes the screen when the server accepts it.
 * A click on commit checks that the text is not empty, then Addfeedback posts the text with user
 * details read from SharedPreferences. A progress dialog covers the request and is dismissed first
 * in both callbacks. On success the screen closes only after the user dismisses the result dialog.
 * A server-side error leaves the screen open, and a network failure shows a toast chosen by
 * whether the device is online.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity{


    /**
     * Stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.feelback_edit)
    EditText feelback_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

    }

    /**
     * Both ids go to this method, and the switch tells the back arrow from the commit button.
     */
    @OnClick({R.id.feelback_iv_back, R.id.feelback_tv_commit})
    public void getOnclick(View v) {
        switch (v.getId()) {
            case R.id.feelback_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.feelback_tv_commit:
                // Only an exactly empty string is refused; text made of spaces is sent as is.
                if(feelback_edit.getText().toString().equals("")){
                    showToastDialog("请填写意见",FeedbackActivity.this);
                }else {
                    Addfeedback(feelback_edit.getText().toString());
                }
                break;
        }
    }



    /**
     * Builds the request body from four stored user values, the constant source "1" and the given
     * content, then posts it as JSON.
     */
    public void Addfeedback(String content) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        map.put("mobile", SharedPreferencesUtil.getInstance().getString("mobile"));
        map.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        map.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        map.put("source", "1");
        map.put("content", content);


        Log.i("Addfeedback", "" + map.toString());

        // Shown before the request, and each callback dismisses it before doing anything else.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.Addfeedback, map, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {


                Log.e("Addfeedback11", result);

                dismissProgressDialog();
                // If the result is not valid JSON, or lacks resultCode or resultMsg, an exception
                // is thrown out of requestSuccess.
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {

                    // On success the activity finishes only from the dialog's callback, so the
                    // user sees the server's message first.
                    showToastDialog(jsonObject.get("resultMsg").toString(),FeedbackActivity.this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            finish();
                            overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                        }
                    });

                } else {

                    // On any other resultCode the server's message is shown and the screen stays
                    // open for another try.
                    showToastDialog(jsonObject.get("resultMsg").toString(),FeedbackActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {


                dismissProgressDialog();

                Log.e("LiveForeshowList2", request.toString());
                // Uses the device's connectivity to pick the toast text, telling a general error
                // apart from having no network.
                if (NetworkUtil.isNetworkAvailable(FeedbackActivity.this)) {
                    ToastUtil.showShortToast(FeedbackActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(FeedbackActivity.this, "失败,请检查网络");
                }

            }
        });
    }
}
