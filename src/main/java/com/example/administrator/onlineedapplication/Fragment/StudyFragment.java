/*
 * Hosts two course lists in a swipeable pager with a two-item tab row above it. Tapping a row
 * moves the pager, and the pager's page-selected event recolours the row labels and shows the
 * underline of the selected tab. The pager and the tab row share only the page index: 0 for the
 * free list, 1 for the paid list.
 */
package com.example.administrator.onlineedapplication.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.onlineedapplication.Activity.Study.StudyFragment1;
import com.example.administrator.onlineedapplication.Activity.Study.StudyFragment2;
import com.example.administrator.onlineedapplication.Adapter.FragmentVPAdapter;
import com.example.administrator.onlineedapplication.Base.BaseFragment1;
import com.example.administrator.onlineedapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习: the free courses (StudyFragment1, courseType "1") and the paid courses (StudyFragment2,
 * courseType "2") in a ViewPager; the tab row highlight follows the page shown.
 */
public class StudyFragment extends BaseFragment1 implements ViewPager.OnPageChangeListener {
    /**
     * Label and underline of the free tab; onPageSelected switches their colour and visibility, as
     * it does for the paid pair below.
     */
    @BindView(R.id.fg_study_tv_mianfeike)
    TextView fg_study_tv_mianfeike;
    @BindView(R.id.fg_study_v_mianfeike)
    View fg_study_v_mianfeike;
    @BindView(R.id.fg_study_tv_shoufeike)
    TextView fg_study_tv_shoufeike;
    @BindView(R.id.fg_study_v_shoufeike)
    View fg_study_v_shoufeike;
    /**
     * Tap targets for the two tabs; each one moves the pager to its page.
     */
    @BindView(R.id.fg_study_ll_shoufeike)
    LinearLayout fg_study_ll_shoufeike;
    @BindView(R.id.fg_study_ll_mianfeike)
    LinearLayout fg_study_ll_mianfeike;
    private ViewPager viewPager;
    private List<Fragment> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, which sets listeners on the bound rows.
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager01);
        // Page 0 is the free tab, page 1 the paid tab.
        list = new ArrayList<>();
        list.add(new StudyFragment1());
        list.add(new StudyFragment2());
        // The child fragment manager ties both course pages to this fragment's lifecycle rather
        // than the activity's.
        viewPager.setAdapter(new FragmentVPAdapter(getChildFragmentManager(), list));
        // Registered before setCurrentItem so any selection change from then on reaches
        // onPageSelected.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        fg_study_ll_mianfeike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the page, not recolouring directly, lets onPageSelected keep the tab
                // row in step with both swipes and taps.
                viewPager.setCurrentItem(0);
            }
        });
        fg_study_ll_shoufeike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist; the selected tab gets #FA6621 and its underline, the other
        // #1A1A1A and a hidden underline.
        switch (position) {
            case 0:
                fg_study_tv_mianfeike.setTextColor(Color.parseColor("#FA6621"));
                fg_study_tv_shoufeike.setTextColor(Color.parseColor("#1A1A1A"));
                fg_study_v_mianfeike.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, keeps the underline's space so the row does not shift
                // between tabs.
                fg_study_v_shoufeike.setVisibility(View.INVISIBLE);
                break;
            case 1:
                fg_study_tv_mianfeike.setTextColor(Color.parseColor("#1A1A1A"));
                fg_study_tv_shoufeike.setTextColor(Color.parseColor("#FA6621"));
                fg_study_v_mianfeike.setVisibility(View.INVISIBLE);
                fg_study_v_shoufeike.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
