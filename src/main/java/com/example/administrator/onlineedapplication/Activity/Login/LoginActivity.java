/*
 * Runs the login screen, offering three ways to sign in: the carrier one-click check through
 * JVerification, mobile number plus password, and WeChat authorization. If a stored "login" flag
 * is already true, the screen opens MainActivity and closes itself; otherwise it opens the
 * one-click auth page right away. Each server login path parses the reply into a Login bean,
 * copies the profile fields into SharedPreferencesUtil and checks the status field. Only status
 * "1" sets the "login" flag and posts MSG_SET_ALIAS to mHandler. The handler logs a stats event,
 * sets the JPush alias to the user id, closes the progress dialog and routes to MainActivity or
 * UpdatePhoneActivity depending on whether a mobile number was stored.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.AuthListener;
import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.AuthPlatFrom;
import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.LoginService;
import com.example.administrator.onlineedapplication.Activity.Login.Wxlogin.LoginServiceFactory;
import com.example.administrator.onlineedapplication.Activity.My.Basic.UpdatePhoneActivity;
import com.example.administrator.onlineedapplication.Base.BaseActivity1;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.Login;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.ScreenUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatsConfig;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Extends BaseActivity1, which supplies presentController, showProgressDialog,
 * dismissProgressDialog, showToastDialog and TAG used throughout.
 */
public class LoginActivity extends BaseActivity1 {

    /**
     * These three views are injected by ButterKnife.bind in onCreate. They stay null until that
     * call, so nothing may touch them earlier.
     */
    @BindView(R.id.login_user_id)
    EditText login_user_id;
    @BindView(R.id.login_user_password)
    EditText login_user_password;
    @BindView(R.id.login_commit)
    TextView login_commit;
    /**
     * 授权
     */
    private AuthPlatFrom param;
    /**
     * 登录服务
     */
    private LoginService service;
    /**
     * 判断是登录还是绑定:1-登录;0-绑定
     */
    private int auth_type = 1;



    /**
     * Message code for mHandler that starts the post-login steps; the handler also reacts to the
     * literal code 3, which the alias callback sends.
     */
    private static final int MSG_SET_ALIAS = 1001;//极光推送设置别名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the ids in the
        // inflated content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // On API 21 and up, these flags draw the layout under the status and navigation bars, and
        // both bars are made transparent so the background shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);//设置底部NavigationBar颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置顶部statusbar颜色
        }
        // A stored "login" flag skips the whole form. finish() does not return early, so the
        // user_id prefill below still runs before the activity closes.
        if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
            presentController(MainActivity.class);
            finish();
        }else {
            YiJianLogin();
        }
        // Prefills the account field with the number saved by the last password login. WeChat
        // login saves an empty user_id, so after it the field stays blank.
        if (!SharedPreferencesUtil.getInstance().getStringOrEmpty("user_id").equals("")){
            login_user_id.setText(SharedPreferencesUtil.getInstance().getStringOrEmpty("user_id"));
        }


    }

    /**
     * Prepares and opens the one-click auth page. It tweaks the SDK by reflection, builds the page
     * UI, then calls getPhoneLogin only if the environment supports the check.
     */
    private void YiJianLogin() {
        try {
            // Uses reflection to set the SDK singleton's private controlWifiSwitch field to false.
            // Any failure, such as a missing class or field, is caught as a Throwable and only
            // printed, so the flow continues.
            Class<?> clazz = Class.forName("cn.jiguang.verifysdk.api.VerifySDK");
            VerifySDK instance = VerifySDK.getInstance();
            Field field = clazz.getDeclaredField("controlWifiSwitch");
            field.setAccessible(true);
            field.set(instance,false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Builds an extra "other login methods" label that is added to the auth page. Tapping it
        // closes that page and leaves the user on this activity's own form.
        TextView customViewOne = new TextView(this);
        RelativeLayout.LayoutParams lpOne = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 310 dp top margin is turned into pixels for the current screen density, which places
        // the label below the login button offset set further down.
        lpOne.setMargins(0, ScreenUtil.getInstance(this).dip2px(this,310), 0, 0);
        lpOne.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        customViewOne.setLayoutParams(lpOne);
        customViewOne.setGravity(Gravity.CENTER_HORIZONTAL);
        customViewOne.setText("其他方式登录");
        customViewOne.setTextColor(getResources().getColor(R.color.gary_text_666666));
        customViewOne.setTextSize(12);
        Log.e("getPhoneLogin1","code=1111112");
        // Builds the auth page look. The vertical offsets run in order down the page: logo 50,
        // number 170, slogan 230, button 254. The privacy text has its own offset of 30, and the
        // privacy checkbox starts checked through setPrivacyState(true).
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xffffffff)
                .setNavText("登录")
                .setNavTextColor(0xff333333)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffFFFFFF)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .addCustomView(customViewOne, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Closes the one-click page and returns to this screen; the result code
                        // and message are only logged.
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String msg) {
                                Log.e(TAG,"[dismissLoginAuthActivity] code = " + code + " desc = " + msg);
                            }
                        });
                    }
                })
                .setAppPrivacyColor(0xff666666,0xff0085D0) //协议文字颜色
                .setUncheckedImgPath("umcsdk_uncheck_image") //uncheck图片地址
                .setCheckedImgPath("umcsdk_check_image") //check图片地址
                .setPrivacyCheckboxSize(15) //check图片大小
                .setSloganTextColor(0xff999999) //标语字体颜色
                .setLogoOffsetY(50)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(254)
                .setNumberSize(18)
                .setPrivacyState(true)
                .setNavTransparent(false)
                .setPrivacyOffsetY(30)
                .build();
        // The UI config has to be registered before loginAuth opens the page, or the page would
        // not use this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        // When the environment cannot run the carrier check, no auth page is opened. A toast tells
        // the user, and the password and WeChat controls stay available.
        final boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        if(!verifyEnable){
            Log.e(TAG, "当前网络环境不支持认证");
            ToastUtil.showCenterToast(this, "当前网络环境不支持一键认证");
        }else {
            Log.e("getPhoneLogin1","code=111111");
            getPhoneLogin();
        }
    }

    /**
     * Opens the auth page and waits for the carrier token. Only a success result moves on to
     * getLocationMobile, which exchanges the token for a phone number.
     */
    private void getPhoneLogin() {
        LoginSettings settings = new LoginSettings();
        // With auto-finish on, the SDK closes its page after a result. The timeout is 15*1000 =
        // 15000 ms.
        settings.setAutoFinish(true);
        settings.setTimeout(15*1000);
        // Page events are received but deliberately ignored.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });

        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                Log.e("getPhoneLogin" ,"code=" +code+",operator="+operator);
                // 6000 is the only code that continues, and in that case content carries the login
                // token passed on. Every other code falls to the else branch.
                if (code == 6000) {
                    Log.e("loginAuth1", "code=" + code + ",operator=" + operator );

                    getLocationMobile(content);
                } else {
                    Log.e("loginAuth2", "code=" + code + ", message=" + content );
                    // 6002 表示用户取消，不提示
                    if(code != 6002){
                        ToastUtil.showCenterToast(LoginActivity.this, "一键认证失败，请用其他方式登录");
                    }
                }
            }
        });
    }

    /**
     * Posts the one-click token to Config.LocationMobile to get the user's phone number. No
     * progress dialog is shown for this request.
     */
    private void getLocationMobile(String loginToken) {
        Map<String, String> params = new HashMap<>();
        params.put("loginToken",loginToken);//token;
        Log.e("getLocationMobile","" + params.keySet().toString());
        NetRequest.getInstance().inner_postJsonAsync(Config.LocationMobile, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("getLocationMobile1", result);
                JSONObject jsonObject = new JSONObject(result);
                // The reply must have resultCode "success" and a result that
                // ToolUtils.isPhoneNumberValid accepts before MobileLogin runs. JSONObject.get
                // throws when a key is missing, and that exception leaves requestSuccess, which is
                // declared to throw Exception.
                if (jsonObject.get("resultCode").toString().equals("success")){
                    if (ToolUtils.isPhoneNumberValid(jsonObject.get("result").toString())){
                        MobileLogin(jsonObject.get("result").toString());
                    }else {
                        ToastUtil.showCenterToast(LoginActivity.this,"一键登录失败，手机号码获取错误");
                    }
                }else {
                    // On a non-success code, the server's resultMsg is shown as-is in a dialog.
                    showToastDialog(jsonObject.get("resultMsg").toString(), LoginActivity.this);
                }

            }
            @Override
            public void requestFailure(Request request, IOException e) {
                // The toast depends on whether any network is available right now: with a network
                // the user is asked to retry, without one to check the connection.
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showShortToast(LoginActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(LoginActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * Logs in on the server with the phone number from the one-click check. It stores the returned
     * profile and applies the same status rules as tryLogin and commit.
     */
    private void MobileLogin(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        Log.e("MobileLogin","" + params.toString());
        // The dialog opened here stays up on the status "1" path until mHandler dismisses it.
        // Every other branch below dismisses it itself.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.MobileLogin, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // GsonUtil turns the raw JSON into a Login bean. The getters below assume
                // getResult() is non-null whenever resultCode is "success".
                Login login = GsonUtil.GsonToBean(result, Login.class);
                Log.e("MobileLogin1", "" + result.toString());
                if (login.getResultCode().equals("success")) {
                    // Every profile field is saved as a string under a fixed key, and other
                    // screens read these keys. Unlike tryLogin, this path does not write user_id,
                    // so any earlier value is kept.
                    SharedPreferencesUtil.getInstance().saveString("isFirstIn", "1");
                    SharedPreferencesUtil.getInstance().saveString("id", login.getResult().getId());
                    SharedPreferencesUtil.getInstance().saveString("createDate", login.getResult().getCreateDate());
                    SharedPreferencesUtil.getInstance().saveString("modifiyDate", login.getResult().getModifiyDate());
                    SharedPreferencesUtil.getInstance().saveString("dataStatus", login.getResult().getDataStatus());
                    SharedPreferencesUtil.getInstance().saveString("creator", login.getResult().getCreator());
                    SharedPreferencesUtil.getInstance().saveString("modifier", login.getResult().getModifier());
                    SharedPreferencesUtil.getInstance().saveString("showDate", login.getResult().getShowDate());
                    SharedPreferencesUtil.getInstance().saveString("userName", login.getResult().getUserName());
                    SharedPreferencesUtil.getInstance().saveString("unionId", login.getResult().getUnionId());
                    SharedPreferencesUtil.getInstance().saveString("openId", login.getResult().getOpenId());
                    SharedPreferencesUtil.getInstance().saveString("appOpenId", login.getResult().getAppOpenId());
                    SharedPreferencesUtil.getInstance().saveString("source", login.getResult().getSource());
                    SharedPreferencesUtil.getInstance().saveString("userCode", login.getResult().getUserCode());
                    SharedPreferencesUtil.getInstance().saveString("userType", login.getResult().getUserType());
                    SharedPreferencesUtil.getInstance().saveString("weixinAccount", login.getResult().getWeixinAccount());
                    SharedPreferencesUtil.getInstance().saveString("nickName", login.getResult().getNickName());
                    SharedPreferencesUtil.getInstance().saveString("realName", login.getResult().getRealName());
                    SharedPreferencesUtil.getInstance().saveString("icon", login.getResult().getIcon());
                    SharedPreferencesUtil.getInstance().saveString("sex", login.getResult().getSex());
                    SharedPreferencesUtil.getInstance().saveString("age", login.getResult().getAge());
                    SharedPreferencesUtil.getInstance().saveString("birthday", login.getResult().getBirthday());
                    SharedPreferencesUtil.getInstance().saveString("identity", login.getResult().getIdentity());
                    SharedPreferencesUtil.getInstance().saveString("mobile", login.getResult().getMobile());
                    SharedPreferencesUtil.getInstance().saveString("balance", login.getResult().getBalance());
                    SharedPreferencesUtil.getInstance().saveString("longitude", login.getResult().getLongitude());
                    SharedPreferencesUtil.getInstance().saveString("latitude", login.getResult().getLatitude());
                    SharedPreferencesUtil.getInstance().saveString("country", login.getResult().getCountry());
                    SharedPreferencesUtil.getInstance().saveString("province", login.getResult().getProvince());
                    SharedPreferencesUtil.getInstance().saveString("provinceCode", login.getResult().getProvinceCode());
                    SharedPreferencesUtil.getInstance().saveString("city", login.getResult().getCity());
                    SharedPreferencesUtil.getInstance().saveString("cityCode", login.getResult().getCityCode());
                    SharedPreferencesUtil.getInstance().saveString("area", login.getResult().getArea());
                    SharedPreferencesUtil.getInstance().saveString("areaCode", login.getResult().getAreaCode());
                    SharedPreferencesUtil.getInstance().saveString("address", login.getResult().getAddress());
                    SharedPreferencesUtil.getInstance().saveString("education", login.getResult().getEducation());
                    SharedPreferencesUtil.getInstance().saveString("marriage", login.getResult().getMarriage());
                    SharedPreferencesUtil.getInstance().saveString("tags", login.getResult().getTags());
                    SharedPreferencesUtil.getInstance().saveString("status", login.getResult().getStatus());
                    SharedPreferencesUtil.getInstance().saveString("agentId", login.getResult().getAgentId());
                    SharedPreferencesUtil.getInstance().saveString("recommendUserId", login.getResult().getRecommendUserId());

                    SharedPreferencesUtil.getInstance().saveString("isTeacher", login.getResult().getIsTeacher());
                    // Only status "1" counts as a usable account. The profile above is already
                    // saved even when the status later blocks login, but the "login" flag is set
                    // only here.
                    if (login.getResult().getStatus().equals("1")) {
                        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
                        // The user id travels as msg.obj and is later used as the push alias.
                        // Sending the message, rather than navigating here, keeps all post-login
                        // routing in mHandler.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, login.getResult().getId()));
                    } else {
                        // Status "2" and "0" each get their own dialog, and any other value gets a
                        // generic error dialog. In every case the user stays on this screen.
                        if (login.getResult().getStatus().equals("2")) {
                            dismissProgressDialog();
                            showToastDialog("账号已禁用", LoginActivity.this);
                        } else if (login.getResult().getStatus().equals("0")){
                            dismissProgressDialog();
                            showToastDialog("无效账号", LoginActivity.this);
                        }else {
                            dismissProgressDialog();
                            showToastDialog("未知错误，请联系客服", LoginActivity.this);
                        }
                    }

                } else {
                    // A resultCode other than "success" shows the server's resultMsg and saves
                    // nothing.
                    dismissProgressDialog();
                    showToastDialog(login.getResultMsg(), LoginActivity.this);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The progress dialog is closed first so the failure toast is not hidden behind
                // it.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showShortToast(LoginActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(LoginActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * One handler serves three views, chosen by view id: the one-click button reopens the auth
     * page, the commit button tries a password login and the WeChat icon starts WeChat auth.
     */
    @OnClick({R.id.login_commit, R.id.login_iv_weixin,R.id.login_tv_yijian_login})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.login_tv_yijian_login:
                YiJianLogin();
                break;
            case R.id.login_commit:
                // Both fields are trimmed, and both must be non-empty after trimming. For example,
                // an input of "  " counts as empty and only shows a toast, without sending a
                // request.
                if (!login_user_id.getText().toString().trim().equals("") && !login_user_password.getText().toString().trim().equals("")) {
                    tryLogin(login_user_id.getText().toString().trim(), login_user_password.getText().toString().trim());
                } else {
                    ToastUtil.showCenterToast(LoginActivity.this, "账号或密码不能为空");
                }
                break;
            case R.id.login_iv_weixin:
                initView1();
                break;
        }
    }

    /**
     * Sends the mobile number and a hashed password to Config.LOGIN. The password goes into params
     * only after ToolUtils.md5, never in raw form.
     */
    public void tryLogin(String user_id, String passWord) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile",user_id);
        params.put("password",ToolUtils.md5(passWord));
        Log.i("Login_http","" + user_id);
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.LOGIN, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("登陆",result);
                Login login = GsonUtil.GsonToBean(result, Login.class);
                if (login.getResultCode().equals("success")) {
                    SharedPreferencesUtil.getInstance().saveString("isFirstIn", "1");
                    SharedPreferencesUtil.getInstance().saveString("id", login.getResult().getId());
                    // Saves the typed account as user_id so onCreate can prefill it next time.
                    // This is the only login path that stores a non-empty value there.
                    SharedPreferencesUtil.getInstance().saveString("user_id", user_id);
                    SharedPreferencesUtil.getInstance().saveString("createDate", login.getResult().getCreateDate());
                    SharedPreferencesUtil.getInstance().saveString("modifiyDate", login.getResult().getModifiyDate());
                    SharedPreferencesUtil.getInstance().saveString("dataStatus", login.getResult().getDataStatus());
                    SharedPreferencesUtil.getInstance().saveString("creator", login.getResult().getCreator());
                    SharedPreferencesUtil.getInstance().saveString("modifier", login.getResult().getModifier());
                    SharedPreferencesUtil.getInstance().saveString("showDate", login.getResult().getShowDate());
                    SharedPreferencesUtil.getInstance().saveString("userName", login.getResult().getUserName());
                    SharedPreferencesUtil.getInstance().saveString("unionId", login.getResult().getUnionId());
                    SharedPreferencesUtil.getInstance().saveString("openId", login.getResult().getOpenId());
                    SharedPreferencesUtil.getInstance().saveString("appOpenId", login.getResult().getAppOpenId());
                    SharedPreferencesUtil.getInstance().saveString("source", login.getResult().getSource());
                    SharedPreferencesUtil.getInstance().saveString("userCode", login.getResult().getUserCode());
                    SharedPreferencesUtil.getInstance().saveString("userType", login.getResult().getUserType());
                    SharedPreferencesUtil.getInstance().saveString("weixinAccount", login.getResult().getWeixinAccount());
                    SharedPreferencesUtil.getInstance().saveString("nickName", login.getResult().getNickName());
                    SharedPreferencesUtil.getInstance().saveString("realName", login.getResult().getRealName());
                    SharedPreferencesUtil.getInstance().saveString("icon", login.getResult().getIcon());
                    SharedPreferencesUtil.getInstance().saveString("sex", login.getResult().getSex());
                    SharedPreferencesUtil.getInstance().saveString("age", login.getResult().getAge());
                    SharedPreferencesUtil.getInstance().saveString("birthday", login.getResult().getBirthday());
                    SharedPreferencesUtil.getInstance().saveString("identity", login.getResult().getIdentity());
                    SharedPreferencesUtil.getInstance().saveString("mobile", login.getResult().getMobile());
                    SharedPreferencesUtil.getInstance().saveString("balance", login.getResult().getBalance());
                    SharedPreferencesUtil.getInstance().saveString("longitude", login.getResult().getLongitude());
                    SharedPreferencesUtil.getInstance().saveString("latitude", login.getResult().getLatitude());
                    SharedPreferencesUtil.getInstance().saveString("country", login.getResult().getCountry());
                    SharedPreferencesUtil.getInstance().saveString("province", login.getResult().getProvince());
                    SharedPreferencesUtil.getInstance().saveString("provinceCode", login.getResult().getProvinceCode());
                    SharedPreferencesUtil.getInstance().saveString("city", login.getResult().getCity());
                    SharedPreferencesUtil.getInstance().saveString("cityCode", login.getResult().getCityCode());
                    SharedPreferencesUtil.getInstance().saveString("area", login.getResult().getArea());
                    SharedPreferencesUtil.getInstance().saveString("areaCode", login.getResult().getAreaCode());
                    SharedPreferencesUtil.getInstance().saveString("address", login.getResult().getAddress());
                    SharedPreferencesUtil.getInstance().saveString("education", login.getResult().getEducation());
                    SharedPreferencesUtil.getInstance().saveString("marriage", login.getResult().getMarriage());
                    SharedPreferencesUtil.getInstance().saveString("tags", login.getResult().getTags());
                    SharedPreferencesUtil.getInstance().saveString("status", login.getResult().getStatus());
                    SharedPreferencesUtil.getInstance().saveString("agentId", login.getResult().getAgentId());
                    SharedPreferencesUtil.getInstance().saveString("recommendUserId", login.getResult().getRecommendUserId());
                    SharedPreferencesUtil.getInstance().saveString("isTeacher", login.getResult().getIsTeacher());
                    // The same status gate as MobileLogin: only "1" sets the login flag and hands
                    // off to mHandler with the user id.
                    if (login.getResult().getStatus().equals("1")) {
                        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, login.getResult().getId()));
                    } else {
                        if (login.getResult().getStatus().equals("2")) {
                            dismissProgressDialog();
                            showToastDialog("账号已禁用", LoginActivity.this);
                        } else if (login.getResult().getStatus().equals("0")){
                            dismissProgressDialog();
                            showToastDialog("无效账号", LoginActivity.this);
                        }else {
                            dismissProgressDialog();
                            showToastDialog("未知错误，请联系客服", LoginActivity.this);
                        }
                    }

                } else {
                    // On a failed resultCode the dialog is closed and the server message shown,
                    // and no stored fields change.
                    dismissProgressDialog();
                    showToastDialog(login.getResultMsg(), LoginActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Network failure closes the dialog before choosing the toast by current
                // connectivity.
                dismissProgressDialog();
                Log.e("手机验证码12", request.toString());
                if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showShortToast(LoginActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(LoginActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    private IWXAPI api;

    /**
     * 初始化微信
     */
    private void initView1() {
        //判断是否安装微信客户端
        if (!checkApkExist(this, "com.tencent.mm")) {
            // The toast is posted through runOnUiThread, so showing it does not depend on which
            // thread called initView1.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LoginActivity.this, "请先安装微信客户端再操作", Toast.LENGTH_SHORT).show();
                }
            });
            // Without the client installed, the method returns here, so param and service stay as
            // they were.
            return;
        }

        /****************** 微信登陆********************/
        param = AuthPlatFrom.WEIXIN;

        // param must be set before auth(), because auth() asks LoginServiceFactory for a service
        // by param. The app key and redirect URL are passed as empty strings.
        String app_id = "YOUR_WX_APP_ID";
        String app_key = "";
        String app_scrept = "YOUR_WX_APP_SECRET";
        String redirect_url = "";
        auth(app_id, app_key, app_scrept, redirect_url);
    }

    /**
     * 接收QQ登陆返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When auth_type is 1 and param is QQ, the result intent is passed on to the service made
        // in auth(). The other branches do nothing with the result.
        super.onActivityResult(requestCode, resultCode, data);
        /** QQ登录/绑定 */
        if (auth_type == 1) {
            if (param == AuthPlatFrom.QQ) {
                service.setQQCallBack(data);
            } else if (param == AuthPlatFrom.SINA_WEIBO) {
            }

        } else {
            if (param == AuthPlatFrom.SINA_WEIBO) {
            }
        }
    }

    /**
     * 第三方登录
     *
     * @param app_id      　
     * @param app_key
     * @param app_scrept
     * @param redirect_url
     */
    private void auth(@android.support.annotation.Nullable String app_id, @android.support.annotation.Nullable String app_key, @android.support.annotation.Nullable String app_scrept,
                      @Nullable String redirect_url) {

        // The factory returns the service for the current param. The id, key, secret and activity
        // are set next, before service.auth is called.
        service = LoginServiceFactory.getLoginService(param);
        service.setApp_id(app_id);
        service.setApp_key(app_key);
        service.setApp_secret(app_scrept);
        // The service gets this activity so it can start the third-party authorization from it.
        service.setmActivity(this);
        // Listener for the authorization outcome. Only success leads to a server call, while error
        // shows a centered toast and cancel and start are only logged.
        service.auth(new AuthListener() {
            @Override
            public void onAuthError(Map<String, Object> result_error_map, AuthPlatFrom authPlatFrom) {
                Toast toast = Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Log.e("登录失败123", "" + result_error_map.toString());
            }

            @Override
            public void onAuthSuccess(Map<String, Object> result_map, AuthPlatFrom authPlatFrom) {
                Log.e("onAuthSuccess", "123");
                ToastUtil.showShortToast(LoginActivity.this, "授权成功,验证中");
                Log.e("登录成功123", "" + result_map.toString());
                // The success map must hold a "code" entry. Its string form is sent to the server
                // by commit, which completes the login.
                commit(result_map.get("code").toString());
            }

            @Override
            public void onAuthCancle() {
                Log.e("登录成功1235", "123");
            }

            @Override
            public void onAuthStart() {
                Log.e("登录成功1236", "123");
            }
        });

    }


    /**
     * 用微信授权码登录
     */
    private void commit(String code) {
        // Exchanges the WeChat authorization code at Config.AppLoginWx. The reply is handled with
        // the same storage and status rules as the other login paths.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        Log.e("AppLoginWx21", params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AppLoginWx, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("登陆",result);
                Login login = GsonUtil.GsonToBean(result, Login.class);
                if (login.getResultCode().equals("success")) {
                    SharedPreferencesUtil.getInstance().saveString("isFirstIn", "1");
                    SharedPreferencesUtil.getInstance().saveString("id", login.getResult().getId());
                    // Clears user_id, so the next onCreate does not prefill the account field
                    // after a WeChat login.
                    SharedPreferencesUtil.getInstance().saveString("user_id", "");
                    SharedPreferencesUtil.getInstance().saveString("createDate", login.getResult().getCreateDate());
                    SharedPreferencesUtil.getInstance().saveString("modifiyDate", login.getResult().getModifiyDate());
                    SharedPreferencesUtil.getInstance().saveString("dataStatus", login.getResult().getDataStatus());
                    SharedPreferencesUtil.getInstance().saveString("creator", login.getResult().getCreator());
                    SharedPreferencesUtil.getInstance().saveString("modifier", login.getResult().getModifier());
                    SharedPreferencesUtil.getInstance().saveString("showDate", login.getResult().getShowDate());
                    SharedPreferencesUtil.getInstance().saveString("userName", login.getResult().getUserName());
                    SharedPreferencesUtil.getInstance().saveString("unionId", login.getResult().getUnionId());
                    SharedPreferencesUtil.getInstance().saveString("openId", login.getResult().getOpenId());
                    SharedPreferencesUtil.getInstance().saveString("appOpenId", login.getResult().getAppOpenId());
                    SharedPreferencesUtil.getInstance().saveString("source", login.getResult().getSource());
                    SharedPreferencesUtil.getInstance().saveString("userCode", login.getResult().getUserCode());
                    SharedPreferencesUtil.getInstance().saveString("userType", login.getResult().getUserType());
                    SharedPreferencesUtil.getInstance().saveString("weixinAccount", login.getResult().getWeixinAccount());
                    SharedPreferencesUtil.getInstance().saveString("nickName", login.getResult().getNickName());
                    SharedPreferencesUtil.getInstance().saveString("realName", login.getResult().getRealName());
                    SharedPreferencesUtil.getInstance().saveString("icon", login.getResult().getIcon());
                    SharedPreferencesUtil.getInstance().saveString("sex", login.getResult().getSex());
                    SharedPreferencesUtil.getInstance().saveString("age", login.getResult().getAge());
                    SharedPreferencesUtil.getInstance().saveString("birthday", login.getResult().getBirthday());
                    SharedPreferencesUtil.getInstance().saveString("identity", login.getResult().getIdentity());
                    SharedPreferencesUtil.getInstance().saveString("mobile", login.getResult().getMobile());
                    SharedPreferencesUtil.getInstance().saveString("balance", login.getResult().getBalance());
                    SharedPreferencesUtil.getInstance().saveString("longitude", login.getResult().getLongitude());
                    SharedPreferencesUtil.getInstance().saveString("latitude", login.getResult().getLatitude());
                    SharedPreferencesUtil.getInstance().saveString("country", login.getResult().getCountry());
                    SharedPreferencesUtil.getInstance().saveString("province", login.getResult().getProvince());
                    SharedPreferencesUtil.getInstance().saveString("provinceCode", login.getResult().getProvinceCode());
                    SharedPreferencesUtil.getInstance().saveString("city", login.getResult().getCity());
                    SharedPreferencesUtil.getInstance().saveString("cityCode", login.getResult().getCityCode());
                    SharedPreferencesUtil.getInstance().saveString("area", login.getResult().getArea());
                    SharedPreferencesUtil.getInstance().saveString("areaCode", login.getResult().getAreaCode());
                    SharedPreferencesUtil.getInstance().saveString("address", login.getResult().getAddress());
                    SharedPreferencesUtil.getInstance().saveString("education", login.getResult().getEducation());
                    SharedPreferencesUtil.getInstance().saveString("marriage", login.getResult().getMarriage());
                    SharedPreferencesUtil.getInstance().saveString("tags", login.getResult().getTags());
                    SharedPreferencesUtil.getInstance().saveString("status", login.getResult().getStatus());
                    SharedPreferencesUtil.getInstance().saveString("agentId", login.getResult().getAgentId());
                    SharedPreferencesUtil.getInstance().saveString("recommendUserId", login.getResult().getRecommendUserId());
                    SharedPreferencesUtil.getInstance().saveString("isTeacher", login.getResult().getIsTeacher());
                    // The same status gate as the other paths: only "1" marks the session as
                    // logged in and continues in mHandler.
                    if (login.getResult().getStatus().equals("1")) {
                        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, login.getResult().getId()));
                    } else {
                        if (login.getResult().getStatus().equals("2")) {
                            dismissProgressDialog();
                            showToastDialog("账号已禁用", LoginActivity.this);
                        } else if (login.getResult().getStatus().equals("0")){
                            dismissProgressDialog();
                            showToastDialog("无效账号", LoginActivity.this);
                        }else {
                            dismissProgressDialog();
                            showToastDialog("未知错误，请联系客服", LoginActivity.this);
                        }
                    }


                } else {
                    dismissProgressDialog();
                    showToastDialog(login.getResultMsg(), LoginActivity.this);
                }
            }

            @Override
            public void requestFailure(final Request request, final IOException e) {
                // Closes the dialog, then picks the toast by whether a network is available.
                dismissProgressDialog();
                Log.e("手机验证码12", request.toString());
                if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showShortToast(LoginActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(LoginActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * md5加密
     *
     * @param string
     * @return
     */
    public static String md5(String string) {
        // Empty or null input returns "" right away, without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, and single digits get a
                // leading zero. For example, byte -1 becomes 255, giving "ff", and byte 10 becomes
                // "a", padded to "0a". A 16-byte digest always gives 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if the MD5 algorithm is unavailable, in which case the caller gets "".
        return "";
    }

    /**
     * 当前系统时间转成时间戳
     */
    public static int getSecondTimestampTwo() {
        // Divides epoch milliseconds by 1000 to get whole seconds, which are turned into a string
        // and then into an int. For example, 1700000000123 ms becomes "1700000000" and then
        // 1700000000.
        Date date = new Date();
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }

    /**
     * 检测某Apk是否安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Returns false for a null or empty package name without asking the system.
        boolean flag = false;
        if (packageName != null && !"".equals(packageName)) {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed. The catch turns that into false, and any return without the exception
                // means installed.
                context.getPackageManager()
                        .getApplicationInfo(packageName, 0);
                flag = true;
            } catch (PackageManager.NameNotFoundException e) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 极光推送设置别名
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.e("MSG_SET_ALIAS2", "" + code);
            // Code 0 posts message 3 after 2000 ms, which finishes routing. Code 6002 re-posts
            // MSG_SET_ALIAS with the same alias after 1000*60 = 60000 ms. Any other code is only
            // logged.
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    mHandler.sendEmptyMessageDelayed(3,2000);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("MSG_SET_ALIAS", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("MSG_SET_ALIAS1", logs);
            }
        }
    };

    /**
     * Runs the steps after a successful login. It is reached by MSG_SET_ALIAS from the login paths
     * or the alias retry, and by message 3 from the alias callback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Order matters: the stats event and the alias are sent first, then the dialog is
                // closed and the success toast shown, and only then does navigation happen.
                case MSG_SET_ALIAS:
                    Map<String, String> onLoginEvent = new HashMap<String, String>();
                    onLoginEvent.put("loginf", "登录事件啊");
                    StatsConfig.getInstance().onLoginEvent(LoginActivity.this, onLoginEvent);
                    // Sets the push alias to the user id carried in msg.obj, using sequence number
                    // 1.
                    JPushInterface.setAlias(getApplicationContext(), 1, (String) msg.obj);
                    Log.d(TAG, "Set alias in handler." + msg.obj);
                    Log.e("CommonCallback", "阿里推送别名设置1" + msg.obj);
                    Log.e("CommonCallback", "阿里推送别名设置2");
                    dismissProgressDialog();
                    ToastUtil.showCenterToast(LoginActivity.this, "登录成功");
                    // A stored non-empty mobile means the profile is complete, so MainActivity
                    // opens and this screen closes. Otherwise the user is sent to bind a phone
                    // number.
                    if (SharedPreferencesUtil.getInstance().getString("mobile") != null && !SharedPreferencesUtil.getInstance().getString("mobile").equals("")){
                        presentController(MainActivity.class);
                        finish();
                    }else {
                        // UpdatePhoneActivity is opened with fromtype "2". This activity is not
                        // finished, so it stays in the back stack behind that screen.
                        Intent intent = new Intent();
                        intent.putExtra("fromtype","2");
                        presentController(UpdatePhoneActivity.class,intent);
                    }

                    break;
                // Applies the same mobile-based routing as MSG_SET_ALIAS. Here the success toast
                // appears only on the MainActivity branch.
                case 3:
                    dismissProgressDialog();
                    if (SharedPreferencesUtil.getInstance().getString("mobile")!=null &&  !SharedPreferencesUtil.getInstance().getString("mobile").equals("")){
                        ToastUtil.showCenterToast(LoginActivity.this, "登录成功");
                        presentController(MainActivity.class);
                        finish();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("fromtype","2");
                        presentController(UpdatePhoneActivity.class,intent);
                    }

                    break;
                default:
                    // Any other message code is only logged and causes no navigation.
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
