/*
 * Settings screen that shows the app version, a login or logout entry that depends on the stored
 * login flag, and links to feedback and three web pages. onCreate fills in the version and the
 * login label once. getOnclick then sends each click to its action, reading the login flag afresh
 * each time. Logging out asks for confirmation, clears the flag, finishes every activity tracked
 * by MyApplication and opens MainActivity. The agreement, privacy and about entries all open
 * AboutActivity with "url" and "title" extras.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Base.MyApplication;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

public class SetActivity extends BaseActivity {

    @BindView(R.id.set_tv_version)
    TextView set_tv_version;

    /**
     * Bound as a TextView; its text switches between the login and logout labels in onCreate.
     */
    @BindView(R.id.set_iv_sys_out)
    TextView set_iv_sys_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        // When the version lookup fails, getVersionName returns an empty string, so the label
        // shows just "V".
        set_tv_version.setText("V"+getVersionName());


        // The label is set only here; the click handler checks the flag itself rather than reading
        // this text.
        if (!SharedPreferencesUtil.getInstance().getBoolean("login")) {

            set_iv_sys_out.setText("去登录");
        } else {

            set_iv_sys_out.setText("退出登陆");
        }


    }


    /**
     * The seven ids all share this handler, and the switch tells them apart.
     */
    @OnClick({R.id.set_iv_back, R.id.set_ll_feedback, R.id.set_ll_about, R.id.set_ll_version
            , R.id.set_ll_secret, R.id.set_ll_userxieyi, R.id.set_iv_sys_out})
    public void getOnclick(View v) {
        switch (v.getId()) {
            case R.id.set_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;

            case R.id.set_iv_sys_out:

                if (!SharedPreferencesUtil.getInstance().getBoolean("login")) {

                    // With the flag false, the entry leads to Login1Activity instead of logging
                    // out.
                    presentController(Login1Activity.class);


                } else {

                    // Logging out happens only inside the dialog callback, that is, after the user
                    // confirms.
                    showDialogNOtitle("退出登录",SetActivity.this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            ToastUtil.showCenterToast(SetActivity.this, "退出登录");
                            // The flag is cleared before activities close, so any screen that
                            // reads it afterwards sees the logged-out state.
                            SharedPreferencesUtil.getInstance().saveBoolean("login", false);
                            // Every activity in the tracked list is finished, this one included,
                            // before MainActivity is started from here.
                            for (Activity act : MyApplication.getInstance().activityManager) {
                                act.finish();
                            }

                            presentController(MainActivity.class);
                            overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                        }
                    });

                }


                break;
            case R.id.set_ll_userxieyi:
                // AboutActivity reads its page from the "url" extra and its heading from "title";
                // the privacy and about cases below follow the same pattern.
                Intent intent_userxieyi = new Intent();
                intent_userxieyi.setClass(this, AboutActivity.class);
                Bundle bundle_userxieyi = new Bundle();

                bundle_userxieyi.putString("url", "http://m.edu-app.example/wd/agreement.html");
                bundle_userxieyi.putString("title", "用户协议");
                intent_userxieyi.putExtras(bundle_userxieyi);
                startActivity(intent_userxieyi);
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);

                break;

            case R.id.set_ll_secret:

                Intent intent1 = new Intent();
                intent1.setClass(this, AboutActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("url", "http://m.edu-app.example/wd/privacy.html");
                bundle.putString("title", "隐私政策");
                intent1.putExtras(bundle);
                startActivity(intent1);
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;

            case R.id.set_ll_feedback:


                // Feedback needs a logged-in user; otherwise only a toast appears and no screen
                // opens.
                if (SharedPreferencesUtil.getInstance().getBoolean("login")) {

                    presentController(FeedbackActivity.class);


                } else {

                    ToastUtil.showCenterToast(SetActivity.this, "请先登录");
                }
                break;


            case R.id.set_ll_about:
                Intent intent2 = new Intent();
                intent2.setClass(this, AboutActivity.class);
                Bundle bundle2 = new Bundle();

                bundle2.putString("url", "http://m.edu-app.example/wd/about.html");
                bundle2.putString("title", "关于我们");
                intent2.putExtras(bundle2);
                startActivity(intent2);
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;


            case R.id.set_ll_version:

                ToastUtil.showShortToast(SetActivity.this, "版本号：V" + getVersionName());
                break;

        }
    }

    /**
     * Reads this app's versionName from the PackageManager; on NameNotFoundException it prints the
     * trace and returns an empty string.
     */
    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String versionName;
        try {
            // GET_ACTIVITIES fills packInfo.activities, which showActivities needs; without that
            // flag the array would not be filled.
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            // Logs the activity list as a side effect each time this runs, which includes onCreate
            // and every tap on the version entry.
            showActivities(packInfo.activities);   //查看版本信息的同时查看该应用中的所有的activity
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Writes each declared activity's class name to the info log, one line per entry.
     */
    public void showActivities(ActivityInfo[] info){

        for(ActivityInfo temp:info){
            Log.i("activity=========",temp.name);
        }
    }
}
