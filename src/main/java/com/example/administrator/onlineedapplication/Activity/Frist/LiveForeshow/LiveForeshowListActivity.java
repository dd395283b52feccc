/*
 * Shows a paged list of upcoming live broadcasts fetched from the server, ten items per request,
 * with pull-to-refresh, load-more and tap-to-open. initView wires the refresh layout, the adapter
 * and the item click. GetLivePredictionList sends the current page number and appends the parsed
 * items to the shared data list. The fields page, data, ishasnext and isFrist are shared between
 * the refresh and load-more listeners and the network callbacks. Refresh clears the list and
 * restarts at page 1, while load-more moves to the next page only while the server reports more.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.LivePredictionList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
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

/**
 *直播预告列表
 */

public class LiveForeshowListActivity extends BaseActivity {
    /**
     * Bound in onCreate by ButterKnife; when no items are loaded it carries the empty-page header
     * view.
     */
    @BindView(R.id.deposit_record_lv)
    ListView deposit_record_lv;
    View view;
    private List<LivePredictionList.LivePredictionListInfo> data;
    /**
     * 1-based page number sent as "page": raised by load-more, reset to 1 by refresh or an empty
     * result, and lowered again when that request fails.
     */
    private int page=1;//第几页
    private View footview;
    private View headview_kongbaiye;//空白页面
    private RefreshLayout refreshLayout;//刷新
    int refreshCount=0;
    /**
     * Stays true until the first successful response, so the "no more data" toast is not shown for
     * the first page.
     */
    private Boolean isFrist=true;
    /**
     * Holds the hasNext flag from the latest response; load-more checks it before asking for
     * another page.
     */
    private Boolean ishasnext = true;
    /**
     * Backed by the same data list instance, so that list must be cleared and refilled, never
     * replaced.
     */
    CommonAdapter<LivePredictionList.LivePredictionListInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_foreshow_list);
        // Binding has to come before initView, which uses deposit_record_lv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // Inflated once and kept so that removeHeaderView and addHeaderView always act on the same
        // instance.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data=new ArrayList<>();
        initData1(page);
        refreshLayout = findViewById(R.id.deposit_record_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after 1500 ms whether or not the request has finished.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111") ;
                // Clearing before the reload keeps old items from staying in front of the new
                // first page, because the callback appends.
                data.clear();
                page=1
                ;adapter.notifyDataSetChanged();
                refreshCount=0
                ;initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // Once the last response reported no next page, load-more only shows a toast and
                // leaves page unchanged.
                if (!ishasnext) {
                    ToastUtil.showShortToast(LiveForeshowListActivity.this,"没有更多数据了");
                }else{
                    Log.e("store", "1122221") ;
                    // For example, after pages 1 and 2 have loaded, page becomes 3 and page 3 is
                    // requested; its items are appended when the response arrives.
                    page++
                    ;initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter = new CommonAdapter<LivePredictionList.LivePredictionListInfo>(this, R.layout.liveforeshow_lv_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, LivePredictionList.LivePredictionListInfo item, int position) {
                viewHolder.setText(R.id.liveforeshow_lv_items_tv_name, data.get(position).getCourseName());
                viewHolder.setText(R.id.liveforeshow_lv_items_tv_group, data.get(position).getGradeName());
                viewHolder.setText(R.id.liveforeshow_lv_items_tv_type, data.get(position).getCategoryTwoName());
                // The start value is read as epoch milliseconds; a value of zero or less leaves
                // the time text blank.
                if(data.get(position).getLiveStartDate()>0){
                    Date datee = new Date(data.get(position).getLiveStartDate());
                    SimpleDateFormat simpleDateFormate = new SimpleDateFormat("MM-dd", Locale.getDefault());
                    String timeS = simpleDateFormate.format(datee);

                    // The text is a space, the MM-dd date, a space, then the first five characters
                    // of the start and end strings joined by a hyphen; both strings need at least
                    // five characters or substring throws.
                    viewHolder.setText(R.id.liveforeshow_lv_items_tv_time," "+timeS+" "
                            +data.get(position).getStartDate().substring(0,5)+"-"
                            +data.get(position).getEndDate().substring(0,5));
                } else {
                    viewHolder.setText(R.id.liveforeshow_lv_items_tv_time, "");
                }
            }
        };
        deposit_record_lv.setAdapter(adapter);
        deposit_record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Taps are ignored while the list is empty and only the empty-page header is shown.
               if(data.size()>0){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    // The key "liveInfo" must match the key the receiving screen reads.
                    bundle.putSerializable("liveInfo", data.get(position));
                    intent.putExtras(bundle);
                    presentController(LiveForeshowActivity.class,intent);
                }
            }
        });

        deposit_record_lv.setFooterDividersEnabled(false);
        deposit_record_lv.setHeaderDividersEnabled(false);
    }

    private void initData1(int page) {
        GetLivePredictionList(page);
    }

    @OnClick({R.id.deposit_record_iv_back})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.deposit_record_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
        }
    }

    //获取首页直播预告列表
    public void GetLivePredictionList(int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        // The page size is fixed at 10 items, matching one load-more step.
        params.put("page", "" + pageNum);
        params.put("pageSize", "10");
        Log.i("获取首页直播预告列表1", "" + params.toString());
        // The dialog opened here is dismissed in both the success and the failure callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetLivePredictionList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取首页直播预告列表", result);
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(result);
                // Only a resultCode of "success" is parsed; any other code shows resultMsg in a
                // dialog and leaves the list as it is.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    LivePredictionList livePredictionList=GsonUtil.GsonToBean(jsonObject.get("result").toString(), LivePredictionList.class);
                    // Pages accumulate in data, which is why refresh clears the list first.
                    data.addAll(livePredictionList.getData());
                    ishasnext=livePredictionList.getHasNext();
                    if(!isFrist){
                        if (!livePredictionList.getHasNext()) {
                            ToastUtil.showShortToast(LiveForeshowListActivity.this,"没有更多数据了");
                        }
                    }
                    isFrist=false;
                    // With items present the empty header is removed; with none, page falls back
                    // to 1 and the header is removed before being added back, so it never appears
                    // twice.
                    if(data.size()>0){
                        deposit_record_lv.removeHeaderView(headview_kongbaiye);
                    }else {
                        page=1;
                        deposit_record_lv.removeHeaderView(headview_kongbaiye);
                        deposit_record_lv.addHeaderView(headview_kongbaiye,null,false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), LiveForeshowListActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked for again by the next load-more.
                if (page == pageNum) page--;
                Log.e("LiveForeshowList2", request.toString());
                // The message depends on whether any network is available, to tell server errors
                // apart from lost connectivity.
                if(NetworkUtil.isNetworkAvailable(LiveForeshowListActivity.this)) {
                    ToastUtil.showShortToast(LiveForeshowListActivity.this,"错误,请重试");
                }else{
                    ToastUtil.showShortToast(LiveForeshowListActivity.this,"失败,请检查网络");
                }
            }
        });
    }
}
