/*
 * Covers the main login screen, LoginActivity: the skip for a user already logged in, password
 * login from the splash, refusals for an empty field, a wrong password and a disabled account,
 * one-click login from the device's line number, and WeChat login. A successful login must store
 * the user in SharedPreferencesUtil, pass the user id to JPushInterface as alias and open
 * MainActivity, or UpdatePhoneActivity when the account has no mobile. Tests wait on
 * peekNextStartedActivity because logins complete asynchronously.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.Activity.My.Basic.UpdatePhoneActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends AppTest {

    @Test
    public void loggedInUserSkipsTheLoginPage() {
        // With the login flag set, the screen finishes at once and goes to MainActivity.
        SharedPreferencesUtil.getInstance().saveBoolean("login", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        next(login, MainActivity.class);
    }

    @Test
    public void fromTheSplashASeededUserLogsInWithMobileAndPassword() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash finishes itself before the login screen opens.
        waitUntil(() -> welcome.isFinishing());
        LoginActivity login = next(welcome, LoginActivity.class);
        // No device line number is set in this test, and the toast reports one-click login as
        // unavailable.
        assertEquals("当前网络环境不支持一键认证", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_user_id)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_user_password)).setText("123456");
        login.findViewById(R.id.login_commit).performClick();
        // peek keeps the started intent queued for next below.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.getBoolean("login"));
        assertEquals("u1", prefs.getString("id"));
        assertEquals("学员小张", prefs.getString("nickName"));
        assertEquals("13800000001", prefs.getString("mobile"));
        // user_id holds the mobile number that was typed, not the user id.
        assertEquals("13800000001", prefs.getStringOrEmpty("user_id"));
        assertEquals("u1", pushAlias());
        next(login, MainActivity.class);
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_id)).setText("13800000001");
        login.findViewById(R.id.login_commit).performClick();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // the button takes one tap per frame
        ((EditText) login.findViewById(R.id.login_user_password)).setText("654321");
        login.findViewById(R.id.login_commit).performClick();
        waitUntil(() -> dialogTexts().contains("密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves the login flag false.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("login"));
    }

    @Test
    public void aDisabledAccountIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_id)).setText("13800000003");
        ((EditText) login.findViewById(R.id.login_user_password)).setText("123456");
        // 13800000003 belongs to a disabled account, so even the right password is refused.
        login.findViewById(R.id.login_commit).performClick();
        waitUntil(() -> dialogTexts().contains("账号已禁用"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("login"));
    }

    @Test
    public void oneClickLoginWithTheDevicesLineNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With a line number on the device, LoginActivity logs in by itself as soon as it starts,
        // with no tap.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        // The number belongs to user u2.
        assertEquals("u2", SharedPreferencesUtil.getInstance().getString("id"));
        assertEquals("u2", pushAlias());
        next(login, MainActivity.class);
    }

    @Test
    public void weChatLoginOfAnAccountWithoutMobileGoesOnToBindAPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs a com.tencent.mm package whose signature is the one the SDK checks for, read
        // from WXApiImplComm through field, so the SDK treats WeChat as present.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        String signature = (String) field(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The SDK starts an activity in the WeChat package to carry the auth request.
        login.findViewById(R.id.login_iv_weixin).performClick();
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // The WeChat app's answer: an authorization code, through the SDK's own channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is ERR_OK, so WXEntryActivity reports success with code wx-code-1.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Built with the answer intent, the entry activity hands the code to the waiting listener
        // and closes at once.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        assertTrue(ShadowToast.showedToast("授权成功,验证中"));

        // The code is then checked with the server asynchronously.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.getBoolean("login"));
        // The account has no mobile, so login ends on UpdatePhoneActivity with fromtype 2 instead
        // of MainActivity.
        assertEquals("", prefs.getString("mobile"));
        // Whatever id the account was given is also the alias.
        assertEquals(prefs.getString("id"), pushAlias());
        UpdatePhoneActivity bind = next(login, UpdatePhoneActivity.class);
        assertEquals("2", bind.getIntent().getStringExtra("fromtype"));
    }

    /** The alias the push stand-in was last given for this device. */
    static String pushAlias() {
        // Reads JPushInterface's static sAlias field through field.
        return (String) field(JPushInterface.class, "sAlias");
    }
}
