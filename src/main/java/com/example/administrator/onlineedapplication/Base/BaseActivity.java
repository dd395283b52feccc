/*
 * Every screen registers itself with MyApplication.getInstance().activityManager in onCreate and
 * removes itself in onDestroy, where any progress dialog is also dismissed. Navigation goes
 * through presentController or presentResultController, which set the target class on the intent
 * and play the slide animation right after starting the screen. One ProgressDialog per activity is
 * created lazily and reused. The message dialogs are built fresh on each call, and toastDialog and
 * showDialog are sized by setWidth to 70% of the screen width once they are shown.
 */
package com.example.administrator.onlineedapplication.Base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.R;

/**
 * Base of the screens: tracks itself in MyApplication.activityManager, starts screens with the
 * app's slide animation, and shows the progress and message dialogs.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime subclass's simple name, e.g. AboutActivity rather than BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().activityManager.add(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().activityManager.remove(this);
        // Dismissing before super.onDestroy keeps the dialog from staying attached to the
        // destroyed activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void presentController(Class cls) {
        presentController(cls, new Intent());
    }

    public void presentController(Class cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
        // Called right after starting the screen so it replaces the default transition for that
        // start.
        overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
    }

    public void presentResultController(Class cls, Intent intent, int requestCode) {
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Nothing is shown while the activity is finishing, and a call while the dialog is already
        // visible does nothing.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToastDialog(String msg, Context context) {
        showToast(msg, context, null);
    }

    /**
     * A message with one confirm button; the confirm calls callBackDialog and closes.
     */
    public void showToastDialog(String msg, Context context, CallBackDialog callBackDialog) {
        showToast(msg, context, callBackDialog);
    }

    private void showToast(final String msg, final Context context, final CallBackDialog callBackDialog) {
        // Posted to the UI thread, so callers on any thread can use it; the dialog itself is built
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // context must be an Activity; the cast throws otherwise.
                toastDialog((Activity) context, msg, callBackDialog);
            }
        });
    }

    static void toastDialog(Activity activity, String msg, final CallBackDialog callBackDialog) {
        // A finishing activity gets no dialog, and the callback never runs.
        if (activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.dialog_toast, null);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_r_5_wihte);
        ((TextView) dialogView.findViewById(R.id.dialog_toast_tv)).setText(msg);
        dialog.setView(dialogView);
        dialog.show();
        // Runs after show(), with the dialog on screen; e.g. a 1080 px wide display gives a 756 px
        // dialog.
        setWidth(activity, dialog, 0.7);
        dialogView.findViewById(R.id.dialog_toast_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackDialog != null) {
                    // The callback gets an empty string and runs before the dialog closes.
                    callBackDialog.onsucceed("");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * A message with confirm and cancel; confirm calls callBackDialog, cancel only closes.
     */
    public void showDialogNOtitle(String msg, Context context, final CallBackDialog callBackDialog) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callBackDialog must not be null here, unlike in toastDialog; the dialog
                        // closes itself after either button.
                        callBackDialog.onsucceed("");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A titled message with one confirm button that only closes it.
     */
    public void showDialog(String title, String msg, Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = View.inflate(context, R.layout.dialog, null);
        ((TextView) dialogView.findViewById(R.id.login_dialog_tv)).setText(title);
        ((TextView) dialogView.findViewById(R.id.login_dialog_tv_info)).setText(msg);
        dialog.setView(dialogView);
        dialog.show();
        setWidth(this, dialog, 0.7);
        dialogView.findViewById(R.id.login_dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    static void setWidth(Activity activity, AlertDialog dialog, double ratio) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // getWidth is in pixels and the int cast truncates, so 0.7 of both 1080 and 1081 gives
        // 756.
        p.width = (int) (d.getWidth() * ratio);
        dialog.getWindow().setAttributes(p);
    }
}
