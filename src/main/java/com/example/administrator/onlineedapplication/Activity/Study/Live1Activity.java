/*
 * Plays a live stream with TXLivePlayer in landscape. The title and stream path come from a
 * VideoDetailInfo passed in the intent extra "info". initView creates the player, and the
 * lifecycle methods pause, resume and stop it, so they depend on onCreate having run. Four overlay
 * controls are shown on resume and toggled by each touch release; show posts mFadeOut on handler
 * to hide them after a timeout. The mode button switches between two render modes and records the
 * current one in isfullmoshi.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.VideoDetailInfo;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.utils.DisplayUtils;
import com.example.administrator.onlineedapplication.R;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class Live1Activity extends BaseActivity {
    @BindView(R.id.video_view1)
    TXCloudVideoView mView;
    @BindView(R.id.video_live1_tv_title)
    TextView video_live1_tv_title;
    @BindView(R.id.video_live1_iv_back)
    ImageView video_live1_iv_back;
    @BindView(R.id.video_live1_tv_moshi)
    TextView video_live1_tv_moshi;
    @BindView(R.id.video_live1_iv_full)
    ImageView video_live1_iv_full;

    private TXLivePlayer mLivePlayer;
    private VideoDetailInfo info;
    /**
     * True while RENDER_MODE_FULL_FILL_SCREEN is active, false while RENDER_MODE_ADJUST_RESOLUTION
     * is active; this matches the mode set in initView.
     */
    private Boolean isfullmoshi=false;
    private boolean mShowing = false;  //控制栏是否显示
    /**
     * Time in milliseconds that show() leaves the controls visible before mFadeOut hides them.
     */
    public static final int DEFAULT_SHOW_TIME = 3000;
    /**
     * Created on the main thread, so mFadeOut runs on the UI thread and may change view
     * visibility.
     */
    Handler handler =new Handler();

    /**
     * Posted by show(timeout) and removed in onDestroy; it only calls hide, which does nothing if
     * the controls are already hidden.
     */
    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live1);
        // Views must be bound before initView, which writes to video_live1_tv_title.
        ButterKnife.bind(this);
        //获取数据
        info= (VideoDetailInfo) getIntent().getSerializableExtra("info");
        //初始化布局
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
            video_live1_tv_title.setText(info.getVideoTitle());
            mLivePlayer = new TXLivePlayer(this);
            mLivePlayer.setPlayerView(mView);// 视频画面的渲染View
            mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION); // 按视频比例自适应
            //开始播放
            String flvUrl =info.getVideoPath();
            mLivePlayer.startPlay(flvUrl, 2); // FLV
            mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            //判断横竖屏
            if (DisplayUtils.isPortrait(this)) {//竖屏
                DisplayUtils.toggleScreenOrientation(this);//切换为横屏
            }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stream follows the activity's visibility: it is paused here and resumed in onResume
        // on the same player.
        mLivePlayer.pause();

    }
    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
        // Each return to the foreground shows the controls again and restarts the 3000 ms fade
        // timer.
        show();

    }

    @OnClick({R.id.video_live1_iv_back,R.id.video_live1_tv_moshi,R.id.video_live1_iv_full})
    public void getOnclick(View v){
        switch (v.getId()){
            // The back icon and the full-screen icon both close the activity; only the mode text
            // changes playback.
            case R.id.video_live1_iv_back:
                finish();
                break;
            case R.id.video_live1_iv_full:
                finish();
                break;
            case R.id.video_live1_tv_moshi:
                // Example: the first tap, with isfullmoshi false, switches to FULL_FILL_SCREEN and
                // sets the flag to true. The second tap returns to ADJUST_RESOLUTION and sets it
                // back to false.
                if(isfullmoshi){
                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    isfullmoshi=false;
                }else {
                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    isfullmoshi=true;
                }
                break;

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player stops before its render view is destroyed; a pending fade-out is dropped.
        mLivePlayer.stopPlay(true);
        mView.onDestroy();
        handler.removeCallbacks(mFadeOut);

    }
    /**
     * 旋转屏幕的回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait removes the full-screen window flag and landscape adds it; any other
        // orientation leaves the flags as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏布局
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏
        }else if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            //横屏布局
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        }
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP toggles the controls, so a tap or a drag toggles them once. The event
        // still goes to super, so a tap on a control button both triggers the button and toggles
        // the controls.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                toggleDisplay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    //改变显示隐藏状态
    private void toggleDisplay(){
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    /**
     * 隐藏ControllerView
     */
    private void hide() {
        // The guard makes hide a no-op when the controls are already hidden. This covers a
        // fade-out that fires after the user has hidden them by a tap.
        if (mShowing) {
            video_live1_tv_moshi.setVisibility(View.GONE);
            video_live1_iv_full.setVisibility(View.GONE);
            video_live1_tv_title.setVisibility(View.GONE);
            video_live1_iv_back.setVisibility(View.GONE);
            mShowing=false;
        }
    }
    /**
     * 显示ControllerView
     */
    public void show() {
        show(DEFAULT_SHOW_TIME);
    }
    /**
     * 显示布局
     */
    public void show(int timeout) {
            video_live1_tv_moshi.setVisibility(View.VISIBLE);
            video_live1_iv_full.setVisibility(View.VISIBLE);
            video_live1_tv_title.setVisibility(View.VISIBLE);
            video_live1_iv_back.setVisibility(View.VISIBLE);
            mShowing=true;

        // A timeout of zero or less leaves the controls visible with no scheduled hide. A positive
        // timeout replaces any pending fade-out: show at 0 ms and again at 2000 ms hides at 5000
        // ms.
        if (timeout > 0) {
            handler.removeCallbacks(mFadeOut);
            handler.postDelayed(mFadeOut, timeout);
        }
    }
}
