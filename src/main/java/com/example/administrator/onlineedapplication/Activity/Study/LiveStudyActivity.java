/*
 * Shows a study screen with three swipeable tabs and a live button that opens LiveActivity.
 * onCreate reads the "type" extra: "1" means a course schedule entry plus a lesson index, and any
 * other value means a prediction entry; either way it fills one shared VideoDetailInfo, the title
 * and a month/day date. Tapping a tab header moves the ViewPager, and onPageSelected recolours the
 * headers, so both paths end in the same styling. EventBus events tagged "1008" and "1009"
 * overwrite the playback fields of that info, and "1008" also launches LiveActivity at once. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Adapter.FragmentVPAdapter;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.VideoDetailInfo;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseContent;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;
import com.example.administrator.onlineedapplication.Okhttp.model.LivePredictionList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LiveStudyActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.livestudy_ll_dayi)
    LinearLayout livestudy_ll_dayi;
    @BindView(R.id.livestudy_ll_pingjia)
    LinearLayout livestudy_ll_pingjia;
    @BindView(R.id.livestudy_ll_mulv)
    LinearLayout livestudy_ll_mulv;
    @BindView(R.id.livestudy_tv_pingjia)
    TextView livestudy_tv_pingjia;
    @BindView(R.id.livestudy_tv_dayi)
    TextView livestudy_tv_dayi;
    @BindView(R.id.livestudy_tv_mulv)
    TextView livestudy_tv_mulv;
    @BindView(R.id.livestudy_v_mulv)
    View livestudy_v_mulv;
    @BindView(R.id.livestudy_v_dayi)
    View livestudy_v_dayi;
    @BindView(R.id.livestudy_v_pingjia)
    View livestudy_v_pingjia;
    @BindView(R.id.livestudy_tv_title)
    TextView livestudy_tv_title;
    @BindView(R.id.livestudy_tv_time)
    TextView livestudy_tv_time;
    /**
     * The three tab fragments in pager order; positions 0, 1 and 2 match the mulv, dayi and
     * pingjia headers used by onPageSelected and getOnclick.
     */
    private List<Fragment> list;
    private ViewPager viewPager;
    private String type;
    /**
     * The one VideoDetailInfo handed to LiveActivity; the event handlers write into it field by
     * field, so each later launch carries the newest values.
     */
    VideoDetailInfo info;
    /**
     * Set only when type is "1"; livePredictionListInfo1 is set only in the other branch, so
     * exactly one of the two is non-null after onCreate.
     */
    CourseScheduleList.CourseScheduleListInfo courseinfo;
    private LivePredictionList.LivePredictionListInfo livePredictionListInfo1;
    /**
     * The lesson tapped on the course page, as its index in the course content list.
     */
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_study);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        ButterKnife.bind(this);
        // Registering here lets the @Subscriber methods below receive events; onDestroy
        // unregisters so a finished activity gets none.
        EventBus.getDefault().register(this);
        // Created before either branch and before any event can arrive, because the handlers
        // mutate this object rather than replace it.
        info=new VideoDetailInfo();
        type=getIntent().getStringExtra("type");
        if (type.equals("1")){
            courseinfo= (CourseScheduleList.CourseScheduleListInfo)getIntent().getSerializableExtra("courseinfo");
            index=getIntent().getIntExtra("index",0);
            // Picks the playback path from the lesson at index: a null pay status, "1" or any
            // unlisted value uses getLink, and only "3" uses getLiveLink; e.g. payStatus "3" plays
            // the live link.
            if (courseinfo.getCourseContentList().get(index).getPayStatus()==null){
                info.setVideoPath(courseinfo.getCourseContentList().get(index).getLink());
            }else {
                if (courseinfo.getCourseContentList().get(index).getPayStatus().equals("1")){
                    info.setVideoPath(courseinfo.getCourseContentList().get(index).getLink());
                }else if(courseinfo.getCourseContentList().get(index).getPayStatus().equals("3")){
                    info.setVideoPath(courseinfo.getCourseContentList().get(index).getLiveLink());
                }else {
                    info.setVideoPath(courseinfo.getCourseContentList().get(index).getLink());
                }
            }
            Log.e("LiveStudyActivity1",courseinfo.toString());
            info.setTitle(courseinfo.getCourseContentList().get(index).getTitle());
            info.setCover(courseinfo.getCourseContentList().get(index).getCover());
            // The teacher name comes from its own intent extra here, not from courseinfo.
            info.setTeachername(getIntent().getStringExtra("teachername"));
            info.setCoursename(courseinfo.getCourseName());
            livestudy_tv_title.setText(courseinfo.getScheduleName());
            // Both branches store the teacher name under "teachername1" in shared preferences, so
            // that value always reflects the last screen opened.
            SharedPreferencesUtil.getInstance().saveString("teachername1",getIntent().getStringExtra("teachername"));
            // createDate is parsed as a millisecond timestamp string and shown as month and day,
            // with a leading space before it in the text view.
            java.util.Date date1 = new Date(Long.valueOf(courseinfo.getCreateDate()));  //这个必须转换成时间戳
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            livestudy_tv_time.setText(" " + sdf.format(date1));
        }else {
            // Any type other than "1" lands here; no video path is set, so the live button shows
            // the toast until a "1008" or "1009" event supplies one.
            livePredictionListInfo1 = (LivePredictionList.LivePredictionListInfo) getIntent().getSerializableExtra("courseinfo");
            Log.e("LiveStudyActivity2",livePredictionListInfo1.toString());
            livestudy_tv_title.setText(livePredictionListInfo1.getScheduleName());
            info.setCover(livePredictionListInfo1.getCover());
            info.setTeachername(livePredictionListInfo1.getTeacherName());
            SharedPreferencesUtil.getInstance().saveString("teachername1",livePredictionListInfo1.getTeacherName());
            java.util.Date date1 = new Date(Long.valueOf(livePredictionListInfo1.getLiveStartDate()));  //这个必须转换成时间戳
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            livestudy_tv_time.setText(" " + sdf.format(date1));
        }
        initView();
    }

    /*
    * 初始化界面
    * */
    private void initView() {
        // The pager is built after the header views are bound and info is filled, and starts on
        // tab 0.
        viewPager=findViewById(R.id.viewpager01);
        list=new ArrayList<Fragment>();
        list.add(new LivestudyFragment1());
        list.add(new LivestudyFragment2());
        list.add(new LivestudyFragment3());
        viewPager.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(),list));
        // Needed so swiping, not just header taps, updates the header colours and underlines.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initBtnListener();
        // Exactly one header is highlighted: its text turns #FA6621 and its underline view shows,
        // while the others get #1A1A1A and INVISIBLE, which keeps their layout space so the
        // headers do not shift.
        switch (position){
            case 0:
                livestudy_tv_mulv.setTextColor(Color.parseColor("#FA6621"));
                livestudy_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                livestudy_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                livestudy_v_mulv.setVisibility(View.VISIBLE);
                livestudy_v_dayi.setVisibility(View.INVISIBLE);
                livestudy_v_pingjia.setVisibility(View.INVISIBLE);
                break;
            case 1:
                livestudy_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                livestudy_tv_dayi.setTextColor(Color.parseColor("#FA6621"));
                livestudy_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                livestudy_v_mulv.setVisibility(View.INVISIBLE);
                livestudy_v_dayi.setVisibility(View.VISIBLE);
                livestudy_v_pingjia.setVisibility(View.INVISIBLE);
                break;
            case 2:
                livestudy_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                livestudy_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                livestudy_tv_pingjia.setTextColor(Color.parseColor("#FA6621"));
                livestudy_v_mulv.setVisibility(View.INVISIBLE);
                livestudy_v_dayi.setVisibility(View.INVISIBLE);
                livestudy_v_pingjia.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * One handler for five views; header taps only move the pager and leave the styling to
     * onPageSelected.
     */
    @OnClick({R.id.livestudy_ll_mulv,R.id.livestudy_ll_dayi,R.id.livestudy_ll_pingjia,R.id.livestudy_iv_back,R.id.livestudy_tv_live})
    public void getOnclick(View view){
        switch (view.getId()){
            case R.id.livestudy_ll_mulv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.livestudy_ll_dayi:
                viewPager.setCurrentItem(1);
                break;
            case R.id.livestudy_ll_pingjia:
                viewPager.setCurrentItem(2);
                break;
            case R.id.livestudy_iv_back:
                finish();
                // Called after finish so the closing uses these two animations.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.livestudy_tv_live:
                // A null or empty path shows a centred toast; otherwise info is serialised into a
                // Bundle under "info" and LiveActivity is opened through presentController.
                if (info.getVideoPath() == null || info.getVideoPath().equals("")){
                    ToastUtil.showCenterToast(this,"未配置直播地址");
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    intent.putExtras(bundle);
                    presentController(LiveActivity.class, intent);
                }
                break;
        }
    }
    private void initBtnListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Handles tag "1008": copies path, title (read through getVideoTitle), course id, course name
     * and cover into the existing info, then opens LiveActivity right away; the teacher name from
     * onCreate is kept.
     */
    @Subscriber(tag = "1008")
    private void updateUserWithTag2(VideoDetailInfo info) {
        Log.e("账单Event","Event");
        Log.e("账单Event","Event");
        this.info.setVideoPath(info.getVideoPath());
        this.info.setTitle(info.getVideoTitle());
        this.info.setCourseid(info.getCourseid());
        this.info.setCoursename(info.getCoursename());
        this.info.setCover(info.getCover());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", this.info);
        intent.putExtras(bundle);
        presentController(LiveActivity.class, intent);

    }
    /**
     * Handles tag "1009": the same copy as "1008" but without launching, so the next live button
     * tap plays the new path.
     */
    @Subscriber(tag = "1009")
    private void updateUserWithTag3(VideoDetailInfo info) {
        Log.e("账单Event","Event");
        Log.e("账单Event","Event");
        this.info.setVideoPath(info.getVideoPath());
        this.info.setTitle(info.getVideoTitle());
        this.info.setCourseid(info.getCourseid());
        this.info.setCover(info.getCover());
        this.info.setCoursename(info.getCoursename());
    }
}
