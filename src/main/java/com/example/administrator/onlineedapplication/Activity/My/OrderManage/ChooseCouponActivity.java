/*
 * Lets the user pick one of their coupons for an order and hands it back to the caller as the
 * activity result. It pages through the coupon list from the server, ten per page, and appends
 * each page to the shared data list that the adapter draws. Pull-to-refresh clears the list and
 * restarts at page 1, load-more advances the page, and a failed request steps the page back. A tap
 * checks the coupon's status, type and threshold against the order's sale price passed in at
 * launch. It then either returns the coupon under the "coupon" extra with RESULT_OK or explains in
 * a toast why it cannot be used.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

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
import com.example.administrator.onlineedapplication.Okhttp.model.CouponList;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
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

public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.fg_coupon1_lv)
    ListView fg_coupon1_lv;
    @BindView(R.id.fg_coupon1_refresh)
    RefreshLayout refreshLayout;
    /**
     * Backing list shared by the adapter and the request callback; pages are appended in arrival
     * order and cleared only on refresh.
     */
    private List<CouponList.CouponListInfo> data;
    CommonAdapter<CouponList.CouponListInfo> adapter;
    /**
     * Last page requested; advanced before a load-more request and stepped back when that request
     * fails or the server reports an error.
     */
    private int page = 1;
    private View headview_kongbaiye;
    private View footview;
    /**
     * Suppresses the "no more data" toast for the first response only, so an initially short list
     * is shown without it.
     */
    private Boolean isFrist = true;
    /**
     * Last hasNext value from the server; load-more checks it before asking for another page.
     */
    private Boolean ishasnext = true;
    View view;
    /**
     * Order details from the "sureorderinfo" extra; its sale price is compared with each coupon's
     * conditions when a row is tapped.
     */
    RecommendCourselist.RecommendCourselistInfo recommendCourselistInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        ButterKnife.bind(this);
        recommendCourselistInfo = (RecommendCourselist.RecommendCourselistInfo) getIntent().getSerializableExtra("sureorderinfo");
        initView();
    }

    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();
        initData1(page);
        //刷新控件

        refreshLayout.setRefreshHeader(new ClassicsHeader(ChooseCouponActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(ChooseCouponActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 1.5 seconds whatever the request does; the list is
                // emptied and redrawn at once so old coupons vanish before page 1 comes back.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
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
                // When the last response said there is no next page, nothing is requested and page
                // stays unchanged.
                if (!ishasnext) {
                    ToastUtil.showShortToast(ChooseCouponActivity.this, "没有更多数据了");
                } else {
                    page++;
                    Log.e("store", "1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });


        // 创建适配器
        adapter = new CommonAdapter<CouponList.CouponListInfo>(this, R.layout.fg_coupon1_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CouponList.CouponListInfo item, int position) {
                Log.e("优惠券123" + position, "" + item.getCoupon().getPrice());
                // Any exception from the amount or description is only printed, so the validity
                // dates below are still set for this row.
                // A field that is missing leaves its text blank, not the text of the coupon this
                // row showed before.
                viewHolder.setText(R.id.coupon_fg_items1_tv_money1, "");
                viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu, "");
                try {
                    //优惠券金额
                    viewHolder.setText(R.id.coupon_fg_items1_tv_money1, AmountUtils.changeF2Y(item.getCoupon().getPrice()));
                    //优惠券描述
                    if (item.getCoupon().getLimits().toString().equals("0")) {
                        // Reached when limits prints as "0", meaning no spending threshold;
                        // otherwise the conditions value is shown as the minimum spend, e.g.
                        // conditions 50 gives "满50元可用".
                        viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu, "无门槛");
                    } else {
                        viewHolder.setText(R.id.coupon_fg_items1_tv_miaosu, "满" + item.getCoupon().getConditions() + "元可用");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


                //优惠券有效期
                Date date1 = new Date(item.getCoupon().getUseStartDate());
                Date date2 = new Date(item.getCoupon().getUseEndDate());
                // The start and end values are read by java.sql.Date as epoch milliseconds and
                // printed as yyyy-MM-dd in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                viewHolder.setText(R.id.coupon_fg_items1_tv_time, "有效期：" + sdf.format(date1) + " 至" + sdf.format(date2));

            }

        };
        // 设置适配器
        fg_coupon1_lv.setAdapter(adapter);
        fg_coupon1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing is done while the list is empty, so position is only used to index data
                // when data holds rows.
                if (data.size() > 0) {
                    // Only status "1" can be chosen; status "2" gets the offline toast and any
                    // other status the invalid toast.
                    if (data.get(position).getCoupon().getStatus().equals("1")) {
                        // A non-null couponType other than "0" always needs the sale price to be
                        // strictly above conditions: with conditions "100", a sale price of "100"
                        // is refused and "100.01" is accepted.
                        if (data.get(position).getCoupon().getCouponType() != null
                                && !data.get(position).getCoupon().getCouponType().equals("0")) {

                            if (Double.valueOf(recommendCourselistInfo.getSalesPrice()) > Double.valueOf(data.get(position).getCoupon().getConditions())) {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                bundle.putSerializable("coupon", data.get(position));
                                intent.putExtras(bundle);
                                // The chosen item goes back under "coupon" with RESULT_OK, and the
                                // screen closes.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showCenterToast(ChooseCouponActivity.this, "超过优惠券规定金额");
                            }

                        } else {
                            // For a null or "0" couponType, the threshold applies only when limits
                            // prints as "1"; any other limits value accepts the coupon directly.
                            if (data.get(position).getCoupon().getLimits().toString().equals("1")) {
                                if (Double.valueOf(recommendCourselistInfo.getSalesPrice()) > Double.valueOf(data.get(position).getCoupon().getConditions())) {
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent();
                                    bundle.putSerializable("coupon", data.get(position));
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    ToastUtil.showCenterToast(ChooseCouponActivity.this, "超过优惠券规定金额");
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                bundle.putSerializable("coupon", data.get(position));
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    } else {
                        if (data.get(position).getCoupon().getStatus().equals("2")) {
                            ToastUtil.showShortToast(ChooseCouponActivity.this, "优惠券已下线");
                        } else {
                            ToastUtil.showShortToast(ChooseCouponActivity.this, "优惠券无效");
                        }
                    }
                }
            }
        });
        fg_coupon1_lv.setFooterDividersEnabled(false);//去掉分割线
        fg_coupon1_lv.setHeaderDividersEnabled(false);//去掉分割线
    }

    private void initData1(int page) {
        GetCouponList(page);
    }


    int count = 0;

    /**
     * 获取优惠券列表
     */
    public void GetCouponList(int page1) {
        // Requests one page of ten coupons with status "1" for the user id kept in shared
        // preferences.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page1);
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("status", "1");
        Log.i("获取优惠券列表1", "" + params.toString());
        // The progress dialog opened here is closed in both the success and the failure callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCouponList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("获取优惠券列表", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CouponList couponList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CouponList.class);
                    // New items are appended to what is already loaded; only refresh clears the
                    // list.
                    data.addAll(couponList.getData());
                    ishasnext = couponList.getHasNext();
                    // E.g. a first load with hasNext false shows no toast, while a later load-more
                    // with hasNext false shows it.
                    if (!isFrist && !couponList.getHasNext()) {
                        ToastUtil.showShortToast(ChooseCouponActivity.this, "没有更多数据了");
                    }
                    isFrist = false;
                    // With no coupons at all, page returns to 1 and the blank-page header is
                    // shown; removing it first keeps it from being added twice across repeated
                    // empty responses.
                    if (data.size() <= 0) {
                        page = 1;
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                        fg_coupon1_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        fg_coupon1_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A server-side error also undoes the page step, then shows the server's
                    // resultMsg in a dialog.
                    page--;
                    showToastDialog(jsonObject.get("resultMsg").toString(), ChooseCouponActivity.this);

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page counts as not loaded, so the next load-more asks for it again.
                page--;
                Log.e("LiveForeshowList2", request.toString());
                // The toast separates a server error from a lost connection by checking the
                // network state when the failure arrives.
                if (NetworkUtil.isNetworkAvailable(ChooseCouponActivity.this)) {
                    ToastUtil.showShortToast(ChooseCouponActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(ChooseCouponActivity.this, "失败,请检查网络");
                }
            }
        });
    }


    /**
     * 监听点击事件
     *
     * @param view
     */
    @OnClick({R.id.choose_coupon_iv_back})
    public void getOnclick1(View view) {
        switch (view.getId()) {
            case R.id.choose_coupon_iv_back://返回
                // Closes with the custom slide animation pair instead of the default transition.
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
        }
    }

}
