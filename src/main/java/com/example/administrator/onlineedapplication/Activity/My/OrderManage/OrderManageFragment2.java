/*
 * Shows a paged list of the user's orders in a pull-to-refresh ListView and opens an order's
 * detail screen when a row is tapped. onCreateView inflates and binds the layout only once and
 * reuses it afterwards. initView wires the refresh and load-more listeners, the adapter and the
 * click handler, and starts the first page load. Every load goes through GetOrderList, which posts
 * the page number to the server and, on success, appends the returned orders to the data list that
 * the adapter renders. The page counter and the has-next and first-load flags are shared between
 * the listeners and the callbacks: the listeners move the page forward or back to 1, and a failed
 * request moves it back one.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.OrderManage;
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

public class OrderManageFragment2 extends BaseFragment {

    @BindView(R.id.fg_coupon1_lv)
    ListView fg_coupon1_lv;
    @BindView(R.id.fg_coupon1_refresh)
    RefreshLayout refreshLayout;
    private List<OrderManage.OrderManageInfo> data;
    private View headview_kongbaiye;//列表为空时显示的空白页
    int index = 0;
    CommonAdapter<OrderManage.OrderManageInfo> adapter;
    private int page = 1;//默认从第一页开始加载
    /**
     * The inflated root is kept across onCreateView calls, so coming back to the fragment reuses
     * the same view and list instead of inflating again.
     */
    View view;
    /**
     * Stays true until the first successful response, so the "no more data" toast is skipped for
     * the opening page.
     */
    private Boolean isFrist = true;//默认为true
    private Boolean ishasnext = true;//是否有下一页
    private View footview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to the container from an earlier creation, and a
        // view can have only one parent, so it is detached before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // On reuse the fields are bound again but no data is reloaded, so the list keeps what
            // it already had.
            ButterKnife.bind(this, view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        } else {
            view = inflater.inflate(R.layout.fg_coupon1, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();
        initData1(page);
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 1500 ms whether or not the reload has finished.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing the list before going back to page 1 makes the reload replace the list
                // rather than append to it.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                index = 0;
                initData1(page);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // ishasnext comes from the last successful response and starts as true, so the
                // first load-more is always tried.
                if (!ishasnext) {
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    Log.e("store", "1122221");
                    // The page is advanced before the request, and GetOrderList's callbacks step
                    // it back if the request fails.
                    page++;
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });


        adapter = new CommonAdapter<OrderManage.OrderManageInfo>(getContext(), R.layout.fg_ordermanage_items, data) {

            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, OrderManage.OrderManageInfo item, int position) {
                viewHolder.setText(R.id.order_manage_fg_items_tv_name, data.get(position).getCourseName());
                if (data.get(position).getStatus().equals("-1")) {
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status, "取消状态");
                    TextView tv = viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("去支付");
                } else if (data.get(position).getStatus().equals("0")) {
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status, "待付款");
                    TextView tv = viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("去支付");
                } else if (data.get(position).getStatus().equals("1")) {
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status, "已付款");
                    TextView tv = viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("查看详情");
                } else {
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status, "待更新");
                    TextView tv = viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("去支付");
                }
                viewHolder.setText(R.id.order_manage_fg_items_tv_amt, "￥" + data.get(position).getPrice());
                viewHolder.setText(R.id.order_manage_fg_items_tv_title, data.get(position).getCategoryName());
            }
        };

        // Later loads only change the data list and call notifyDataSetChanged; the adapter is
        // never replaced.
        fg_coupon1_lv.setAdapter(adapter);
        fg_coupon1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the list is empty, only the blank-page header is shown, so this check keeps
                // a tap on it from reading data.
                if (data.size() > 0) {
                    // A cancelled order shows a toast and opens nothing.
                    if (data.get(position).getStatus().equals("-1")) {
                        //订单已取消
                        ToastUtil.showCenterToast(getActivity(), "订单已经取消，请到首页重新下单");
                    } else if (data.get(position).getStatus().equals("0")) {
                        //去支付
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Every status except "-1" opens OrderInfoActivity with the order under
                        // "orderinfo".
                        bundle.putSerializable("orderinfo", data.get(position));
                        intent.putExtras(bundle);
                        presentController(OrderInfoActivity.class, intent);
                    } else if (data.get(position).getStatus().equals("1")) {
                        //已付款去查看详情
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderinfo", data.get(position));
                        intent.putExtras(bundle);
                        presentController(OrderInfoActivity.class, intent);
                    } else {
                        //查看详情
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderinfo", data.get(position));
                        intent.putExtras(bundle);
                        presentController(OrderInfoActivity.class, intent);
                    }
                }
            }
        });
        fg_coupon1_lv.setFooterDividersEnabled(false);
        fg_coupon1_lv.setHeaderDividersEnabled(false);
    }

    //page指获取第几页的数据
    private void initData1(int page) {
        GetOrderList(page);
    }

    public void GetOrderList(int page1) {
        // Each request asks for 10 orders per page for the user id stored in shared preferences,
        // always with status "0".
        Map<String, String> tparams = new HashMap();
        tparams.put("page", "" + page1);
        tparams.put("pageSize", "10");
        tparams.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        tparams.put("status", "0");
        Log.i("GetOrderList2", "" + tparams.toString());
        // The progress dialog is dismissed in both callbacks, on success and on failure.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetOrderList, tparams, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetOrderList22", result);
                JSONObject object = new JSONObject(result);
                dismissProgressDialog();
                // Only a resultCode of "success" is treated as data; its "result" field is parsed
                // into OrderManage and appended to the list.
                if (object.get("resultCode").toString().equals("success")) {
                    OrderManage orderList = GsonUtil.GsonToBean(object.get("result").toString(), OrderManage.class);
                    data.addAll(orderList.getData());
                    ishasnext = orderList.getHasNext();
                    // For example, if the first load returns hasNext false, no toast appears, but
                    // a later page returning hasNext false shows "no more data".
                    if (!isFrist) {
                        if (!orderList.getHasNext()) {
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist = false;
                    // The blank-page header is removed before it is added, so it is never added
                    // twice. It is shown, and not selectable, only when no orders are loaded, and
                    // in that case page goes back to 1.
                    if (data.size() > 0) {
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                    } else {
                        page = 1;
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                        fg_coupon1_lv.addHeaderView(headview_kongbaiye, null, false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A server-side error undoes the page step in the same way a network failure
                    // does. After a failed refresh, page drops to 0, so the next load-more asks
                    // for page 1 again.
                    page--;
                    showToastDialog(object.get("resultMsg").toString(), getActivity());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page counts as not loaded, so the next load-more asks for it again.
                page--;
                Log.e("LiveForeshowList2", request.toString());
                // The message depends on whether the device has a connection: when connected it
                // asks the user to retry, otherwise to check the network.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }
}
