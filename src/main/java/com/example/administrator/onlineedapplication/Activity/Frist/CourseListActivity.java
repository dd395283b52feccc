/*
 * Shows a paged list of recommended courses in a pull-to-refresh ListView. initView wires the
 * refresh and load-more listeners and the adapter, then requests page 1. Each request posts the
 * page number with a page size of 10. On success the returned items are appended to the shared
 * data list, the hasNext flag is recorded and the list is redrawn. Refresh clears data and
 * restarts at page 1, load-more increments page, and a failed request steps page back. Tapping a
 * row stores its id in shared preferences and opens CourseFristActivity with the item in the
 * intent.
 */
package com.example.administrator.onlineedapplication.Activity.Frist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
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

public class CourseListActivity extends BaseActivity {

    /**
     * Backing list shared by the adapter, the click listener and the network callback; pages are
     * appended in arrival order, and only refresh empties it.
     */
    private List<RecommendCourselist.RecommendCourselistInfo> data;
    @BindView(R.id.course_list_lv)
    ListView course_list_lv;
    CommonAdapter<RecommendCourselist.RecommendCourselistInfo> adapter;
    private View footview;
    private View headview;
    private View headview_kongbaiye;
    private RefreshLayout refreshLayout;
    /**
     * Number of the most recently requested page, starting at 1; load-more increments it before
     * requesting, and a failed request decrements it.
     */
    private int page = 1;
    int refreshCount = 0;
    /**
     * Stays true until the first successful response, so the no-more-data toast appears only for
     * later pages, not on the initial load.
     */
    private Boolean isFrist = true;
    /**
     * Last hasNext flag from the server; load-more checks it before incrementing page.
     */
    private Boolean ishasnext = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Binding must happen before initView, which uses course_list_lv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        data = new ArrayList<>();
        // Inflated once and reused, so the callback removes and re-adds the same instance.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        refreshLayout = findViewById(R.id.course_list_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(CourseListActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(CourseListActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This only closes the spinner after 1.5 seconds; it does not wait for the request
                // to finish.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing the list and resetting page before requesting makes the reply for page
                // 1 replace the old rows instead of extending them.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                refreshCount = 0;
                initData1(page);

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // When the last reply reported no next page, page stays unchanged and no request
                // is made.
                if (!ishasnext) {
                    ToastUtil.showShortToast(CourseListActivity.this,"没有更多数据了");
                }
                else {
                    page++;
                    Log.e("store", "1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The listeners above read the adapter field only when they fire, so creating it here,
        // before the first initData1 call, is early enough.
        adapter = new CommonAdapter<RecommendCourselist.RecommendCourselistInfo>(this, R.layout.fg_frist_lv_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, RecommendCourselist.RecommendCourselistInfo item, int position) {
                viewHolder.setText(R.id.fg_frist_lv_items_tv_name, data.get(position).getCourseName().toString());
                ImageView imageView=viewHolder.getView(R.id.fg_frist_lv_items_iv_img);
                String url_pic ="http://images.example/"+item.getCover()+"?x-oss-process=image/resize,w_200";
                Glide.with(CourseListActivity.this).load(url_pic).into(imageView);
                // A price equal to zero, such as "0" or "0.00", hides the
                // liveforeshow_lv_items1_tv2 view and shows the free label instead of the number.
                if (Double.valueOf(data.get(position).getSalesPrice())==0.00) {
                    viewHolder.getView(R.id.liveforeshow_lv_items1_tv2).setVisibility(View.INVISIBLE);
                    viewHolder.setText(R.id.fg_frist_lv_items_tv_price,  "免费");
                }else {
                    try {
                        viewHolder.getView(R.id.liveforeshow_lv_items1_tv2).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.fg_frist_lv_items_tv_price, "" + data.get(position).getSalesPrice().toString());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The lesson count adds recorded and live lessons, e.g. 8 recorded and 2 live show
                // 10; the duration is divided by 60 with integer division, so 150 shows as 2.
                int live=data.get(position).getLiveCount();
                viewHolder.setText(R.id.fg_frist_lv_items_tv_coursetime, (data.get(position).getRecordedCount()+live) + "课时"
                        + " 共"+Integer.valueOf(data.get(position).getDuration())/60+"小时");
                viewHolder.setText(R.id.fg_frist_lv_items_tv_scount, "已报名 " + data.get(position).getSales().toString());
                viewHolder.setText(R.id.fg_frist_lv_items_tv_type, data.get(position).getCategoryTwoName().toString());

            }
        };
        course_list_lv.setAdapter(adapter);
        course_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The placeholder header is attached only while data is empty, so whenever this
                // branch runs, position indexes data directly.
                if (data.size() > 0) {
                    // The id is saved under "courseid4" in addition to the serialized item passed
                    // in the intent bundle.
                    SharedPreferencesUtil.getInstance().saveString("courseid4", data.get(position).getId());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RecommendCourseList", data.get(position));
                    intent.putExtras(bundle);
                    presentController(CourseFristActivity.class, intent);
                }
            }
        });
        course_list_lv.setFooterDividersEnabled(false);
        course_list_lv.setHeaderDividersEnabled(false);
        initData1(page);

    }

    /**
     * Single entry point for loading a page; its parameter shadows the page field.
     */
    private void initData1(int page) {
        GetRecommendCourseList(page);
    }

    public void GetRecommendCourseList(int page1) {

        // Request body holds the page number as a string and a fixed page size, e.g. {page=3,
        // pageSize=10}.
        Map<String, String> params = new HashMap<>();
        params.put("page", page1 + "");
        params.put("pageSize", "10");

        Log.i("获取首页直播推荐列表1", params.toString());
        // Both callbacks dismiss this dialog.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetRecommendCourseList, params, new NetRequest.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取首页直播预告列表1213", result);
                dismissProgressDialog();
                final JSONObject jsonObject = new JSONObject(result);
                // Only a resultCode of "success" is parsed; otherwise the server's resultMsg is
                // shown as a long toast and the list is left unchanged.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    final RecommendCourselist recommendCourselist = GsonUtil.GsonToBean(jsonObject.get("result").toString(), RecommendCourselist.class);
                    // Items are appended rather than replaced, relying on refresh to clear the
                    // list first.
                    data.addAll(recommendCourselist.getData());
                    Log.e("获取首页直播预告列表12111", data.size() + "");

                    ishasnext = recommendCourselist.getHasNext();
                    if (!isFrist && !recommendCourselist.getHasNext())
                        ToastUtil.showShortToast(CourseListActivity.this,"没有更多数据了");
                    isFrist = false;
                    // After appending, data is empty only when nothing has arrived since the last
                    // refresh; removing the header before adding it keeps it from being attached
                    // twice.
                    if (data.size() <= 0) {
                        // Empty result: show the placeholder header
                        page = 1;
                        course_list_lv.removeHeaderView(headview_kongbaiye);
                        course_list_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        course_list_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showLongToast(CourseListActivity.this, jsonObject.get("resultMsg").toString());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked for again by the next load-more.
                if (page == page1) page--;
                Log.e("LiveForeshowList2", request.toString());
                // Picks the message by whether the device has connectivity, separating a failed
                // request from a missing network.
                if (NetworkUtil.isNetworkAvailable(CourseListActivity.this))
                    ToastUtil.showShortToast(CourseListActivity.this,"错误,请重试");
                else
                    ToastUtil.showShortToast(CourseListActivity.this,"失败,请检查网络");
            }
        });
    }

    @OnClick({R.id.course_list_iv_back})
    public void getOnclick(View v) {
        switch (v.getId()) {
            case R.id.course_list_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;

        }
    }
}
