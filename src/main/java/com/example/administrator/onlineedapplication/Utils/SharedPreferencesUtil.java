/*
 * Wraps the app's default SharedPreferences behind a lazily created singleton, with one shared
 * Editor for all writes and string getters that differ only in the value returned for a missing
 * key.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.administrator.onlineedapplication.Base.MyApplication;

public class SharedPreferencesUtil {
    private SharedPreferences prefer;  // 获取SharedPreferences对象
    private SharedPreferences.Editor editor;       // 获取编辑器

    // 创建一个自己的单例
    private static SharedPreferencesUtil instance;

    // 单例模式
    public SharedPreferencesUtil() {

        // Needs MyApplication's context to be available before the first getInstance call; the
        // single Editor made here is reused by every save and delete.
        prefer = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        editor = prefer.edit();
    }

    // 获得SharedPreferences实例
    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                // Second null check inside the lock so two threads that both passed the first
                // check still create only one instance.
                if (instance == null) {
                    instance = new SharedPreferencesUtil();
                }
            }
        }
        return instance;
    }

    // String类型存储方法
    public void saveString(String name, String data) {
        editor.putString(name, data);
        // commit writes synchronously before returning, so the value can be read back at once;
        // saveBoolean and doDelete behave the same way.
        editor.commit();
    }

    // boolean类型存储方法
    public void saveBoolean(String name, boolean data) {
        editor.putBoolean(name, data);
        editor.commit();
    }

    // 删除数据
    public void doDelete(String name) {
        editor.remove(name);
        editor.commit();
    }

    // 获取boolean数据方法
    public Boolean getBoolean(String name) {
        return prefer.getBoolean(name, false);
    }

    // 获取String方法
    public String getString(String name) {
        // A missing key gives null here, unlike the variants below, so callers such as the payment
        // request may receive null.
        return prefer.getString(name, null);
    }
    // 获取String方法
    public String getSevenItemOrder(String name) {
        // Each of these getters returns its fixed string only when the key is absent; any stored
        // value, even an empty one, is returned unchanged.
        return prefer.getString(name, "1234567");
    }
    // 获取String方法
    public String getTenItemOrder(String name) {
        return prefer.getString(name, "123456789a");
    }
    // 获取String方法
    public String getStringOrZero(String name) {
        return prefer.getString(name, "0");
    }
    // 获取String方法
    public String getEighteenItemOrder(String name) {
        return prefer.getString(name, "123456789abcdefghi");
    }
    // 获取String方法
    public String getStringOrDefaultWord(String name) {
        return prefer.getString(name, "默认");
    }    // 获取String方法
    public String getNumberOrZero(String name) {
        return prefer.getString(name, "0.0");
    }
    // 获取String方法
    public String getStringOrEmpty(String name) {
        return prefer.getString(name, "");
    }
    // 获取String方法
    public String getTimeOrEpoch(String name) {
        return prefer.getString(name, "1970-01-01 00:00:00");
    }
}
