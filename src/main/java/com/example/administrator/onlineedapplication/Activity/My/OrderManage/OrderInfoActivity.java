/*
 * Shows the details of one order and lets the user cancel it or pay for it. An order object passed
 * in the intent supplies the id and a first status for the buttons. A detail request to the server
 * then fills the labels and stores its own copy of the order, which the pay button prefers from
 * then on. The cancel and pay buttons each post a request with the intent's order id, and paying
 * hands the server's payment data to the WeChat payment helper. Every request shows the progress
 * dialog before posting and dismisses it in both callbacks.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.OrderManage;
import com.example.administrator.onlineedapplication.Okhttp.model.PayWx;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.PayUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class OrderInfoActivity  extends BaseActivity {
    @BindView(R.id.order_info_tv_paytype)
    TextView order_info_tv_paytype;
    @BindView(R.id.order_info_tv_name)
    TextView order_info_tv_name;
    @BindView(R.id.order_info_tv_dingdancode)
    TextView order_info_tv_dingdancode;
    @BindView(R.id.order_info_tv_time)
    TextView order_info_tv_time;
    @BindView(R.id.order_info_tv_paytype1)
    TextView order_info_tv_paytype1;
    @BindView(R.id.order_info_tv_yuanjia)
    TextView order_info_tv_yuanjia;
    @BindView(R.id.order_info_tv_yiyouhui)
    TextView order_info_tv_yiyouhui;
    @BindView(R.id.order_info_tv_youhuijuanyouhui)
    TextView order_info_tv_youhuijuanyouhui;
    @BindView(R.id.order_info_tv_tuijianmayouhui)
    TextView order_info_tv_tuijianmayouhui;
    @BindView(R.id.order_info_tv_payamt)
    TextView order_info_tv_payamt;
    @BindView(R.id.order_info_tv_cancel)
    TextView order_info_tv_cancel;
    @BindView(R.id.order_info_tv_sure)
    TextView order_info_tv_sure;
    /**
     * Order passed by the caller under the intent extra "orderinfo". Its id keys all three
     * requests, and initView reads its status at once, so the activity needs that extra to be
     * present: without it getStatus is called on null and onCreate throws.
     */
    private OrderManage.OrderManageInfo orderinfo;
    /**
     * Copy returned by the detail request. It stays null until that request succeeds; from then on
     * the pay button branches on it.
     */
    private OrderManage.OrderManageInfo orderManageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Binding has to come before initView, which sets visibility on the bound buttons;
        // reversed, those fields would still be null.
        ButterKnife.bind(this);
        orderinfo = (OrderManage.OrderManageInfo) getIntent().getSerializableExtra("orderinfo");
        initView();

    }

    /**
     * Sets a first button state from the intent's status before any server answer: "1" hides both
     * cancel and pay with GONE, while "0" and every other value show both. The detail request
     * started at the end may overwrite this once it succeeds.
     */
    private void initView() {
        if(orderinfo.getStatus().equals("0")){
            order_info_tv_cancel.setVisibility(View.VISIBLE);
            order_info_tv_sure.setVisibility(View.VISIBLE);
        }else if(orderinfo.getStatus().equals("1")){
            order_info_tv_cancel.setVisibility(View.GONE);
            order_info_tv_sure.setVisibility(View.GONE);
        }else{
            order_info_tv_cancel.setVisibility(View.VISIBLE);
            order_info_tv_sure.setVisibility(View.VISIBLE);
        }
        GetOrderDetail(orderinfo.getId());
    }

    /**
     * One handler for the back, cancel and pay views; the binding class attaches it to each of
     * them as a debounced click listener.
     */
    @OnClick({R.id.orderinfo_iv_back, R.id.order_info_tv_cancel, R.id.order_info_tv_sure})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.orderinfo_iv_back: {
                finish();
                // Called right after finish so the closing screen uses these two animations
                // instead of the default transition.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            }
            case R.id.order_info_tv_cancel: {
                // Uses the intent's id; on success only a toast is shown, and neither the labels
                // nor orderManageInfo are refreshed here.
                CancelOrder(orderinfo.getId());
                break;
            }
            case R.id.order_info_tv_sure: {
                // Branches on the server status from the detail request, or on the intent's until
                // that request succeeds. A status other than "-1", "0" or "1" does nothing.
                switch ((orderManageInfo != null ? orderManageInfo : orderinfo).getStatus().toString()){
                    case "-1":{
                        ToastUtil.showCenterToast(OrderInfoActivity.this,"订单已经取消，请到首页重新下单");
                        break;
                    }
                    case "0": {
                        PayOrder();
                        break;
                    }
                    case "1": {
                        ToastUtil.showCenterToast(OrderInfoActivity.this, "已支付，请进入学习界面学习");
                        break;
                    }
                }
                break;
            }
        }
    }


    /**
     * Posts userId, read from shared preferences under "id", and orderId to the detail endpoint.
     * When resultCode is "success", the response's "result" object is parsed into orderManageInfo
     * and drives the status labels, button visibility and price lines. Any other resultCode shows
     * resultMsg in a dialog and leaves the screen as initView set it.
     */
    public void  GetOrderDetail(String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("orderId", orderid);
        Log.i("GetOrderDetail1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetOrderDetail, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetOrderDetail2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    orderManageInfo = GsonUtil.GsonToBean(jsonObject.get("result").toString(), OrderManage.OrderManageInfo.class);
                    // Only "-1", "0" and "1" are handled; any other status leaves both status
                    // labels with their layout text and keeps the visibility from initView. For
                    // example "1" marks the order paid and hides both buttons.
                    switch (orderManageInfo.getStatus().toString()){
                        case "-1":{
                            order_info_tv_paytype.setText("取消状态");
                            order_info_tv_paytype1.setText("订单状态：取消状态");
                            order_info_tv_cancel.setVisibility(View.VISIBLE);
                            order_info_tv_sure.setVisibility(View.VISIBLE);
                            break;
                        }
                        case "0": {
                            order_info_tv_paytype.setText("待付款");
                            order_info_tv_paytype1.setText("订单状态：待付款");
                            order_info_tv_cancel.setVisibility(View.VISIBLE);
                            order_info_tv_sure.setVisibility(View.VISIBLE);
                            break;
                        }
                        case "1":{
                            order_info_tv_paytype.setText("已付款");
                            order_info_tv_paytype1.setText("订单状态：已付款");
                            // INVISIBLE rather than the GONE used in initView, so for a paid order
                            // the two buttons keep their space in the layout.
                            order_info_tv_cancel.setVisibility(View.INVISIBLE);
                            order_info_tv_sure.setVisibility(View.INVISIBLE);
                            break;
                        }
                    }
                    //订单名称
                    order_info_tv_name.setText(orderManageInfo.getCourseName());
                    //编号
                    order_info_tv_dingdancode.setText("下单编号："+orderManageInfo.getOrderCode());
                    //下单时间
                    order_info_tv_time.setText("下单时间："+orderManageInfo.getShowDate());
                    //订单原价
                    order_info_tv_yuanjia.setText("¥ "+orderManageInfo.getPrice());
                    //优惠卷优惠金额
                    if(orderManageInfo.getCouponPrice()==null){
                        // A null coupon amount is shown as "-¥ 0.00"; otherwise the value is
                        // appended as it comes, so "12.5" shows as "-¥ 12.5" without padding to
                        // two decimals.
                        order_info_tv_youhuijuanyouhui.setText("-¥ "+"0.00");
                    }else{
                        order_info_tv_youhuijuanyouhui.setText("-¥ "+orderManageInfo.getCouponPrice());
                    }
                    //推荐优惠金额
                    if(orderManageInfo.getRecommendPrice()==null){
                        // Same rule for the recommendation discount: null shows "-¥ 0.00", and any
                        // other value is appended unformatted.
                        order_info_tv_tuijianmayouhui.setText("-¥ "+"0.00");
                    }else{
                        order_info_tv_tuijianmayouhui.setText("-¥ "+orderManageInfo.getRecommendPrice());
                    }
                    //实付
                    order_info_tv_payamt.setText("¥ "+orderManageInfo.getPayPrice());
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), OrderInfoActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // Chooses the message by current connectivity: with a network the user is asked to
                // retry, without one to check the network.
                if (NetworkUtil.isNetworkAvailable(OrderInfoActivity.this)) {
                    ToastUtil.showShortToast(OrderInfoActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(OrderInfoActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * Posts the same userId and orderId pair as GetOrderDetail to the cancel endpoint, and shows
     * the server's resultMsg either way: as a centered toast on success, in a dialog otherwise.
     */
    public void  CancelOrder(String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("orderId", orderid);
        Log.i("CancelOrder1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.CancelOrder, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("CancelOrder2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(OrderInfoActivity.this,jsonObject.get("resultMsg").toString());
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), OrderInfoActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(OrderInfoActivity.this)) {
                    ToastUtil.showShortToast(OrderInfoActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(OrderInfoActivity.this, "失败,请检查网络");
                }
            }
        });
    }
    /**
     * Requests payment data for the intent's order, sending only orderId. On "success" the whole
     * response body is parsed into PayWx and its result is passed to PayUtil.wechatPay; an
     * exception from that call is caught and reported as a short toast. Any other resultCode shows
     * resultMsg in a long toast.
     */
    public void PayOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderinfo.getId());
        Log.i("PayOrder", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.PayOrder, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("AddOrder2", result);
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // Parses the full body, not the "result" field as GetOrderDetail does; PayWx's
                    // getResult then supplies the payment data.
                    PayWx payWx = GsonUtil.GsonToBean(result, PayWx.class);
                    ToastUtil.showCenterToast(OrderInfoActivity.this, "该订单继续支付");
                    Log.e("AddOrder2", result);

                    PayUtil payUtil = new PayUtil(OrderInfoActivity.this);
                    // Only the payment hand-off is guarded, so an exception there ends in a
                    // payment-failed toast instead of leaving requestSuccess.
                    try {
                        payUtil.wechatPay(payWx.getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(OrderInfoActivity.this, "支付失败");
                    }
                } else {
                    ToastUtil.showLongToast(OrderInfoActivity.this, jsonObject.get("resultMsg").toString());
                }
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(OrderInfoActivity.this)) {
                    ToastUtil.showShortToast(OrderInfoActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(OrderInfoActivity.this, "失败,请检查网络");
                }
            }
        });
    }

}
