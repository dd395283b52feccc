/*
 * Shows a paged list of the user's orders fetched from the server, with pull-to-refresh, load-more
 * and a tap-through to an order detail screen. onCreateView inflates the layout once and reuses it
 * later; initView wires the refresh listeners, the adapter and the click handler, then starts the
 * first fetch. GetOrderList posts the page, a page size of 10, the stored user id and status "1";
 * its callback appends results to the shared data list, records whether more pages exist and
 * toggles an empty-state header. The page field is advanced by load-more, reset by refresh and
 * stepped back when a request fails or the server reports no success.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.annotation.SuppressLint;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class OrderManageFragment3 extends BaseFragment {
    @BindView(R.id.fg_coupon1_lv)
    ListView fg_coupon1_lv;
    View view;
    @BindView(R.id.fg_coupon1_refresh)
    RefreshLayout refreshLayout;
    private View headview_kongbaiye;
    private View footview;

    /**
     * Single list instance shared by the adapter and the network callback, so appending to it and
     * calling notifyDataSetChanged is enough to update the screen.
     */
    private List<OrderManage.OrderManageInfo> data;
    CommonAdapter<OrderManage.OrderManageInfo> adapter;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page = 1;
    int refreshCount = 0;
    /**
     * Stays true until the first successful response, so the "no more data" toast is not shown on
     * the initial load.
     */
    private Boolean isFrist = true;
    /**
     * Holds hasNext from the last successful response and decides whether load-more sends a
     * request.
     */
    private Boolean ishasnext = true;


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // The view is kept across calls, so it is detached from its old parent first, since a view
        // can have only one parent; initView is skipped, so the loaded data and listeners survive.
        if (view != null) {//保证无论什么时候都只new一次清单
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this,view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            return view;
        }
        view = inflater.inflate(R.layout.fg_coupon1, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu,null);//添加listview头部//将行布局转化成view对象,仅仅转化成view对象，并没有显示在界面上
        data = new ArrayList<>();
        initData1(page);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 1.5 seconds whatever the request outcome.
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // Clearing and notifying before the fetch empties the list at once, and because
                // the callback appends, page 1 does not end up duplicated.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                refreshCount=0;
                initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // When the last response said there is no next page, only a toast is shown and no
                // request is made.
                if (!ishasnext) {
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                    return;
                } else {
                    Log.e("store","1122221");
                    // The page is raised before the request, so a failed request has to step it
                    // back.
                    page++;
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter wraps the same data list that the callback fills.
        adapter=new CommonAdapter<OrderManage.OrderManageInfo>(getContext(), R.layout.fg_ordermanage_items,data) {
            @Override
            @SuppressLint("ResourceType")
            protected void convert(ViewHolder viewHolder, OrderManage.OrderManageInfo item, int position) {
                viewHolder.setText(R.id.order_manage_fg_items_tv_name,data.get(position).getCourseName());
                // "-1" shows the cancelled label, "0" shows awaiting payment, "1" shows paid with
                // a "查看详情" action, and any other value shows "待更新"; every branch makes the action
                // text visible and, except for "1", labels it "去支付".
                if (data.get(position).getStatus().equals("-1")){
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"取消状态");
                    TextView order_manage_fg_items_tv_do=viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("去支付");
                }else if (data.get(position).getStatus().equals("0")){
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"待付款");
                    TextView order_manage_fg_items_tv_do=viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("去支付");
                }else if (data.get(position).getStatus().equals("1")){
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"已付款");
                    TextView order_manage_fg_items_tv_do=viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("查看详情");
                }else {
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"待更新");
                    TextView order_manage_fg_items_tv_do=viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("去支付");
                }
                // The price gets a yuan sign in front, for example 99 becomes "￥99".
                viewHolder.setText(R.id.order_manage_fg_items_tv_amt,"￥"+data.get(position).getPrice());
                viewHolder.setText(R.id.order_manage_fg_items_tv_title,data.get(position).getCategoryName());
            }
        };
        fg_coupon1_lv.setAdapter(adapter);
        fg_coupon1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty-state header is added only while data is empty, and as non-selectable,
                // so whenever data has items the click position maps directly onto a data index.
                if (data.size()>0){
                    // A cancelled order only shows a toast; every other status passes the order
                    // object as a Serializable under "orderinfo" to OrderInfoActivity.
                    if (data.get(position).getStatus().equals("-1")){
                        ToastUtil.showCenterToast(getActivity(),"订单已经取消，请到首页重新下单");
                    }else   if (data.get(position).getStatus().equals("0")){
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("orderinfo",data.get(position));
                        intent.putExtras(bundle);
                        presentController(OrderInfoActivity.class,intent);
                    }else   if (data.get(position).getStatus().equals("1")){
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("orderinfo",data.get(position));
                        intent.putExtras(bundle);
                        presentController(OrderInfoActivity.class,intent);
                    }else {
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("orderinfo",data.get(position));
                        intent.putExtras(bundle);
                        presentController(OrderInfoActivity.class,intent);
                    }
                }
            }
        });
        fg_coupon1_lv.setFooterDividersEnabled( false );
        fg_coupon1_lv.setHeaderDividersEnabled( false);
    }

    private void initData1(int page) {
        GetOrderList(page);
    }

    public void GetOrderList(int pageIndex){
        Map<String,String> params = new HashMap<>();
        // All values go as strings, for example page 3 is sent as "3".
        params.put("page",pageIndex+"");
        params.put("pageSize","10");
        params.put("userId",SharedPreferencesUtil.getInstance().getString("id"));
        params.put("status","1");
        Log.i("GetOrderList3",params.toString()+"");
        // The dialog is dismissed in both callbacks.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetOrderList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetOrderList33",result);
                JSONObject jsonObject=new JSONObject(result);
                dismissProgressDialog();
                // Only a "success" resultCode is treated as data; the "result" field is parsed
                // into an OrderManage holding the item list and the hasNext flag.
                if (jsonObject.get("resultCode").toString().equals("success")){
                    OrderManage orderList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), OrderManage.class);
                    data.addAll(orderList.getData());
                    ishasnext=orderList.getHasNext();
                    // For example, a first load with hasNext false shows no toast, while a later
                    // load-more that returns hasNext false does.
                    if (!isFrist){
                        if (!orderList.getHasNext()){
                            ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                        }
                    }
                    isFrist =false;
                    // With no orders, the page is reset to 1 and the blank-page header is removed
                    // before it is added, so only one copy is ever attached.
                    if (data.size() <= 0) {
                        page=1;
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);//防止重复添加头部
                        fg_coupon1_lv.addHeaderView(headview_kongbaiye,null,false);
                    }else {
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);//防止重复添加头部
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // A non-success response steps the page back the same way a network failure
                    // does, then shows the server's resultMsg.
                    page--;
                    showToastDialog(jsonObject.get("resultMsg").toString(),getActivity());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page counts as not loaded, so the next load-more asks for it again.
                page--;
                Log.e("LiveForeshowList2",request.toString());
                // The toast tells a request error apart from having no network at all.
                if (NetworkUtil.isNetworkAvailable(getActivity())){
                    ToastUtil.showShortToast(getActivity(),"错误,请重试");
                }else {
                    ToastUtil.showShortToast(getActivity(),"失败,请检查网络");
                }
            }
        });
    }


}
