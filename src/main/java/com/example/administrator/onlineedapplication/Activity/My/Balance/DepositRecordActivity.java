/*
 * Shows a paged, pull-to-refresh list of records from the GetUserWithdrawalList endpoint, each row
 * with a remark, an amount, a date and a review status. initView sets up the refresh layout, the
 * adapter and the listeners, then loads page 1. Pull-down and pull-up both lead to
 * GetUserWithdrawalList, which posts the page number with a page size of 10 and appends each
 * returned page to the data list that backs the adapter. The fields page, ishasnext and isFrist
 * carry paging state between requests, and an empty-state header is attached to the list while the
 * loaded data is empty.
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
import com.example.administrator.onlineedapplication.Okhttp.model.UserWithdrawalList;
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

public class DepositRecordActivity extends BaseActivity {

    @BindView(R.id.deposit_record_lv)
    ListView deposit_record_lv;
    private View footview;
    private RefreshLayout refreshLayout;
    /**
     * Number of the last requested page, starting at 1. Load-more increments it before sending,
     * and a failed or rejected response sets it back to one below the page that was asked for.
     */
    private int page = 1;
    /**
     * Stays true until the first successful response. It keeps the "no more data" toast from
     * showing on the initial load. A refresh sets it again.
     */
    private Boolean isFrist = true;
    /**
     * Holds hasNext from the latest successful response. Load-more checks it before touching page,
     * so while it is false no further page is requested.
     */
    private Boolean ishasnext = true;
    /**
     * Shared with the adapter's convert method, which reads rows from it by position. After
     * initView it is only cleared and appended to, never reassigned.
     */
    private List<UserWithdrawalList.UserWithdrawalListInfo> data;
    private View headview_kongbaiye;
    View view;
    int refreshCount = 0;
    CommonAdapter<UserWithdrawalList.UserWithdrawalListInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);

        data = new ArrayList<>();
        initData1(page);
        refreshLayout = findViewById(R.id.deposit_record_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Ends the refresh animation after 1500 ms, whenever the request itself finishes.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing data and notifying right away empties the visible list. isFrist goes
                // back to true so reloading page 1 does not toast about having no more data.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                refreshCount = 0;
                isFrist = true;
                initData1(page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When ishasnext is false, only the toast appears and no request is sent.
                // Otherwise page is incremented first, for example from 2 to 3, and then page 3 is
                // requested.
                refreshlayout.finishLoadmore(1500);
                if (!ishasnext) {
                    ToastUtil.showShortToast(DepositRecordActivity.this, "没有更多数据了");

                } else {
                    Log.e("store", "1122221");
                    page++;
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter = new CommonAdapter<UserWithdrawalList.UserWithdrawalListInfo>(DepositRecordActivity.this, R.layout.deposiy_record_lv_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, UserWithdrawalList.UserWithdrawalListInfo item, int position) {

                // Rows are read from data by position rather than from the item argument. The
                // amount gets a leading plus sign, so an amount of 50 shows as +50.
                viewHolder.setText(R.id.deposit_record_lv_items_tv_name, data.get(position).getRemark());
                viewHolder.setText(R.id.deposit_record_lv_items_tv_amt, "+" + data.get(position).getAmount());
                viewHolder.setText(R.id.deposit_record_lv_items_tv_time, data.get(position).getShowDate());
                // Status codes map to labels: "0" is unreviewed, "1" is reviewed and "2" is paid
                // out. Any other value shows a pending-update label.
                if (data.get(position).getStatus().equals("0")) {
                    viewHolder.setText(R.id.deposit_record_lv_items_tv_type, "未审核");

                } else if (data.get(position).getStatus().equals("1")) {
                    viewHolder.setText(R.id.deposit_record_lv_items_tv_type, "已审核");

                } else if (data.get(position).getStatus().equals("2")) {
                    viewHolder.setText(R.id.deposit_record_lv_items_tv_type, "已打款");

                } else {
                    viewHolder.setText(R.id.deposit_record_lv_items_tv_type, "待更新");

                }
            }
        };
        deposit_record_lv.setAdapter(adapter);
        deposit_record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data.size() <= 0) {
                }
            }
        });

        deposit_record_lv.setFooterDividersEnabled(false);
        deposit_record_lv.setHeaderDividersEnabled(false);

    }

    private void initData1(int page) {
        GetUserWithdrawalList(page);
    }

    @OnClick({R.id.deposit_record_iv_back})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.deposit_record_iv_back:
                finish();
                // Called right after finish() so that this transition replaces the default exit
                // animation.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;

        }
    }

    /**
     * Requests one page for the user id stored under "id" in shared preferences. The callbacks
     * capture pageIndex, so a failure rolls page back relative to the page this call asked for.
     * The progress dialog opened here is dismissed in both callbacks.
     */
    public void GetUserWithdrawalList(int pageIndex) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + pageIndex);
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        Log.i("GetUserWithdrawalList", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserWithdrawalList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserWithdrawalList1", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {

                    // The value under "result" is parsed into a UserWithdrawalList, and its rows
                    // are appended, so page 2's rows land after page 1's ten.
                    UserWithdrawalList userWithdrawalList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), UserWithdrawalList.class);
                    data.addAll(userWithdrawalList.getData());

                    ishasnext = userWithdrawalList.getHasNext();

                    // Only a response after the first one, such as a load-more, toasts when
                    // hasNext is false.
                    if (!isFrist && !userWithdrawalList.getHasNext()) {
                        ToastUtil.showShortToast(DepositRecordActivity.this, "没有更多数据了");
                    }
                    isFrist = false;
                    // The header is removed before it is added, so it is never attached twice. It
                    // is added as non-selectable, with no data object.
                    if (data.size() <= 0) {
                        page = 1;
                        deposit_record_lv.removeHeaderView(headview_kongbaiye);
                        deposit_record_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        //从控件中心移除空白页布局
                        deposit_record_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // The server's own resultMsg is shown when resultCode is not "success". The
                    // next load-more asks for the failed page again.
                    page = pageIndex - 1;
                    showToastDialog(jsonObject.get("resultMsg").toString(), DepositRecordActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // Lets the next load-more retry the same page. A failed page 3 sets page to 2, and
                // the next pull increments it back to 3; a failed first load leaves page at 0.
                page = pageIndex - 1;
                Log.e("LiveForeshowList2", request.toString());
                // Network availability decides which message appears: a request error or no
                // connection.
                if (NetworkUtil.isNetworkAvailable(DepositRecordActivity.this)) {
                    ToastUtil.showShortToast(DepositRecordActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(DepositRecordActivity.this, "失败,请检查网络");
                }
            }
        });
    }
}
