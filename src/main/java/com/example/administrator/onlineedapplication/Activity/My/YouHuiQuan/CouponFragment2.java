/*
 * Shows a paged list of the stored user's coupons, requested with status 2, inside a
 * pull-to-refresh ListView. onCreateView inflates the layout once and keeps that root, so when the
 * fragment's view is recreated it detaches and rebinds the same root instead of building and
 * loading it again. initView connects refresh and load-more to GetCouponList, which posts page,
 * page size 10, the user id and the status, then appends the returned rows to the data list that
 * the adapter renders. The page number and the hasNext and first-load flags are shared by the
 * listeners and the network callback, which changes them on each reply or failure.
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

import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CouponList;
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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CouponFragment2 extends BaseFragment {
    /**
     * Cached root view that outlives view recreation, so loaded rows and listeners stay without a
     * second request.
     */
    View view;
    @BindView(R.id.fg_coupon1_lv)
    ListView fg_coupon1_lv;
    private View headview_kongbaiye, footview;
    private List<CouponList.CouponListInfo> data;
    CommonAdapter<CouponList.CouponListInfo> adapter;
    @BindView(R.id.fg_coupon1_refresh)
    RefreshLayout refreshLayout;
    /**
     * Load-more raises this before it sends a request, and a failed or rejected request lowers it
     * again.
     */
    private int page = 1;//页数
    /**
     * Becomes false after the first successful reply, so the no-more-data toast is skipped when
     * the very first page is also the last.
     */
    private Boolean isFrist = true;//是否是第一页
    /**
     * Copied from hasNext on each successful reply; load-more sends a request only while it is
     * true.
     */
    private Boolean ishasnext = true;//是否有下一页
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to a container again, so the cached root
        // is detached from its old parent first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Rebinding points the bound fields at the cached root's children, and header and
            // footer are set again on the refresh layout.
            ButterKnife.bind(this, view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        } else {
            view = inflater.inflate(R.layout.fg_coupon1, container, false);
            ButterKnife.bind(this, view);
            // initView runs only on first inflation, and that is what sends the first page
            // request.
            initView();
        }
        return view;
    }

    /**
     * Sends the page-1 request first and then builds the listeners and the adapter; the request is
     * asynchronous, and its callback uses the adapter and the blank-page header created here.
     */
    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();
        initData1(page);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner closes after 1500 ms whether or not the reply has arrived.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing and notifying before the request empties the list at once; with page
                // back at 1 the new reply becomes the only content.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                initData1(page);


            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // When the last reply had no next page, no request is sent and page stays
                // unchanged.
                if (!ishasnext) {
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    // Example: after page 1 has loaded, page becomes 2 and page 2's rows are
                    // appended by the callback later; the notify below runs before they arrive.
                    page++;
                    Log.e("store", "1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // The callback adds rows to this same list object, so notifyDataSetChanged is enough to
        // show them.
        adapter = new CommonAdapter<CouponList.CouponListInfo>(getContext(), R.layout.fg_coupon2_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CouponList.CouponListInfo item, int position) {
                // Coupon fields can be null, for example getLimits. The try block keeps such a row
                // from crashing the list, and the description stays blank, not the text of the
                // coupon this row showed before.
                viewHolder.setText(R.id.coupon2_fg_items1_tv_miaosu, "");
                try {

                    // The price text is shown as it is; a couponType of null or "0" gets a
                    // minimum-spend or no-threshold text, and any other type shows the discount
                    // value.
                    viewHolder.setText(R.id.coupon2_fg_items1_tv_money1, item.getCoupon().getPrice());
                    if (item.getCoupon().getCouponType() == null || item.getCoupon().getCouponType().equals("0")) {
                        // A limits value whose text is "1" builds the minimum-spend text from
                        // conditions, for example conditions 100 gives 满100元可用; any other value
                        // gives 无门槛.
                        if (item.getCoupon().getLimits().toString().equals("1")) {
                            viewHolder.setText(R.id.coupon2_fg_items1_tv_miaosu, "满" + item.getCoupon().getConditions() + "元可用");
                        } else {
                            viewHolder.setText(R.id.coupon2_fg_items1_tv_miaosu, "无门槛");
                        }
                    } else {
                        viewHolder.setText(R.id.coupon2_fg_items1_tv_miaosu, "折扣" + item.getCoupon().getDiscount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // These checks run outside the try. They choose one of four validity texts by
                // which of start and end is null or empty, and each date given is formatted as
                // yyyy-MM-dd in the default locale.
                if (item.getCoupon().getUseStartDate() == null || item.getCoupon().getUseStartDate().equals("")) {
                    if (item.getCoupon().getUseEndDate() == null || item.getCoupon().getUseEndDate().equals("")) {//都为空
                        viewHolder.setText(R.id.coupon2_fg_items_tv_time, "有效期：空");
                    } else {//开始时间为空
                        Date date = new Date(item.getCoupon().getUseEndDate());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        viewHolder.setText(R.id.coupon2_fg_items_tv_time, "有效期：" + " 至" + simpleDateFormat.format(date) + "");

                    }
                } else if (item.getCoupon().getUseEndDate() == null || item.getCoupon().getUseEndDate().equals("")) {/*结束时间为空，开始时间不为空*/
                    Date date = new Date(item.getCoupon().getUseStartDate());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    viewHolder.setText(R.id.coupon2_fg_items_tv_time, "有效期：" + simpleDateFormat.format(date) + " 至");

                } else {//有开始时间和结束时间
                    Date date1 = new Date(item.getCoupon().getUseStartDate());
                    Date date2 = new Date(item.getCoupon().getUseEndDate());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    viewHolder.setText(R.id.coupon2_fg_items_tv_time, "有效期：" + simpleDateFormat.format(date1) + " 至" + simpleDateFormat.format(date2) + "");
                }
            }
        };
        fg_coupon1_lv.setAdapter(adapter);
        fg_coupon1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data.size() <= 0) {

                } else {

                }
            }
        });
        fg_coupon1_lv.setFooterDividersEnabled(false);//滚动到底部不出现横线
        fg_coupon1_lv.setHeaderDividersEnabled(false);//滚动到顶部不出现横线
    }

    /**
     * Single loading entry used by initView and both refresh listeners.
     */
    private void initData1(int page) {
        GetCouponList(page);
    }

    /**
     * Shows the progress dialog, posts the query asynchronously and handles the reply in the
     * callback, which works on the page field, not on pageNumber.
     */
    public void GetCouponList(int pageNumber) {

        Map<String, String> map = new HashMap<>();
        map.put("page", pageNumber + "");
        map.put("pageSize", "10");
        map.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        map.put("status", "2");
        Log.i("获取优惠券列表1", map.toString() + "");
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCouponList, map, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取优惠券列表", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Only a resultCode whose text is "success" is accepted; result holds the page
                // object, which Gson parses into CouponList.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CouponList couponList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CouponList.class);
                    // Rows are appended, so pages stack in the order their replies arrive, and
                    // only refresh clears the list.
                    data.addAll(couponList.getData());
                    ishasnext = couponList.getHasNext();
                    if (!isFrist) {
                        if (!couponList.getHasNext()) {
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist = false;
                    // An empty list after the append means nothing is loaded at all: page goes
                    // back to 1 and the blank-page header is shown and cannot be clicked. Removing
                    // it first keeps it from being added twice over several calls.
                    if (data.size() <= 0) {
                        page = 1;
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                        fg_coupon1_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        // As soon as any row exists, the blank-page header is removed.
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A rejected page is taken back the same way as a network failure, and
                    // resultMsg is shown in a dialog.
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
                // Connectivity is checked after the failure, so the toast can tell a failed
                // request apart from a missing network.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }
}
