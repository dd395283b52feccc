/*
 * Plays a live stream described by a serialized VideoDetailInfo, shows its course, teacher and
 * title, and lets the user rate the course. onCreate binds the views and reads the "info" extra,
 * then initView logs in to the chat SDK and starts a TXLivePlayer on the stream path; the
 * lifecycle callbacks then pause, resume and stop that same player. Each touch release reveals
 * three overlay controls through show(), which schedules mFadeOut on the shared handler to hide
 * them again, with mShowing tracking which state they are in. The rating dialog from showDialog1
 * keeps the chosen stars in the shared rating field and passes text and score to addCourseComment,
 * which posts them to the server.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog1;
import com.example.administrator.onlineedapplication.MyView.RatingBar;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.VideoDetailInfo;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatsConfig;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMLogListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    @BindView(R.id.live_rr_title)
    RelativeLayout live_rr_title;
    @BindView(R.id.video_live_tv_title)
    TextView video_live_tv_title;
    @BindView(R.id.video_rr_view)
    RelativeLayout video_rr_view;//底部view
    @BindView(R.id.live_ll_bottomview)
    LinearLayout live_ll_bottomview;//底部view
    @BindView(R.id.live_tv_name)
    TextView live_tv_name;
    @BindView(R.id.live_tv_teachername)
    TextView live_tv_teachername;
    /**
     * Created in initView, which onCreate calls; onPause, onResume and onDestroy all dereference
     * it, so that setup must run before any of them.
     */
    private TXLivePlayer mLivePlayer;
    TIMSdkConfig mTIMSdkConfig;
    TIMManager timManager;//聊天管理类
    @BindView(R.id.video_live_tv_moshi)
    TextView video_live_tv_moshi;
    @BindView(R.id.video_live_iv_full)
    ImageView video_live_iv_full;
    @BindView(R.id.video_live_iv_back)
    ImageView video_live_iv_back;
    VideoDetailInfo info;
    /**
     * True while the mode button, full-screen button and title are visible; show() sets it, hide()
     * clears it, and dispatchTouchEvent reads it to choose between restarting the timer and
     * revealing the controls.
     */
    private boolean mShowing = false;//导航栏显示状态
    Handler handler = new Handler();
    /**
     * Posted with a delay by show(int) to hide the controls, and removed in onDestroy so a pending
     * hide cannot run after the activity is gone.
     */
    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * In milliseconds, the delay passed to handler.postDelayed.
     */
    public static final int DEFAULT_SHOW_TIME = 3000;//3s隐藏导航动作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);//初始化控件注解
        // getSerializableExtra gives null when no "info" extra was put, and the next line
        // dereferences it, so every caller must supply one.
        info = (VideoDetailInfo) getIntent().getSerializableExtra("info");
        Log.e("LiveActivity11", info.getVideoPath() + "--bundle" + info.getVideoTitle());
        initView();//初始化控件操作
    }

    private void initView() {

        initIM();//配置聊天信息

        live_tv_name.setText(info.getCoursename());
        live_tv_teachername.setText(" "+info.getTeachername()+"老师");
        video_live_tv_title.setText(info.getVideoTitle());
        //直播封面
        if (info.getCover()==null){
        }
        //配置直播
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mView);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION); //渲染模式
        String flvUrl = info.getVideoPath();
        mLivePlayer.startPlay(flvUrl, 2); // 播放地址及播放类型
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);//直播角度
        //直播事件状态回调
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Log.e("ITXLivePlayListener", event + "--bundle" + param.toString());
                // The switch has only a default branch, so every play event is logged and nothing
                // else.
                switch (event) {
                    default:
                        return;
                }
            }
            //直播网络状态回调
            @Override
            public void onNetStatus(Bundle status) {
                Log.e("ITXLivePlayListener", "onNetStatus--bundle" + status.toString());
            }
        });
    }

    //初始化IM
    private void initIM() {
        // init must come before login; both login callbacks only log, so a failed login doesn't
        // stop the stream.
        timManager = TIMManager.getInstance();
        // 初始化 SDK 基本配置，需要填写您的 SDKAppID，SDKAppId是系统提供给每个应用的唯一标示，不同应用之间不共用，
        mTIMSdkConfig = new TIMSdkConfig(0);
        // 配置 SDK 日志打印等级、开启控制台日志打印等
        mTIMSdkConfig.enableLogPrint(false);
        // 初始化 SDK
        timManager.init(this, mTIMSdkConfig);
        // 设置 sdk 日志输出回调
        mTIMSdkConfig.setLogListener(new TIMLogListener() {
            public void log(int level, String tag, String msg) {
                Log.e("mTIMSdkConfig1", "level" + level + "--tag" + tag + "--msg" + msg);
            }
        });
        //配置完成，然后就是使用 SDK 的登录操作，登录操作成功后，您才可以继续其他方面功能的使用。//
        // identifier 为用户 ID，userSig 为用户签名
        String identifier = "identifier";
        String userSig = "userSig";
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码 code 和错误描述 desc，可用于定位请求失败原因
                        Log.e("mTIMSdkConfig2", "login failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("mTIMSdkConfig3", "login succ");
                    }
                }
        );
    }

    //点击事件
    @OnClick({R.id.live_iv_back, R.id.live_tv_qiandao, R.id.live_tv_pingjia, R.id.video_live_iv_back, R.id.video_live_iv_full,
            R.id.video_live_tv_moshi})
    public void getOnclick(View v) {
        // Every id bound in the annotation lands here; live_tv_qiandao is bound but its case does
        // nothing.
        switch (v.getId()) {
            case R.id.live_iv_back: // 返回页面
                // overridePendingTransition must follow finish() directly so the custom exit
                // animation replaces the default one.
                finish(); // 返回列表 - 删除选中页面
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);// 动画效果
                break;
            case R.id.live_tv_qiandao: // 签到

                break;
            case R.id.live_tv_pingjia: //评价功能
                // showDialog1 already rejects empty text before calling back, so the empty check
                // here repeats that guard.
                showDialog1("评 价", this, new CallBackDialog1() {
                    @Override
                    public void onsucceed(String msg, String score) {
                        Log.e("livesquestion11", msg.toString());
                        if (msg.equals("")) {
                            ToastUtil.showCenterToast(LiveActivity.this, "评价内容不能为空");
                        } else {
                            addCourseComment(msg, score);
                        }
                    }
                });
                break;
            case R.id.video_live_iv_full://全屏跳转
                // Hands the same VideoDetailInfo to Live1Activity under the "info" key, the key
                // onCreate reads here.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                intent.putExtras(bundle);
                presentController(Live1Activity.class,intent);

                break;
            case R.id.video_live_tv_moshi://放大缩小
                // isfullmoshi starts false, matching RENDER_MODE_ADJUST_RESOLUTION in initView. Each
                // tap flips between the two modes.
                if (isfullmoshi) {
                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    isfullmoshi=false;
                } else {
                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    isfullmoshi=true;
                }

                break;
        }
    }

    /**
     * Boxed Boolean, so the if in getOnclick unboxes it; it must never be set to null.
     */
    private Boolean isfullmoshi =false;
    private Boolean isfull =false;
    private int index = 0;
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resume in onResume, so the stream halts while the activity is in the
        // background.
        mLivePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
        // Shows the overlay for DEFAULT_SHOW_TIME each time the activity returns to the
        // foreground.
        show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the stream before the video view is released; removing mFadeOut afterwards keeps a
        // queued hide from touching views after destroy.
        mLivePlayer.stopPlay(true);
        mView.onDestroy();
        handler.removeCallbacks(mFadeOut);
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsConfig.getInstance().onPageEnd(this,"关闭直播界面");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles orientation changes itself; the status bar then
        // shows in portrait and is hidden in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so the system back key closes the page without the custom animation that
        // live_iv_back uses.
        super.onBackPressed();
    }
    //提评价问题
    int rating = 5;
    // 课程评价 courseId课程id orderId订单id userId用户id userIcon用户头像 userNickName用户昵称 content评价内容
    public void addCourseComment(String msg, String score) {
        // Reads the user id, course id, nick name and icon from SharedPreferencesUtil under the
        // keys "id", "courseId1", "nickName" and "icon"; orderId is always sent empty and score is
        // the string from the dialog, such as "4".
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("orderId", "");
        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        params.put("score", score);   //评价分数
        params.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("content", msg);
        Log.i("addCourseComment", "" + params.toString());
        // Shown before the asynchronous post; the failure callback dismisses it, and so does the
        // success callback once the reply has parsed as JSON.
        showProgressDialog(); // 显示缓冲框

        NetRequest.getInstance().inner_postJsonAsync(Config.AddCourseComment, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("addCourseComment22", result);
                JSONObject jsonObject = new JSONObject(result);// 解析数据
                dismissProgressDialog(); // 影藏缓冲框
                // A resultCode of "success" shows resultMsg as a toast; any other code shows the
                // same field in a dialog instead.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    rating = 5; // 将rtingbar状态初始化
                    ToastUtil.showCenterToast(LiveActivity.this, jsonObject.get("resultMsg").toString());
                } else { // 请求失败
                    rating = 5; // 将rtingbar状态初始化
                    showToastDialog(jsonObject.get("resultMsg").toString(), LiveActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog(); // 影藏缓冲框
                rating = 5; // 将rtingbar状态初始化
                Log.e("LiveForeshowList2", request.toString());
                // Tells a server or transport error apart from having no network, so the user gets
                // the matching message.
                if (NetworkUtil.isNetworkAvailable(LiveActivity.this)) {
                    ToastUtil.showShortToast(LiveActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(LiveActivity.this, "失败,请检查网络");
                }

            }
        });
    }

    //评价弹框
    public void showDialog1(String title, Context context, CallBackDialog1 callBackDialog1) {
        // Builds a custom rating dialog with a title, a text box and a star bar that starts at 5
        // full stars and moves in whole steps.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = View.inflate(context, R.layout.dialog_pingjia, null);
        TextView dialog_pingjia_tv_title = dialogView.findViewById(R.id.dialog_pingjia_tv_title);
        final  EditText login_dialog_ed_info = dialogView.findViewById(R.id.dialog_pingjia_edit);
        dialog_pingjia_tv_title.setText(title);//设置标题
        RatingBar dialog_pingjia_star = dialogView.findViewById(R.id.dialog_pingjia_star); // 初始化RatingBar

        dialog_pingjia_star.setClickable(true);
        dialog_pingjia_star.setStar(5.0f);
        rating = 5;
        dialog_pingjia_star.setStepSize(RatingBar.StepSize.Full);//评价步进类型
        dialog_pingjia_star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.d("RatingBar11", "RatingBar-Count=" + RatingCount);
                // The float count is cast to int, so 3.0f becomes 3, and it is stored in the
                // shared rating field that the submit button reads.
                rating = (int)RatingCount; // 选择分数

            }
        });
        dialog.setView(dialogView);//将布局设置给Dialog
        dialog.show();//显示对话框
        // Not cancelable, so only the submit and cancel buttons close the dialog.
        dialog.setCancelable(false);
        //使dialog宽高适应手机屏幕
        //获取屏幕分辨率
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //获取当前Activity下的图层属性
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is set after show(), once the dialog window exists; a display 1080 px wide
        // gives (int)(1080 * 0.9) = 972 px.
        p.width = (int) (d.getWidth() * 0.9); //宽度设置为屏幕的90%
        dialog.getWindow().setAttributes(p);

        // 确定按钮对话框
        TextView clerk_info_dialog_tv_sure = dialogView.findViewById(R.id.dialog_pingjia_tv_sure);
        clerk_info_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is refused; text made only of spaces is submitted.
                if (login_dialog_ed_info.getText().toString().equals("")){
                    ToastUtil.showCenterToast(LiveActivity.this,"评价不能为空");
                }else {
                    // The score reaches the callback as text, e.g. rating 4 becomes "4".
                    callBackDialog1.onsucceed(login_dialog_ed_info.getText().toString(), rating+"");// 确定提交
                    dialog.dismiss();
                }
            }
        });
        // 取消按钮对话框
        TextView clerk_info_dialog_tv_cancel = dialogView.findViewById(R.id.dialog_pingjia_tv_cancel);
        clerk_info_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_UP, visible controls get their hide timer restarted rather than hidden, so a
        // tap never hides them and only mFadeOut does; the event always goes on to super so the
        // buttons still receive clicks.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (mShowing) {//导航已显示时重新计时隐藏
                    show();
                } else {
                    toggleDisplay();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否显示播放器控制
     */
    private void toggleDisplay() {
        // From dispatchTouchEvent it is called only while the controls are hidden, so there it
        // always shows them.
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    private void hide() {
        // The guard makes a second hide a no-op, e.g. when mFadeOut fires after the controls are
        // already hidden.
        if (mShowing) {
            // 设置底部控制条的状态为隐藏
            video_live_tv_moshi.setVisibility(View.GONE);//切换观看分辨率的按钮
            video_live_iv_full.setVisibility(View.GONE);//屏幕全屏
            video_live_tv_title.setVisibility(View.GONE);//标题控制
            mShowing = false;
        }
    }

    public void show() {
        show(DEFAULT_SHOW_TIME);
    }

    public void show(int timeout) {
        video_live_tv_moshi.setVisibility(View.VISIBLE);//切换观看分辨率的按钮
        video_live_iv_full.setVisibility(View.VISIBLE);//屏幕全屏
        video_live_tv_title.setVisibility(View.VISIBLE);//标题控制
        mShowing = true;
        // A timeout of 0 or less leaves the controls up with no hide scheduled; removing mFadeOut
        // before posting keeps a single pending hide, so each tap pushes it back by the full
        // delay.
        if (timeout > 0) {//清除隐藏动作在设置3s后隐藏导航
            handler.removeCallbacks(mFadeOut);//清除隐藏动作
            handler.postDelayed(mFadeOut, timeout);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop.
        StatsConfig.getInstance().onPageStart(this,"进入直播界面");
    }
}
