/*
 * Builds a home screen from three independent asynchronous requests: a banner slideshow filled
 * from recommended images, a live-preview card showing the first upcoming live course, and a paged
 * list of recommended courses under a fixed header row. The course list's state is shared between
 * the pull-to-refresh and load-more listeners and the response callback: the data list, the page
 * number, the has-next flag and a first-response flag. onCreateView must bind views first, then
 * start the live-preview request, then run initView, which sets up the header, refresh layout and
 * adapter before asking for page 1. Tapping a course row saves its id and opens the course screen
 * with the item attached.
 */
package com.example.administrator.onlineedapplication.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.onlineedapplication.Activity.Frist.CourseFristActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.CourseListActivity;
import com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow.LiveForeshowListActivity;
import com.example.administrator.onlineedapplication.Banner.ImageSlideshow;
import com.example.administrator.onlineedapplication.Base.BaseFragment1;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.LivePredictionList;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendImage;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.update.UpdateManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Fragment for the home tab; it inflates fragment_frist, and the list, banner and refresh layout
 * all live inside that one view.
 */
public class FristFragment extends BaseFragment1 {


    /**
     * Bound by ButterKnife in onCreateView; initView uses it after binding, so the order of those
     * two calls matters.
     */
    @BindView(R.id.fg_frist_lv)
    ListView fg_frist_lv;
    /**
     * Declared but never assigned here; only headview and headview_kongbaiye are added to the
     * list.
     */
    private View footview;
    TextView fg_frist_lv_items_head_tv_more;
    /**
     * Looked up by hand in onCreateView rather than bound, and released in onDestroy.
     */
    ImageSlideshow fg_frist_banner;

    private List<String> imageUrlList;
    private List<String> titleList;
    /**
     * Course-section header; it is always list position 0, which is why item clicks subtract one.
     */
    private View headview;
    @BindView(R.id.fg_frist_ll_liveforeshow)
    LinearLayout fg_frist_ll_liveforeshow;
    @BindView(R.id.fg_frist_tv_type)
    TextView fg_frist_tv_type;
    @BindView(R.id.fg_frist_tv_name)
    TextView fg_frist_tv_name;
    @BindView(R.id.fg_frist_tv_teacher)
    TextView fg_frist_tv_teacher;
    @BindView(R.id.fg_frist_tv_time)
    TextView fg_frist_tv_time;
    /**
     * Empty-state header, shown only while a successful response leaves the data list empty.
     */
    private View headview_kongbaiye;
    private RefreshLayout refreshLayout;


    /**
     * A tap on the live-preview row opens the live preview list; the other bound id reaches the
     * switch with no matching case.
     */
    @OnClick({R.id.fg_frist_ll_liveforeshow, R.id.live_play_video})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.fg_frist_ll_liveforeshow:
                presentController(LiveForeshowListActivity.class);
                break;
        }
    }

    View view;
    private int[] imageIds = {R.drawable.dian1,R.drawable.dian2,
            R.drawable.dian3,R.drawable.dian4,R.drawable.dian3};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the field because initView later looks up the refresh layout through it, so it
        // must be set before initView runs.
        view = inflater.inflate(R.layout.fragment_frist,container,false);
        ButterKnife.bind(this,view);
        // The banner must be found before initView, which configures it and starts its image
        // request.
        fg_frist_banner = view.findViewById(R.id.fg_frist_banner);
        // Runs before initView but touches only the ButterKnife-bound preview views, which already
        // exist after bind.
        GetLivePredictionList();
        initView();
        return view;
    }
    /**
     * Adds fixed banner entries, each a URL, a title and a drawable id taken from matching array
     * positions.
     */
    private void initData(){
        int[] imageIds = { R.drawable.dian1,R.drawable.dian2,
                R.drawable.dian3,R.drawable.dian4,R.drawable.dian3};

        String [] imageUrls = {"http://pic3.zhimg.com/b5c5fc8e9141cb785ca3b0a1d037a9a2.jpg",
                "http://pic2.zhimg.com/551fac8833ec0f9e0a142aa2031b9b09.jpg",
                "http://pic2.zhimg.com/be6f444c9c8bc03baa8d79cecae40961.jpg",
                "http://pic1.zhimg.com/b6f59c017b43937bb85a81f9269b1ae8.jpg",
                "http://pic2.zhimg.com/a62f9985cae17fe535a99901db18eba9.jpg"};
        String [] titles = {"1111","2222","3333","4444","5555"};
        // The bound of 2 means only indices 0 and 1 of the five-element arrays are used.
        for(int i = 0; i < 2; i++){
            fg_frist_banner.addImageTitle(imageUrls[i],titles[i],imageIds[i]);
        }
    }
    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the banner's own resources go while the fragment is
        // still intact.
        fg_frist_banner.releaseResource();
        super.onDestroy();
    }

    private void initView(){
        // Inflated once and kept, so the same instance can be removed and re-added as the empty
        // state changes.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu,null);
        imageUrlList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Asynchronous; the banner settings below are applied on this thread right after the
        // request starts.
        GetRecommendImage();

        fg_frist_banner.setDotSpace(12);
        fg_frist_banner.setDotSize(12);
        fg_frist_banner.setDelay(2000);
        fg_frist_banner.setOnItemClickListener(new ImageSlideshow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position){
                    case 1:break;
                }
            }
        });

        headview = getLayoutInflater().inflate(R.layout.fg_frist_lv_itemhead,null);
        // The "more" view inside the header opens the full course list.
        fg_frist_lv_items_head_tv_more = headview.findViewById(R.id.fg_frist_lv_items_head_tv_more);
        fg_frist_lv_items_head_tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentController(CourseListActivity.class);
            }
        });
        //初始化
        data = new ArrayList<>();
        // Added before setAdapter, which ListView on older Android versions requires for header
        // views.
        fg_frist_lv.addHeaderView(headview);


        refreshLayout = view.findViewById(R.id.fg_frist_refresh);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A refresh empties the list and resets paging to page 1; the spinner is closed on a 1500
        // ms delay whether or not the request has returned.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                data.clear();
                page = 1;
                // Notifying right after clear keeps the ListView from holding stale rows while
                // page 1 loads.
                adapter.notifyDataSetChanged();
                refreshCount = 0;
                initData1(page);
            }
        });
        // Load-more asks for the next page only while the last response reported a next page;
        // otherwise it just shows a toast.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                if (!ishasnext) {
                    ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                } else {
                    // The page is raised before the request; if the request fails, the failure
                    // callback lowers it again.
                    page = page +1;
                    Log.e("store","1122221");
                    initData1(page);
                    // This notify runs before the asynchronous response arrives; the success
                    // callback adds the rows and notifies again.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //适配器
        adapter = new CommonAdapter<RecommendCourselist.RecommendCourselistInfo>(getContext(), R.layout.fg_frist_lv_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, RecommendCourselist.RecommendCourselistInfo item, int position) {
                viewHolder.setText(R.id.fg_frist_lv_items_tv_name,data.get(position).getCourseName().toString())
                ;
                ImageView imageView = viewHolder.getView(R.id.fg_frist_lv_items_iv_img);
                // The cover path from the item is joined to a fixed image host prefix, with a
                // resize query added, before Glide loads it.
                String url_pic = "http://baofengimg.oss-cn-hangzhou.aliyuncs.com/"+ item.getCover()+"?x-oss-process=image/resize,w_200";
                Glide.with(getActivity()).load(url_pic).into(imageView);

                // The sales price is parsed as a number, so "0" and "0.00" both show the free
                // label and hide the extra price view.
                if (Double.valueOf(data.get(position).getSalesPrice()) == 0) {
                    viewHolder.getView(R.id.liveforeshow_lv_items1_tv2).setVisibility(View.INVISIBLE);
                    viewHolder.setText(R.id.fg_frist_lv_items_tv_price,""+ "免费");
                } else {
                    try {
                        viewHolder.getView(R.id.liveforeshow_lv_items1_tv2).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.fg_frist_lv_items_tv_price,""+ data.get(position).getSalesPrice().toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                int liveCount = data.get(position).getLiveCount();
                // Lesson count is recorded plus live lessons; duration is divided by 60 with
                // integer division, so 150 shows as 2.
                viewHolder.setText(R.id.fg_frist_lv_items_tv_coursetime,""+ (data.get(position).getRecordedCount()+liveCount) + "课时 共"+Integer.valueOf(data.get(position).getDuration()) / 60 +"小时");
                viewHolder.setText(R.id.fg_frist_lv_items_tv_scount,""+ "已报名 "+ data.get(position).getSales().toString());
                viewHolder.setText(R.id.fg_frist_lv_items_tv_type,""+data.get(position).getCategoryTwoName().toString());
            }
        };
        fg_frist_lv.setAdapter(adapter);


        //ListView点击事件
        fg_frist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With an empty list the only rows are headers, so a tap there is ignored.
                if (data.size() > 0) {

                    //位置0是列表头
                    if (i != 0)
                    {
                        //保存到本地courseid
                        SharedPreferencesUtil.getInstance().saveString("courseid4", data.get(i-1).getId());
                        //点击的条目
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Position i maps to data index i - 1 because the header takes position 0.
                        // The item is sent under the key "RecommendCourseList".
                        bundle.putSerializable("RecommendCourseList", data.get(i - 1));
                        intent.putExtras(bundle);

                        presentController(CourseFristActivity.class, intent);

                    }
                }
            }

        });

        fg_frist_lv.setFooterDividersEnabled(false);
        fg_frist_lv.setHeaderDividersEnabled(false);

        // Starts loading the first page, which is 1 at this point.
        initData1(page);
        UpdateManager updateManager =new UpdateManager(getActivity());
        updateManager.checkUpdate(false);

    }


    /**
     * Built once in initView; refreshes and load-more change the data list in place and then
     * notify it.
     */
    CommonAdapter<RecommendCourselist.RecommendCourselistInfo> adapter;
    private List<RecommendCourselist.RecommendCourselistInfo> data;
    /**
     * The page last requested; raised by load-more, reset to 1 by refresh and empty results, and
     * lowered after a failed request.
     */
    private int page = 1;
    int refreshCount = 0;
    /**
     * True until the first successful course response, so the no-more-data toast is held back on
     * the initial load.
     */
    private Boolean isFrist = true;
    /**
     * Copied from each successful response; load-more reads it to decide whether to request
     * another page.
     */
    private Boolean ishasnext = true;


    /**
     * Strips the outer brackets from a fixed string, splits the rest on "],", and logs the first
     * piece together with the whole string.
     */
    private void getData1(){
        String demo =
                "[[100002,500.0000000000],[100003,500.0000000000],[100004,50.0000000000],[100005," +
                        "24.0000000000],[100006,60.0000000000],[100006,40.0000000000]," +
                        "[100007,32.0000000000],[100006,60.0000000000],[100007,32.0000000000],[100006,20.0000000000]]";
        String [] demoArray = demo.substring(1,demo.length()-1).split("],");
        List<String> demoList = Arrays.asList(demoArray);
        Arrays.asList(new String[]{demo}).get(0);
        Log.e("getData1123",demoList.get(0)+"---"+Arrays.asList(new String[]{demo}).get(0));
    }

    /**
     * A single entry point used by the initial load, the refresh and the load-more.
     */
    private void initData1(int page) {
        GetRecommendCourseList(page);
    }

    /**
     * 获取首页课程推荐列表
     */
    public void GetRecommendCourseList(int page1) {
        // Ten items per page; the page number is sent as a string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page",""+page1);
        params.put("pageSize","10");
        Log.i("获取首页直播推荐列表1", "" + params.toString());
        // The dialog is dismissed in both the success and the failure callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetRecommendCourseList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取首页直播预告列表1213", result);
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // Only the "result" sub-object is mapped to RecommendCourselist, unlike the
                    // banner request, which maps the whole response.
                    RecommendCourselist recommendCourselist = GsonUtil.GsonToBean(jsonObject.get("result").toString(), RecommendCourselist.class);

                    // Rows are appended, so a refresh depends on its own clear having run first to
                    // avoid repeating rows.
                    data.addAll(recommendCourselist.getData());
                    Log.e("获取首页直播预告列表12111",""+data.size());
                    ishasnext = recommendCourselist.getHasNext();
                    if(!isFrist && !recommendCourselist.getHasNext()){
                        ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                    }
                    isFrist = false;
                    // After an empty page, page returns to 1 and the empty-state header is removed
                    // before being added, so it never appears twice; passing false makes it not
                    // selectable.
                    if(data.size() <= 0){
                        page = 1;
                        fg_frist_lv.removeHeaderView(headview_kongbaiye);
                        fg_frist_lv.addHeaderView(headview_kongbaiye,null,false);
                    }else{
                        fg_frist_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showLongToast(getActivity(),jsonObject.get("resultMsg").toString());
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked for again by the next load-more.
                if (page == page1) page--;
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }


    /**
     * 获取首页 轮播图
     */

    public void GetRecommendImage() {

        Map<String, String> params = new HashMap<String, String>();
        // Plate "2" picks which image set the server returns for this banner.
        params.put("plate", "2");

        Log.i("GetRecommendImage33", "" + params.toString());

        NetRequest.getInstance().inner_postJsonAsync(Config.GetRecommendImage, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetRecommendImage332", result);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // Mapped from the full response, whose result list holds the image paths.
                    RecommendImage recommendImage = GsonUtil.GsonToBean(result, RecommendImage.class);
                    // With no images nothing is added, and commit is not called.
                    if(recommendImage.getResult().size() > 0){
                        for(int i = 0; i < recommendImage.getResult().size(); i++){
                            // Each path is joined to the same fixed host prefix the course covers
                            // use.
                            String imageurl = "http://baofengimg.oss-cn-hangzhou.aliyuncs.com/"+recommendImage.getResult().get(i).getImage();
                            fg_frist_banner.addImageUrl(imageurl);
                        }
                        fg_frist_banner.commit(); //必须有
                    }


                }

            }
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }

    public void GetLivePredictionList() {
        Map<String, String> params = new HashMap<String, String>();
        // Only one item is requested, because the card shows just the first entry.
        params.put("page","1");
        params.put("pageSize","1");
        Log.i("获取首页直播预告列表1", "" + params.toString());
        NetRequest.getInstance().inner_postJsonAsync(Config.GetLivePredictionList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取首页直播预告列表1333", result);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    LivePredictionList livePredictionList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), LivePredictionList.class);
                    // The card is hidden with INVISIBLE, so it keeps its space in the layout when
                    // there is no upcoming live.
                    if(livePredictionList.getData().size() < 1){
                        fg_frist_ll_liveforeshow.setVisibility(View.INVISIBLE);
                    }else{
                        fg_frist_ll_liveforeshow.setVisibility(View.VISIBLE);
                        fg_frist_tv_name.setText(livePredictionList.getData().get(0).getCourseName());
                        fg_frist_tv_type.setText(livePredictionList.getData().get(0).getCategoryTwoName().toString());
                        // The title suffix is added only when the name doesn't already contain it,
                        // so it never appears twice.
                        if(livePredictionList.getData().get(0).getTeacherName().toString().contains("老师")){
                            fg_frist_tv_teacher.setText(livePredictionList.getData().get(0).getTeacherName());
                        }else
                            fg_frist_tv_teacher.setText(livePredictionList.getData().get(0).getTeacherName()+"老师");
                        // The time text is set only for a positive start timestamp; otherwise it
                        // keeps whatever it showed before.
                        if(livePredictionList.getData().get(0).getLiveStartDate() > 0){
                            java.sql.Date date1 = new java.sql.Date(livePredictionList.getData().get(0).getLiveStartDate());
                            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
                            // The date is shown as month-day in the device locale, followed by the
                            // first five characters of the start-time string.
                            fg_frist_tv_time.setText(format.format(date1)+" "+livePredictionList.getData().get(0).getStartDate().substring(0,5));
                        }
                    }
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(),getActivity());
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }


    /**
     * Sends the same plate-2 image request as GetRecommendImage and parses the response, but
     * leaves the banner unchanged.
     */
    private void GetRecommendImage1() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("plate", "2");
        NetRequest.getInstance().inner_postJsonAsync(Config.GetRecommendImage, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("dogetWelcome11",result.toString());
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    RecommendImage image = GsonUtil.GsonToBean(result, RecommendImage.class);


                }

            }
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }

            }
        });
    }




}
