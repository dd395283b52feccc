/*
 * Shows the logged-in user's learning list in a pull-to-refresh ListView, fetched ten items a page
 * from Config.GetUserLearningList. initView builds the adapter, the empty-state header and the
 * refresh and load-more listeners. Those listeners, the "1011" event handler and initView itself
 * (when logged in) call initData1, which posts the request, and the response callback appends to
 * the shared data list. page, ishasnext and isFrist carry state between requests: load-more raises
 * page, while refresh and the event clear data and reset page to 1. The root view is inflated once
 * and reused, so initView and EventBus registration happen only on the first onCreateView.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.onlineedapplication.Base.BaseFragment1;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningList;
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

public class StudyFragment2 extends BaseFragment1 {

    /**
     * Cached root view, returned again by later onCreateView calls instead of inflating a new one.
     */
    View view;
    /**
     * Empty-state header: added when the user is not logged in or when a successful response
     * leaves data empty, and removed when data has items.
     */
    private View headview_kongbaiye;
    /**
     * Backing list for the adapter; convert and the item click listener index into it by position,
     * so each clear or addAll is followed by adapter.notifyDataSetChanged.
     */
    private List<UserLearningList.UserLearningListInfo> data;
    @BindView(R.id.fg_study1_lv)
    ListView fg_study1_lv;
    private RefreshLayout refreshLayout;
    /**
     * Last page requested, counted from 1. It is reset to 1 on refresh, on the "1011" event, and
     * whenever a response leaves the list empty, and lowered by one when a request fails.
     */
    private int page = 1;
    int refreshCount = 0;
    /**
     * Becomes false after the first successful response, so the "no more data" toast is skipped
     * for that first load.
     */
    private Boolean isFrist = true;
    /**
     * Copied from the server's hasNext on each successful response; when false, load-more shows a
     * toast and sends no request.
     */
    private Boolean ishasnext = true;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        } else {
            view = inflater.inflate(R.layout.fragment_study_fragment1, container, false);
            // Registers the @Subscriber method below; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            // Must run before initView, which uses fg_study1_lv.
            ButterKnife.bind(this, view);
            initView();
        }
        return view;

    }


    CommonAdapter<UserLearningList.UserLearningListInfo> adapter;

    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();
        //如果用户登录了
        if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
            initData1(page);
        } else {
            // Not logged in: no request is made and only the non-selectable empty header is shown.
            fg_study1_lv.addHeaderView(headview_kongbaiye, null, false);
        }

        refreshLayout = view.findViewById(R.id.fg_study1_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the header animation after 1500 ms, whatever the outcome of the request.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                //清空集合
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                refreshCount = 0;
                //如果用户登录了
                if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
                    initData1(page);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // After a response with hasNext false, page stays where it is and only the "no
                // more data" toast is shown.
                if (!ishasnext) {
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    Log.e("store", "1122221");
                    // page is raised before the request is sent; for example, a failed request for
                    // page 3 leaves page at 2 through requestFailure.
                    page++;
                    adapter.notifyDataSetChanged();
                    //如果用户登录了
                    if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
                        initData1(page);
                    }
                }

            }
        });
        adapter = new CommonAdapter<UserLearningList.UserLearningListInfo>(getContext(),
                R.layout.fg_study1_shoufeike_items, data) {
            @Override
            protected void convert(ViewHolder viewHolder, UserLearningList.UserLearningListInfo item, int position) {
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_title, data.get(position).getCategoryTwoName());
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_name1, data.get(position).getCourseName());
                // For example, recorded progress 40 and live progress 75 display as "录播课 40%   直播课
                // 75%".
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_progress, "录播课 "+data.get(position).getRecordedProgress()+"%" + "   直播课 "+data.get(position).getLiveProgress()+"%");
                // With a grade name and isGrade not "0", the type line shows "category | grade"
                // and the isgrade view is hidden; otherwise it shows the category alone and the
                // isgrade view is visible. getIsGrade() is dereferenced whenever getGradeName() is
                // non-null.
                if (data.get(position).getGradeName() != null&&!data.get(position).getIsGrade().equals("0")){
                    viewHolder.setVisible(R.id.fg_study1_shoufeike_items_tv_isgrade,false);
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_type,data.get(position).getCategoryName()+" | "+data.get(position).getGradeName());

                }else {
                    viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_type,data.get(position).getCategoryName());
                    viewHolder.setVisible(R.id.fg_study1_shoufeike_items_tv_isgrade,true);
                }
            }
        };
        fg_study1_lv.setAdapter(adapter);
        fg_study1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("store", "1122221" + position);
                // Clicks are ignored while data is empty; otherwise position is used directly as
                // the index into data.
                if (data.size() > 0) {
                    // Status "0" shows a "course has expired" toast; any other status opens
                    // CourseActivity with studytype "1" and the whole item as the Serializable
                    // "studyInfo".
                    if (data.get(position).getStatus().equals("0")) {
                        ToastUtil.showCenterToast(getActivity(), "课程已经失效");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("studytype", "1");
                        bundle.putSerializable("studyInfo", data.get(position));
                        intent.putExtras(bundle);
                        presentController(CourseActivity.class, intent);
                    }
                }

            }
        });
        fg_study1_lv.setFooterDividersEnabled(false);
        fg_study1_lv.setHeaderDividersEnabled(false);
    }


    private void initData1(int page) {
        GetUserLearningList(page);
    }

    //获取数据
    public void GetUserLearningList(int page1) {
        // For example, page 3 sends page "3" and pageSize "10", plus the stored user id and
        // courseType "2".
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page1);
        params.put("pageSize", "" + 10);

        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseType", "2");
        Log.i("GetLivePredictionList", "" + params.toString());
        // One progress dialog per request; both callbacks dismiss it.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserLearningList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetLivePredictionList2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Only resultCode "success" updates the list; any other code shows resultMsg in a
                // dialog.
                if (jsonObject.get("resultCode").toString().equals("success")) {

                    // Only the "result" object is parsed; its data items are appended to the
                    // existing list.
                    UserLearningList userLearningList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), UserLearningList.class);
                    data.addAll(userLearningList.getData());
                    ishasnext = userLearningList.getHasNext();
                    if(!isFrist&&!userLearningList.getHasNext()){//不是第一次进入并且查询完毕
                        ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                    }
                    isFrist = false;
                    // Empty after appending: page goes back to 1 and the header is removed before
                    // it is re-added, so it is never attached twice.
                    if (data.size() <= 0) {
                        page = 1;
                        fg_study1_lv.removeHeaderView(headview_kongbaiye);
                        fg_study1_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        fg_study1_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked again by the next load-more.
                page = page1 - 1;
                Log.e("LiveForeshowList2", request.toString());
                // The failure toast depends on network availability: "error, please retry" when
                // online, "failed, check the network" when offline.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Does the same clear, reset and reload as pull-to-refresh, but without a refresh animation.
     */
    @Subscriber(tag = "1011")
    private void updateUserWithTag2(String s) {
        Log.e("账单Event", "Event");
        Log.e("账单Event", "Event");
        data.clear();
        page = 1;
        adapter.notifyDataSetChanged();
        refreshCount = 0;
        //如果用户登录了
        if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
            initData1(page);
        }
    }

}
