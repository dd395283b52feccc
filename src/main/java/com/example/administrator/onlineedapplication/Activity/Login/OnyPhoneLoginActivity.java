/*
 * Runs one-tap phone-number login through the verification SDK. onCreate sets the SDK's private
 * controlWifiSwitch field to false by reflection. A tap on the login text builds and installs a
 * custom authorization page, then checks whether verification is possible. If it is not, the
 * screen falls back to LoginActivity; if it is, getPhoneLogin opens the authorization page. When
 * the SDK reports code 6000, the returned token is posted to the server by getLocationMobile. The
 * UI config is set before loginAuth on every tap, so the page always uses it.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.VerifySDK;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.ScreenUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 一键登录
 */

public class OnyPhoneLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ony_phone_login);
        ButterKnife.bind(this);

        //通过反射关闭SDK的wifi开关
        try {
            // The field is private, so setAccessible is required before set. Any failure, such as
            // a missing class or field, is caught and printed, and the screen still opens with the
            // SDK's default behaviour.
            VerifySDK sdk = VerifySDK.getInstance();
            Class cSdk = Class.forName("cn.jiguang.verifysdk.api.VerifySDK");
            Field controlWifiSwitch = cSdk.getDeclaredField("controlWifiSwitch");//控制wifi的开关字段
            controlWifiSwitch.setAccessible(true);
            controlWifiSwitch.set(sdk, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @OnClick({R.id.ony_phone_login_tv_login})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.ony_phone_login_tv_login:

                Log.e("getPhoneLogin1", "code="+1111113);
                // Extra "other login" text placed on the SDK's authorization page. It is centred
                // horizontally with a top margin of 310 dp, converted to pixels by ScreenUtil.
                TextView testTx = new TextView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ScreenUtil.getInstance(OnyPhoneLoginActivity.this).dip2px(this, 310), 0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                testTx.setLayoutParams(params);
                testTx.setGravity(Gravity.CENTER_HORIZONTAL);
                testTx.setText("其他方式登录");
                testTx.setTextColor(getResources().getColor(R.color.gary_text_666666));
                // TextView.setTextSize with a single argument is in sp, so this is 12 sp.
                testTx.setTextSize(12);

                Log.e("getPhoneLogin1", "code="+1111112);
                //设置自定义登录界面
                JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                        .setAuthBGImgPath("main_bg") //设置背景图片
                        .setNavColor(Color.WHITE)  //设置导航栏颜色
                        .setNavText("登录")  //设置导航栏标题
                        .setNavTextColor(0xff333333)  //设置导航栏标题颜色
                        .setNavReturnImgPath("zuojiantouhei") //设置返回按钮图标
                        .setLogoWidth(70)  //设置logo宽度，高度
                        .setLogoHeight(70)
                        .setLogoHidden(false)
                        .setNumberColor(0xFF333333) //设置手机号码字体颜色
                        .setLogBtnText("本机号码一键登录")  //设置登录按钮文字
                        .setLogBtnTextColor(Color.WHITE)  //设置登录按钮文字颜色
                        .setLogBtnImgPath("umcsdk_login_btn_bg")  //设置登录按钮图片
                        .addCustomView(testTx,true,new JVerifyUIClickCallback(){
                            // A tap on the custom text opens the password LoginActivity instead of
                            // the one-tap flow.
                            @Override
                            public void onClicked(Context context, View view) {
                                // 跳转到登录页面
                                presentController(LoginActivity.class);
                            }
                        })
                        .setAppPrivacyColor(0xFF666666, 0xFF0085D0) //设置隐私条款文字颜色
                        .setUncheckedImgPath("umcsdk_uncheck_image") //设置checkox未选中时图片
                        .setCheckedImgPath("umcsdk_check_image") //设置checkox选中时图片
                        .setPrivacyCheckboxSize(15)
                        .setSloganTextColor(0xFF999999) //设置slogan文字颜色
                        .setLogoOffsetY(50) //设置logo 相对于导航栏下边缘偏移为50dp
                        .setLogoImgPath("logo_cm") //设置logo图片
                        .setNumFieldOffsetY(170)  //设置号码栏 相对于导航栏下边缘偏移为170dp
                        .setSloganOffsetY(230)
                        .setLogBtnOffsetY(254)
                        .setNumberSize(18)  //设置号码栏为18sp
                        .setPrivacyState(true) //设置隐私协议栏checkbox默认状态
                        .setNavTransparent(false) //设置导航栏不透明
                        .setPrivacyOffsetY(30)
                        .build();
                // Installs the config globally in the SDK. It must precede loginAuth, which builds
                // the authorization page from it.
                JVerificationInterface.setCustomUIWithConfig(uiConfig);
               
                Boolean verifyEnable = JVerificationInterface.checkVerifyEnable(OnyPhoneLoginActivity.this);
                // When verification is not possible, the user is told and sent to LoginActivity,
                // so the one-tap request is never attempted.
                if (!verifyEnable) {
                    Log.e(TAG, "当前网络环境不支持认证");
                    ToastUtil.showCenterToast(OnyPhoneLoginActivity.this, "当前网络环境不支持认证");
                    presentController(LoginActivity.class);
                } else {
                    Log.e("getPhoneLogin1", "code="+111111);
                    getPhoneLogin();
                }
                break;
        }
    }

    /**
     * 获取号码
     */
    private void getPhoneLogin() {
        // Auto-finish is enabled, and the timeout is 15 * 1000 = 15000. The page event listener
        // below has an empty body, so page events are received but ignored.
        LoginSettings setting= new LoginSettings();
        setting.setAutoFinish(true);
        setting.setTimeout(15 * 1000);
        setting.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                //授权页事件的回调方法
            }
        });
        JVerificationInterface.loginAuth(this, setting, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Log.e("getPhoneLogin", "code="+code+",operator="+operator);
                // Only code 6000 leads on to the server call, with content used as the login
                // token. Any other code is only logged, and the user sees no message.
                if (code == 6000) {
                    Log.e("loginAuth1","code=" + code + ",operator="+operator);
                    getLocationMobile(content);
                }else {
                    Log.e("loginAuth2","code=" + code + ", message=" + content);
                }
            }
        });
    }

    /**
     * 本机验证接口
     */
    private void getLocationMobile(String loginToken) {
        // Posts the token under "loginToken" with a progress dialog shown. Only a non-success
        // resultCode or a transport failure produces a visible message.
        final Map<String, String> params = new HashMap<>();
        params.put("loginToken", loginToken);

        // Logs only the parameter names, not the token value.
        Log.e("getLocationMobile", "" + params.keySet().toString());

        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.LocationMobile, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                Log.e("getLocationMobile1", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // A non-success resultCode shows resultMsg in a dialog. A success result leads to
                // no further step in this method.
                if (!jsonObject.get("resultCode").toString().equals("success")) {
                    showToastDialog(jsonObject.get("resultMsg").toString(),OnyPhoneLoginActivity.this );
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Dismisses the dialog, then picks between "retry" and "check network" by whether
                // a network is currently available.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(OnyPhoneLoginActivity.this)) {
                    ToastUtil.showShortToast(OnyPhoneLoginActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(OnyPhoneLoginActivity.this, "失败,请检查网络");
                }


            }
        });
    }

}
