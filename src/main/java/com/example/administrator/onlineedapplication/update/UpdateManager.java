/*
 * Checks the server for a newer app version and, when one exists, asks the user whether to fetch
 * it. checkUpdate posts an empty parameter map. Its success callback compares the reported
 * versionCode with the installed package's versionCode, read by getPackageInfo, and only a
 * strictly higher server code leads to showUpdateDialog. The showResult flag decides whether the
 * up-to-date, server-error and network-failure outcomes reach the user as toasts or stay silent.
 */
package com.example.administrator.onlineedapplication.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Asks the server for the current app version (Config.GetAppVersion, answer
 * result = {versionCode, versionName, url, content}) and, when its versionCode is higher than the
 * installed one, offers the update in a dialog; accepting opens the given url with ACTION_VIEW.
 */
public class UpdateManager {

    /**
     * Used for the package manager, the toasts, the dialog and the final startActivity;
     * AlertDialog needs an Activity context to show its window.
     */
    private Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * @param showResult also tell the user when the app is up to date or the check failed
     *                   (false for the silent check on start)
     */
    public void checkUpdate(final boolean showResult) {
        // No parameters are sent; the endpoint alone decides the answer.
        Map<String, String> params = new HashMap<String, String>();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetAppVersion, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetAppVersion", result);
                JSONObject jsonObject = new JSONObject(result);
                // Only resultCode "success" carries a version; any other code ends here, with
                // resultMsg shown only when showResult is set.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    JSONObject version = jsonObject.getJSONObject("result");
                    // NameNotFoundException is not caught here; it leaves requestSuccess through
                    // its throws clause.
                    PackageInfo packageInfo = getPackageInfo();
                    // The comparison is strict: server 12 against installed 11 opens the dialog,
                    // while 11 against 11, or a lower server code, counts as up to date.
                    if (version.getInt("versionCode") > packageInfo.versionCode) {
                        // content is optional and becomes an empty message when it is absent, but
                        // a missing versionName or url makes getString throw JSONException before
                        // any dialog appears.
                        showUpdateDialog(version.getString("versionName"), version.optString("content"),
                                version.getString("url"));
                    } else if (showResult) {
                        ToastUtil.showShortToast(context, "当前已是最新版本 " + packageInfo.versionName);
                    }
                } else if (showResult) {
                    ToastUtil.showShortToast(context, jsonObject.get("resultMsg").toString());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Only the request is logged; the IOException itself is not.
                Log.e("GetAppVersion", request.toString());
                if (showResult) {
                    ToastUtil.showShortToast(context, "检查更新失败,请检查网络");
                }
            }
        });
    }

    /**
     * Flags 0 asks for the basic PackageInfo, which is enough for versionCode and versionName.
     */
    private PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    private void showUpdateDialog(String versionName, String content, final String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whatever app handles the url's scheme receives it; nothing is downloaded
                        // by this class.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
