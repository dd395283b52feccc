/*
 * Shows a confirmation screen for buying the one course passed in the starting Intent, where the
 * user can add a delivery address, a coupon and a referral code before placing the order. The
 * payable amount is the sale price amt minus the coupon discount yiyouhui and the referral
 * discount tuijianmayouhui. It is recomputed into two TextViews whenever one of those parts
 * changes. A typed referral code is checked by GetUserInfoByCode once the field has been still for
 * 3.5 seconds, and the pay button checks it again through GetUserInfoByCode1 if it has not been
 * accepted. Paying goes to GetUserLearning and then AddfreeCourseOrder when the price type is "1",
 * and otherwise to AddOrder, which passes the server reply to PayUtil.wechatPay. Address and
 * coupon choices come back through onActivityResult, and an EventBus event tagged "1012" closes
 * the screen.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivity;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.AddressList;
import com.example.administrator.onlineedapplication.Okhttp.model.CouponList;
import com.example.administrator.onlineedapplication.Okhttp.model.PayWx;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.PayUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatsConfig;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * onCreate has to load recommendCourselistInfo and amt before initView runs, since every
 * visibility, price and enable choice reads them.
 */
public class SureOrderActivity extends BaseActivity {

    @BindView(R.id.sure_order_ll_address)
    LinearLayout sure_order_ll_address;
    @BindView(R.id.sure_order_address_tv_name)
    TextView sure_order_address_tv_name;
    @BindView(R.id.sure_order_address_tv_phone)
    TextView sure_order_address_tv_phone;
    @BindView(R.id.sure_order_address_tv_address)
    TextView sure_order_address_tv_address;
    @BindView(R.id.sure_order_v_address)
    View sure_order_v_address;
    @BindView(R.id.sure_order_tv_tuijianma)
    EditText sure_order_tv_tuijianma;
    @BindView(R.id.sure_order_tv_paymoney)
    TextView sure_order_tv_paymoney;

    @BindView(R.id.sure_order_tv_type)
    TextView sure_order_tv_type;
    @BindView(R.id.sure_order_tv_name)
    TextView sure_order_tv_name;
    @BindView(R.id.sure_order_tv_yuanjia)
    TextView sure_order_tv_yuanjia;
    @BindView(R.id.sure_order_tv_yiyouhui)
    TextView sure_order_tv_yiyouhui;
    @BindView(R.id.sure_order_tv_payamt)
    TextView sure_order_tv_payamt;
    @BindView(R.id.sure_order_tv_youhuijuanyouhui)
    TextView sure_order_tv_youhuijuanyouhui;
    @BindView(R.id.sure_order_tv_tuijianmayouhui)
    TextView sure_order_tv_tuijianmayouhui;

    /**
     * Stays null until a code lookup succeeds, and is cleared when the code is edited. AddOrder
     * sends it only when it is non-null and the price is at least 10000.
     */
    private String recommendCode = null;
    /**
     * True only while the last coupon returned from the chooser had status "1". While it is true,
     * AddOrder sends that coupon's ids and price.
     */
    private Boolean iscoupon=false;
    /**
     * True once the server accepts a code, until the code is edited. When it is true, the pay
     * button skips a second lookup.
     */
    private Boolean istuijianma=false;
    /**
     * Course being bought, read from the "sureorderinfo" extra. The extra must be present, because
     * onCreate and every request dereference it.
     */
    RecommendCourselist.RecommendCourselistInfo recommendCourselistInfo;
    /**
     * Last coupon returned by the chooser. AddOrder reads its fields only while iscoupon is true.
     */
    CouponList.CouponListInfo coupon;

    /**
     * Built during field initialisation on the main thread, so the debounced delayRun also runs
     * there and can update the views directly.
     */
    private Handler handler = new Handler();
    /**
     * Latest text of the referral field, copied in afterTextChanged. Both the debounced lookup and
     * the pay button send this value rather than reading the EditText.
     */
    private String editString;
    /**
     * Sale price parsed once in onCreate. Example: amt 12000 with a coupon of 200 and an accepted
     * code gives 12000-200-1000 = 10800.0, shown as "¥ 10800.0".
     */
    private Double amt=0.0;
    /**
     * Referral discount: 1000 after a lookup accepts a code, and 0 again on any edit of the field.
     */
    private Double tuijianmayouhui=0.0;
    /**
     * Coupon discount taken from the chosen coupon's price, and reset to 0 when a returned coupon
     * is not usable.
     */
    private Double yiyouhui=0.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.main_bg_title);
        recommendCourselistInfo = (RecommendCourselist.RecommendCourselistInfo)getIntent().getSerializableExtra("sureorderinfo");
        // Double.valueOf throws NumberFormatException if the sale price is not a number, and
        // NullPointerException if it is null.
        amt=Double.valueOf(recommendCourselistInfo.getSalesPrice());
        initView();
    }

    private void initView() {
        // Only courses with isExpress "1" show the address row, and AddOrder then refuses to
        // proceed until an address is chosen.
        if (recommendCourselistInfo.getIsExpress().equals("1")){
            sure_order_ll_address.setVisibility(View.VISIBLE);
            sure_order_v_address.setVisibility(View.VISIBLE);
        }else {
            sure_order_ll_address.setVisibility(View.GONE);
            sure_order_v_address.setVisibility(View.GONE);
        }
        // Concatenating a Double prints a decimal, so a price of 12000 shows as "¥ 12000.0", while
        // the list-price rows show the raw sale price string.
        sure_order_tv_paymoney.setText("¥ "+amt);
        sure_order_tv_type.setText(recommendCourselistInfo.getCategoryTwoName());
        sure_order_tv_name.setText(recommendCourselistInfo.getCourseName());
        sure_order_tv_yuanjia.setText("¥ "+recommendCourselistInfo.getSalesPrice());
        sure_order_tv_payamt.setText("¥ "+recommendCourselistInfo.getSalesPrice());
        // The referral field is locked below 10000. A price of 9999 disables it, and a price of
        // 10000 keeps it editable. Clearing the key listener stops keyboard input even if focus is
        // regained.
        if(amt<10000){
            sure_order_tv_tuijianma.setEnabled(false);
            sure_order_tv_tuijianma.setFocusable(false);
            sure_order_tv_tuijianma.setFocusableInTouchMode(false);
            sure_order_tv_tuijianma.setKeyListener(null);
            sure_order_tv_tuijianma.setClickable(false);
            sure_order_tv_tuijianma.setKeyListener(null);
            sure_order_tv_tuijianma.setHint("售价小于10000时不可用");
        }

        // Debounces the referral field. Each edit cancels the pending lookup and schedules a new
        // one, so typing several characters quickly sends only one request, carrying the final
        // text.
        sure_order_tv_tuijianma.addTextChangedListener(new TextWatcher() {
            private int start;
            private int end;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // delayRun is a field initialised when the activity is constructed, so it already
                // exists when the first edit arrives.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                editString = editable.toString();
                // An edited code is no longer the accepted one, so its discount goes until a
                // lookup accepts the new code.
                istuijianma=false;
                recommendCode=null;
                tuijianmayouhui=0d;
                sure_order_tv_tuijianmayouhui.setText("-¥ " + 0);
                sure_order_tv_payamt.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
                sure_order_tv_paymoney.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
                // The lookup fires 3.5 seconds after the last change. It also fires when the field
                // is emptied, and then sends an empty userCode.
                handler.postDelayed(delayRun, 3500);//延迟3.5秒发出
            }

        });
    }
    /**
     * Reads editString when it runs, not when it is posted, so it always sends the most recent
     * text.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
        GetUserInfoByCode(editString);
        }
    };

    /**
     * Lookup started by the debounce. On success it stores the code and a fixed 1000 discount. On
     * rejection it only shows the server message; the edit that started it already cleared any
     * earlier code and discount.
     */
    public void GetUserInfoByCode(final String userCode) {
        // Sends the code as "userCode". A successful reply makes it the code that AddOrder
        // attaches.
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        Log.i("GetUserInfoByCode", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserInfoByCode, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserInfoByCode1", result);
                JSONObject jsonObject=new JSONObject(result);

                // Success is decided only by the string value of "resultCode", and get() throws if
                // the key is absent.
                if(jsonObject.get("resultCode").toString().equals("success")){

                    recommendCode=userCode;
                    istuijianma=true;
                    ToastUtil.showLongToast(SureOrderActivity.this,"推荐码使用成功");
                    // The referral discount is a flat 1000 whatever the price. A 10000 course with
                    // no coupon would show 9000.0.
                    tuijianmayouhui=1000d;
                    sure_order_tv_tuijianmayouhui.setText("-¥ " + 1000);
                    sure_order_tv_payamt.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
                    sure_order_tv_paymoney.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));

                }else{

                    ToastUtil.showLongToast(SureOrderActivity.this,jsonObject.get("resultMsg").toString());
                }
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(SureOrderActivity.this)) {
                    ToastUtil.showShortToast(SureOrderActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(SureOrderActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * Back, address row, coupon row and pay button all land here. The two rows open pickers whose
     * results come back through onActivityResult with request codes 7 and 2.
     */
    @OnClick({R.id.sure_order_iv_back, R.id.sure_order_rl_youhuijuanyouhui, R.id.sure_order_tv_paydoing,R.id.sure_order_ll_address})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.sure_order_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.sure_order_ll_address:
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("type", "1");
                intent.putExtras(bundle);
                // Request code 7 pairs with the address branch of onActivityResult. The "type" of
                // "1" is passed for the address screen to read.
                presentResultController(AddressMangerActivity.class, intent, 7);
                break;
            case R.id.sure_order_rl_youhuijuanyouhui:
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("sureorderinfo",recommendCourselistInfo);
                intent1.putExtras(bundle1);
                // Sends the course itself so the coupon chooser can work from it. Request code 2
                // pairs with the coupon branch of onActivityResult.
                presentResultController(ChooseCouponActivity.class, intent1, 2);
                break;
            case R.id.sure_order_tv_paydoing:
               // Pay goes ahead at once if a code is already accepted or the field is empty.
               // Otherwise it re-checks the typed code through GetUserInfoByCode1.
               if(istuijianma) {
                   if (recommendCourselistInfo.getPriceType().equals("1")) {
                       GetUserLearning();
                   } else {
                       AddOrder();
                   }
               }else{
                   // Compares the EditText contents directly, so a field holding only spaces
                   // counts as a code and is sent for checking.
                   if(sure_order_tv_tuijianma.getText().toString().equals("")){
                    if (recommendCourselistInfo.getPriceType().equals("1")) {
                           GetUserLearning();
                       } else {
                           AddOrder();
                       }
                   }else {
                       // If this re-check succeeds, only the discount and totals are updated and
                       // no order is placed, so the user presses pay again. That second press then
                       // takes the accepted-code path.
                       GetUserInfoByCode1(editString);
                   }
               }
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("账单1", "返回"+requestCode+resultCode);
        // Taken only for request code 7 with result code 4. data must carry an "addressinfo"
        // extra, since it is dereferenced without a check.
        if (requestCode == 7 && resultCode == 4) {
            Log.e("账单1", "返回");
            AddressList.AddressListInfo addressinfo = (AddressList.AddressListInfo) data.getSerializableExtra("addressinfo");
            // Once set, this id lets AddOrder pass its address check for express courses and is
            // sent as "userAddressId".
            userAddressId = addressinfo.getId();
            sure_order_address_tv_name.setText(addressinfo.getRealName());
            sure_order_address_tv_phone.setText(addressinfo.getMobile());
            sure_order_address_tv_address.setText(addressinfo.getProvince() + addressinfo.getCity() + addressinfo.getArea() + addressinfo.getAddress());

        }
        // RESULT_OK comes from ChooseCouponActivity. Status "1" is usable, "2" is offline, and
        // anything else is invalid.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Log.e("账单123", "返回");
            coupon = (CouponList.CouponListInfo) data.getSerializableExtra("coupon");
            Log.e("账单123", "返回");
            if (coupon.getCoupon().getStatus().equals("1")) {
                sure_order_tv_youhuijuanyouhui.setText("已选择优惠券");
                iscoupon=true;
                // Every branch shows the coupon price and takes it as yiyouhui. A coupon price of
                // "50" on amt 12000 with no code gives 11950.0.
                if(coupon.getCoupon().getCouponType()!=null&&!coupon.getCoupon().getCouponType().equals("0")){
                    sure_order_tv_yiyouhui.setText("-¥ " + coupon.getCoupon().getPrice());
                    // The coupon price must parse as a number, or Double.valueOf throws before the
                    // totals are updated.
                    yiyouhui=Double.valueOf(coupon.getCoupon().getPrice());
                }
                else if (coupon.getCoupon().getLimits().toString().equals("1")) {
                    sure_order_tv_yiyouhui.setText("-¥ " + coupon.getCoupon().getPrice());
                yiyouhui=Double.valueOf(coupon.getCoupon().getPrice());
                } else {
                    sure_order_tv_yiyouhui.setText("-¥ " + coupon.getCoupon().getPrice());
                    yiyouhui=Double.valueOf(coupon.getCoupon().getPrice());
                }
                sure_order_tv_payamt.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
                sure_order_tv_paymoney.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));

            } else if (coupon.getCoupon().getStatus().equals("2")) {
                sure_order_tv_youhuijuanyouhui.setText("优惠券已下线");
                iscoupon=false;
            }else{
                ToastUtil.showShortToast(this,"优惠券无效");
                sure_order_tv_youhuijuanyouhui.setText("优惠券无效");
                iscoupon=false;
            }
            // A coupon that is not applied takes back the discount of one chosen before.
            if (!iscoupon) {
                yiyouhui=0.0;
                sure_order_tv_yiyouhui.setText("-¥ " + 0);
                sure_order_tv_payamt.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
                sure_order_tv_paymoney.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
            }
        }

    }

    /**
     * Empty until an address comes back from the picker, and the express check in AddOrder
     * compares against this empty value.
     */
    private String userAddressId = "";

    /**
     * Places a paid order and starts WeChat payment. It is reached from the pay button and from
     * the continue dialog in GetUserInfoByCode1 when the price type is not "1".
     */
    public void AddOrder() {
        // Express courses need a chosen address, so nothing is sent and a toast asks for one while
        // userAddressId is still empty.
        if (recommendCourselistInfo.getIsExpress().equals("1") && userAddressId.equals("")) {
            ToastUtil.showCenterToast(this, "请选择地址");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
            // payType is always sent as "2". userId and realName come from values stored in
            // SharedPreferencesUtil under "id" and "realName".
            params.put("realName", SharedPreferencesUtil.getInstance().getStringOrDefaultWord("realName"));
            params.put("courseId", recommendCourselistInfo.getId());
            params.put("payType", "2");
            params.put("userAddressId", userAddressId);
            params.put("isExpress", recommendCourselistInfo.getIsExpress());
            // The referral code is attached only when a lookup has accepted it and amt is at least
            // 10000. A stale code from a pricier course can never ride along, because
            // recommendCode lives only on this screen.
            if (recommendCode != null) {
                if(amt<10000) {
                }else{
                params.put("recommendCode",recommendCode);
                }
            }
            // Coupon fields are sent together from the coupon last returned with status "1",
            // including its record id and its coupon id.
            if (iscoupon){
                params.put("couponRecordId",coupon.getId());
                params.put("couponId",coupon.getCouponId());
                params.put("couponPrice",coupon.getCoupon().getPrice());
            }
            Log.i("AddOrder", "" + params.toString());
            showProgressDialog();
            NetRequest.getInstance().inner_postJsonAsync(Config.AddOrder, params, new NetRequest.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.e("AddOrder2", result);
                    dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.get("resultCode").toString().equals("success")) {
                        // The whole reply is parsed into PayWx, and its result is handed to
                        // wechatPay. Any exception there only shows a short toast.
                        PayWx payWx = GsonUtil.GsonToBean(result, PayWx.class);
                        ToastUtil.showCenterToast(SureOrderActivity.this, "生成订单成功");
                        Log.e("AddOrder2", result);
                        PayUtil payUtil = new PayUtil(SureOrderActivity.this);
                        try {
                            payUtil.wechatPay(payWx.getResult());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(SureOrderActivity.this, "支付失败");
                        }

                    }else{
                        ToastUtil.showLongToast(SureOrderActivity.this,jsonObject.get("resultMsg").toString());

                    }
                    dismissProgressDialog();
                }

                @Override
                public void requestFailure(Request request, IOException e) {
                    dismissProgressDialog();
                    Log.e("LiveForeshowList2", request.toString());
                    if (NetworkUtil.isNetworkAvailable(SureOrderActivity.this)) {
                        ToastUtil.showShortToast(SureOrderActivity.this, "错误,请重试");
                    } else {
                        ToastUtil.showShortToast(SureOrderActivity.this, "失败,请检查网络");
                    }
                }
            });
        }
    }

    /*
    课程付费情况
     */
    public void GetUserLearning() {
        // Handles courses with price type "1". It asks the server about the user's access to the
        // course first, and creates the free order only when the reply succeeds with an empty
        // resultMsg. No coupon or referral code is sent on this path.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", recommendCourselistInfo.getId());
        Log.i("GetUserLearning1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserLearning, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserLearning2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // A successful reply that carries a message is shown as a centre toast and
                    // ends the flow without an order.
                    if(jsonObject.get("resultMsg").toString().equals("")) {
                        AddfreeCourseOrder();
                    }else{
                        ToastUtil.showCenterToast(SureOrderActivity.this,jsonObject.get("resultMsg").toString());

                    }

                } else {
                    // A non-success reply is shown in a dialog instead of a toast.
                    showToastDialog(jsonObject.get("resultMsg").toString(), SureOrderActivity.this);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(SureOrderActivity.this)) {
                    ToastUtil.showShortToast(SureOrderActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(SureOrderActivity.this, "失败,请检查网络");
                }
            }
        });
    }
    /*
   0元课程生成订单
    */
    public void AddfreeCourseOrder() {
        // Creates the free order with only userId and courseId. Both outcomes show the server's
        // resultMsg in a dialog, so the reply text alone tells the user whether it worked.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", recommendCourselistInfo.getId());
        Log.i("GetUserLearning1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddfreeCourseOrder, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserLearning2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    showToastDialog(jsonObject.get("resultMsg").toString(), SureOrderActivity.this);

                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), SureOrderActivity.this);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(SureOrderActivity.this)) {
                    ToastUtil.showShortToast(SureOrderActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(SureOrderActivity.this, "失败,请检查网络");
                }
            }
        });
    }
    /**
     * Check started by the pay button for a code not yet accepted. Success matches
     * GetUserInfoByCode, while rejection or network failure also clears istuijianma and rejection
     * offers to pay without the code.
     */
    public void GetUserInfoByCode1(final String userCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        Log.i("GetUserInfoByCode", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserInfoByCode, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserInfoByCode1", result);
                JSONObject jsonObject=new JSONObject(result);

                if(jsonObject.get("resultCode").toString().equals("success")){

                    // Stores the exact string that was checked, so AddOrder sends the same value
                    // the server accepted.
                    recommendCode=userCode;
                    istuijianma=true;
                    ToastUtil.showLongToast(SureOrderActivity.this,"推荐码使用成功");
                    tuijianmayouhui=1000d;
                    sure_order_tv_tuijianmayouhui.setText("-¥ " + 1000);
                    sure_order_tv_payamt.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));
                    sure_order_tv_paymoney.setText("¥ "+ (amt-yiyouhui-tuijianmayouhui));

                }else{
                    // recommendCode stays null after a rejection, because the edit that produced
                    // this text already cleared it. Continuing therefore places the order with no
                    // code attached.
                    istuijianma=false;
                    ToastUtil.showLongToast(SureOrderActivity.this,jsonObject.get("resultMsg").toString());
                    // Appends a question asking whether to continue paying to the server's
                    // message. Only the callback's onsucceed goes on to pay, and otherwise the
                    // screen stays as it is.
                    showDialogNOtitle(jsonObject.get("resultMsg").toString()+"\n是否继续支付", SureOrderActivity.this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            // Continuing takes the same path as paying with no code.
                            if (recommendCourselistInfo.getPriceType().equals("1")) {
                                GetUserLearning();
                            } else {
                                AddOrder();
                            }

                        }
                    });
                }
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // After a network failure the code is treated as unaccepted, so the next pay press
                // checks it again.
                istuijianma=false;
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(SureOrderActivity.this)) {
                    ToastUtil.showShortToast(SureOrderActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(SureOrderActivity.this, "失败,请检查网络");
                }
            }
        });
    }
    //收到事件后关闭本页面
    @Subscriber(tag = "1012")
    private void updateUserWithTag1(String s) {
        // Any event posted with tag "1012" closes this screen.
        Log.e("账单Event", "Event");
        Log.e("账单Event", "Event");
        finish();
    }
    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the event subscriber does not outlive the
        // activity.
        EventBus.getDefault().unregister(this);
        // A code lookup still waiting on the debounce is dropped with the screen.
        handler.removeCallbacks(delayRun);
        // Closes the page-stat session opened in onStart.
        StatsConfig.getInstance().onPageEnd(this, "关闭下订单界面");
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens a page-stat session each time the screen becomes visible, and onDestroy ends it.
        StatsConfig.getInstance().onPageStart(this, "进入下订单界面");
    }
}
