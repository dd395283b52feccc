/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. onCreateView
 * inflates once and reuses that cached view later. initView builds the empty-state header, the
 * adapter and the listeners, then starts the first fetch through initData1 and GetOrderList, which
 * posts to Config.GetOrderList and appends each page to data. The listeners and the response
 * callback share page, ishasnext and isFrist. Refresh clears data and resets page to 1, load-more
 * advances page unless the last response said no next page, and unsuccessful or failed responses
 * roll page back.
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class OrderManageFragment1 extends BaseFragment {

    /**
     * Cached root view, kept across onCreateView calls so the list, adapter and loaded orders
     * survive when the fragment's view is recreated.
     */
    View view;
    @BindView(R.id.fg_coupon1_lv)
    ListView fg_coupon1_lv;
    CommonAdapter<OrderManage.OrderManageInfo> adapter;
    private List<OrderManage.OrderManageInfo> data;
    @BindView(R.id.fg_coupon1_refresh)
    RefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1. Load-more raises it before the request, and an
     * unsuccessful or failed response lowers it again.
     */
    private int page = 1;
    /**
     * headview_kongbaiye is the empty-state header; it sits on the list only while data is empty.
     */
    private View footview, headview_kongbaiye;
    int refreshCount = 0;
    /**
     * isFrist is true until the first successful response, which keeps the no-more-data toast from
     * showing on the initial load; nothing sets it back to true.
     */
    private Boolean isFrist = true;
    /**
     * ishasnext mirrors hasNext of the latest successful response and decides whether load-more
     * sends a request.
     */
    private Boolean ishasnext = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A View can have only one parent, so the cached view is detached from its old
            // container first; returning it still attached would make the new container throw when
            // adding it.
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                // initView is not run again on this path, so data, adapter and listeners stay as
                // they were; only the field bindings and the refresh header and footer are set
                // afresh.
                ButterKnife.bind(this, view);
                refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
                refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            } else {
                // attachToRoot is false because the fragment's container adds the returned view
                // itself.
                view = inflater.inflate(R.layout.fg_coupon1, container, false);
                ButterKnife.bind(this, view);
                initView();
            }

        return view;
    }

    private void initView() {
        //头部
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);

        // The adapter shows this same list, so every change to it is followed by
        // notifyDataSetChanged.
        data=new ArrayList<>();
        initData1(page);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh header closes after 1.5 seconds whether or not the request has
                // answered yet.
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // Clearing and notifying before the refetch empties the list at once; the page 1
                // response then fills it again.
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

                // ishasnext comes from the previous response; when it is false no request is sent
                // and page stays unchanged.
                if (!ishasnext){  //没有更多订单了
                    ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                }else {
                    Log.e("store","1122221");
                    // Example: after page 1 has loaded, page becomes 2 and page 2 is requested.
                    // The notify below runs before the asynchronous reply, so the new rows appear
                    // through the callback's own notify.
                    page++;
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter=new CommonAdapter<OrderManage.OrderManageInfo>(getContext(), R.layout.fg_ordermanage_items,data) {
            @Override
            protected void convert(ViewHolder viewHolder, OrderManage.OrderManageInfo item, int position) {
                viewHolder.setText(R.id.order_manage_fg_items_tv_name,data.get(position).getCourseName());

//                1-->已完成,
//                0-->已提交,
//                -1-->已取消,

                if (data.get(position).getStatus().equals("-1")){
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"取消状态");
                    TextView order_manage_fg_items_tv_do= viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("去支付");
                }else if (data.get(position).getStatus().equals("0")){
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"待付款");
                    TextView order_manage_fg_items_tv_do= viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("去支付");
                }else if (data.get(position).getStatus().equals("1")){
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"已付款");
                    TextView order_manage_fg_items_tv_do= viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("查看详情");
                }else {
                    viewHolder.setText(R.id.order_manage_fg_items_tv_status,"待更新");
                    TextView order_manage_fg_items_tv_do= viewHolder.getView(R.id.order_manage_fg_items_tv_do);
                    order_manage_fg_items_tv_do.setVisibility(View.VISIBLE);
                    order_manage_fg_items_tv_do.setText("去支付");
                }

                // The price is shown as sent, with only the yuan sign added in front.
                viewHolder.setText(R.id.order_manage_fg_items_tv_amt,"￥"+data.get(position).getPrice());

                viewHolder.setText(R.id.order_manage_fg_items_tv_title,data.get(position).getCategoryName());
            }
        };
        fg_coupon1_lv.setAdapter(adapter);

        fg_coupon1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it;
                // The empty-state header is present only while data is empty, and this size check
                // then blocks the click; whenever a row can reach data.get(position), no header
                // shifts the positions.
                if (data.size()>0){
                    // Cancelled orders only show a toast. Every other status opens
                    // OrderInfoActivity with the order passed as Serializable under "orderinfo",
                    // so OrderManageInfo must be Serializable.
                    if (data.get(position).getStatus().equals("-1")){
                        ToastUtil.showCenterToast(getActivity(),"订单已经取消，请到首页重新下单");
                    }else if (data.get(position).getStatus().equals("0")){
                        it=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("orderinfo",  data.get(position));
                        it.putExtras(bundle);
                        presentController(OrderInfoActivity.class,it);
                    }else if (data.get(position).getStatus().equals("1")){
                        it=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("orderinfo",  data.get(position));
                        it.putExtras(bundle);
                        presentController(OrderInfoActivity.class,it);
                    }else {
                        it=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("orderinfo",  data.get(position));
                        it.putExtras(bundle);
                        presentController(OrderInfoActivity.class,it);
                    }

                 }
            }
        });

        // Turning off the dividers keeps a line from being drawn next to the empty-state header.
        fg_coupon1_lv.setFooterDividersEnabled(false);
        fg_coupon1_lv.setHeaderDividersEnabled(false);

    }

        //获取订单列表
        private void initData1(int page) {
            // The parameter hides the page field; GetOrderList receives the value, while its
            // callback changes the field.
            GetOrderList(page);
        }

        //获取订单列表
        //参数 userId(用户id); page(页数); pageSize(页大小); status(状态) ; hasNext boolean 是否还有下一页；
        public void GetOrderList(int page1){
            // Example for the second load: page "2", pageSize "10", userId from the stored "id"
            // preference, and status "-1", which the comment below marks as all orders.
            Map<String, String> params = new HashMap<>();
            params.put("page", page1+"");  //当前页数
            params.put("pageSize", "10");    //页大小
            params.put("userId", SharedPreferencesUtil.getInstance().getString("id")); //用户id
            params.put("status", "-1");  //-1 --全部；0-未支付； 1--已支付

            Log.i("GetOrderList1",""+params.toString());

            // The progress dialog opened here is closed in both callbacks.
            showProgressDialog();
            NetRequest.getInstance().inner_postJsonAsync(Config.GetOrderList, params, new NetRequest.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.e("GetOrderList11",result);
                    JSONObject jsonObject=new JSONObject(result);
                    dismissProgressDialog();
                    // Only a resultCode of "success" counts. The result object is parsed into
                    // OrderManage and its orders are appended, so the pages build up in the order
                    // the replies arrive.
                    if (jsonObject.get("resultCode").toString().equals("success")){
                        OrderManage orderList=GsonUtil.GsonToBean(jsonObject.get("result").toString(),OrderManage.class);

                        data.addAll(orderList.getData());

                        ishasnext=orderList.getHasNext(); //是否有下一页

                        // Since isFrist never becomes true again, after the first load even a
                        // refresh that returns the last page shows the no-more-data toast.
                        if (!isFrist){
                            if (!orderList.getHasNext()){
                                ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                            }
                        }
                        isFrist=false;

                        // With no orders at all, page returns to 1 and the header is shown.
                        // Removing the header first keeps it from being added twice, and false
                        // makes it unselectable.
                        if (data.size() <= 0){
                            page = 1;
                            fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                            fg_coupon1_lv.addHeaderView(headview_kongbaiye, null, false);
                        }else {
                            fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                        }
                        adapter.notifyDataSetChanged();

                    }else {
                        // Example: if the first request for page 1 is rejected, page drops to 0,
                        // and the next load-more raises it back to 1 and asks for the same page
                        // again.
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
                    // The failure toast asks for a retry when the device has a network connection,
                    // and otherwise asks the user to check the network.
                    if (NetworkUtil.isNetworkAvailable(getActivity())){
                        ToastUtil.showShortToast(getActivity(),"错误,请重试");
                    }else {
                        ToastUtil.showShortToast(getActivity(),"失败,请检查网络");
                    }
                }
            });
        }

}
