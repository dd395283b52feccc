// Stands in for cn.jiguang.verifysdk.api.JVerificationInterface (JiGuang JVerification one-click
// login). No carrier gateway is reachable here: one-click login is available only when the device
// reports its own line number, and that number is then the login token.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class JVerificationInterface {
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_NOT_ENABLED = 6001;

    private static JVerifyUIConfig sUIConfig;

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUIConfig = config;
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(lineNumber(context));
    }

    /** Answers on the main thread: 6000 with the line number as token, or CODE_NOT_ENABLED. */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        final String number = lineNumber(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String operator = tm == null ? null : tm.getSimOperatorName();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onResult(CODE_NOT_ENABLED, "one-click login is not available on this device", operator);
                } else {
                    listener.onResult(CODE_LOGIN_SUCCESS, number, operator);
                }
            }
        });
    }

    /** This stand-in opens no auth page, so there is nothing to close. */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        callback.onResult(0, "no auth page is open");
    }

    private static String lineNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            // Without the phone-state permission the number cannot be read.
            return null;
        }
    }
}
