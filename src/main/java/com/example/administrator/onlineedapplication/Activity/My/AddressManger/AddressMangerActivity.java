/*
 * Shows the signed-in user's addresses in a paged, pull-to-refresh list. From the list the user
 * can delete an address, mark one as default, edit one or add a new one, and when opened with type
 * "1" can pick one to hand back to the caller. GetAddressList, DeleteAddress and DefaultAddress
 * post to the server asynchronously, then change the shared data list and call
 * notifyDataSetChanged. Each full reload runs in the same order: clear data, reset page to 1 and
 * isFrist to true, then request page 1. The EventBus registration made in onCreate lets an event
 * tagged "1010" start that reload, and onDestroy removes it.
 */
package com.example.administrator.onlineedapplication.Activity.My.AddressManger;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.AddressList;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddressMangerActivity extends BaseActivity {

    @BindView(R.id.address_manger_lv)
    ListView address_manger_lv;
    /**
     * Builds each row from data by position, so data must be the list it was constructed with; it
     * is only ever cleared or appended to, never replaced.
     */
    CommonAdapter<AddressList.AddressListInfo> adapter;
    /**
     * Backing list shared by the adapter and every network callback: each response page is
     * appended to it, and a reload clears it first.
     */
    private List<AddressList.AddressListInfo> data;
    private View headview_kongbaiye;
    /**
     * "1" means the screen was opened to pick an address, so tapping a row returns it; any other
     * value, including null when the extra is absent, leaves rows inert.
     */
    private String type;
    /**
     * True until the first successful list response after a load or reload, so the "no more data"
     * toast shows only for later pages.
     */
    private Boolean isFrist = true;
    /**
     * Copied from the server's hasNext on each successful response; load-more sends no request
     * while it is false.
     */
    private Boolean ishasnext = true;
    int loadIndex = 0;
    private RefreshLayout refreshLayout;
    /**
     * 1-based page number sent as "page"; load-more increments it before requesting, and every
     * reload resets it to 1.
     */
    private int page = 1;
    private View footview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manger);
        // Must run after setContentView so the binding can find address_manger_lv and the two
        // clickable views in the inflated layout.
        ButterKnife.bind(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        //空白页
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        TextView listview_head_kongbaiye_tv_content = headview_kongbaiye.findViewById(R.id.listview_head_kongbaiye_tv_content);
        listview_head_kongbaiye_tv_content.setText("暂无可用地址");


        data = new ArrayList<>();
        //获取数据
        initData1(page);

        refreshLayout = this.findViewById(R.id.address_manger_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 1500 ms whether or not the request has finished.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");

                // Reload sequence: clearing data before requesting page 1 keeps the old rows from
                // staying in front of the fresh page.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                loadIndex = 0;
                isFrist = true;
                initData1(page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer is likewise closed after 1500 ms, independent of the request.
                refreshlayout.finishLoadmore(1500);
                // ishasnext reflects the last response, so once a page reports no next page,
                // further pulls only show the toast.
                if (!ishasnext) {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "没有更多数据了");
                } else {
                    Log.e("store", "1122221");

                    // Page goes up before the request: the first load-more after the initial load
                    // asks for page 2, and its rows are appended to data.
                    page++;
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }


            }
        });

        //用于控制list中盛放item数据，将这些数据 与 item的具体ui对应起来
        adapter = new CommonAdapter<AddressList.AddressListInfo>(this, R.layout.address_manage_lv_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, AddressList.AddressListInfo o, final int position) {
                //根据 item对象及其属性分别 与 item中的控件绑定
                viewHolder.setText(R.id.address_manage_lv_items_tv_name, data.get(position).getRealName());

                // Numbers longer than 10 characters are masked to the first 3 and everything from
                // index 8, e.g. "13812345678" becomes "138****678"; shorter values are shown in
                // full.
                if (data.get(position).getMobile().length() > 10) {
                    viewHolder.setText(R.id.address_manage_lv_items_tv_phone, data.get(position).getMobile().substring(0, 3) + "****" + data.get(position).getMobile().substring(8));
                } else {
                    viewHolder.setText(R.id.address_manage_lv_items_tv_phone, data.get(position).getMobile());
                }

                // Province, city, area and street are joined with no separator between them.
                viewHolder.setText(R.id.address_manage_lv_items_tv_address, data.get(position).getProvince() + data.get(position).getCity() + data.get(position).getArea() + data.get(position).getAddress());

                final TextView address_manage_lv_items_tv_delete = viewHolder.getView(R.id.address_manage_lv_items_tv_delete);
                address_manage_lv_items_tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion only happens after the confirmation dialog reports success; the
                        // row position captured at bind time becomes the index DeleteAddress
                        // removes locally.
                        showDialogNOtitle("确认删除该地址", AddressMangerActivity.this, new CallBackDialog() {
                            @Override
                            public void onsucceed(String status) {
                                DeleteAddress(data.get(position).getId(),position);
                            }
                        });
                    }
                });


                //判断默认地址
                CheckBox address_manage_lv_items_tv_ismoren = viewHolder.getView(R.id.address_manage_lv_items_tv_ismoren);
                // The old listener is removed before setChecked because recycled row views still
                // carry the listener of a previous row, and setting the state would otherwise fire
                // it and send a default-address request.
                address_manage_lv_items_tv_ismoren.setOnCheckedChangeListener(null);
                if (data.get(position).getIsDefault().equals("1")) {
                    address_manage_lv_items_tv_ismoren.setChecked(true);
                } else {
                    address_manage_lv_items_tv_ismoren.setChecked(false);
                }
                address_manage_lv_items_tv_ismoren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only checking a box sends a request; unchecking does nothing, and the
                        // reload after a successful DefaultAddress redraws every box from
                        // isDefault.
                        if (b == true) {
                            //设置默认地址
                            DefaultAddress(data.get(position).getId());
                        }
                    }
                });

                //修改
                TextView address_manage_lv_items_tv_update = viewHolder.getView(R.id.address_manage_lv_items_tv_update);
                address_manage_lv_items_tv_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Type "1" with the selected address tells AddAddressActivity to edit it;
                        // the add button passes type "2" with no address.
                        bundle.putString("type", "1");
                        bundle.putSerializable("addressinfo", data.get(position));
                        intent.putExtras(bundle);
                        presentController(AddAddressActivity.class, intent);
                    }
                });
            }
        };
        address_manger_lv.setAdapter(adapter);
        address_manger_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("storeaddressinfo", "1------" + type);
                // In picking mode the tapped address goes back to the caller as a Serializable
                // extra with result code 4, and the screen closes.
                if (data.size() > 0) {
                    Log.e("storeaddressinfo", "2------" + type);
                    if ("1".equals(type)) {
                        Log.e("storeaddressinfo", "1122221");

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressinfo", data.get(i));
                        intent.putExtras(bundle);
                        setResult(4, intent);
                        AddressMangerActivity.this.finish();
                    }
                }
            }
        });

        address_manger_lv.setFooterDividersEnabled(false);
        address_manger_lv.setHeaderDividersEnabled(false);
    }

    /**
     * Thin forwarder, so every load and reload goes through GetAddressList with the given page.
     */
    private void initData1(int page) {
        GetAddressList(page);
    }


    /**
     * Wired to the back and add-address views by the binding class; the ids decide the branch.
     */
    @OnClick({R.id.address_manger_iv_back, R.id.address_manger_tv_add_address})
    public void getOnclick(View v) {
        switch (v.getId()) {
            case R.id.address_manger_iv_back:
                this.finish();
                // Plays the custom exit animation for this screen after finishing.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.address_manger_tv_add_address:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                presentController(AddAddressActivity.class, intent);
                break;
        }
    }


    //获取地址列表
    public void GetAddressList(final int page1) {
        // Page size is fixed at 10, and the user id comes from the "id" preference.
        Map<String, String> params = new HashMap<>();
        params.put("page", page1 + "");
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        Log.i("GetAddressList112", params.toString()+"");
        // A progress dialog is shown for each request and dismissed in both the success and
        // failure callbacks.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetAddressList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetAddressList111", result);
                // The response must carry resultCode, plus result on success or resultMsg
                // otherwise; JSONObject.get throws if a key is absent.
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    AddressList addressList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), AddressList.class);
                    // Rows are appended, not replaced, which is what makes paging accumulate.
                    data.addAll(addressList.getData());
                    ishasnext = addressList.getHasNext();

                    // isFrist suppresses the "no more data" toast on the first load and on each
                    // reload from page 1. Later pages show it when hasNext is false.
                    if (!isFrist) {
                        if (!addressList.getHasNext()) {
                            ToastUtil.showShortToast(AddressMangerActivity.this, "没有更多数据了");
                        }
                    }
                    isFrist = false;


                    // The header is removed before it is added again so that repeated empty
                    // responses never stack it twice; adding it as not selectable keeps it from
                    // acting like a row.
                    if (data.size() <= 0) {
                        page = 1;
                        //移除上一个  添加一个
                        address_manger_lv.removeHeaderView(headview_kongbaiye);                        //item的头
                        address_manger_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        address_manger_lv.removeHeaderView(headview_kongbaiye);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success code shows the server's message in a dialog and leaves data as
                    // it was.
                    showToastDialog(jsonObject.get("resultMsg").toString(), AddressMangerActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // Failure toasts tell a server or transport error apart from having no network
                // connection.
                if (NetworkUtil.isNetworkAvailable(AddressMangerActivity.this)) {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    //删除地址接口
    public void DeleteAddress(String id, final int index) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("addressId", id);
        Log.i("DeleteAddress", params.toString()+"");
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.DeleteAddress, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("DeleteAddress11", result);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // Removes the row locally instead of reloading; only when this leaves the list
                    // empty, e.g. deleting the last loaded row, does it reload from page 1, where
                    // further addresses may still be waiting.
                    data.remove(index);
                    if (data.size() <= 0) {
                        data.clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                        loadIndex = 0;
                        isFrist = true;
                        initData1(page);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.showLongToast(AddressMangerActivity.this, jsonObject.get("resultMsg").toString());
                }
                // Here the dialog is dismissed only after the response has been handled, and a
                // reload shows it again.
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(AddressMangerActivity.this)) {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    //设置默认接口
    public void DefaultAddress(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("addressId", id);
        Log.i("DefaultAddress1", params.toString()+"");
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.DefaultAddress, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("DefaultAddress2", result);
                JSONObject jsonObject = new JSONObject(result);
                // On success the message is shown and the whole list is reloaded, so every
                // checkbox reflects the server's new default.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(AddressMangerActivity.this,jsonObject.get("resultMsg").toString());
                    data.clear();
                    page = 1;
                    adapter.notifyDataSetChanged();
                    loadIndex = 0;
                    isFrist = true;
                    initData1(page);
                } else {
                    ToastUtil.showLongToast(AddressMangerActivity.this, jsonObject.get("resultMsg").toString());
                }
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(AddressMangerActivity.this)) {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(AddressMangerActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * Receives String events posted with tag "1010"; the payload is ignored and the list reloads
     * from page 1 with the usual sequence.
     */
    @Subscriber(tag = "1010")
    private void updateUserWithTag4(String str) {
        Log.e("账单Event", "Event");
        Log.e("账单Event", "Event");
        data.clear();
        page = 1;
        adapter.notifyDataSetChanged();
        loadIndex = 0;
        isFrist = true;
        initData1(page);
    }


    //activity关闭时取消注册
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no "1010" event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
