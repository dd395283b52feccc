// Stands in for cn.qqtheme.framework.popup.ConfirmPopup (AndroidPicker, old API): the base of the
// pickers. show() opens a dialog at the bottom of the screen around the picker's view, with
// "取消" and "确定"; "确定" calls onSubmit().
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

public abstract class ConfirmPopup {
    protected final Activity activity;
    private int animationStyle;

    protected ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    public void setAnimationStyle(int animRes) {
        animationStyle = animRes;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    /** The picker's view, made anew for each show(). */
    protected abstract View makeCenterView();

    /** Called when the user confirms; reports the pick. */
    protected abstract void onSubmit();
}
