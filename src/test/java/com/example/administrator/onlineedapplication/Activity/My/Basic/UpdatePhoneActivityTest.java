/*
 * Runs the phone change and bind flows of UpdatePhoneActivity end to end under Robolectric against
 * TestServer. Each flow logs a user in, types a number, asks for an SMS code, types the code and
 * submits it. sendCode is the shared step: it returns the code that TestServer recorded for the
 * number, so a test can type the real code or pick a wrong one on purpose. Results are checked in
 * three places: what the screen does next, the "mobile" key in SharedPreferencesUtil, and the
 * server's user record looked up by the new number. The "fromtype" extra "2" switches the screen
 * to its bind wording.
 */
package com.example.administrator.onlineedapplication.Activity.My.Basic;

import static com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivityTest.loggedInWithProfile;
import static com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivityTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.TestServer;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdatePhoneActivityTest extends AppTest {

    @Test
    public void aChangedPhoneWithTheSmsCodeReturnsToBasicInfo() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class).setup().get();
        // The screen is opened from BasicActivity's mobile row, not built on its own, so that its
        // result can be handed back to basic further down.
        tap(basic.findViewById(R.id.basic_ll_mobile));
        UpdatePhoneActivity phone = next(basic, UpdatePhoneActivity.class);
        assertEquals("修改手机号码", text(phone, R.id.update_phone_tv_title));

        String code = sendCode(phone, "13900000009");
        // After a successful send the send button shows a countdown label ending in "秒后重发".
        assertTrue(text(phone, R.id.updatephone_tv_sendcode).endsWith("秒后重发"));
        ((EditText) phone.findViewById(R.id.updatephone_edit_code)).setText(code);
        tap(phone.findViewById(R.id.update_phone_tv_update));
        // Success is reported in a dialog, and the screen finishes only after the dialog's confirm
        // button is tapped.
        waitUntil(() -> dialogTexts().contains("修改成功"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));

        assertTrue(phone.isFinishing());
        assertEquals(4, shadowOf(phone).getResultCode());
        // The finished screen's result code and intent are given to basic as the system would give
        // them, so basic's mobile row can refresh from them.
        shadowOf(basic).receiveResult(phone.getIntent(), shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertEquals("13900000009", text(basic, R.id.basic_tv_mobile));
        assertEquals("13900000009", SharedPreferencesUtil.getInstance().getString("mobile"));
        // The new number finds a server record that still has id u1, so the existing user's number
        // was changed and no new user was made.
        assertEquals("u1", serverUser("13900000009").getString("id"));
    }

    @Test
    public void aPhoneBoundAfterLoginGoesOnToTheMainScreen() throws Exception {
        loggedInWithProfile("u2", "学员小李", "13800000002");
        // Clearing the stored mobile makes this a logged-in user who has no bound number.
        SharedPreferencesUtil.getInstance().saveString("mobile", "");
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class,
                new Intent().putExtra("fromtype", "2")).setup().get();
        assertEquals("绑定手机号码", text(phone, R.id.update_phone_tv_title));
        assertEquals("绑 定", text(phone, R.id.update_phone_tv_update));

        String code = sendCode(phone, "13900000008");
        ((EditText) phone.findViewById(R.id.updatephone_edit_code)).setText(code);
        tap(phone.findViewById(R.id.update_phone_tv_update));
        // Binding reports success with a toast and goes on to MainActivity; it sets no result for
        // a caller.
        waitUntil(() -> ShadowToast.showedToast("绑定手机号码成功"));

        next(phone, MainActivity.class);
        assertEquals("13900000008", SharedPreferencesUtil.getInstance().getString("mobile"));
        assertEquals("u2", serverUser("13900000008").getString("id"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndAReopenedScreenStillWaitsToResend() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class,
                new Intent().putExtra("fromtype", "1")).setup().get();
        String code = sendCode(phone, "13900000009");
        ((EditText) phone.findViewById(R.id.updatephone_edit_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(phone.findViewById(R.id.update_phone_tv_update));
        // The dialog text comes from the server's reply to the wrong code.
        waitUntil(() -> dialogTexts().contains("验证码错误或已过期"));

        assertFalse(phone.isFinishing());
        // The refused change leaves the old number stored and keeps the screen open.
        assertEquals("13800000001", SharedPreferencesUtil.getInstance().getString("mobile"));

        // A freshly built screen still shows the countdown, so the time of the last send is kept
        // outside the first screen. The pattern "5\d秒后重发" accepts 50 to 59 seconds left, which
        // allows for the time the test has taken since the send.
        UpdatePhoneActivity reopened = Robolectric.buildActivity(UpdatePhoneActivity.class,
                new Intent().putExtra("fromtype", "1")).setup().get();
        String resend = text(reopened, R.id.updatephone_tv_sendcode);
        assertTrue(resend, resend.matches("5\\d秒后重发"));
    }

    @Test
    public void anEmptyOrMalformedPhoneAndAnEmptyCodeAreRefused() {
        loggedInAs("u1", "学员小张", "13800000001");
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class,
                new Intent().putExtra("fromtype", "1")).setup().get();
        EditText mobile = phone.findViewById(R.id.updatephone_edit_phone);

        // The number field starts empty, so this first tap hits the empty-number check.
        tap(phone.findViewById(R.id.updatephone_tv_sendcode));
        assertTrue(dialogTexts().contains("手机号码不能为空错误！"));
        // "1390000" has seven digits, which is too few, so it fails the format check and not the
        // empty check.
        mobile.setText("1390000");
        tap(phone.findViewById(R.id.updatephone_tv_sendcode));
        assertTrue(dialogTexts().contains("手机号码格式错误！"));
        // The label is still "获取验证码", so a refused number starts no countdown.
        assertEquals("获取验证码", text(phone, R.id.updatephone_tv_sendcode));

        mobile.setText("");
        tap(phone.findViewById(R.id.update_phone_tv_update));
        assertTrue(dialogTexts().contains("手机号码不能为空错误！"));
        mobile.setText("1390000");
        tap(phone.findViewById(R.id.update_phone_tv_update));
        assertTrue(dialogTexts().contains("手机号码格式错误！"));
        // A well-formed number passes both number checks, leaving only the empty code to be
        // refused.
        mobile.setText("13900000009");
        tap(phone.findViewById(R.id.update_phone_tv_update));
        assertTrue(dialogTexts().contains("验证码不能为空！"));

        // TestServer holds no code for the number, so none of the refused taps reached the SMS
        // gateway.
        assertNull("no code was sent", TestServer.smsCode("13900000009"));
        assertFalse(phone.isFinishing());
    }

    @Test
    public void aCodeRequestLostToTheNetworkCanBeSentAgain() throws Exception {
        loggedInAs("u1", "学员小张", "13800000001");
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class,
                new Intent().putExtra("fromtype", "1")).setup().get();
        ((EditText) phone.findViewById(R.id.updatephone_edit_phone)).setText("13900000009");
        // The first send is made and settled while the server is down. sendCode must then succeed
        // on the same screen, which needs the failed request to leave the send button usable and
        // not stuck in a countdown.
        serverDown();
        tap(phone.findViewById(R.id.updatephone_tv_sendcode));
        settle();
        serverUp();
        sendCode(phone, "13900000009");
    }

    /** Types the number, taps "获取验证码" and returns the code the SMS gateway printed. */
    private static String sendCode(UpdatePhoneActivity phone, String mobile) {
        ((EditText) phone.findViewById(R.id.updatephone_edit_phone)).setText(mobile);
        tap(phone.findViewById(R.id.updatephone_tv_sendcode));
        waitUntil(() -> ShadowToast.showedToast("发送成功"));
        // The toast alone does not show that the code is stored, so the test also waits until
        // TestServer has a code for this number.
        waitUntil(() -> TestServer.smsCode(mobile) != null);
        return TestServer.smsCode(mobile);
    }
}
