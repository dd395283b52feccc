/*
 * Shows the user's balance history as a paged list with pull-to-refresh and load-more. initView
 * requests page 1, wires the refresh layout and builds the adapter over the shared data list.
 * Every load goes through GetUserAmoumtHistoryList, which posts page, a page size of 10 and the
 * stored user id, then appends the returned rows to data. The refresh and load-more listeners and
 * the network callback all share data, page, ishasnext and isFrist. Refresh resets them, load-more
 * advances page only while ishasnext is true, and failures step page back by one. An empty list
 * gets a non-selectable blank-page header.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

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
import com.example.administrator.onlineedapplication.Okhttp.model.UserAmoumtHistoryList;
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

/**
 * 类描述：余额明细：BalanceDetailActivity
 */

public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.balance_detail_lv)ListView balance_detail_lv;
    private List<UserAmoumtHistoryList.UserAmoumtHistoryListInfo>data;
    /**
     * Rows are read straight from data by position, so every change to data is followed by
     * notifyDataSetChanged.
     */
    CommonAdapter<UserAmoumtHistoryList.UserAmoumtHistoryListInfo>adapter;
    private RefreshLayout refreshLayout;
    /**
     * Number of the page most recently requested, starting at 1.
     */
    private int page=1;
    View view;
    private View footview;
    private View headview_kongbaiye;
    int refreshTimes=0;
    /**
     * Stays true only until the first successful response, so the first load never shows the
     * no-more-data toast. A refresh sets it again.
     */
    private Boolean isFrist=true;
    /**
     * Copied from each successful response's hasNext; it starts true so the first load-more is
     * allowed.
     */
    private Boolean ishasnext=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Inflated once and reused, so removing it before each add keeps at most one copy in the
        // list.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data=new ArrayList<>();
        initData1(page);
        refreshLayout = findViewById(R.id.balance_detail_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 1500 ms, whether or not the request
                // has finished.
                refreshLayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // The old rows are cleared and the adapter notified before reloading, so page 1 is
                // not appended after stale rows.
                data.clear();
                page=1;
                adapter.notifyDataSetChanged();
                refreshTimes=0;
                // Reset so the first response after a refresh shows no no-more-data toast.
                isFrist=true;
                initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1500);
                // Once the server has reported no next page, load-more only shows a toast and
                // sends no request.
                if (!ishasnext){
                    ToastUtil.showShortToast(BalanceDetailActivity.this, "没有更多数据了");
                }else {
                    Log.e("store","1122221");
                    // After page 1 returned hasNext true, page becomes 2 and page 2 is requested.
                    page++;
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter=new CommonAdapter<UserAmoumtHistoryList.UserAmoumtHistoryListInfo>(BalanceDetailActivity.this,R.layout.balace_detail_lv_items,data) {
            @Override
            protected void convert(ViewHolder viewHolder, UserAmoumtHistoryList.UserAmoumtHistoryListInfo item, int position) {
                viewHolder.setText(R.id.balance_detail_lv_items_tv_name,data.get(position).getRemark());
                // A changeType of "1" is shown with a plus sign and any other value with a minus,
                // so amount 50 shows "+50" or "-50".
                if (data.get(position).getChangeType().equals("1")){
                    viewHolder.setText(R.id.balance_detail_lv_items_tv_amt,"+"+data.get(position).getAmount());
                }else {
                    viewHolder.setText(R.id.balance_detail_lv_items_tv_amt,"-"+data.get(position).getAmount());

                }
                viewHolder.setText(R.id.balance_detail_lv_items_tv_time,data.get(position).getShowDate());
            }
        };
        balance_detail_lv.setAdapter(adapter);
        balance_detail_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (data.size()<=0){//空白页面
                }
            }
        });
        // Turns off the dividers around header and footer views, including the blank-page header.
        balance_detail_lv.setFooterDividersEnabled(false);
        balance_detail_lv.setHeaderDividersEnabled(false);

    }

    private void initData1(int page) {
        GetUserAmoumtHistoryList(page);

    }

    @OnClick({R.id.balance_detail_iv_back})
    public void getOnclick(View view){
        switch (view.getId())
            {
                case R.id.balance_detail_iv_back:
                    finish();
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                    break;
                default:
                    break;
            }
    }
    /**
     * 转入转出记录
     * @param page
     */
    public void GetUserAmoumtHistoryList(int page){
        Map<String,String> params = new HashMap<>();
        // Page numbers are sent as strings, with a fixed page size of 10 and the user id read from
        // the "id" preference.
        params.put("page", "" + page);
        params.put("pageSize", "10");
        params.put("userId",SharedPreferencesUtil.getInstance().getString("id"));
        Log.i("AmoumtHistoryList", "" + params.toString());
        // The progress dialog opens for each request and both callbacks close it.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserAmoumtHistoryList, params,new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("AmoumtHistoryList1",result);
                JSONObject jsonObject=new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")){
                    UserAmoumtHistoryList userAmoumtHistoryList= GsonUtil.GsonToBean(jsonObject.get("result").toString(),UserAmoumtHistoryList.class);
                    // Rows are appended rather than replaced, so loaded pages build up in request
                    // order.
                    data.addAll(userAmoumtHistoryList.getData());
                    adapter.notifyDataSetChanged();
                    ishasnext=userAmoumtHistoryList.getHasNext();
                    // Example: a refresh whose page 1 returns hasNext false shows no toast, while
                    // a later page returning hasNext false does.
                    if (!isFrist){
                        if (!userAmoumtHistoryList.getHasNext()){
                            ToastUtil.showShortToast(BalanceDetailActivity.this, "没有更多数据了");
                        }
                    }
                    isFrist=false;
                    // This checks the whole list, not just this page: with no rows at all, page
                    // goes back to 1 and the blank header is added as a non-selectable item.
                    if (data.size()<=0){//空白页面
                        BalanceDetailActivity.this.page=1;
                        balance_detail_lv.removeHeaderView(headview_kongbaiye);
                        balance_detail_lv.addHeaderView(headview_kongbaiye,null,false);
                    }else {//有数据
                        // Once any rows exist, the blank header is removed.
                        balance_detail_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // Any resultCode other than "success" shows the server's resultMsg. The next
                    // load-more asks for the failed page again.
                    BalanceDetailActivity.this.page=page-1;
                    showToastDialog(jsonObject.get("resultMsg").toString(),BalanceDetailActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The page captured by the callback is used, so a failed request for page 3 leaves
                // the field at 2 and the next load-more asks for 3 again.
                BalanceDetailActivity.this.page=page-1;
                Log.e("LiveForeshowList2",request.toString());
                // The message depends on connectivity: with a network it asks for a retry, and
                // without one it asks the user to check the network.
                if (NetworkUtil.isNetworkAvailable(BalanceDetailActivity.this)){
                    ToastUtil.showShortToast(BalanceDetailActivity.this,"错误,请重试");
                }else {
                    ToastUtil.showShortToast(BalanceDetailActivity.this, "失败,请检查网络");
                }
            }
        });

    }
}
