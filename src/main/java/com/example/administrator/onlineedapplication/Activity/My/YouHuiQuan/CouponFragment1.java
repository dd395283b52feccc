/*
 * Shows a paged list of the current user's coupons with status 1, fetched ten per page from
 * Config.GetCouponList, with pull-to-refresh and load-more. The root view is inflated once and
 * reused across onCreateView calls; only the first call runs initView, which sets up the listeners
 * and adapter and requests page 1. Each successful response is appended to data, the list the
 * adapter reads, and updates ishasnext and the empty-state header. Refresh clears data and starts
 * again from page 1, while load-more advances page only while ishasnext is true.
 */
package com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.onlineedapplication.Activity.Frist.CourseListActivity;
import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CouponList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.AmountUtils;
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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CouponFragment1 extends BaseFragment {

    @BindView(R.id.fg_coupon1_lv)
    ListView fg_coupon1_lv;
    @BindView(R.id.fg_coupon1_refresh)
    RefreshLayout refreshLayout;
    /**
     * page is the last page number requested, taken back when that request fails. It starts at 1.
     */
    private int page = 1;
    /**
     * Placeholder header shown only while the list has no coupons.
     */
    private View headview_kongbaiye;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw.
     */
    private List<CouponList.CouponListInfo> data;
    CommonAdapter<CouponList.CouponListInfo> adapter;
    View view;
    /**
     * Keeps the first response from showing the no-more-data toast.
     */
    private Boolean isFrist = true;
    /**
     * Copied from the latest response's hasNext and gates load-more.
     */
    private Boolean ishasnext = true;
    private View footview;
    int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the reused view is detached before being returned
        // again. Rebinding refreshes the injected fields, while the data, adapter and listeners
        // set in the first initView stay in place.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this, view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            return view;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            view = inflater.inflate(R.layout.fg_coupon1, container, false);
            ButterKnife.bind(this, view);
            initView();
            return view;
        }
    }

    private void initView() {
        // Inflated without a parent, since it is only ever added as a list header.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();
        initData1(page);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner ends after 1500 ms whatever the request's outcome.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing and notifying first removes stale rows before page 1 is fetched again.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                count = 0;
                initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                if (!ishasnext) {//true:有更多数据
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    // page moves before the request is sent; for example, after page 2 has loaded,
                    // this asks for 3, and a failure sets page back to 2.
                    page += 1;
                    Log.e("store", "1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter keeps a reference to data, so later appends show up after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<CouponList.CouponListInfo>(getContext(), R.layout.fg_coupon1_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CouponList.CouponListInfo item, final int position) {
                Log.e("优惠券123" + position, "" + item.getCoupon().getPrice());
                // A field that is missing leaves its text blank, not the text of the coupon this
                // row showed before.
                viewHolder.setText(R.id.coupon_fg_items1_tv_money1, "");
                viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu, "");
                try {
                    viewHolder.setText(R.id.coupon_fg_items1_tv_money1,
                            AmountUtils.changeF2Y(item.getCoupon().getPrice()));

                    // couponType:0:满减  1：：折扣
                    if (item.getCoupon().getCouponType() != null && !item.getCoupon().getCouponType().equals("0")) {
                        viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu,
                                "折扣" + item.getCoupon().getDiscount());
                    } else {
                        if (item.getCoupon().getLimits().toString().equals("1")) {
                            viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu, "满" + item.getCoupon().getConditions() + "元可用");
                        } else {
                            viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu, "无门槛");
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dates are built outside the try from the coupon's long values as epoch
                // milliseconds, and formatted in the device's default time zone.
                java.sql.Date date = new Date(item.getCoupon().getUseStartDate());
                java.sql.Date date2 = new Date(item.getCoupon().getUseEndDate());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                viewHolder.setText(R.id.coupon_fg_items1_tv_time, "有效期：" + sdf.format(date) + " 至" + sdf.format(date2));
            }
        };

        fg_coupon1_lv.setAdapter(adapter);
        // Any row opens CourseListActivity; the size check only skips the case where the list is
        // empty.
        fg_coupon1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
                if (data.size() > 0)
                    presentController(CourseListActivity.class);
            }
        });

        fg_coupon1_lv.setFooterDividersEnabled(false);
        fg_coupon1_lv.setHeaderDividersEnabled(false);
    }

    private void initData1(int page) {
        GetCouponList(page);
    }

    /**
     * Sends the page number, a fixed page size of 10, the stored user id and status 1. The
     * progress dialog opened here is dismissed in both callbacks.
     */
    public void GetCouponList(int page1) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page1);
        map.put("pageSize", "10");
        map.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        map.put("status", "1");
        Log.i("获取优惠券列表1", "" + map.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCouponList, map, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取优惠券列表", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Only the text "success" counts as success; any other code rolls page back and
                // shows resultMsg.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CouponList couponList = GsonUtil.GsonToBean(jsonObject.get("result").toString(),
                            CouponList.class);
                    data.addAll(couponList.getData());
                    ishasnext = couponList.getHasNext();//true:有更多数据
                    // For example, a refresh that returns hasNext false shows no toast if it is
                    // the first response, but shows one on every later call.
                    if (!isFrist && !couponList.getHasNext()) {
                        ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                    }
                    isFrist = false;
                    // An empty result sets page back to 1. The header is removed before it is
                    // added, so it is never added twice, and passing false for selectable keeps it
                    // from being clicked.
                    if (data.size() <= 0) {
                        page = 1;
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                        fg_coupon1_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    page--;
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page counts as not loaded, so the next load-more asks for it again.
                page--;
                Log.e("LiveForeshowList2", request.toString());
                // The message depends on whether the device has any network at all.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }

}
