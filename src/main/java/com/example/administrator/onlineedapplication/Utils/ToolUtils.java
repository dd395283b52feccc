/*
 * Stateless static helpers: an MD5 hex digest, an 11-digit mobile number check, a Luhn checksum
 * for card numbers, the wall clock time, and a TextWatcher that trims typed amounts to two
 * decimals. The only shared member is the compiled PHONE pattern, which is built once and is
 * immutable, so concurrent callers can use it.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Small static helpers: password hashing, phone and bank card checks, the current time and a
 * money input filter.
 */
public class ToolUtils {
    //大陆手机号：1开头的11位数字
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    //MD5加密，返回小写十六进制，空串返回""
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes("UTF-8"));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes ff instead
                // of ffffffff. The zero padding below keeps 0x0a as 0a, so a successful digest is
                // always 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    result.append('0');
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 or UTF-8 is unavailable, so that failure returns the same "" as
        // empty input.
        return "";
    }

    //手机号格式校验
    public static boolean isPhoneNumberValid(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // matches() needs the whole string to fit, so leading or trailing spaces fail.
        return PHONE.matcher(phoneNumber).matches();
    }

    //银行卡号校验（Luhn算法）
    public static boolean checkBankCard(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit; the check digit is not doubled, and every second digit
        // to its left is.
        for (int i = cardId.length() - 1; i >= 0; i--) {
            char c = cardId.charAt(i);
            // Spaces or dashes reject the card, so strip them before calling.
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                // Subtracting 9 equals adding the two digits: 7 doubled is 14, and 1 + 4 = 5 = 14
                // - 9.
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // For example, 79927398713 sums to 70, a multiple of 10, so it passes.
        return sum % 10 == 0;
    }

    //当前时间戳（毫秒）
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    //金额输入框：小数点后最多两位
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf('.');
                // Cuts only when more than two characters follow the first dot, so "3.145" becomes
                // "3.14".
                if (point >= 0 && text.length() - 1 - point > 2) {
                    text = text.substring(0, point + 3);
                    // setText fires this watcher again, but the shortened text passes the check,
                    // so the recursion stops after one round; the cursor then goes to the end.
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
