/*
 * Plays one lesson of a course schedule passed in the intent, and under the player it shows one
 * ListView that switches between three paged server lists: the catalogue, questions and comments.
 * mIndex picks the tab that pull-to-refresh and load more act on, and each list keeps its own page
 * counter, first-load flag and has-next flag. Playback progress arrives on EventBus tag 1007,
 * which stores the percentage and, on the first event, a start time in preferences. The player's
 * back button, the title back button and the system back key use that progress and elapsed time to
 * decide whether to report learning history through MyApplication before finishing. Full screen
 * swaps the player between two LayoutParams objects and rotates the screen when needed.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Base.MyApplication;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog1;
import com.example.administrator.onlineedapplication.MyView.CircleProgressView;
import com.example.administrator.onlineedapplication.MyView.RatingBar;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.BDVideoView1;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.VideoDetailInfo;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.utils.DisplayUtils;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseCommentList;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseContent2;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseQuestionList;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideostudyActivity extends BaseActivity {

    //获取上个界面传过来的courseinfo,得到courseContentList
    private CourseScheduleList.CourseScheduleListInfo courseinfo;
    /**
     * Passed as the first argument of every learning-history report from the exit paths and tag
     * 1007, and sent as learningId by AddUserLearningHistory.
     */
    private String learnid;//对应的学习相关的Id
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife; onStart, onStop,
     * onDestroy and the EventBus subscribers all forward to it.
     */
    private BDVideoView1 videoView;
    @BindView(R.id.videostudy_ll_mulv)
    LinearLayout videostudy_ll_mulv;
    @BindView(R.id.videostudy_v_mulv)
    View videostudy_v_mulv;
    @BindView(R.id.videostudy_tv_mulv)
    TextView videostudy_tv_mulv;
    //目录、提问、评价共用一个ListView，切换时更换adapter
    @BindView(R.id.livestudy_fg_lv)
    ListView livestudy_fg_lv;
    @BindView(R.id.livestudy_fg_refresh)
    SmartRefreshLayout livestudy_fg_refresh;
    @BindView(R.id.videostudy_circleProgressbar)
    CircleProgressView videostudy_circleProgressbar;
    /**
     * Empty-state header for the shared ListView, inflated once in initView. It is added as a
     * non-selectable header when a loaded list has no rows, and every add is preceded by a remove,
     * so at most one copy is attached.
     */
    private View headview_kongbaiye;
    /**
     * Index into the course content list of the lesson tapped on the course page; it picks the
     * first video and the catalogue row marked on the first load.
     */
    private int index = 0;//表示当前课程的索引
    /**
     * Last playback percentage received on tag 1007. It stays 0 until the first event arrives, and
     * every exit path skips history reporting while it is 0.
     */
    private int progress1 = 0;
    //多个listView适配Adapter~~~~~~~~~~~~~~~~~~~~~~~~~~~
    CommonAdapter<CourseContent2.CourseContent2Info> adapter1;
    /**
     * Questions and comments are bound by adapter2 and adapter3 to data2 and data3. The fetch
     * methods append to these lists in place and then call notifyDataSetChanged; refresh clears
     * them in place rather than replacing them.
     */
    CommonAdapter<CourseQuestionList.CourseQuestionListInfo> adapter2;
    CommonAdapter<CourseCommentList.CourseCommentListInfo> adapter3;
    /**
     * Catalogue rows carry a check flag; at most one row has it set, and that row shows the
     * playing label.
     */
    private List<CourseContent2.CourseContent2Info> data1;
    private List<CourseQuestionList.CourseQuestionListInfo> data2;
    private List<CourseCommentList.CourseCommentListInfo> data3;
    @BindView(R.id.videostudy_ll_dayi)
    LinearLayout videostudy_ll_dayi;
    @BindView(R.id.videostudy_v_dayi)
    View videostudy_v_dayi;
    @BindView(R.id.videostudy_tv_dayi)
    TextView videostudy_tv_dayi;
    @BindView(R.id.videostudy_ll_pingjia)
    LinearLayout videostudy_ll_pingjia;
    @BindView(R.id.videostudy_v_pingjia)
    View videostudy_v_pingjia;
    @BindView(R.id.videostudy_tv_pingjia)
    TextView videostudy_tv_pingjia;
    @BindView(R.id.videostudy_tv_name)
    TextView videostudy_tv_name;
    @BindView(R.id.videostudy_tv_typename)
    TextView videostudy_tv_typename;
    @BindView(R.id.livestudy_fg_tv_pingjia)
    TextView livestudy_fg_tv_pingjia;
    @BindView(R.id.livestudy_fg_ll_pingjia)
    LinearLayout livestudy_fg_ll_pingjia;
    /**
     * Portrait size of the player: full width and dp_220 high. It is set in initView and applied
     * again on every way out of full screen.
     */
    LinearLayout.LayoutParams old_linearParams11;

    /**
     * Match-parent size applied to the player while it is in full screen.
     */
    LinearLayout.LayoutParams new_linearParams11;
    @BindView(R.id.livestudy_ll_below)
    LinearLayout livestudy_ll_below;

    @BindView(R.id.videostudy_rl_title)
    RelativeLayout videostudy_rl_title;
    @BindView(R.id.videostudy_rl_title1)
    RelativeLayout videostudy_rl_title1;
    @BindView(R.id.videostudy_ll_title1)
    LinearLayout videostudy_ll_title1;
    private int mIndex = 0;//当前查看的标签
    /**
     * Set to true only by onFullScreen. onBack, onFullScreen and onBackPressed set it back to
     * false, and it decides whether back leaves full screen or leaves the screen.
     */
    private Boolean isFull = false;//是否是全屏播放
    private int page1 = 1;//目录第几页
    /**
     * Each isFrist flag turns false after the first successful response for its list and never
     * turns back. It suppresses the no-more toast on that first page, gates the lazy first fetch
     * of tabs 1 and 2, and lets onPageSelected show the empty header only after a load.
     */
    private Boolean isFrist1 = true;//目录是否首次加载
    /**
     * Copied from hasNext in every successful response. Load more raises the page counter and
     * requests only while this is true; otherwise it shows a toast.
     */
    private Boolean ishasnext1 = true;//目录是否还有下一页
    private int page2 = 1;//提问第几页
    private Boolean isFrist2 = true;//提问是否首次加载
    private Boolean ishasnext2 = true;//提问是否还有下一页
    //要传给服务器
    int starCount = 5;
    private int page3 = 1;//评价第几页
    int a = 0;
    private Boolean isFrist3 = true;//评价是否首次加载
    private Boolean ishasnext3 = true;//评价是否还有下一页
    //video的详细信息
    VideoDetailInfo info;
    /**
     * Guards the one-time save of startDate on the first progress event of this screen. It is not
     * reset when another lesson is chosen, so the elapsed-time check on exit measures from the
     * first progress event on this screen.
     */
    private Boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videostudy);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // Paired with the unregister in onDestroy; events tagged 1005, 1006 and 1007 reach the
        // @Subscriber methods further down.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // courseinfo is a precondition: it is dereferenced at once below, so starting this screen
        // without the extra throws a NullPointerException.
        courseinfo = (CourseScheduleList.CourseScheduleListInfo) getIntent().getSerializableExtra("courseinfo");
        learnid = getIntent().getStringExtra("learnid");
        // index must be a valid position in the course content list, or get(index) below throws;
        // when the extra is missing it defaults to 0, the first lesson.
        index = getIntent().getIntExtra("index", 0);
        // This info object is reused for the whole screen; item clicks and tag "1006" overwrite
        // its fields, and clear its reported flag, instead of making a new one.
        info = new VideoDetailInfo();
        // The first lesson is taken from the intent's course content list rather than from the
        // catalogue request, so playback can start before the first catalogue page arrives.
        info.setTitle(courseinfo.getCourseContentList().get(index).getTitle());
        info.setVideoPath(courseinfo.getCourseContentList().get(index).getLink());
        info.setId(courseinfo.getCourseContentList().get(index).getId());
        info.setVideoDirectional(courseinfo.getCourseContentList().get(index).getVideoDirectional());
        // initView must run after info is filled, because it ends by calling startPlayVideo(info).
        initView();
    }

    /**
     * Builds lists, refresh handling, adapters and the player, then starts playing the tapped
     * lesson.
     */
    private void initView() {
        //空数据时显示的头部
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        //实例化集合
        data1 = new ArrayList<CourseContent2.CourseContent2Info>();
        data2 = new ArrayList<CourseQuestionList.CourseQuestionListInfo>();
        data3 = new ArrayList<CourseCommentList.CourseCommentListInfo>();
        // Requests page 1 of the catalogue. The response appends to data1, marks row index as
        // playing and updates the empty header.
        GetCourseContentList(page1);
        //下拉刷新、上拉加载======================================
//SmartRefreshLayout在没添加第三方控件，默认的显示样式是这样的
        livestudy_fg_refresh.setRefreshHeader(new ClassicsHeader(this));
        livestudy_fg_refresh.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads only the list of the visible tab. It empties the list and
        // redraws it at once, resets that tab's page to 1 and requests again. The spinner closes
        // after 1.5 s whatever the request does. Because isFrist stays false, a refresh that
        // returns a single page also shows the no-more toast.
        livestudy_fg_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                switch (mIndex) {
                    case 0:
                        data1.clear();
                        page1 = 1;
                        adapter1.notifyDataSetChanged();
                        GetCourseContentList(page1);
                        break;
                    case 1:
                        data2.clear();
                        page2 = 1;
                        adapter2.notifyDataSetChanged();
                        GetCourseQuestionList(page2);
                        break;
                    case 2:
                        data3.clear();
                        page3 = 1;
                        adapter3.notifyDataSetChanged();
                        GetCourseCommentList(page3);

                        break;
                }
            }
        });
//访问网络的上拉加载
        livestudy_fg_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                switch (mIndex) {
                    case 0:
                        if (ishasnext1) {
                            page1++;
                            Log.e("store", "1122221");
                            adapter1.notifyDataSetChanged();
                            GetCourseContentList(page1);
                        } else {
                            ToastUtil.showShortToast(VideostudyActivity.this, "没有更多数据了");
                        }
                        break;
                    case 1:
                        if (ishasnext2) {
                            page2++;
                            Log.e("store", "1122221");
                            adapter2.notifyDataSetChanged();
                            GetCourseQuestionList(page2);
                        } else {
                            ToastUtil.showShortToast(VideostudyActivity.this, "没有更多数据了");
                        }
                        break;
                    case 2:
                        if (ishasnext3) {
                            page3++;
                            Log.e("store", "1122221");
                            adapter3.notifyDataSetChanged();
                            GetCourseCommentList(page3);
                        } else {
                            ToastUtil.showShortToast(VideostudyActivity.this, "没有更多数据了");
                        }
                        break;
                }
            }
        });

        //多个Adapter的适配================================
        adapter1 = new CommonAdapter<CourseContent2.CourseContent2Info>(this, R.layout.livestudy_fg_items1, data1) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseContent2.CourseContent2Info item, int position) {
                viewHolder.setText(R.id.livestudy_fg_items1_tv_name, data1.get(position).getTitle());
                viewHolder.setText(R.id.livestudy_fg_items1_tv_time, data1.get(position).getDuration() + "分钟");
                TextView livestudy_fg_items1_tv_type = viewHolder.getView(R.id.livestudy_fg_items1_tv_type);
                // Visibility is set in both branches because rows are recycled; without the GONE
                // branch, a recycled row that once showed the label would keep it.
                if (data1.get(position).getCheck()) {
                    livestudy_fg_items1_tv_type.setVisibility(View.VISIBLE);
                    livestudy_fg_items1_tv_type.setText("（正在播放）");
                } else {
                    livestudy_fg_items1_tv_type.setVisibility(View.GONE);
                }
            }
        };
//        提问的适配
        adapter2 = new CommonAdapter<CourseQuestionList.CourseQuestionListInfo>(this, R.layout.livestudy_fg_items2, data2) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseQuestionList.CourseQuestionListInfo item, int position) {
                viewHolder.setText(R.id.livestudy_fg2_lv_tv_name, data2.get(position).getUserNickName());
                viewHolder.setText(R.id.livestudy_fg2_lv_tv_time, data2.get(position).getShowDate());
                viewHolder.setText(R.id.livestudy_fg2_lv_tv_quetion, data2.get(position).getQuestion());
                // Rows without an answer show the layout's 暂无回答, also in a reused row.
                if (data2.get(position).getAnswer() != null) {
                    viewHolder.setText(R.id.livestudy_fg2_lv_tv_answer, data2.get(position).getAnswer());
                } else {
                    viewHolder.setText(R.id.livestudy_fg2_lv_tv_answer, "暂无回答");
                }
            }
        };
//        评价的适配
        adapter3 = new CommonAdapter<CourseCommentList.CourseCommentListInfo>(this, R.layout.livestudy_fg_items3, data3) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseCommentList.CourseCommentListInfo item, int position) {
                viewHolder.setText(R.id.livestudy_fg3_tv_name, data3.get(position).getUserNickName());
                viewHolder.setText(R.id.livestudy_fg3_tv_time, data3.get(position).getShowDate());
                viewHolder.setText(R.id.livestudy_fg3_tv_content, data3.get(position).getContent());
                ImageView imageView = viewHolder.getView(R.id.livestudy_fg3_iv_head1);
                // getUserIcon must not be null here, since equals is called on it. When the icon
                // name is not empty, it is appended to the image host with a resize to width 200
                // and loaded as a circle, with the head drawable as placeholder and on error.
                if (!data3.get(position).getUserIcon().equals("")) {
                    String url_pic = "http://images.example/" + data3.get(position).getUserIcon() + "?x-oss-process=image/resize,w_200";
                    Glide.with(VideostudyActivity.this)
                            .load(url_pic)
                            .apply(new RequestOptions().transform(new GlideCircleTransform(VideostudyActivity.this))
                                    .placeholder(R.drawable.head)
                                    .error(R.drawable.head))
                            .into(imageView);
                }
                // Stars in list rows are display-only and move in whole steps.
                RatingBar livestudy_fg3_star = viewHolder.getView(R.id.livestudy_fg3_star);
                livestudy_fg3_star.setClickable(false);
                livestudy_fg3_star.setStepSize(RatingBar.StepSize.Full);
                // The score arrives as text. "0" to "5" show that many stars, and any other text,
                // such as "4.5" or "10", falls through to the default and shows 5.
                switch (data3.get(position).getScore()) {
                    case "1":
                        livestudy_fg3_star.setStar(1);
                        break;
                    case "2":
                        livestudy_fg3_star.setStar(2);
                        break;
                    case "3":
                        livestudy_fg3_star.setStar(3);
                        break;
                    case "4":
                        livestudy_fg3_star.setStar(4);
                        break;
                    case "5":
                        livestudy_fg3_star.setStar(5);
                        break;
                    case "0":
                        livestudy_fg3_star.setStar(0);
                        break;
                    default:
                        livestudy_fg3_star.setStar(5);
                        break;
                }

            }
        };
        // The catalogue adapter is attached first, which matches the initial mIndex of 0.
        livestudy_fg_lv.setAdapter(adapter1);
        // Clicks switch videos only on the catalogue tab. progress1 and startDate are left as they
        // were, so until the next tag 1007 event an exit check still sees the previous lesson's
        // progress.
        livestudy_fg_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guard for an empty catalogue, where the only view shown is the non-selectable
                // empty header.
                if (data1.size() > 0) {
                    if (mIndex == 0) {
                        info.setTitle(data1.get(position).getTitle());
                        info.setVideoPath(data1.get(position).getLink());
                        info.setId(data1.get(position).getId());
                        info.setVideoDirectional(data1.get(position).getVideoDirectional());
                        info.setUpto(false);
                        videoView.changePlayVideo(info);
                        // Marks exactly one row, the clicked one, and clears every other, so only
                        // one playing label is shown.
                        for (int i = 0; i < data1.size(); i++) {
                            if (i == position) {
                                data1.get(i).setCheck(true);
                            } else {
                                data1.get(i).setCheck(false);
                            }
                        }
                        adapter1.notifyDataSetChanged();
                    }
                }
            }
        });

        //去掉listview分割线--- 去掉listview底部黑线
        livestudy_fg_lv.setFooterDividersEnabled(false);
//去掉listview头部分割线
        livestudy_fg_lv.setHeaderDividersEnabled(false);
        //viedo~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        videoView = findViewById(R.id.videoplayer1);
        // 设置View的布局大小
        old_linearParams11 = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        // The player's own LayoutParams object is changed in place. The cast requires the player's
        // parent to be a LinearLayout, and the same object is set back when full screen ends.
        old_linearParams11.width = LinearLayout.LayoutParams.MATCH_PARENT;//设置当前控件布局的宽度===========================================
        old_linearParams11.height = (int) getResources().getDimension(R.dimen.dp_220);//===========================================设置当前控件布局的高度
        //动态的设置LinearLayout.LayoutParams，new一个LinearLayout.LayoutParams
        new_linearParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Applies the portrait size before playback starts.
        videoView.setLayoutParams(old_linearParams11);
        // Player callbacks: retry is only logged, while back and full screen drive the layout,
        // orientation and exit logic.
        videoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {


            @Override
            public void onRetry(int errorStatus) {
                Log.e("toggleScreenOrientation", "1111" + errorStatus);
            }

            @Override
            public void onBack() {
                if (isFull) {
                    videostudy_rl_title.setVisibility(View.VISIBLE);
                    videostudy_rl_title1.setVisibility(View.VISIBLE);
                    videostudy_ll_title1.setVisibility(View.VISIBLE);
                    videoView.setLayoutParams(old_linearParams11);
                    if (!DisplayUtils.isPortrait(VideostudyActivity.this)) {
                        DisplayUtils.toggleScreenOrientation(VideostudyActivity.this);
                    }
                    isFull = false;
                } else if (progress1 > 0) {
                    // Elapsed seconds since startDate, the time of the first progress event; for
                    // example, 90 000 ms gives 90. Above 60 s the exit always reports history.
                    // Within 60 s it reports only when progress1 is at least 98 and this lesson
                    // has not been reported yet; for example, progress 99 with the flag unset
                    // reports, while progress 50 finishes without a report.
                    long diff = ToolUtils.getNowTime() -
                            Long.valueOf(SharedPreferencesUtil.getInstance().getNumberOrZero("startDate"));
                    //已观看的秒数
                    long time = diff / (1000);
                    if (time > 60) {
                        MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                        VideostudyActivity.this.finish();
                        //动画退出，自定义的动画
                        overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                    } else {
                        if (progress1 >= 98) {
                            // getUpto is true once tag 1007 has already reported this lesson above
                            // 98, so this branch finishes without a second report.
                            if (info.getUpto()) {
                                VideostudyActivity.this.finish();
                                //动画退出，自定义的动画
                                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                            } else {
                                MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                                VideostudyActivity.this.finish();
                                //动画退出，自定义的动画
                                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                            }
                        } else {
                            VideostudyActivity.this.finish();
                            //动画退出，自定义的动画
                            overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                        }
                    }
                } else {
                    // No progress event has arrived yet, so the screen finishes without any
                    // report.
                    VideostudyActivity.this.finish();
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                }
            }

            @Override
            public void onFullScreen() {
                Log.e("1111wewqe11", info.getVideoPath() + info.getVideoTitle() + "1111");
                if (info.getVideoPath().equals("")) {
                    ToastUtil.showCenterToast(VideostudyActivity.this, "播放地址错误，请重试");
                } else {
                    if (isFull) {
                        videostudy_rl_title.setVisibility(View.VISIBLE);
                        videostudy_rl_title1.setVisibility(View.VISIBLE);
                        videostudy_ll_title1.setVisibility(View.VISIBLE);
                        videoView.setLayoutParams(old_linearParams11);
                        if (!DisplayUtils.isPortrait(VideostudyActivity.this)) {
                            DisplayUtils.toggleScreenOrientation(VideostudyActivity.this);
                        }
                        isFull = false;
                    } else {
                        // Entering full screen hides the title bars and tab bar so the
                        // match-parent player fills the screen.
                        videostudy_rl_title.setVisibility(View.GONE);
                        videostudy_rl_title1.setVisibility(View.GONE);
                        videostudy_ll_title1.setVisibility(View.GONE);
                        videoView.setLayoutParams(new_linearParams11);
                        // Orientation is toggled only when it does not already match, so a device
                        // that is already in landscape is not turned back to portrait.
                        if (DisplayUtils.isPortrait(VideostudyActivity.this)) {
                            DisplayUtils.toggleScreenOrientation(VideostudyActivity.this);
                        }
                        isFull = true;
                    }
                }

            }
        });
        //开始播放
        videoView.startPlayVideo(info);
        // The course name and its second-level category name come from courseinfo, not from the
        // server lists.
        videostudy_tv_name.setText(courseinfo.getCourseName());
        videostudy_tv_typename.setText(courseinfo.getCategoryTwoName());
        // The progress ring starts at 0 and moves only on tag 1007 events.
        videostudy_circleProgressbar.setProgress(0);
    }

    /**
     * 分别设置显示
     */
    public void onPageSelected(int position) {
        // Switches tab highlight and the shared ListView's adapter: #FA6621 marks the selected
        // tab, #1A1A1A the others. The empty-state header of the list shown before comes off; it
        // goes back only over a list that has loaded empty, so it never shifts another tab's rows.
        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
        // position must be 0, 1 or 2. Any other value leaves the list without a header and keeps
        // the adapter and highlight that were already showing.
        switch (position) {
            case 0:
                videostudy_tv_mulv.setTextColor(Color.parseColor("#FA6621"));
                videostudy_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                videostudy_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                videostudy_v_mulv.setVisibility(View.VISIBLE);
                videostudy_v_dayi.setVisibility(View.INVISIBLE);
                videostudy_v_pingjia.setVisibility(View.INVISIBLE);
                // The catalogue tab hides both the ask/rate button and the row that holds it.
                livestudy_fg_tv_pingjia.setVisibility(View.GONE);
                livestudy_fg_ll_pingjia.setVisibility(View.GONE);
                livestudy_fg_lv.setAdapter(adapter1);
                if (!isFrist1 && data1.size() <= 0) {
                    livestudy_fg_lv.addHeaderView(headview_kongbaiye, null, false);
                }
                adapter1.notifyDataSetChanged();
                break;
            case 1:
                videostudy_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                videostudy_tv_dayi.setTextColor(Color.parseColor("#FA6621"));
                videostudy_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                videostudy_v_mulv.setVisibility(View.INVISIBLE);
                videostudy_v_dayi.setVisibility(View.VISIBLE);
                videostudy_v_pingjia.setVisibility(View.INVISIBLE);
                // Tabs 1 and 2 share one button. Its label shows which dialog getOnclick opens,
                // and getOnclick decides that from mIndex.
                livestudy_fg_tv_pingjia.setText("提问");
                livestudy_fg_tv_pingjia.setVisibility(View.VISIBLE);
                livestudy_fg_ll_pingjia.setVisibility(View.VISIBLE);
                livestudy_fg_lv.setAdapter(adapter2);
                if (!isFrist2 && data2.size() <= 0) {
                    livestudy_fg_lv.addHeaderView(headview_kongbaiye, null, false);
                }
                adapter2.notifyDataSetChanged();
                break;
            case 2:
                videostudy_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                videostudy_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                videostudy_tv_pingjia.setTextColor(Color.parseColor("#FA6621"));
                videostudy_v_mulv.setVisibility(View.INVISIBLE);
                videostudy_v_dayi.setVisibility(View.INVISIBLE);
                videostudy_v_pingjia.setVisibility(View.VISIBLE);
                livestudy_fg_tv_pingjia.setText("评价");
                livestudy_fg_tv_pingjia.setVisibility(View.VISIBLE);
                livestudy_fg_ll_pingjia.setVisibility(View.VISIBLE);
                livestudy_fg_lv.setAdapter(adapter3);
                if (!isFrist3 && data3.size() <= 0) {
                    livestudy_fg_lv.addHeaderView(headview_kongbaiye, null, false);
                }
                adapter3.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 点击事件，为了切换界面
     */
    @OnClick({R.id.videostudy_ll_mulv, R.id.videostudy_ll_dayi, R.id.livestudy_fg_tv_pingjia,
            R.id.videostudy_ll_pingjia, R.id.videostudy_iv_back})
    public void getOnclick(View v) {
        switch (v.getId()) {
            case R.id.videostudy_iv_back:
                // Same exit rules as the player's back button: more than 60 s since the first
                // progress event reports history; within 60 s it reports only at 98 or more when
                // the lesson was not reported yet.
                if (progress1 > 0) {
                    Log.e("账单EventonBackPressed1", "Event" + ToolUtils.getNowTime());
                    long diff = ToolUtils.getNowTime() -
                            Long.valueOf(SharedPreferencesUtil.getInstance().getNumberOrZero("startDate"));
                    Log.e("账单EventonBackPressed11", "Event" + diff);
                    //已观看的秒数
                    long time = diff / (1000);
                    if (time > 60) {
                        MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                        VideostudyActivity.this.finish();
                        //动画退出，自定义的动画
                        overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                    } else {
                        if (progress1 >= 98) {
                            if (info.getUpto()) {
                                VideostudyActivity.this.finish();
                                //动画退出，自定义的动画
                                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                            } else {
                                MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                                VideostudyActivity.this.finish();
                                //动画退出，自定义的动画
                                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                            }
                        } else {
                            VideostudyActivity.this.finish();
                            //动画退出，自定义的动画
                            overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                        }
                    }
                } else {
                    VideostudyActivity.this.finish();
                    //动画退出，自定义的动画
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                }
                break;
            case R.id.videostudy_ll_mulv:
                mIndex = 0;
                onPageSelected(mIndex);
                break;
            case R.id.videostudy_ll_dayi:
                mIndex = 1;
                onPageSelected(1);
                // Questions are fetched lazily on the first visit. isFrist2 stays true until a
                // response succeeds, so a failed first fetch is retried on the next visit to the
                // tab.
                if (isFrist2) {
                    GetCourseQuestionList(page2);
                }
                break;
            case R.id.videostudy_ll_pingjia:
                mIndex = 2;
                onPageSelected(2);
                // Comments load lazily on the same rule as questions.
                if (isFrist3) {
                    GetCourseCommentList(page3);
                }
                break;
            case R.id.livestudy_fg_tv_pingjia:
                // The button's meaning depends on mIndex: 1 opens the question dialog and 2 opens
                // the rating dialog. On tab 0 the button is hidden, and a click would do nothing.
                if (mIndex == 1) {
                    //弹出提问Dialog
                    showDialog1("提 问", this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            Log.e("livesquestion11", msg.toString());
                            if (msg.equals("")) {
                                ToastUtil.showCenterToast(VideostudyActivity.this, "提问不能为空");
                            } else {
                                addCourseQuestion(msg);
                            }
                        }
                    });
                } else if (mIndex == 2) {
                    //弹出评价Dialog
                    showDialog1("评 价", this, new CallBackDialog1() {
                        @Override
                        public void onsucceed(String msg, String score) {
                            Log.e("livesquestion11", msg.toString());
                            if (msg.equals("")) {
                                ToastUtil.showCenterToast(VideostudyActivity.this, "评价内容不能为空");
                            } else {
                                // score is starCount from the rating dialog, passed on as text,
                                // for example "4".
                                addCourseComment(msg, score);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity declares it handles
        // itself; otherwise the activity is recreated. Landscape adds the window's fullscreen flag
        // and portrait removes it.
        super.onConfigurationChanged(newConfig);// 检查屏幕方向
        // 竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
//横屏
        else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lifecycle calls are forwarded to the player so it can react to the screen going to the
        // background and back.
        videoView.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no EventBus event reaches the player while it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        videoView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.e("账单EventonBackPressed", "Event" + progress1);
        if (!DisplayUtils.isPortrait(VideostudyActivity.this)) {
            if (!videoView.isLock()) {
                if (isFull) {
                    videostudy_rl_title.setVisibility(View.VISIBLE);
                    videostudy_rl_title1.setVisibility(View.VISIBLE);
                    videostudy_ll_title1.setVisibility(View.VISIBLE);
                    videoView.setLayoutParams(old_linearParams11);
                    if (!DisplayUtils.isPortrait(VideostudyActivity.this)) {
                        DisplayUtils.toggleScreenOrientation(VideostudyActivity.this);
                    }
                    isFull = false;
                } else {
                    finish();
                }
            }
        } else {
            if (progress1 > 0) {
                Log.e("账单EventonBackPressed1", "Event" + ToolUtils.getNowTime());
                long diff = ToolUtils.getNowTime() -
                        Long.valueOf(SharedPreferencesUtil.getInstance().getNumberOrZero("startDate"));
                Log.e("账单EventonBackPressed11", "Event" + diff);
                //已观看的秒数
                long time = diff / (1000);
                if (time > 60) {
                    MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                    VideostudyActivity.this.finish();
                    //动画退出，自定义的动画
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                } else {
                    if (progress1 >= 98) {
                        if (info.getUpto()) {
                            VideostudyActivity.this.finish();
                            //动画退出，自定义的动画
                            overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                        } else {
                            MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                            VideostudyActivity.this.finish();
                            //动画退出，自定义的动画
                            overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                        }
                    } else {
                        VideostudyActivity.this.finish();
                        //动画退出，自定义的动画
                        overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                    }
                }
            } else {
                VideostudyActivity.this.finish();
                //动画退出，自定义的动画
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
            }
        }
    }

    /**
     * 收到事件后开始播放传过来的视频
     */
    @Subscriber(tag = "1005")
    private void updateUserWithTag1(VideoDetailInfo info) {
        Log.e("账单Event", "Event");
        Log.e("账单Event", "Event");
        videoView.startPlayVideo(info);
    }

    //切换播放的视频并同步当前视频信息
    @Subscriber(tag = "1006")
    private void updateUserWithTag2(VideoDetailInfo info1) {
        Log.e("账单Event", "Event");
        Log.e("getVideoDirectional", "Event" + info1.getVideoDirectional());
        info.setVideoPath(info1.getVideoPath());
        info.setTitle(info1.getVideoTitle());
        info.setId(info1.getId());
        info.setVideoDirectional(info1.getVideoDirectional());
        info.setUpto(false);
        videoView.changePlayVideo(info1);
    }

    @Subscriber(tag = "1007")
    private void updateUserWithTag7(int progress) {
        Log.e("账单Event1007", "Event" + progress);
        Log.e("账单Event", "Event");
        //更新播放进度
        videostudy_circleProgressbar.setProgress(progress);
        progress1 = progress;
        if (isFrist) {
            SharedPreferencesUtil.getInstance().saveString("startDate", ToolUtils.getNowTime() + "");
            isFrist = false;
        }
        // A value strictly above 98 reports history at most once per lesson. For example, 99
        // reports and sets the flag, and a later 100 finds the flag set and does nothing until a
        // lesson switch clears it. Exactly 98 does not report here, but an exit within 60 s at 98
        // does.
        if (progress > 98) {
            if (info.getUpto()) {

            } else {
                MyApplication.AddUserLearningHistory(learnid, info.getId(), progress1 + "");
                info.setUpto(true);
            }
        }
    }


    //用户观看历史==================================================
    public void AddUserLearningHistory() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("learningId", learnid);
        params.put("courseContentId", info.getId());
        params.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));

        params.put("startDate", SharedPreferencesUtil.getInstance().getTimeOrEpoch("startDate"));
        params.put("endDate", ToolUtils.getNowTime() + "");
        params.put("finishProportion", progress1 + "");
        Log.e("AddUserLearningHistory", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddUserLearningHistory, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Log.e("AddUserLearningHistory1", result);
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("账单1", "返回" + requestCode + resultCode);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String progress2 = data.getStringExtra("progress1");
            Log.e("账单123", "返回" + progress2);
        }
    }

    //    获取课程下的课程目录列表
    //=================================================
    public void GetCourseContentList(int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("scheduleId", SharedPreferencesUtil.getInstance().getString("scheduleId1"));
        Log.i("GetCourseContentList1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseContentList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Log.e("GetCourseContentList2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //这个result可以用那个bean来实现Gson转化,在文件里，bean是根据网络上Json的格式弄的
                    CourseContent2 contentList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseContent2.class);
                    data1.addAll(contentList.getData());
                    adapter1.notifyDataSetChanged();
                    // Load more reads this flag before deciding whether to raise page1.
                    ishasnext1 = contentList.getHasNext();
                    // The no-more toast is shown only after the first load; the first response
                    // instead marks the lesson that was tapped on the course page.
                    if (!isFrist1) {
                        if (!contentList.getHasNext()) {
                            ToastUtil.showShortToast(VideostudyActivity.this, "没有更多数据了");
                        }
                    } else {
                        //首次加载时默认选中所点的那一项
                        if (data1.size() > index) {
                            data1.get(index).setCheck(true);
                        }
                    }
                    isFrist1 = false;
                    // An empty result resets page1 to 1 and shows the header, and removing before
                    // adding keeps a single copy. The header is attached to the ListView itself,
                    // whichever adapter it shows when the response arrives.
                    if (data1.size() <= 0) {
                        page1 = 1;
                        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
                        livestudy_fg_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter1.notifyDataSetChanged();
                } else {
                    // A non-success resultCode shows the server's resultMsg in a dialog and leaves
                    // data1 and the flags unchanged.
                    showToastDialog(jsonObject.get("resultMsg").toString(), VideostudyActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // A failed later page is asked for again by the next load more.
                if (page > 1) {
                    page1--;
                }
//根据网络状态给出提示
                Log.e("LiveForeshowList2", request.toString());
                // The toast text depends on connectivity: the first asks the user to retry, and
                // the second asks them to check the network.
                if (NetworkUtil.isNetworkAvailable(VideostudyActivity.this)) {
                    ToastUtil.showShortToast(VideostudyActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(VideostudyActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    //答疑模块
    //    获取课程下的所有提问信息
    public void GetCourseQuestionList(int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        Log.i("GetCourseQuestionList", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseQuestionList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Log.e("GetCourseQuestionList1", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //这个result可以用那个bean来实现Gson转化,在文件里，bean是根据网络上Json的格式弄的
                    CourseQuestionList questionList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseQuestionList.class);
                    // Rows are appended; adapter2 is notified only after the header is updated
                    // below.
                    data2.addAll(questionList.getData());

                    ishasnext2 = questionList.getHasNext();
                    // The no-more toast appears only on pages after the first load, the same rule
                    // as the catalogue.
                    if (!isFrist2) {
                        if (!questionList.getHasNext()) {
                            ToastUtil.showShortToast(VideostudyActivity.this, "没有更多数据了");
                        }
                    }
                    isFrist2 = false;
                    // Same empty-header handling as the catalogue, applied to data2.
                    if (data2.size() <= 0) {
                        page2 = 1;
                        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
                        livestudy_fg_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter2.notifyDataSetChanged();
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), VideostudyActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // page is the argument captured by this callback, so only a failed later page
                // rolls page2 back.
                if (page > 1) {
                    page2--;
                }
//根据网络状态给出提示
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(VideostudyActivity.this)) {
                    ToastUtil.showShortToast(VideostudyActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(VideostudyActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * 提问的Dialog，通过接口回调输入内容===================================
     */
    public void showDialog1(String title, Context context, final CallBackDialog callBackDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        //添加布局文件
        View dialogView = View.inflate(context, R.layout.dialog_question, null);
        TextView dialog_question_tv_title = dialogView.findViewById(R.id.dialog_question_tv_title);
        final EditText login_dialog_ed_info = dialogView.findViewById(R.id.dialog_question_edit);
        dialog_question_tv_title.setText(title);
        dialog.setView(dialogView);
        //显示对话框
        dialog.show();
        // Back presses and outside taps do not close the dialog; only its two buttons do.
        dialog.setCancelable(false);
//dialog宽是屏幕的90%
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 90% of the display width, truncated to int; for example, 1080 px gives 972
        // px. The attributes are written back after show.
        params.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(params);
//确定按钮
        TextView clerk_info_dialog_tv_sure = dialogView.findViewById(R.id.dialog_question_tv_sure);
        clerk_info_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login_dialog_ed_info.getText().toString().equals("")) {
                    ToastUtil.showCenterToast(VideostudyActivity.this, "提问不能为空");
                } else {
                    callBackDialog.onsucceed(login_dialog_ed_info.getText().toString());
                    dialog.dismiss();
                }

            }
        });
        //取消按钮
        TextView clerk_info_dialog_tv_cancel = dialogView.findViewById(R.id.dialog_question_tv_cancel);
        clerk_info_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.getInstance().saveString("notificationset", "1");
                dialog.dismiss();
            }
        });
    }

    //    发起提问=================================
    public void addCourseQuestion(String msg) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("scheduleId", SharedPreferencesUtil.getInstance().getString("scheduleId1"));
        params.put("courseContentId", SharedPreferencesUtil.getInstance().getString("courseContentId1"));

        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        params.put("source", "1");
        params.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("question", msg);
        Log.i("addCourseQuestion1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddCourseQuestion, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Log.e("addCourseQuestion2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // A success shows resultMsg as a short centered toast, while a failure code shows
                // it in a dialog.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(VideostudyActivity.this, jsonObject.get("resultMsg").toString());
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), VideostudyActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(VideostudyActivity.this)) {
                    ToastUtil.showShortToast(VideostudyActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(VideostudyActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * 点击事件的打分弹出Dialog~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     */
    public void showDialog1(String title, Context context, final CallBackDialog1 callBackDialog1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        //添加布局文件
        View dialogView = View.inflate(context, R.layout.dialog_pingjia, null);
        TextView dialog_pingjia_tv_title = dialogView.findViewById(R.id.dialog_pingjia_tv_title);
        final EditText login_dialog_ed_info = dialogView.findViewById(R.id.dialog_pingjia_edit);
        dialog_pingjia_tv_title.setText(title);
        RatingBar dialog_pingjia_star = dialogView.findViewById(R.id.dialog_pingjia_star);
        dialog_pingjia_star.setClickable(true);
        dialog_pingjia_star.setStar(5);
        starCount = 5;
        dialog_pingjia_star.setStepSize(RatingBar.StepSize.Full);
        dialog_pingjia_star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                Log.d("RatingBar11", "RatingBar-Count=" + ratingCount);
                // Whole steps make the float a whole number, and the cast keeps it as an int; for
                // example, 3.0 becomes 3.
                starCount = (int) ratingCount;
            }
        });
        dialog.setView(dialogView);
        //显示对话框
        dialog.show();
        dialog.setCancelable(false);
//dialog宽是屏幕的90%
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(params);
//确定按钮
        TextView clerk_info_dialog_tv_sure = dialogView.findViewById(R.id.dialog_pingjia_tv_sure);
        clerk_info_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login_dialog_ed_info.getText().toString().equals("")) {
                    ToastUtil.showCenterToast(VideostudyActivity.this, "评价不能为空");
                } else {
                    // The score is passed to the callback as text, for example "3", and
                    // addCourseComment sends it unchanged.
                    callBackDialog1.onsucceed(login_dialog_ed_info.getText().toString(), starCount + "");
                    dialog.dismiss();
                }

            }
        });
        //取消按钮
        TextView clerk_info_dialog_tv_cancel = dialogView.findViewById(R.id.dialog_pingjia_tv_cancel);
        clerk_info_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击打完分后,提交评价
     */
    public void addCourseComment(String msg, String score) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("orderId", "");
        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        params.put("score", score);
        params.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("content", msg);
        Log.i("addCourseComment", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddCourseComment, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Log.e("addCourseComment22", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    starCount = 5;
                    ToastUtil.showCenterToast(VideostudyActivity.this, jsonObject.get("resultMsg").toString());
                } else {
                    starCount = 5;
                    showToastDialog(jsonObject.get("resultMsg").toString(), VideostudyActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                starCount = 5;
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(VideostudyActivity.this)) {
                    ToastUtil.showShortToast(VideostudyActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(VideostudyActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    //    获取课程下的所有评论信息
    public void GetCourseCommentList(int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        Log.i("GetCourseCommentList", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseCommentList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Log.e("GetCourseCommentList11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //这个result可以用那个bean来实现Gson转化,在文件里，bean是根据网络上Json的格式弄的
                    CourseCommentList commentList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseCommentList.class);
                    // Rows are appended; the hasNext value below then controls later load-more
                    // requests for this tab.
                    data3.addAll(commentList.getData());
                    ishasnext3 = commentList.getHasNext();
                    if (!isFrist3) {

                        if (!commentList.getHasNext()) {
                            ToastUtil.showShortToast(VideostudyActivity.this, "没有更多数据了");
                        }
                    }
                    isFrist3 = false;
                    // An empty result resets page3 to 1 and shows the single empty header.
                    if (data3.size() <= 0) {
                        page3 = 1;
                        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
                        livestudy_fg_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        livestudy_fg_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter3.notifyDataSetChanged();
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), VideostudyActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // Only a failed later page lowers page3, so the next load more asks for the same
                // page again.
                if (page > 1) {
                    page3--;
                }
//根据网络状态给出提示
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(VideostudyActivity.this)) {
                    ToastUtil.showShortToast(VideostudyActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(VideostudyActivity.this, "失败,请检查网络");
                }
            }
        });
    }

}
