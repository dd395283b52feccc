/*
 * Shows the user's orders in three pages held by a ViewPager, with a header of three tabs above
 * it. Tapping a tab moves the pager to that page. The activity, registered as the pager's
 * listener, restyles the tabs in onPageSelected whether the page changed by tap or by swipe. Page
 * indexes 0, 1 and 2 map to the mulv, dayi and pingjia tabs and to OrderManageFragment1, 2 and 3
 * in that order.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Adapter.FragmentVPAdapter;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.R;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.order_manage_tv_mulv)
    TextView order_manage_tv_mulv;
    @BindView(R.id.order_manage_v_mulv)
    View order_manage_v_mulv;
    @BindView(R.id.order_manage_tv_dayi)
    TextView order_manage_tv_dayi;
    @BindView(R.id.order_manage_v_dayi)
    View order_manage_v_dayi;
    @BindView(R.id.order_manage_tv_pingjia)
    TextView order_manage_tv_pingjia;
    @BindView(R.id.order_manage_v_pingjia)
    View order_manage_v_pingjia;
    @BindView(R.id.order_manage_ll_mulv)
    LinearLayout order_manage_ll_mulv;
    @BindView(R.id.order_manage_ll_dayi)
    LinearLayout order_manage_ll_dayi;
    @BindView(R.id.order_manage_ll_pingjia)
    LinearLayout order_manage_ll_pingjia;
    /**
     * Looked up with findViewById in initView rather than bound by annotation; getOnclick relies
     * on it being set, which initView does during onCreate.
     */
    private ViewPager viewPager;
    private List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager01);
        // List order fixes the page indexes used by onPageSelected and getOnclick; inserting or
        // reordering fragments shifts which tab each page styles.
        list = new ArrayList<>();
        list.add(new OrderManageFragment1());
        list.add(new OrderManageFragment2());
        list.add(new OrderManageFragment3());
        viewPager.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), list));
        viewPager.setOnPageChangeListener(this);
        // The pager already shows item 0, so this call does not fire onPageSelected; the first
        // page's tab styling has to come from the layout itself.
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initBtnListener();
        switch (position) {
            case 0: {
                order_manage_tv_mulv.setTextColor(Color.parseColor("#FA6621"));
                order_manage_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                order_manage_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                order_manage_v_mulv.setVisibility(View.VISIBLE);
                order_manage_v_dayi.setVisibility(View.INVISIBLE);
                order_manage_v_pingjia.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                order_manage_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                order_manage_tv_dayi.setTextColor(Color.parseColor("#FA6621"));
                order_manage_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                order_manage_v_mulv.setVisibility(View.INVISIBLE);
                order_manage_v_dayi.setVisibility(View.VISIBLE);
                order_manage_v_pingjia.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                order_manage_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                order_manage_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                order_manage_tv_pingjia.setTextColor(Color.parseColor("#FA6621"));
                order_manage_v_mulv.setVisibility(View.INVISIBLE);
                order_manage_v_dayi.setVisibility(View.INVISIBLE);
                order_manage_v_pingjia.setVisibility(View.VISIBLE);
                break;
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initBtnListener() {
    }

    @OnClick({R.id.order_manage_iv_back, R.id.order_manage_ll_mulv, R.id.order_manage_ll_pingjia, R.id.order_manage_ll_dayi})
    public  void getOnclick(View v){
        switch (v.getId()){
            case R.id.order_manage_iv_back:{
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            }
            case R.id.order_manage_ll_mulv:{
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.order_manage_ll_dayi:{
                viewPager.setCurrentItem(1);
                break;
            }
            case R.id.order_manage_ll_pingjia:{
                viewPager.setCurrentItem(2);
                break;
            }
        }
    }
}
