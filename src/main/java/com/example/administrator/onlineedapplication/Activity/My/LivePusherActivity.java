/*
 * Shows a layout of eight text views and binds them with ButterKnife, extending AppCompatActivity
 * directly instead of BaseActivity. Only the first view is kept as a field, and clicks on all
 * eight arrive at onc.
 */
package com.example.administrator.onlineedapplication.Activity.My;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.R;

//视频显示页面
public class LivePusherActivity extends AppCompatActivity {
    /**
     * Bound to live_pusher_live1, the first of the eight clickable views.
     */
    @BindView(R.id.live_pusher_live1)
    TextView live_pusher_live;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pusher);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    /**
     * Each case ends in break with no other statement, so a click on any of the eight views
     * changes nothing.
     */
    @OnClick({R.id.live_pusher_live1, R.id.live_pusher_live2, R.id.live_pusher_live3, R.id.live_pusher_live4, R.id.live_pusher_live5, R.id.live_pusher_live6, R.id.live_pusher_live7, R.id.live_pusher_live8})
    public void onc(View view) {
        switch (view.getId()) {
            case R.id.live_pusher_live1:
                break;
            case R.id.live_pusher_live2:
                break;
            case R.id.live_pusher_live3:
                break;
            case R.id.live_pusher_live4:
                break;
            case R.id.live_pusher_live5:
                break;
            case R.id.live_pusher_live6:
                break;
            case R.id.live_pusher_live7:
                break;
            case R.id.live_pusher_live8:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
