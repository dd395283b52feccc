/*
 * Builds the "my" profile tab. On view creation it binds the layout, sizes a top spacer,
 * subscribes to EventBus and fills the avatar, nickname and sex icon from the login, nickName, sex
 * and icon values in SharedPreferencesUtil. One click handler sends each menu row to its screen,
 * and several rows depend on the stored login flag. The customer-service row checks the CALL_PHONE
 * permission before a confirm dialog places the call. EventBus subscribers tagged 1002, 1003, 1004
 * and 1011 redraw parts of the header, and they stay registered until onDestroy. GetContact
 * fetches contact data from the server and then runs the same permission-then-dial flow.
 */
package com.example.administrator.onlineedapplication.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.My.AddressManger.AddressMangerActivity;
import com.example.administrator.onlineedapplication.Activity.My.Balance.BalanceActivity;
import com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivity;
import com.example.administrator.onlineedapplication.Activity.My.OrderManage.OrderManageActivity;
import com.example.administrator.onlineedapplication.Activity.My.Set.AboutActivity;
import com.example.administrator.onlineedapplication.Activity.My.Set.SetActivity;
import com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan.CouponActivity;
import com.example.administrator.onlineedapplication.Base.BaseFragment1;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.Contact;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.ScreenUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment1{

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. They are null before that, and
     * both initView and the event subscribers write into them.
     */
    @BindView(R.id.fg_my_iv_head)//头像
            ImageView fg_my_iv_head;
    @BindView(R.id.fg_my_tv_name)//昵称
            TextView fg_my_tv_name;
    /**
     * This is an ImageView that shows the men or women drawable, not text.
     */
    @BindView(R.id.fg_my_tv_sex)//性别
            ImageView fg_my_tv_sex;

    /**
     * A spacer at the top whose height onCreateView sets from ScreenUtil's getzhuangtailanHeight.
     */
    @BindView(R.id.statement_view_titlel)
    View statement_view_titlel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my,container,false);
        // Binding must come before initView, because initView writes into the bound views and
        // would hit null fields if it ran first.
        ButterKnife.bind(this,view);
        initView();
        // This registration is paired with the unregister in onDestroy. While it holds, the
        // @Subscriber methods below receive events posted with their tags.
        EventBus.getDefault().register(this);
        // Width fills the parent and height comes from getzhuangtailanHeight, so the spacer is
        // exactly that tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(    LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.getInstance(getActivity()).getzhuangtailanHeight());
        statement_view_titlel.setLayoutParams(params);
        // The logged-out case is handled here because initView acts only when the login flag is
        // true. As a result, the name view shows 点击登录 unless a login is stored.
        if(SharedPreferencesUtil.getInstance().getBoolean("login")==false){
            fg_my_tv_name.setText("点击登录");
        }


        return view;
    }
    /**
     * Copies stored profile values into the header, but only when the login flag is true. Each
     * value is applied only if its key returns a non-null string, so a missing nickName leaves the
     * layout's own text in place.
     */
    private void initView(){
        if(SharedPreferencesUtil.getInstance().getBoolean("login")==true){
            if(SharedPreferencesUtil.getInstance().getString("nickName")!=null){
                fg_my_tv_name.setText(SharedPreferencesUtil.getInstance().getString("nickName"));
            }
            if(SharedPreferencesUtil.getInstance().getString("sex")!=null){
                // A sex code of "1" selects the men drawable, and any other stored value, such as
                // "2" or "0", selects women.
                if(SharedPreferencesUtil.getInstance().getStringOrZero("sex").equals("1")){
                    fg_my_tv_sex.setImageResource(R.drawable.men);
                }else{
                    fg_my_tv_sex.setImageResource(R.drawable.women);
                }
            }
            // With no stored icon the default head drawable is shown. Otherwise the icon value is
            // placed between the image host prefix and a resize query for width 200; for example,
            // an icon of a.jpg becomes prefix + "a.jpg" + query.
            if(SharedPreferencesUtil.getInstance().getString("icon")==null){
                fg_my_iv_head.setImageResource(R.drawable.head);
            }else{
                String    url_pic = "http://images.eduapp.example/"+SharedPreferencesUtil.getInstance().getString("icon")+"?x-oss-process=image/resize,w_200";
                Log.e("url_pic1111",url_pic);
                // Glide loads the image asynchronously into the view and applies
                // GlideCircleTransform. The head drawable is shown while loading and again if
                // loading fails.
                Glide.with(getActivity()).load(url_pic)   .apply(new RequestOptions().transform(new GlideCircleTransform(getActivity())).
                        placeholder(R.drawable.head).error(R.drawable.head)).
                        into(fg_my_iv_head);
            }

        }
    }

    /**
     * A single handler for every menu row: the binder passes in the clicked view, and the switch
     * on its id picks the action.
     */
    @OnClick({R.id.fg_my_ll_yue,R.id.fg_my_ll_dingdanmanage,R.id.fg_my_ll_basic,R.id.fg_my_ll_set,
            R.id.fg_my_ll_youhuiquan,R.id.fg_my_ll_myxieyi,R.id.fg_my_ll_help,R.id.fg_my_ll_kefu,
            R.id.fg_my_iv_set1,R.id.fg_my_ll_address})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.fg_my_ll_yue://余额
                // Balance, orders and coupons only show a centred 请先登录 toast when logged out.
                // Address and basic info send the user to Login1Activity instead.
                if(SharedPreferencesUtil.getInstance().getBoolean("login")){
                    presentController(BalanceActivity.class);
                }else{
                    ToastUtil.showCenterToast(getActivity(),"请先登录");
                }

                break;
            case R.id.fg_my_ll_address:
                //	收货地址
                if(SharedPreferencesUtil.getInstance().getBoolean("login")){
                    Intent intent=new Intent();

                    Bundle bundle=new Bundle();
                    // The extras carry type set to "2" to AddressMangerActivity inside the Intent
                    // given to presentController.
                    bundle.putString("type","2");
                    intent.putExtras(bundle);
                    presentController(AddressMangerActivity.class,intent);
                }else{
                    presentController(Login1Activity.class);
                }

                break;
            case R.id.fg_my_ll_kefu: //客服
                // If CALL_PHONE is already granted, the confirm dialog opens at once. Otherwise
                // callphone runs only from permissionGranted, so a denial ends with a toast and no
                // call.
                if (PermissionsUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                    //拥有权限，直接拨打电话
                    callphone("");
                } else {
                    //没有权限，申请权限。
                    PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            //用户授予了权限
                            Toast.makeText(getActivity(), "访问电话授权", Toast.LENGTH_LONG).show();
                            callphone("");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(getActivity(), "用户拒绝了电话授权", Toast.LENGTH_LONG).show();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.fg_my_ll_myxieyi:
                //用户协议
                Intent intent2=new Intent();
                intent2.setClass(getActivity(), AboutActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("url","http://m.eduapp.example/wd/agreement.html");
                bundle.putString("title","用户协议");
                intent2.putExtras(bundle);
                startActivity(intent2);
                // overridePendingTransition must come right after startActivity so it replaces the
                // default animation for this transition with the inside and outside translate
                // anims.
                getActivity().overridePendingTransition(R.anim.inside_translate,R.anim.outside_translate);
                break;
            case R.id.fg_my_ll_help:
                //帮助中心
                Intent intent1=new Intent();
                intent1.setClass(getActivity(), AboutActivity.class);
                Bundle bundle1=new Bundle();
                bundle1.putString("url","http://m.eduapp.example/wd/help.html");
                bundle1.putString("title","帮助中心");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.inside_translate,R.anim.outside_translate);
                break;
            case R.id.fg_my_ll_basic:
              //  基本资料
                if(SharedPreferencesUtil.getInstance().getBoolean("login")){
                    presentController(BasicActivity.class);
                }else{
                    presentController(Login1Activity.class);
                }

                break;
            case R.id.fg_my_ll_dingdanmanage:
                //订单管理
                if(SharedPreferencesUtil.getInstance().getBoolean("login")){
                    presentController(OrderManageActivity.class);
                }else{
                    ToastUtil.showCenterToast(getActivity(),"请先登录");
                }

                break;
            case R.id.fg_my_ll_set:
                //设置
                presentController(SetActivity.class);
                break;
            case R.id.fg_my_ll_youhuiquan:
                //优惠券
                if(SharedPreferencesUtil.getInstance().getBoolean("login")){
                    presentController(CouponActivity.class);
                }else{
                    ToastUtil.showCenterToast(getActivity(),"请先登录");
                }

                break;
            case R.id.fg_my_iv_set1:
                // The fg_my_iv_set1 click is consumed and does nothing.
                break;

        }
    }
    /*
获取联系我们
 */
    public void GetContact() {
        // Sends an empty parameter map to Config.GetContact through NetRequest's async JSON post.
        // A progress dialog stays up until either callback dismisses it.
        Map<String, String> params = new HashMap<>();
        Log.i("GetContact", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetContact, params,
                new NetRequest.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        //请求成功
                        Log.e("GetContact222", result);
                        JSONObject jsonObject = new JSONObject(result);
                        dismissProgressDialog();
                        // If resultCode is anything other than success, the server's resultMsg is
                        // shown in a dialog. On success, the result object is parsed into a
                        // Contact.
                        if (jsonObject.get("resultCode").toString().equals("success")) {
                            // Declared final so the permission listener below can read it when
                            // permissionGranted fires later.
                            final Contact contact= GsonUtil.GsonToBean(jsonObject.get("result").toString(), Contact.class);
                            if (PermissionsUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                                //拥有权限，直接拨打电话
                                callphone(contact.getPhone());
                            } else {
                                //没有权限，申请权限。
                                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        //用户授予了权限
                                        Toast.makeText(getActivity(), "访问电话授权", Toast.LENGTH_LONG).show();
                                        callphone(contact.getPhone());
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        Toast.makeText(getActivity(), "用户拒绝了电话授权", Toast.LENGTH_LONG).show();
                                    }
                                }, Manifest.permission.CALL_PHONE);

                            }


                        } else {
                            showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                        }
                    }
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        //请求失败
                        dismissProgressDialog();
                        Log.e("LiveForeshowList2", request.toString());
                        // The failure toast depends on NetworkUtil: with a network available it
                        // asks the user to retry, otherwise it asks them to check the connection.
                        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                            ToastUtil.showShortToast(getActivity(), "错误,请重试");
                        } else {
                            ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                        }
                    }
                });
    }

    /**
     * Builds a two-button AlertDialog. 确定 starts an ACTION_CALL intent with a tel: URI, which
     * dials directly and so needs CALL_PHONE granted, and 取消 only dismisses the dialog. Both
     * callers in this class reach it only after the permission check.
     */
    public void callphone(String phone){
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("您是否拨打电话："+"4001234567" )
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+"4001234567"));

                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }
    /**
     * Tag 1002 carries the new sex code as its string: "1" shows men, and any other string shows
     * women.
     */
    @Subscriber(tag = "1002")

    private void updateUserWithTag(String s) {
        Log.e("账单Event", "Event");
        if(s.equals("1")){
            fg_my_tv_sex.setImageResource(R.drawable.men);
        }else{
            fg_my_tv_sex.setImageResource(R.drawable.women);
        }

    }
    /**
     * Tag 1003 carries the new nickname itself, which is shown only when a nickName is already
     * stored.
     */
    @Subscriber(tag = "1003")
    private void updateUserWithTag1(String s) {
        Log.e("账单Event", "Event");
        Log.e("账单Event", "Event");
        if(SharedPreferencesUtil.getInstance().getString("nickName")!=null){
            fg_my_tv_name.setText(s);
        }

    }
    /**
     * Tag 1004 ignores its string and reloads the avatar from the stored icon value, using the
     * same URL and Glide setup as initView.
     */
    @Subscriber(tag = "1004")
    private void updateUserWithTag3(String s) {

        if(SharedPreferencesUtil.getInstance().getString("icon")==null){
            fg_my_iv_head.setImageResource(R.drawable.head);
        }else{
            String    url_pic = "http://images.eduapp.example/"+SharedPreferencesUtil.getInstance().getString("icon")+"?x-oss-process=image/resize,w_200";
            Log.e("url_pic1111",url_pic);
            Glide.with(getActivity()).load(url_pic)   .apply(new RequestOptions().transform(new GlideCircleTransform(getActivity())).
                    placeholder(R.drawable.head).error(R.drawable.head)).
                    into(fg_my_iv_head);
        }

    }
    /**
     * Tag 1011 re-reads nickname, sex and icon from storage and redraws the whole header. Unlike
     * initView, it does not check the login flag first.
     */
    @Subscriber(tag = "1011")

    private void updateUserWithTag2(String s) {
        Log.e("账单Event", "Event");
        Log.e("账单Event", "Event");
        if(SharedPreferencesUtil.getInstance().getString("nickName")!=null){
            fg_my_tv_name.setText(SharedPreferencesUtil.getInstance().getString("nickName"));
        }
        if(SharedPreferencesUtil.getInstance().getString("sex").equals("1")){
            fg_my_tv_sex.setImageResource(R.drawable.men);
        }else{
            fg_my_tv_sex.setImageResource(R.drawable.women);
        }
        if(SharedPreferencesUtil.getInstance().getString("icon")==null){
            fg_my_iv_head.setImageResource(R.drawable.head);
        }else{
            String    url_pic = "http://images.eduapp.example/"+SharedPreferencesUtil.getInstance().getString("icon")+"?x-oss-process=image/resize,w_200";
            Log.e("url_pic1111",url_pic);
            Glide.with(getActivity()).load(url_pic)   .apply(new RequestOptions().transform(new GlideCircleTransform(getActivity())).
                    placeholder(R.drawable.head).error(R.drawable.head)).
                    into(fg_my_iv_head);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery, so events posted after destruction no longer reach
        // subscribers that write into this fragment's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
