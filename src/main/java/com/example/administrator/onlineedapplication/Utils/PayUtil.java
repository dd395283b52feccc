/*
 * Runs a WeChat in-app payment for an order from a host Activity. wechatPay(orderNo) prepares a
 * blocking progress dialog and hands off to GetOrderAPPpay, which posts the order number with the
 * stored x_token to the backend. A code "100" reply carries the prepay fields, which are parsed
 * into PayWx.PayWxInfo and passed to wechatPay(PayWxInfo) to build a PayReq and launch WeChat. A
 * "9999" reply with a request for user info is treated as an expired login: the tracked activities
 * are finished and the login screen opened. The dialog, Activity and IWXAPI are instance state
 * shared across these steps.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Base.MyApplication;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.PayWx;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";   //微信appid

    private IWXAPI api;
    private Activity context;
    private ProgressDialog progressDialog;

    /**
     * The Activity is used for the dialog, toasts, the WeChat API and starting the login screen,
     * including inside the asynchronous reply callbacks.
     */
    public PayUtil(Activity context) {
        this.context = context;
    }

    /**
     * 微信支付
     */
    public void wechatPay(String orderNo) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("支付...");
        // Not cancelable, so it stays on screen until one of the request callbacks dismisses it.
        progressDialog.setCancelable(false);

        GetOrderAPPpay(orderNo);
    }

    public void wechatPay(PayWx.PayWxInfo object) {
        // The API is created and registered with the app id returned by the server for this order,
        // not WECHAT_APP_ID, and registration happens before sendReq.
        api = WXAPIFactory.createWXAPI(context, object.getAppId(), false);
        api.registerApp(object.getAppId());
        if (checkWechatPaySupported()){
            Log.e("TEST123",
                    "wechatPay_sendReq:"+
                    object.getAppId()+
                    object.getPartnerId()+
                            object.getPartnerId()+
                            object.getPackageValue()+
                            object.getNonceStr()+
                            object.getTimeStamp()+
                            object.getSign());


        PayReq request = new PayReq();
        request.appId = object.getAppId();
        request.partnerId = object.getPartnerId();
        request.prepayId = object.getPrepayId();
        request.packageValue = object.getPackageValue();
        request.nonceStr = object.getNonceStr();
        request.timeStamp = object.getTimeStamp();
        request.sign = object.getSign();
        //发起请求，调起微信
        boolean bret = api.sendReq(request);
        if (!bret) {
            Toast.makeText(context, "微信支付调用失败！", Toast.LENGTH_SHORT).show();
        }
        }

    }

    /**
     * 检查微信支付功能
     */
    private boolean checkWechatPaySupported() {
        // Only installation is checked; false shows a toast and makes wechatPay skip building and
        // sending the request.
        boolean isPaySupported = api.isWXAppInstalled();
        Log.e("TEST123", "isPaysupported : " + isPaySupported);
        if (!isPaySupported) {
            Toast.makeText(context, "当前微信版本不支持微信支付", Toast.LENGTH_SHORT).show();
        }
        return isPaySupported;
    }

    /************************************************
     获取支付信息
     ************************************************/

    private void GetOrderAPPpay(String orderNo) {

        // progressDialog is created only in wechatPay(String), the sole caller, so reaching this
        // method another way would leave it null.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails the exception is only printed and body is sent as an empty JSON object.
            jsonObject.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 组装请求参数
        Map<String, String> params = new HashMap<>();

        params.put("busiCode", "orderPayApp");
        // getString returns null when no token was saved, and that null is put into params as is.
        params.put("x_token", SharedPreferencesUtil.getInstance().getString("x_token"));
        params.put("body", jsonObject.toString());
        Log.e("GetOrderAPPpay", jsonObject.toString());


        // 执行请求
        NetRequest.postJsonRequest(Config.BASE_URL, params, new NetRequest.DataCallBack() {
            // 成功返回数据
            @Override
            public void requestSuccess(String result) throws Exception {
                progressDialog.dismiss();
                Log.e("GetRecharge123", result.toString());
                JSONObject jsonObject1 = new JSONObject(result);
                // The reply is interpreted only while a connection is reported; otherwise a
                // network-error toast is shown even though data arrived.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // 返回success
                    if (jsonObject1.get("code").toString().equals("100")) {
                        // 解析json，取出data
                        JSONObject object = jsonObject1.getJSONObject("data");
                        // 转为对象
                        PayWx.PayWxInfo payWx = GsonUtil.GsonToBean(object.toString(), PayWx.PayWxInfo.class);
                        wechatPay(payWx);
                        // 返回失败
                    } else {
                        // Only code 9999 combined with this exact message triggers the forced
                        // logout; any other failure shows the server's message.
                        if(jsonObject1.get("code").toString().equals("9999") && jsonObject1.get("message").toString()!=null
                                &jsonObject1.get("message").toString().equals("请提交用户信息")){

                            // 一键退出提示
                            SharedPreferencesUtil.getInstance().saveBoolean("isLogin", false);
                            // isLogin is cleared first, then each activity in the application's
                            // list is finished before the login screen is started from context.
                            for (Activity activity : MyApplication.getInstance().activityManager) {
                                activity.finish();
                            }
                            ToastUtil.showShortToast(context,"登陆过期，请重新登陆");
                            Intent intent = new Intent(context, Login1Activity.class);
                            context.startActivity(intent);

                        }else ToastUtil.showShortToast(context, jsonObject1.get("message").toString());
                    }

                } else {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            // 失败执行
            @Override
            public void requestFailure(Request request, IOException e) {

                Log.e("requestFailure", request.toString());
                progressDialog.dismiss();
                // The toast separates a failed request while connected from having no network at
                // all.
                if (NetworkUtil.isNetworkAvailable(context))
                    ToastUtil.showShortToast(context, "错误,请重试");    // 错误提醒
                else
                    ToastUtil.showShortToast(context, "请检查网络");
            }
        });
    }

    public void ShareWx() {

    }
}
