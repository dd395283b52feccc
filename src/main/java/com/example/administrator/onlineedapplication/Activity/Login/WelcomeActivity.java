/*
 * Shows a full-screen splash page that fetches a promotional image, then counts down and opens the
 * login screen. onCreate sets up preferences and calls initView, which starts the image request
 * and wires the skip label. Either network callback posts message 1 to the handler, which reposts
 * itself each second until the count drops below zero, then opens the next screen and finishes.
 * The issend flag records that a tick is queued, so a skip tap can remove it before leaving.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendImage;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 启动页
 *
 */

public class WelcomeActivity extends AppCompatActivity {
    private ImageView welcome_iv;
    private TextView welcome_tv;
    /**
     * Seconds shown on the skip label; decremented once per tick.
     */
    private int time = 3;
    /**
     * Each message 1 is one tick. From time = 3, ticks show 3, 2, 1, 0, and the fifth tick finds
     * -1, so the page leaves about four seconds after the first callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    welcome_tv.setText("跳过(" + time + ")");
                    time = time - 1;
                    if (time < 0) {
                        if (SharedPreferencesUtil.getInstance().getString("isFirstIn") == null) {
                            presentController(LoginActivity.class);
                        } else {
                            presentController(LoginActivity.class);
                        }
                        // Clears any queued tick before the field is dropped, so no further tick
                        // runs against this finishing activity.
                        handler.removeMessages(1);
                        handler = null;
                        finish();
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Stays false until a callback queues the first tick, so a skip tap before that has nothing to
     * remove.
     */
    private Boolean issend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗体全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        // Hides the status bar on top of the title-less window requested above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        SharedPreferencesUtil.getInstance().getString("time");
        SharedPreferencesUtil.getInstance().saveString("time", "1990-01-01 00:00:00");
        // Turns push on by default only while no isFirstIn value is stored.
        if (SharedPreferencesUtil.getInstance().getString("isFirstIn") == null) {
            //默认开启接收推送
            SharedPreferencesUtil.getInstance().saveBoolean("push_check", true);
        }
        initView();
    }

    /**
     * @Description:加载APP展示图
     */
    private void initView() {
        welcome_iv = findViewById(R.id.welcome_iv);
        dogetWelcome();
        welcome_tv = findViewById(R.id.welcome_tv);
        welcome_tv.setText("跳过(" + time + ")");
        welcome_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending countdown so it cannot open a second login screen after the
                // skip has already opened one.
                if (issend) {
                    handler.removeMessages(1);
                }
                if (SharedPreferencesUtil.getInstance().getString("isFirstIn") == null) {
                    presentController(LoginActivity.class);
                    finish();
                } else {
                    presentController(LoginActivity.class);
                    finish();
                }
                finish();
            }
        });
    }

    private void dogetWelcome() {
        Map<String, String> params = new HashMap<String, String>();// 将参数提交给服务器
        // Sent as the request parameters; the reply arrives in one of the two callbacks below, and
        // either one starts the countdown.
        params.put("plate", "1");
        NetRequest.getInstance().inner_postJsonAsync(Config.GetRecommendImage, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // A skip tap has already left the page; a late answer starts no countdown.
                if (isFinishing()) return;
                Log.e("dogetWelcome11", result.toString());
                JSONObject mJsonObject = new JSONObject(result);
                // Any resultCode other than success falls back to the bundled image, as a failed
                // request does.
                if (mJsonObject.get("resultCode").toString().equals("success")) {
                    RecommendImage recommendImage = GsonUtil.GsonToBean(result, RecommendImage.class);
                    // An empty result shows the bundled image. Only the first entry is shown.
                    if (recommendImage.getResult().isEmpty() || recommendImage.getResult().get(0).getImage() == null) {
                        welcome_iv.setBackgroundResource(R.drawable.qidongye);
                    } else {
                        // The returned image path is appended to a fixed host prefix and loaded
                        // asynchronously into the image view.
                        String url_pic = "http://img-store.example/" + recommendImage.getResult().get(0).getImage();
                        Glide.with(WelcomeActivity.this).load(url_pic).into(welcome_iv);
                    }
                } else {
                    welcome_iv.setBackgroundResource(R.drawable.qidongye);
                }
                welcome_tv.setVisibility(View.VISIBLE);
                // Both success and failure start the countdown, so the page always leaves on its
                // own once either callback fires, unless skip has already left it.
                handler.sendEmptyMessageDelayed(1, 1000);
                // Set after the post, so a skip tap from here on removes the queued tick.
                issend = true;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Same guard as on success: a page already left by skip shows nothing and starts
                // no countdown.
                if (isFinishing()) return;
                welcome_iv.setBackgroundResource(R.drawable.qidongye);
                handler.sendEmptyMessageDelayed(1, 1000);
                issend = true;
                Log.e("LiveForeshowList2", request.toString());
                // The toast text depends on connectivity: a generic retry message when a network
                // is up, a check-network message when it is not.
                if (NetworkUtil.isNetworkAvailable(WelcomeActivity.this)) {
                    ToastUtil.showShortToast(WelcomeActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(WelcomeActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * @Description:跳转到下一页
     */
    public void presentController(Class intent) {
        // Starts the given activity class; overridePendingTransition must follow startActivity to
        // apply these enter and exit animations.
        Intent pushIntent = new Intent(this, intent);
        startActivity(pushIntent);
        overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
    }

    /**
     * 禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background and consumes the key by returning true, so
        // the splash is not finished this way; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
