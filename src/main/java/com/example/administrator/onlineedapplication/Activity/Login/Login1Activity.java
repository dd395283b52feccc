/*
 * Runs the login screen, which offers three ways to sign in: mobile number plus password, WeChat
 * authorization, and carrier one-key login through the JVerification SDK. One-key login starts on
 * its own whenever no saved login flag exists. Each path ends in a POST through NetRequest whose
 * JSON reply is parsed into Login, copied field by field into SharedPreferencesUtil, and then
 * judged by the account status. Status "1" sets the persistent login flag and posts MSG_SET_ALIAS
 * to mHandler, which records a stats event, sets the JPush alias to the user id, posts
 * LOGIN_PUSH_SUCCESS on EventBus and finishes the activity. One-key login needs two requests in
 * order: the SDK token is first exchanged for a phone number, and that number is then logged in.
 * WeChat login goes through a LoginService from LoginServiceFactory, whose success callback hands
 * an authorization code to the server.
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
import com.example.administrator.onlineedapplication.Base.BaseActivity1;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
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
import org.simple.eventbus.EventBus;

public class Login1Activity extends BaseActivity1 {
    /**
     * The three views below are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have run, and their ids must exist in activity_login1.
     */
    @BindView(R.id.login1_user_id)
    EditText login1_user_id;
    @BindView(R.id.login1_commit)
    TextView login1_commit;
    @BindView(R.id.login1_user_password)
    EditText login1_user_password;
    /**
     * LoginService for the platform in param, created anew by every auth call; onActivityResult
     * calls setQQCallBack on it, so it must already be built when that branch runs.
     */
    private LoginService service;
    /**
     * Platform chosen for the current authorization; initView1 sets it before calling auth, and
     * onActivityResult compares against it, so while it is still null no branch there does
     * anything.
     */
    private AuthPlatFrom param;
    /**
     * Picks the outer branch in onActivityResult; with its starting value 1, results go to the QQ
     * and Sina Weibo checks.
     */
    private int auth_type = 1;
    /**
     * Message what used by mHandler for the alias step that completes a login; msg.obj must carry
     * the user id as a String, because the handler casts it.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        ButterKnife.bind(this);
        // From Lollipop on, the layout is drawn under transparent status and navigation bars; the
        // three layout flags let content extend behind them while the insets stay stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // A saved login flag skips this screen entirely: MainActivity is opened and this activity
        // finished, so one-key login is launched only when no session is stored.
        if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
            presentController(MainActivity.class);
            finish();
        } else {
            YiJianLogin();
        }
        // Prefills the account field from the last password login; this runs in both branches, and
        // it stays blank after a WeChat login because commit stores an empty user_id.
        if (!SharedPreferencesUtil.getInstance().getStringOrEmpty("user_id").equals("")) {
            login1_user_id.setText(SharedPreferencesUtil.getInstance().getStringOrEmpty("user_id"));
        }
    }


    /**
     * One click handler for the three views, told apart by view id in the switch below.
     */
    @OnClick({R.id.login1_commit, R.id.login1_iv_weixin, R.id.login1_tv_yijian_login})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.login1_commit:
                // Both fields are trimmed before the empty check, so whitespace-only input counts
                // as empty, and the trimmed values are the ones tryLogin receives.
                if (login1_user_id.getText().toString().trim().equals("") || login1_user_password.getText().toString().trim().equals("")) {
                    ToastUtil.showCenterToast(this, "账号或密码不能为空");
                } else {
                    tryLogin(login1_user_id.getText().toString().trim(), login1_user_password.getText().toString().trim());
                }
                break;
            case R.id.login1_iv_weixin:
                // WeChat button: initView1 checks for the client app, then starts WeChat
                // authorization.
                initView1();
                break;
            case R.id.login1_tv_yijian_login:
                // Lets the user reopen the one-key login page after it was dismissed or failed;
                // the whole SDK setup in YiJianLogin runs again.
                YiJianLogin();
                break;
        }
    }


    //登陆

    public void tryLogin(String user_id, String passWord) {
        // 参数集
        Map<String, String> params = new HashMap<>();
        // Sends mobile and password to Config.LOGIN; only the ToolUtils.md5 digest of the password
        // goes into the params, never the typed text.
        params.put("mobile", user_id);
        params.put("password", ToolUtils.md5(passWord));
        Log.i("Login_http", "" + user_id);
        // The progress dialog opened here is dismissed in every branch except status "1", where
        // mHandler dismisses it when it handles MSG_SET_ALIAS.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.LOGIN, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("登陆", result);
                // Gson leaves absent JSON fields null, and getResultCode and getResult are read
                // without null checks, so a reply lacking them throws out of requestSuccess.
                Login login = GsonUtil.GsonToBean(result, Login.class);
                if (login.getResultCode().equals("success")) {
                    // Every profile field is stored under its own key before status is checked, so
                    // a disabled or invalid account still leaves its profile in preferences; only
                    // the login flag depends on status.
                    SharedPreferencesUtil.getInstance().saveString("isFirstIn", "1");
                    SharedPreferencesUtil.getInstance().saveString("id", login.getResult().getId());
                    // user_id keeps the mobile as typed, which onCreate uses on the next launch to
                    // prefill the account field.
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
                    // Status decides the outcome: "1" queues MSG_SET_ALIAS with the user id and
                    // sets the login flag that onCreate checks, "2" reports the account disabled,
                    // "0" reports it invalid, and any other value asks the user to contact
                    // support.
                    if (login.getResult().getStatus().equals("1")) {
                        // sendMessage only enqueues, so the alias step, success toast and finish
                        // happen later, when mHandler processes the message on its looper thread.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, login.getResult().getId()));
                        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
                    } else if(login.getResult().getStatus().equals("2")){
                        dismissProgressDialog();
                        showToastDialog("账号已禁用",Login1Activity.this);
                    }else if(login.getResult().getStatus().equals("0")){
                        dismissProgressDialog();
                        showToastDialog("无效账号",Login1Activity.this);
                    }else {
                        dismissProgressDialog();
                        showToastDialog("未知错误，请联系客服",Login1Activity.this);
                    }
                } else {
                    // Any resultCode other than success shows the server's own resultMsg in a
                    // dialog and leaves the user on this screen.
                    dismissProgressDialog();
                    showToastDialog(login.getResultMsg(), Login1Activity.this);
                }
            }


            @Override
            public void requestFailure(Request request, IOException e) {
                // Network or transport failures land here; NetworkUtil chooses the message, a
                // generic retry prompt when the device is online and a check-network prompt when
                // it is not.
                dismissProgressDialog();
                Log.e("手机验证码12", request.toString());
                // 显示失败请求
                if (NetworkUtil.isNetworkAvailable(Login1Activity.this)) {
                    ToastUtil.showShortToast(Login1Activity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(Login1Activity.this, "失败,请检查网络");
                }
            }
        });
    }


    //微信登录

    private void initView1() {
        // checkApkExist looks up the com.tencent.mm package; when it is absent the user is asked
        // to install the WeChat client, and runOnUiThread makes sure the toast is shown from the
        // main thread.
        if (!checkApkExist(this, "com.tencent.mm")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Login1Activity.this, "请先安装微信客户端再操作", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // param has to be set before auth, since LoginServiceFactory picks the service from it and
        // onActivityResult later branches on it.
        param = AuthPlatFrom.WEIXIN;
        auth("YOUR_WX_APP_ID","","YOUR_WX_APP_SECRET","");
    }


    /**
     * Results from activities started during authorization come back here; only a QQ result with
     * auth_type 1 is forwarded to the service, and every other combination leaves the intent
     * unused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (auth_type == 1) {
            if (param == AuthPlatFrom.QQ) {
                service.setQQCallBack(data);
            } else if (param == AuthPlatFrom.SINA_WEIBO) {

            }
        } else {
            if (param == AuthPlatFrom.SINA_WEIBO) {

            } else {

            }
        }
    }

    /**
     * Creates the platform service, gives it the credentials and this activity, then starts
     * authorization; the listener methods below report how it ended.
     */
    private void auth(@Nullable String app_id, @Nullable String app_key, @Nullable String app_scrept, @Nullable String redirect_url) {

        // A new service is made on each call and replaces any earlier one held in the service
        // field.
        service = LoginServiceFactory.getLoginService(param);
        service.setApp_id(app_id);
        service.setApp_key(app_key);
        service.setApp_secret(app_scrept);
        service.setmActivity(this);
        service.auth(new AuthListener() {
            @Override
            public void onAuthError(Map<String, Object> result_error_map, AuthPlatFrom authPlatFrom) {
                // Authorization failure: a centered toast plus a log of the error map, read
                // through toString, so the map must not be null.
                Toast toast = Toast.makeText(Login1Activity.this, "授权失败", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Log.e("登录失败123", result_error_map.toString());
            }

            @Override
            public void onAuthSuccess(Map<String, Object> result_map, AuthPlatFrom authPlatFrom) {
                // Expects the map to hold the authorization code under "code"; a missing key makes
                // toString throw a NullPointerException. The code is handed to commit, which
                // trades it on the server.
                Log.e("onAuthSuccess", "123");
                ToastUtil.showShortToast(Login1Activity.this, "授权成功,验证中");
                Log.e("登录成功123", result_map.toString());
                commit(result_map.get("code").toString());
            }

            @Override
            public void onAuthCancle() {
                // Cancel and start only log; the screen stays as it is and no request is made.
                Log.e("登录成功1235", "123");
            }

            @Override
            public void onAuthStart() {
                Log.e("登录成功1236", "123");
            }
        });
    }

    /**
     * Posts the WeChat authorization code to Config.AppLoginWx and handles the reply as tryLogin
     * does, with the same progress dialog and status rules.
     */
    private void commit(String code) {
        // 参数集
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        Log.e("AppLoginWx21", params.toString());
        // The dialog stays up on status "1" until mHandler dismisses it; every other outcome
        // dismisses it in this callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AppLoginWx, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("登陆", result);
                Login login = GsonUtil.GsonToBean(result, Login.class);
                if (login.getResultCode().equals("success")) {
                    SharedPreferencesUtil.getInstance().saveString("isFirstIn", "1");
                    SharedPreferencesUtil.getInstance().saveString("id", login.getResult().getId());
                    // user_id is cleared rather than set, since no mobile number was typed on this
                    // path, so onCreate leaves the account field blank next time.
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
                    // Same status handling as tryLogin: only "1" continues through mHandler and
                    // sets the login flag; the other values show their dialog.
                    if (login.getResult().getStatus().equals("1")) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, login.getResult().getId()));
                        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
                    } else if(login.getResult().getStatus().equals("2")){
                        dismissProgressDialog();
                        showToastDialog("账号已禁用",Login1Activity.this);
                    }else if(login.getResult().getStatus().equals("0")){
                        dismissProgressDialog();
                        showToastDialog("无效账号",Login1Activity.this);
                    }else {
                        dismissProgressDialog();
                        showToastDialog("未知错误，请联系客服",Login1Activity.this);
                    }
                } else {
                    dismissProgressDialog();
                    showToastDialog(login.getResultMsg(), Login1Activity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("手机验证码12", request.toString());
                // 显示失败请求
                if (NetworkUtil.isNetworkAvailable(Login1Activity.this)) {
                    ToastUtil.showShortToast(Login1Activity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(Login1Activity.this, "失败,请检查网络");
                }
            }
        });
    }


    /**
     * MD5加密
     */
    public static String md5(String string) {
        // Returns the lowercase hex MD5 of the string's bytes in the platform default charset;
        // null or empty input returns an empty string, as does a missing MD5 provider.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so -1 becomes 255 and prints as ff;
                // single digits are padded, so 10 prints as 0a, giving 32 characters for the
                // 16-byte digest.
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
        return "";
    }

    /**
     * Current Unix time in whole seconds as an int, e.g. 5999 ms divided by 1000 gives 5;
     * Integer.valueOf throws NumberFormatException once the seconds exceed 2147483647.
     */
    public static int getSecondTimestampTwo() {
        String timestamp;
        // 目前时间
        Date date = new Date();
        timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }


    /**
     * True when PackageManager knows the package; null or empty names return false without a
     * lookup. GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, and a
     * missing package raises NameNotFoundException, mapped to false.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**** 处理推送相关 ********************************************************************************************************************/
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        // Result handler for alias and tag requests: code 0 posts what 3 after one second, which
        // completes the login; 6002 reposts MSG_SET_ALIAS with the same alias after 3000 ms; any
        // other code is only logged.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.e("MSG_SET_ALIAS2", (code) + "");
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.e("MSG_SET_ALIAS1", logs);
                    mHandler.sendEmptyMessageDelayed(3,1000);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("MSG_SET_ALIAS", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 3);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("MSG_SET_ALIAS1", logs);
            }
        }
    };

    /**
     * Built with the activity, so it uses the looper of the thread that created it, normally the
     * main thread; its cases dismiss the dialog, show toasts and call finish, all of which need
     * that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 3 completes the login without touching the alias: dismiss the dialog, toast
                // success, post LOGIN_PUSH_SUCCESS and finish.
                case 3:
                    dismissProgressDialog();
                    ToastUtil.showCenterToast(Login1Activity.this, "登录成功");
                    EventBus.getDefault().post("1", KeyName.LOGIN_PUSH_SUCCESS);
                    finish();
                    break;
                // Records the login stats event, then sets the JPush alias, with sequence 1, to
                // the user id in msg.obj. The steps after that match case 3, and finish only
                // closes this screen without opening MainActivity, unlike the saved-login path in
                // onCreate.
                case MSG_SET_ALIAS:
                    Map<String, String> loginExtra = new HashMap<>();
                    loginExtra.put("loginf", "登录事件啊");
                    StatsConfig.getInstance().onLoginEvent(Login1Activity.this, loginExtra);

                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAlias(getApplicationContext(),
                            1,
                            (String) msg.obj);
                    Log.d(TAG, "Set alias in handler." + msg.obj);
                    Log.e("CommonCallback", "阿里推送别名设置1" + msg.obj);
                    Log.e("CommonCallback", "阿里推送别名设置2");
                    dismissProgressDialog();
                    ToastUtil.showCenterToast(Login1Activity.this, "登录成功");
                    EventBus.getDefault().post("1", KeyName.LOGIN_PUSH_SUCCESS);
                    finish();
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**** 处理运营商相关 ****************************************************************/
    private void YiJianLogin() {
        // The reflective write sets the private controlWifiSwitch field of the VerifySDK singleton
        // to false. Any Throwable, such as a missing class or renamed field, is printed and the
        // SDK keeps its own value, so the auth page setup below still runs.
        try {
            //反射获取VerifySDK对象实例
            VerifySDK instance = VerifySDK.getInstance();
            //获取VerifySDK类
            Class<?> verifySdk = Class.forName("cn.jiguang.verifysdk.api.VerifySDK");
            //获取单例模式设置是否监听wifi代理的接口对象
            Field wifi = verifySdk.getDeclaredField("controlWifiSwitch");
            //设置可访问
            wifi.setAccessible(true);
            //设置值
            wifi.set(instance, false);
        } catch (Throwable throwable) {
            //捕获反射异常
            throwable.printStackTrace();
        }
//自定义授权View
        TextView other_login = new TextView(this);
        // Custom "other login method" label placed 310 dp, converted to pixels by ScreenUtil,
        // below the top of the auth page and centered horizontally.
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        widgetParams.setMargins(0, ScreenUtil.getInstance(this).dip2px(this, 310), 0, 0);
        widgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        other_login.setLayoutParams(widgetParams);
        other_login.setGravity(Gravity.CENTER_HORIZONTAL);
        other_login.setText("其他方式登录");
        other_login.setTextColor(getResources().getColor(R.color.gary_text_666666));
        other_login.setTextSize(12f);
        Log.e("getPhoneLogin1", "code=" + "1111112");
        // Builder for the SDK auth page: colors are ARGB ints and image paths are resource names
        // that must exist in the app. The Y offsets for logo 50, number 170, slogan 230 and button
        // 254 stack the elements top to bottom, so changing one can overlap its neighbour.
        // Clicking the custom label calls dismissLoginAuthActivity, which returns the user to this
        // screen's own fields.
        final JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")  //设置背景图片 (资源名)
                .setNavColor(0xffffffff) //设置导航栏颜色
                .setNavText("登录")  //设置导航栏标题文字
                .setNavTextColor(0xff333333)  //设置导航栏标题文字颜色
                .setLogoWidth(70)  //设置logo宽度（dp）
                .setLogoHeight(70)  //设置logo高度（dp）
                .setLogoHidden(false) //设置是否隐藏logo
                .setNumberColor(0xff333333) //设置手机号码字体颜色
                .setLogBtnText("本机号码一键登录")  //设置登录按钮文字
                .setLogBtnTextColor(0xffffffff) //设置登录按钮文字颜色
                .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮图片 (资源名)
                .addCustomView(other_login, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // 点击其他方式登录时关闭授权页
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String desc) {
                                Log.e(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + desc);
                            }
                        });
                    }
                })
                //设置隐私条款的颜色 (十六进制颜色值)
                .setAppPrivacyColor(0xff666666, 0xff0085D0)
                .setUncheckedImgPath("umcsdk_uncheck_image") //设置重选框未选中时图片 (资源名)
                .setCheckedImgPath("umcsdk_check_image")  //设置重选框选中时图片 (资源名)
                .setPrivacyCheckboxSize(15)  //设置重选框的宽高（dp）
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(50)
                .setLogoImgPath("logo_cm")  //设置logo图片 (资源名)
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(254)
                .setNumberSize(18)
                .setPrivacyState(true) // 设置条款勾选框初始状态
                .setNavTransparent(false)
                .setPrivacyOffsetY(30) //设置隐私条款相对于屏幕底部的偏移
                .build();
        // The UI config is registered before the availability check and getPhoneLogin, because
        // loginAuth builds the page from whatever config is set when it opens.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        // 校验认证是否可用
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);


        // When the SDK reports one-key verification unavailable in the current network, only a
        // toast is shown and the password and WeChat options stay usable.
        if (!verifyEnable) {
            Log.e(TAG, "当前网络环境不支持认证");
            ToastUtil.showCenterToast(Login1Activity.this, "当前网络环境不支持一键认证");
        } else {
            Log.e("getPhoneLogin1", "code=" + "111111");
            //拉起授权页
            getPhoneLogin();
        }


    }

    /**
     * Opens the auth page with auto-close and a 15000 ms timeout; the event listener ignores every
     * page event.
     */
    private void getPhoneLogin() {
        LoginSettings settings = new LoginSettings();
        //设置自动关闭页面
        settings.setAutoFinish(true);
        //设置超时时间
        settings.setTimeout(15000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {

            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Log.e("getPhoneLogin", "code=" + code+ ", token=" + content+",operator="+operator);
                // Only code 6000 counts as success, and then content is the login token passed to
                // getLocationMobile. Code 6002 returns without any message; every other code shows
                // a toast pointing to other login methods.
                if (code == 6000) {
                    Log.e("loginAuth1", "code=" + code + ", token=" + content+",operator="+operator);
                    getLocationMobile(content);
                } else {
                    Log.e("loginAuth2", "code=" + code + ", message=" + content);
                    if(code == 6002){
                        return;
                    }
                    ToastUtil.showCenterToast(Login1Activity.this, "一键认证失败，请用其他方式登录");
                }
            }
        });
    }

    //获取真实手机号码
    private void getLocationMobile(String loginToken) {
        // First half of one-key login: trades the SDK token for the phone number at
        // Config.LocationMobile. No progress dialog is shown here; MobileLogin opens one once a
        // number is known.
        Map<String, String> params = new HashMap<>();
        params.put("loginToken", loginToken);
        Log.e("getLocationMobile", "" + params.toString());
        NetRequest.getInstance().inner_postJsonAsync(Config.LocationMobile, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("getLocationMobile1", result);
                JSONObject jsonObject = new JSONObject(result);
                // jsonObject.get throws JSONException when resultCode, result or resultMsg is
                // absent, which propagates out of requestSuccess. The number must pass
                // ToolUtils.isPhoneNumberValid before MobileLogin is called; otherwise a toast
                // says the number could not be obtained.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    if (ToolUtils.isPhoneNumberValid(jsonObject.get("result").toString())){
                        MobileLogin(jsonObject.get("result").toString());
                    }else {
                        ToastUtil.showCenterToast(Login1Activity.this, "一键登录失败，手机号码获取错误");
                    }

                } else {
                    // A resultCode other than success shows the server's resultMsg, and one-key
                    // login ends there.
                    showToastDialog(jsonObject.get("resultMsg").toString(), Login1Activity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Log.e("LiveForeshowList2", request.toString());
                // No dialog was opened on this path, so failure handling only picks a toast by
                // network state.
                if (NetworkUtil.isNetworkAvailable(Login1Activity.this)) {
                    ToastUtil.showShortToast(Login1Activity.this, "错误,请重试");

                } else {
                    ToastUtil.showShortToast(Login1Activity.this, "失败,请检查网络");

                }
            }
        });
    }

    //一键登录
    private void MobileLogin(String phone) {
        // Second half of one-key login: logs in by phone number at Config.MobileLogin. user_id is
        // not written on this path, so the account field keeps whatever the last password login
        // stored.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        Log.e("MobileLogin", "" + params.toString());
        // As with the other logins, status "1" leaves the dialog for mHandler to dismiss, and
        // every other outcome dismisses it here.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.MobileLogin, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Login login = GsonUtil.GsonToBean(result, Login.class);
                Log.e("MobileLogin1", "" + result.toString());
                if (login.getResultCode().equals("success")) {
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
                    // Status handling matches tryLogin: "1" saves the login flag and queues
                    // MSG_SET_ALIAS with the user id, and "2", "0" and other values show their
                    // dialogs.
                    if (login.getResult().getStatus().equals("1")) {
                        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, login.getResult().getId()));
                    } else if(login.getResult().getStatus().equals("2")){
                        dismissProgressDialog();
                        showToastDialog("账号已禁用",Login1Activity.this);
                    }else if(login.getResult().getStatus().equals("0")){
                        dismissProgressDialog();
                        showToastDialog("无效账号",Login1Activity.this);
                    }else {
                        dismissProgressDialog();
                        showToastDialog("未知错误，请联系客服",Login1Activity.this);
                    }
                } else {
                    dismissProgressDialog();
                    showToastDialog(login.getResultMsg(), Login1Activity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Same failure handling as tryLogin: dismiss the dialog, then choose the toast by
                // network state.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(Login1Activity.this)) {
                    ToastUtil.showShortToast(Login1Activity.this, "错误,请重试");

                } else {
                    ToastUtil.showShortToast(Login1Activity.this, "失败,请检查网络");

                }
            }
        });
    }


}
