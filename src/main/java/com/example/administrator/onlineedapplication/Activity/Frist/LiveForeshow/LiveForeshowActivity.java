/*
 * Shows one live-course preview passed in through the intent, fills the top panel and a teacher
 * header from a detail request, and lists recommended courses below in pages of ten. initView
 * reads the passed item, builds the header, starts the first list request and the detail request,
 * then installs the refresh and load-more listeners, the adapter and the item click handler. The
 * fields data, page, ishasnext and isFrist are shared by those listeners and the list callback:
 * the listeners move page and send requests, and the callback appends rows, updates the paging
 * flags and shows or hides an empty-page header. The join button needs a login and a learnable
 * course, and it hands the detail response to the study screen.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.onlineedapplication.Activity.Frist.CourseFristActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.CourseListActivity;
import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.Study.LiveStudyActivity;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.LivePredictionList;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveForeshowActivity extends BaseActivity{
    @BindView(R.id.live_foreshow_tv_type)
    TextView live_foreshow_tv_type;//类型
    @BindView(R.id.live_foreshow_tv_name)
    TextView live_foreshow_tv_name;//课程名称
    @BindView(R.id.live_foreshow_tv_group)
    TextView live_foreshow_tv_group;//小组
    @BindView(R.id.live_foreshow_tv_time)
    TextView live_foreshow_tv_time;//课程时间
    @BindView(R.id.live_foreshow_tv_miaosu)
    TextView live_foreshow_tv_miaosu;//描述
    @BindView(R.id.live_foreshow_lv)
    ListView live_foreshow_lv;
    ImageView live_foreshow_lv_head_iv_teahead;
    TextView live_foreshow_lv_head_tv_teaname;
    TextView live_foreshow_lv_head_tv_teatype;
    TextView live_foreshow_lv_head_tv_teamiaosu;
    TextView live_foreshow_lv_head_tv_more;
    private View headview;
    private View headview_kongbaiye;
    View view;
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Assigned near the end of initView, after the first list request has been sent; the list
     * callback calls notifyDataSetChanged on it, so it must be set before that response is
     * handled.
     */
    CommonAdapter<RecommendCourselist.RecommendCourselistInfo> adapter;
    /**
     * Backing list of the adapter, changed in place: cleared on refresh and appended by the list
     * callback, so the adapter always shows the current contents without being rebuilt.
     */
    private List<RecommendCourselist.RecommendCourselistInfo> data;
    /**
     * Number of the last page requested, starting at 1; load-more raises it, while refresh and an
     * empty response set it back to 1.
     */
    private int page=1;
    private LivePredictionList.LivePredictionListInfo livePredictionListInfo;//传递过来的数据
    /**
     * Stays null until GetLivePredictionDetail succeeds; the join button passes it to the study
     * screen as is.
     */
    LivePredictionList.LivePredictionListInfo livePredictionListInfo1;//获取直播详情返回的数据

    private View footview;

    int refreshCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_foreshow);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar colour is set again when the user returns from
        // another screen.
        StatusBarUtils.setWindowStatusBarColor(LiveForeshowActivity.this, R.color.main_bg_title);
    }
    /**
     * True until the first successful list response, so the first page never shows the "no more
     * data" toast.
     */
    private Boolean isFrist=true;
    /**
     * Copied from hasNext of the latest list response; load-more checks it and sends no request
     * once it is false.
     */
    private Boolean ishasnext=true;
    private void initView() {
            //没数据时候添加空白页
        headview_kongbaiye= getLayoutInflater().inflate(R.layout.listview_head_kongbaitu,null);

        // The launching intent must carry a serializable "liveInfo" extra, because the next line
        // and the detail request read it without a null check.
        livePredictionListInfo= (LivePredictionList.LivePredictionListInfo) getIntent().getSerializableExtra("liveInfo");//从上个页面传递过来的数据
        live_foreshow_tv_miaosu.setText(livePredictionListInfo.getCourseLead());
        headview= getLayoutInflater().inflate(R.layout.liveforeshow_lv_head,null);
        live_foreshow_lv_head_tv_teaname= headview.findViewById(R.id.live_foreshow_lv_head_tv_teaname);//老师名字
        live_foreshow_lv_head_tv_teatype= headview.findViewById(R.id.live_foreshow_lv_head_tv_teatype);//老师类别
        live_foreshow_lv_head_tv_teamiaosu= headview.findViewById(R.id.live_foreshow_lv_head_tv_teamiaosu);//老师描述
        live_foreshow_lv_head_iv_teahead= headview.findViewById(R.id.live_foreshow_lv_head_iv_teahead);//老师头像
        live_foreshow_lv_head_tv_more= headview.findViewById(R.id.live_foreshow_lv_head_tv_more);
        // The "more" link in the teacher header opens the full course list.
        live_foreshow_lv_head_tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentController(CourseListActivity.class);
            }
        });
        data=new ArrayList<>();
        // Requests page 1 at once; the detail request right after runs at the same time, and each
        // callback dismisses the progress dialog when it returns.
        initData1(page);//请求适配器所需要的数据
        GetLivePredictionDetail();//获取直播详情
        // The teacher header is added before setAdapter, which older Android versions require;
        // from here on it sits at list position 0.
        live_foreshow_lv.addHeaderView(headview);
        refreshLayout = findViewById(R.id.live_foreshow_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The refresh header is closed after 1500 ms, whether or not the request has
                // returned by then.
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // Old rows are cleared and redrawn at once, so they vanish before page 1 is
                // reloaded into the same list.
                data.clear();
                page=1;
                adapter.notifyDataSetChanged();
                refreshCount=0;
                initData1(page);//请求适配器所需要的数据
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {//加载
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The load-more footer is closed after 1500 ms, whether or not the request has
                // returned by then.
                refreshlayout.finishLoadmore(1500);
                if(ishasnext==false){
                    ToastUtil.showShortToast(LiveForeshowActivity.this,"没有更多数据了");
                }else {
                    Log.e("store","1122221");
                    // Page is raised before the request; a failed request rolls it back.
                    page++;
                    initData1(page);//请求适配器所需要的数据
                    // This only redraws the rows already loaded; the new page appears when the
                    // callback appends it and calls notifyDataSetChanged.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter = new CommonAdapter<RecommendCourselist.RecommendCourselistInfo>(this, R.layout.fg_frist_lv_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, RecommendCourselist.RecommendCourselistInfo item, int position) {
                viewHolder.setText(R.id.fg_frist_lv_items_tv_name, data.get(position).getCourseName().toString());//课程名称
                // A price that parses to zero, such as 0.00, shows "免费" and hides the second price
                // view; any other price shows its text and makes that view visible again, since
                // list rows are reused.
                if(Double.valueOf(data.get(position).getSalesPrice())==0){
                    viewHolder.getView(R.id.liveforeshow_lv_items1_tv2).setVisibility(View.INVISIBLE);
                    viewHolder.setText(R.id.fg_frist_lv_items_tv_price, "免费");
                }else {
                    try {
                        viewHolder.getView(R.id.liveforeshow_lv_items1_tv2).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.fg_frist_lv_items_tv_price, data.get(position).getSalesPrice().toString()+"");//课程价格
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                //课时的转换
                int liveCount = data.get(position).getLiveCount();
                // Hours come from duration divided by 60 with integer division, so a duration of
                // 150 shows 2 hours and any fraction is dropped.
                viewHolder.setText(R.id.fg_frist_lv_items_tv_coursetime,data.get(position).getRecordedCount() + liveCount+"课时"+" "+"共"+Integer.valueOf(data.get(position).getDuration())/60 +"小时");
                viewHolder.setText(R.id.fg_frist_lv_items_tv_scount,"已报名 "+ data.get(position).getSales().toString());//报名人数
                viewHolder.setText(R.id.fg_frist_lv_items_tv_type, data.get(position).getCategoryTwoName().toString());//课程类型
                //处理上面图片
                ImageView imageView= viewHolder.getView(R.id.fg_frist_lv_items_iv_img);
                // Cover images load from the image host with a resize to 200 pixels wide.
                String url_pic = "http://img.example/" + item.getCover() + "?x-oss-process=image/resize,w_200";
                Glide.with(LiveForeshowActivity.this).load(url_pic).into(imageView);
            }
        };
        live_foreshow_lv.setAdapter(adapter);
        live_foreshow_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//跳转到课程详情
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the teacher header, so the tapped row is data[i-1]; when the list
                // is empty only header rows exist and the tap is ignored.
                if(data.size()>0&&i!=0) {
                    // The course id is saved under "courseid4" before the detail screen opens, and
                    // the same row is also passed in the intent.
                    SharedPreferencesUtil.getInstance().saveString("courseid4", data.get(i-1).getId());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RecommendCourseList", data.get(i-1));
                    intent.putExtras(bundle);
                    presentController(CourseFristActivity.class, intent);
                }
            }
        });

        live_foreshow_lv.setFooterDividersEnabled(false);
        live_foreshow_lv.setHeaderDividersEnabled(false);
    }

    /**
     * Only forwards the page number to GetRecommendCourseList.
     */
    private void initData1(int page) {
        GetRecommendCourseList(page);
    }



    @OnClick( { R.id.live_foreshow_iv_back,R.id.live_foreshow_tv_intozhibo})
    public void getOnclick(View v) {
        switch (v.getId()) {
            case R.id.live_foreshow_iv_back:
                finish();
                // The exit animation is set right after finish so it replaces the default
                // transition.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.live_foreshow_tv_intozhibo:
                // Signed-out users get a prompt whose confirm action opens the login screen.
                if(SharedPreferencesUtil.getInstance().getBoolean("login")) {
                    // The isLearning value comes from the intent item, not the detail response;
                    // "0" blocks entry with a toast.
                    if (livePredictionListInfo.getIsLearning().toString().equals("0")) {//为0时不可以学习
                        ToastUtil.showCenterToast(this,"您还不能学习此课程");
                        break;
                    }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The course, schedule and content ids are stored under keys ending in 1
                        // before the study screen opens.
                        SharedPreferencesUtil.getInstance().saveString("courseId1", livePredictionListInfo.getCourseId());
                        SharedPreferencesUtil.getInstance().saveString("scheduleId1", livePredictionListInfo.getScheduleId());
                        SharedPreferencesUtil.getInstance().saveString("courseContentId1", livePredictionListInfo.getCourseContentId());
                        bundle.putString("type", "2");
                        // Type "2" and the detail response travel in the intent; courseinfo is
                        // null if the detail request has not succeeded yet.
                        bundle.putSerializable("courseinfo",livePredictionListInfo1);
                        intent.putExtras(bundle);
                        presentController(LiveStudyActivity.class, intent);
                }else {
                    //提示登录
                    showDialogNOtitle("请先登录", this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            presentController(Login1Activity.class);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 获取直播详情
     */

    public void GetLivePredictionDetail() {
        Map<String, String> params = new HashMap<String, String>();
        // The only parameter is the id of the item passed in through the intent.
        params.put("livePredictionId",livePredictionListInfo.getId());
        Log.e("GetLivePrediction1", "" +params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetLivePredictionDetail, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetLivePrediction4411",result);
                dismissProgressDialog();
                JSONObject  jsonObject=new JSONObject(result);
                // Only a resultCode of "success" fills the views; any other code shows resultMsg
                // in a dialog.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    livePredictionListInfo1= GsonUtil.GsonToBean(jsonObject.get("result").toString(),LivePredictionList.LivePredictionListInfo.class);
                    live_foreshow_tv_type.setText(livePredictionListInfo1.getCategoryTwoName());
                    live_foreshow_tv_name.setText(livePredictionListInfo1.getCourseName());
                    live_foreshow_tv_group.setText(livePredictionListInfo1.getGradeName());
                    // A start time of zero or less leaves the time label empty.
                    if(livePredictionListInfo1.getLiveStartDate()<=0){
                        live_foreshow_tv_time.setText("");
                    }else {
                        // The start time is read as milliseconds since the epoch and formatted as
                        // month-day in the default locale.
                        Date date1=new Date(livePredictionListInfo1.getLiveStartDate());
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
                        live_foreshow_tv_time.setText(livePredictionListInfo1.getCourseName());
                        // The final text is a space, the month-day, a space, then the first five
                        // characters of the start and end strings joined by a hyphen; both strings
                        // need at least five characters or substring throws.
                        live_foreshow_tv_time.setText(" "+format.format(date1)+" "+livePredictionListInfo1.getStartDate().substring(0,5)+"-"+livePredictionListInfo1.getEndDate().substring(0,5));
                    }
                    live_foreshow_lv_head_tv_teaname.setText(livePredictionListInfo1.getTeacherName());//老师名字
                    live_foreshow_lv_head_tv_teamiaosu.setText(livePredictionListInfo1.getTeacherIntroduce());//老师描述
                    // The teacher icon loads resized, cut to a circle, and shows the default head
                    // image while loading or on error.
                    String url_pic = "http://img.example/" + livePredictionListInfo1.getTeacherIcon() + "?x-oss-process=image/resize,w_200";
                    Log.e("url_pic1111", url_pic);
                    Glide.with(LiveForeshowActivity.this).load(url_pic)
                            .apply(new RequestOptions()
                                    .transform(new GlideCircleTransform(LiveForeshowActivity.this))
                                    .placeholder(R.drawable.head)
                                    .error(R.drawable.head)
                            )
                            .into(live_foreshow_lv_head_iv_teahead);
                }else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), LiveForeshowActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2",""+request.toString());
                // The message depends on whether the device has a network connection, so users can
                // tell a server error from being offline.
                if (NetworkUtil.isNetworkAvailable(LiveForeshowActivity.this)) {
                    ToastUtil.showShortToast(LiveForeshowActivity.this,"错误,请重试");
                } else {
                    ToastUtil.showShortToast(LiveForeshowActivity.this,"失败,请检查网络");
                }
            }
        });
    }

    /**
     * 获取推荐课程列表
     */
    public void GetRecommendCourseList(int page1) {
        Map<String, String> params = new HashMap<String, String>();
        // The server is asked for ten items per page; page1 is the value captured when the request
        // was sent.
        params.put("page",""+ page1);
        params.put("pageSize","10");
        Log.i("获取首页直播推荐列表1",""+params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetRecommendCourseList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取首页直播预告列表1213",result);
                dismissProgressDialog();
                JSONObject  jsonObject=new JSONObject(result);

                if (jsonObject.get("resultCode").toString().equals("success")) {
                    RecommendCourselist recommendCourselist= GsonUtil.GsonToBean(jsonObject.get("result").toString(),RecommendCourselist.class);
                    // Rows are appended, so each load-more adds after earlier pages, and a refresh
                    // relies on data being cleared first.
                    data.addAll(recommendCourselist.getData());
                    Log.e("获取首页直播预告列表12111",""+data.size());
                    ishasnext=recommendCourselist.getHasNext();
                    // The "no more data" toast only shows after the first response, once a later
                    // page reports no next page.
                    if(isFrist==false &&recommendCourselist.getHasNext()==false){
                        ToastUtil.showShortToast(LiveForeshowActivity.this,"没有更多数据了");
                    }
                    isFrist=false;
                    // An empty result resets page to 1 and shows the blank-page header instead of
                    // an empty list.
                    if(data.size()<=0){
                        page=1;
                        //先移除再添加空白页
                        live_foreshow_lv.removeHeaderView(headview_kongbaiye);
                        // The false flag makes the blank header unselectable, so taps on it do
                        // nothing.
                        live_foreshow_lv.addHeaderView(headview_kongbaiye, null, false);
                    }else {
                        //有数据时移除空白页
                        live_foreshow_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showLongToast(LiveForeshowActivity.this, jsonObject.get("resultMsg").toString());
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // page is lowered only if it still equals the number sent, so a refresh that reset
                // page meanwhile is not undone.
                if (page == page1) page--;
                Log.e("LiveForeshowList2",""+request.toString());
                if (NetworkUtil.isNetworkAvailable(LiveForeshowActivity.this)) {
                    ToastUtil.showShortToast(LiveForeshowActivity.this,"错误,请重试");
                } else {
                    ToastUtil.showShortToast(LiveForeshowActivity.this,"失败,请检查网络");
                }
            }
        });
    }
}
