/*
 * Shows the outcome screen for a scan-code deal. On creation it posts "1" under DEAL_SUCCESS on
 * the simple EventBus and starts a countdown on the handler that ticks once per second. If the
 * countdown runs out, the screen switches to an unknown-collection state with the failure image
 * and a visible confirm button. The hardware back key is swallowed, so the on-screen back and
 * confirm buttons are the ways out, and both finish with the same slide animation. The dialog
 * override shows a message at 70% of the screen width and reports the confirm tap through the
 * given callback.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.model.ScanCodeDealOver;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;

import org.simple.eventbus.EventBus;

public class DealOverActivity extends BaseActivity implements View.OnClickListener {

    private TextView deal_over_count_down, deal_over_state, deal_over_sure, deal_over_money;
    private ImageView deal_over_back, deal_over_image;
    /**
     * Starts one above 30 because each tick decrements before it displays, so the first tick shows
     * 30.
     */
    private int countDown = 31;
    private ScanCodeDealOver.ScanCodeDealOverInfo scanCodeDealOverInfo;
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_over);
        initView();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.main_bg_title);
        EventBus.getDefault().post("1", KeyName.DEAL_SUCCESS);
        // The first tick runs without delay; each later tick is scheduled one second after the one
        // before.
        handler.sendEmptyMessage(1);
    }

    private void initView() {
        deal_over_count_down = findViewById(R.id.deal_over_count_down);
        deal_over_back = findViewById(R.id.deal_over_back);
        deal_over_image = findViewById(R.id.deal_over_image);
        deal_over_state = findViewById(R.id.deal_over_state);
        deal_over_sure = findViewById(R.id.deal_over_sure);
        deal_over_money = findViewById(R.id.deal_over_money);
        deal_over_back.setOnClickListener(this);
        deal_over_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deal_over_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.deal_over_sure:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            default:
                break;
        }
    }

    /**
     * Ticks arrive as message 1; dispatchMessage runs the default handling first, then the
     * countdown step.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // Trace: 31 becomes 30 on the first tick, shown at once; the 31st tick, about
                    // 30 seconds later, reaches 0 and takes the branch below.
                    countDown--;
                    if (countDown <= 0) {
                        deal_over_state.setText("收款未知");
                        deal_over_sure.setVisibility(View.VISIBLE);
                        deal_over_money.setText("收款未知："+money+"元");
                        deal_over_image.setImageResource(R.drawable.paymentfail);
                        // Clears any pending tick so the countdown stays at the final state.
                        handler.removeMessages(1);
                        deal_over_count_down.setVisibility(View.GONE);
                    } else {
                        deal_over_count_down.setText("确认倒计时 " + countDown + " 秒");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the system does not finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToastDialog(String msg, Context context, final CallBackDialog callBackDialog) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = View.inflate(context, R.layout.dialog_toast, null);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_r_5_wihte);
        TextView login_dialog_tv = dialogView.findViewById(R.id.dialog_toast_tv);
        login_dialog_tv.setText(msg);
        dialog.setView(dialogView);
        dialog.show();
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();
        //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // E.g. a display 1080 pixels wide gives a dialog 756 pixels wide.
        p.width = (int) (d.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);
        TextView login_dialog_tv_sure = dialogView.findViewById(R.id.dialog_toast_tv_sure);
        login_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs with an empty string before the dialog closes, so
                // callBackDialog must not be null.
                callBackDialog.onsucceed("");
                dialog.dismiss();
            }
        });
    }
}
