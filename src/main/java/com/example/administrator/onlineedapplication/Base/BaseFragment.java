/*
 * Gives each page fragment helpers that act through its host activity: opening another screen with
 * a slide animation, one loading dialog made on first use, and a toast dialog. showProgressDialog
 * and dismissProgressDialog share that one dialog, and it is closed again when the fragment's view
 * is destroyed.
 */
package com.example.administrator.onlineedapplication.Base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.administrator.onlineedapplication.R;

/**
 * Base of the pages shown inside a screen: the same helpers as BaseActivity, through the host.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    public void presentController(Class cls) {
        // A blank Intent is passed when the caller has no extras to send.
        presentController(cls, new Intent());
    }

    public void presentController(Class cls, Intent intent) {
        intent.setClass(getActivity(), cls);
        startActivity(intent);
        // Must follow startActivity to take effect for that transition.
        getActivity().overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Built once and reused, and the isShowing check below means repeated calls never stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToastDialog(String msg, Context context) {
        if (context instanceof Activity) {
            // Anything that is not an Activity, such as an application context, is ignored.
            BaseActivity.toastDialog((Activity) context, msg, null);
        }
    }

    @Override
    public void onDestroyView() {
        // Closing here keeps the dialog from staying on screen after the page's view is gone.
        dismissProgressDialog();
        super.onDestroyView();
    }
}
