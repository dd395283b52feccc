/*
 * Hosts three coupon list fragments in a ViewPager and keeps a three-tab header in step with the
 * pager. Tapping a tab row only moves the pager to that tab's index. The pager then calls
 * onPageSelected, which recolors the tab labels and shows the underline view of the selected tab
 * alone, so the header is always redrawn through the pager callback. The back button closes the
 * screen with a custom exit animation.
 */
package com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan;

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

public class CouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Looked up by findViewById in initView rather than injected, so it is null until initView has
     * run.
     */
    private ViewPager viewPager;//页卡内容
    /**
     * The order of this list is the page index: 0, 1 and 2 match the cases in onPageSelected and
     * getOnclick.
     */
    private List<Fragment> list;

    @BindView(R.id.coupon_tv_dayi)
    TextView coupon_tv_dayi;
    @BindView(R.id.coupon_tv_mulv)
    TextView coupon_tv_mulv;
    @BindView(R.id.coupon_tv_pingjia)
    TextView coupon_tv_pingjia;
    @BindView(R.id.coupon_v_dayi)
    View coupon_v_dayi;
    @BindView(R.id.coupon_v_mulv)
    View coupon_v_mulv;
    @BindView(R.id.coupon_v_pingjia)
    View coupon_v_pingjia;
    @BindView(R.id.coupon_ll_mulv)
    LinearLayout coupon_ll_mulv;
    @BindView(R.id.coupon_ll_dayi)
    LinearLayout coupon_ll_dayi;
    @BindView(R.id.coupon_ll_pingjia)
    LinearLayout coupon_ll_pingjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Binding must come after setContentView, because the lookups search the inflated layout;
        // it must also come before initView, since page callbacks touch the bound tab fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager01);

        list = new ArrayList<>();
        list.add(new CouponFragment1());
        list.add(new CouponFragment2());
        list.add(new CouponFragment3());

        // The adapter pages through the list, so page i shows list.get(i).
        viewPager.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), list));
        // Only onPageSelected does any work among the three listener callbacks.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }


    //页卡切换
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int arg0) {
        initBtnListener();
        // For example, swiping to page 1 colors the dayi label #FA6621 and the other two #1A1A1A,
        // and leaves only coupon_v_dayi visible. INVISIBLE rather than GONE keeps the hidden
        // underlines' space, so the tab row does not shift.
        switch (arg0) {
            case 0:
                coupon_tv_mulv.setTextColor(Color.parseColor("#FA6621"));
                coupon_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                coupon_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                coupon_v_mulv.setVisibility(View.VISIBLE);
                coupon_v_dayi.setVisibility(View.INVISIBLE);
                coupon_v_pingjia.setVisibility(View.INVISIBLE);
                break;
            case 1:
                coupon_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                coupon_tv_dayi.setTextColor(Color.parseColor("#FA6621"));
                coupon_tv_pingjia.setTextColor(Color.parseColor("#1A1A1A"));
                coupon_v_mulv.setVisibility(View.INVISIBLE);
                coupon_v_dayi.setVisibility(View.VISIBLE);
                coupon_v_pingjia.setVisibility(View.INVISIBLE);
                break;
            case 2:
                coupon_tv_dayi.setTextColor(Color.parseColor("#1A1A1A"));
                coupon_tv_mulv.setTextColor(Color.parseColor("#1A1A1A"));
                coupon_tv_pingjia.setTextColor(Color.parseColor("#FA6621"));
                coupon_v_mulv.setVisibility(View.INVISIBLE);
                coupon_v_dayi.setVisibility(View.INVISIBLE);
                coupon_v_pingjia.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    /**
     * Tab rows only change the pager page; the header colors then follow from onPageSelected.
     */
    @OnClick({R.id.coupon_ll_mulv, R.id.coupon_ll_dayi, R.id.coupon_ll_pingjia, R.id.coupon_iv_back})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.coupon_iv_back:
                finish();
                // Called right after finish so the given animations replace the default closing
                // transition.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.coupon_ll_mulv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.coupon_ll_dayi:
                viewPager.setCurrentItem(1);
                break;
            case R.id.coupon_ll_pingjia:
                viewPager.setCurrentItem(2);
                break;
        }

    }

    private void initBtnListener() {

    }

}
