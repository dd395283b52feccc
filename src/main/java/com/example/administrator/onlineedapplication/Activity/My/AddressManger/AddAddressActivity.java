/*
 * Collects a recipient's name, phone, region and street address and posts them either as a new
 * address or as an edit of an existing one. onCreate reads the intent extra "type". When it is
 * "1", the form is prefilled from the serialized addressinfo extra and commit later calls
 * EditAddress; otherwise commit calls AddAddress. The region comes from AddressPickTask, whose
 * callback writes province_name, city_name and county_name, the same fields the prefill sets and
 * both request builders read. A commit must pass the field checks and then a confirmation dialog
 * before any request is sent. On a success reply an ADD_ADDRESS_SUCCESS event is posted and the
 * screen closes.
 */
package com.example.administrator.onlineedapplication.Activity.My.AddressManger;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.MyView.AddressPickTask;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.AddressList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

//添加收货地址页面
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.add_address_ed_name)
    EditText add_address_ed_name;
    @BindView(R.id.add_address_ed_phone)
    EditText add_address_ed_phone;
    @BindView(R.id.add_address_tv_address)
    TextView add_address_tv_address;
    @BindView(R.id.add_address_ed_addressinfo)
    EditText add_address_ed_addressinfo;

    @BindView(R.id.add_address_ckbox_on)
    CheckBox add_address_ckbox_on;
    /**
     * These start empty, so the commit check refuses to save until the picker or the edit prefill
     * supplies at least a province and a city. county_name is sent as it is and may stay empty.
     */
    private String province_name = "", city_name = "", county_name = "";
    /**
     * Sent as the isDefault parameter: "1" for the default address, "0" otherwise. The checkbox
     * listener in initView rewrites it on each toggle, so the value sent is the box's state at
     * commit time.
     */
    private String isDefault = "0";
    /**
     * Mode taken from the intent: "1" means editing addressinfo, and any other value means adding.
     */
    private String type;
    /**
     * Only set in edit mode. EditAddress reads its id, so that path depends on type being "1".
     */
    private AddressList.AddressListInfo addressinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            addressinfo = (AddressList.AddressListInfo) getIntent().getSerializableExtra("addressinfo");
            add_address_ed_name.setText(addressinfo.getRealName());
            add_address_ed_phone.setText(addressinfo.getMobile());
            add_address_tv_address.setText(addressinfo.getProvince() + "-" + addressinfo.getCity() + "-" + addressinfo.getArea());
            add_address_ed_addressinfo.setText(addressinfo.getAddress());
            // isDefault is written here directly because the checkbox listener is only attached
            // later, in initView, so this setChecked call does not reach it.
            if (addressinfo.getIsDefault().equals("1")) {
                add_address_ckbox_on.setChecked(true);
                isDefault = "1";
            } else {
                add_address_ckbox_on.setChecked(false);
                isDefault = "0";
            }
            // Copying the stored names lets an unchanged edit pass the region check and resend the
            // same province, city and area.
            province_name = addressinfo.getProvince();
            city_name = addressinfo.getCity();
            county_name = addressinfo.getArea();
        }
        initView();
    }

    private void initView() {
        add_address_tv_address.setSelected(true);
        add_address_ckbox_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
    }

    /**
     * One handler serves the back icon, the region text and the commit button, and it dispatches
     * on the clicked view's id.
     */
    @OnClick({R.id.add_address_iv_back, R.id.add_address_tv_commit, R.id.add_address_tv_address})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.add_address_iv_back:
                finish();
                // Plays the close animation; the same pair is used after a successful save.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.add_address_tv_address:
                GetProvinceList();
                break;
            case R.id.add_address_tv_commit:
                // The checks run in this order and stop at the first failure: empty name, empty
                // phone, no region, empty detail, then the phone format via ToolUtils. For
                // example, with name and phone filled but no region picked, province_name is still
                // "" and the region prompt shows; the phone format is only checked once every
                // field is filled.
                if (add_address_ed_name.getText().toString().equals("")) {
                    showToastDialog("请填写正确的姓名", AddAddressActivity.this);
                } else if (add_address_ed_phone.getText().toString().equals("")) {
                    showToastDialog("请填写正确的手机号", AddAddressActivity.this);
                } else if (add_address_tv_address.getText().toString().equals("") || province_name.equals("") || city_name.equals("")) {
                    showToastDialog("请选择所在地区", AddAddressActivity.this);
                } else if (add_address_ed_addressinfo.getText().toString().equals("")) {
                    showToastDialog("请填写正确的详细地址", AddAddressActivity.this);
                } else if (!ToolUtils.isPhoneNumberValid(add_address_ed_phone.getText().toString())) {
                    showToastDialog("请填写正确的手机号码", AddAddressActivity.this);
                } else {
                    // The request is started only from onsucceed of this dialog, and the branch on
                    // type picks the edit endpoint or the add endpoint.
                    showDialogNOtitle("请确保已经仔细核对地址信息", AddAddressActivity.this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String tip) {
                            if (type.equals("1")) {
                                EditAddress();
                            } else {
                                AddAddress();
                            }
                        }
                    });
                }
                break;
        }
    }

    private void AddAddress() {
        // Builds the form as a flat string map. userId comes from the id saved in
        // SharedPreferencesUtil, and the rest comes from the stored region names and the inputs on
        // screen.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));// 用户id
        params.put("isDefault", isDefault);// 是否默认 1 是默认 0 不是默认
        params.put("province", province_name);// 省
        params.put("city", city_name);// 市
        params.put("area", county_name);// 区
        params.put("realName", add_address_ed_name.getText().toString());// 收货人名称
        params.put("mobile", add_address_ed_phone.getText().toString());// 手机号码
        params.put("address", add_address_ed_addressinfo.getText().toString());// 详细地址
        Log.i("AddAddress", "" + params.toString());
        // The progress dialog stays up until one of the callbacks below dismisses it.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddAddress, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("AddAddress111", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // The reply is a JSON object whose resultCode is compared with "success".
                // resultMsg is shown either way: as a centred toast on success or in a dialog
                // otherwise.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(AddAddressActivity.this, jsonObject.get("resultMsg").toString());
                    // Posts "1" under the ADD_ADDRESS_SUCCESS tag so that any subscriber
                    // registered for that tag can react, then closes this screen.
                    EventBus.getDefault().post("1", KeyName.ADD_ADDRESS_SUCCESS);
                    finish();
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), AddAddressActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // A transport failure is reported in one of two ways: a retry message when the
                // device still has a network, or a check-network message when it has none.
                if (NetworkUtil.isNetworkAvailable(AddAddressActivity.this)) {
                    // 有网络
                    ToastUtil.showShortToast(AddAddressActivity.this, "错误,请重试");
                } else {
                    // 没有网络
                    ToastUtil.showShortToast(AddAddressActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    private void EditAddress() {
        Map<String, String> params = new HashMap<>();
        // Sends the same fields as AddAddress plus addressId, which names the stored address to
        // change. The reply is handled the same way and posts the same ADD_ADDRESS_SUCCESS event.
        params.put("addressId", addressinfo.getId());
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));// 用户id
        params.put("isDefault", isDefault);// 是否默认 1 是默认 0 不是默认
        params.put("province", province_name);// 省
        params.put("city", city_name);// 市
        params.put("area", county_name);// 区
        params.put("realName", add_address_ed_name.getText().toString());// 收货人名称
        params.put("mobile", add_address_ed_phone.getText().toString());// 手机号码
        params.put("address", add_address_ed_addressinfo.getText().toString());// 详细地址
        Log.e("AddAddress", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.EditAddress, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("AddAddress111", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(AddAddressActivity.this, jsonObject.get("resultMsg").toString());
                    EventBus.getDefault().post("1", KeyName.ADD_ADDRESS_SUCCESS);
                    finish();
                    overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), AddAddressActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(AddAddressActivity.this)) {
                    // 有网络
                    ToastUtil.showShortToast(AddAddressActivity.this, "错误,请重试");
                } else {
                    // 没有网络
                    ToastUtil.showShortToast(AddAddressActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    private void GetProvinceList() {
        // Both the province and county levels are left visible, so a pick yields province, city
        // and county objects.
        AddressPickTask task = new AddressPickTask(AddAddressActivity.this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // A failed load only logs; the stored names and the region text stay as they were.
                Log.e("城市选择", "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // On a pick, the three names replace the stored ones and the text shows them
                // joined by "-", the same format the edit prefill uses.
                Log.e("城市选择", province.getAreaName() + city.getAreaId());
                province_name = province.getAreaName();
                city_name = city.getAreaName();
                county_name = county.getAreaName();
                Log.e("城市选择", province_name + city_name + county_name);
                add_address_tv_address.setText(province_name + "-" + city_name + "-" + county_name);
            }
        });
        // The task is started with fixed province, city and county names as its arguments.
        task.execute("湖南省", "长沙市", "雨花区");
    }
}
