/*
 * Shows the logged-in user's learning list for courseType "1" in a paged ListView with
 * pull-to-refresh and load-more. onCreateView inflates the layout once, registers with EventBus
 * and binds views, then initView builds the adapter and listeners. Refresh, load-more and the
 * "1011" event all change the shared page counter and call GetUserLearningList, which appends each
 * returned page to the shared data list. Its callback shows or removes an empty-state header
 * depending on whether data is empty. Tapping a row whose status is not "0" opens CourseActivity
 * with that row.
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

public class StudyFragment1 extends BaseFragment1 {
    View view;
    @BindView(R.id.fg_study1_lv)
    ListView fg_study1_lv;
    CommonAdapter<UserLearningList.UserLearningListInfo> adapter;
    private List<UserLearningList.UserLearningListInfo> data;
    private View headview_kongbaiye;
    private View footview;
    private RefreshLayout refreshLayout;
    /**
     * The last page requested; starts at 1, is reset to 1 on refresh, on the "1011" event and
     * whenever the list ends up empty, and is lowered by one when a request fails.
     */
    private int page=1;
    int count=0;
    private Boolean isFrist = true;
    /**
     * Holds the last hasNext value from the server and starts true; load-more reads it before
     * advancing page, so no request is sent past the last page.
     */
    private Boolean ishasnext = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained view still attached to its old container is detached first, because an
        // Android View can have only one parent and adding it to the new container would throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_study_fragment1, container, false);
            // Registration happens only on the first inflation, matching the single unregister in
            // onDestroy.
            EventBus.getDefault().register(this);
            //绑定注解
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }
    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data =new ArrayList<>();
        // Without a login no request is sent, and the list shows only the empty-state header,
        // added as non-selectable.
        if (SharedPreferencesUtil.getInstance().getBoolean("login")){
            initData1(page);
        }else {
            fg_study1_lv.addHeaderView(headview_kongbaiye, null, false);
        }
        refreshLayout = view.findViewById(R.id.fg_study1_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends after a fixed 1500 ms, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Rows are cleared and the adapter notified before the new request, so page 1 is
                // not appended after stale rows.
                data.clear();
                page =1;
                adapter.notifyDataSetChanged();
                count =0;
                if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
                    initData1(page);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // When the last response had no next page, only a toast is shown and page stays
                // unchanged.
                if (!ishasnext) {
                    //没有更多数据
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    Log.e("store", "1122221");
                    // The page is advanced before the request; a failed request rolls it back.
                    page++;
                    adapter.notifyDataSetChanged();
                    if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
                        initData1(page);
                    }
                }
            }
        });
        // The adapter holds the same data list that the callbacks fill, so changing data and
        // calling notifyDataSetChanged is enough to redraw. convert reads data.get(position)
        // rather than item.
        adapter = new CommonAdapter<UserLearningList.UserLearningListInfo>(getContext(), R.layout.fg_study1_shoufeike_items,data) {
            @Override
            protected void convert(ViewHolder viewHolder, UserLearningList.UserLearningListInfo item, final int position) {
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_title,data.get(position).getCategoryTwoName());
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_name1,data.get(position).getCourseName());
                viewHolder.setText(R.id.fg_study1_shoufeike_items_tv_progress,"录播课 "+data.get(position).getRecordedProgress()+"%   "+"直播课 "+data.get(position).getLiveProgress()+"%");
                // With a grade name and isGrade not "0", the type line becomes "category | grade"
                // and the isgrade view is hidden. For example, category "A", grade "B" and isGrade
                // "1" give "A | B". Otherwise only the category is shown and the isgrade view is
                // visible.
                if (data.get(position).getGradeName()!=null&&!data.get(position).getIsGrade().equals("0")){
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
                Log.e("store", "1122221"+position);
                // A header is present only while data is empty, which this check excludes. When
                // rows exist, position therefore indexes data directly with no header offset.
                if (data.size() > 0) {
                    if (data.get(position).getStatus().equals("0")) {
                        ToastUtil.showCenterToast(getActivity(),"课程已经失效");
                    } else {
                        Intent intent =new Intent();
                        Bundle bundle =new Bundle();
                        bundle.putString("studytype", "1");
                        // The row object itself is passed to CourseActivity as a Serializable
                        // extra.
                        bundle.putSerializable("studyInfo", data.get(position));
                        intent.putExtras(bundle);
                        presentController(CourseActivity.class,intent);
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

    /**
     * Sends page, a fixed pageSize of 10, the stored user id and courseType "1" as strings. For
     * example, page1 = 3 sends "3". A progress dialog is shown here and dismissed in both
     * callbacks.
     */
    public void GetUserLearningList(int page1){
        Map<String, String> params =new HashMap<>();
        params.put("page",""+page1);
        params.put("pageSize","10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseType", "1");
        Log.i("GetLivePredictionList", ""+params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserLearningList,params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetLivePredictionList2",result);
                JSONObject jsonObject =new JSONObject(result);
                dismissProgressDialog();
                // Only a "success" resultCode parses the "result" object and appends its rows. Any
                // other code shows resultMsg and leaves data and page as they were.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    UserLearningList userLearningList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), UserLearningList.class);
                    data.addAll(userLearningList.getData());
                    ishasnext = userLearningList.getHasNext();
                    // The "no more data" toast is skipped for the first successful response only;
                    // isFrist is never set back to true.
                    if (!isFrist) {
                        if (!userLearningList.getHasNext()) {
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist =false;
                    // When the list is still empty, page drops back to 1. The header is removed
                    // before it is added, so the list never holds two copies.
                    if (data.size() <=0) {
                        page = 1;
                        fg_study1_lv.removeHeaderView(headview_kongbaiye);
                        fg_study1_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        fg_study1_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    showToastDialog(jsonObject.get("resultMsg").toString(),getActivity());
                }
                // This check runs after either branch, so a failed resultCode with an empty list
                // also shows the empty-state header.
                if (data.size() <= 0) {
                    page =1;
                    fg_study1_lv.removeHeaderView(headview_kongbaiye);
                    fg_study1_lv.addHeaderView(headview_kongbaiye, null, false);
                } else {
                    fg_study1_lv.removeHeaderView(headview_kongbaiye);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked again by the next load-more.
                page=page1-1;
                Log.e("LiveForeshowList2",request.toString());
                // The toast text depends on whether the device has a network connection at the
                // time of failure.
                if (NetworkUtil.isNetworkAvailable(getActivity())){
                    ToastUtil.showShortToast(getActivity(),"错误,请重试");
                }else {
                    ToastUtil.showShortToast(getActivity(),"失败,请检查网络");
                }
            }
        });
    }

    /**
     * Does the same reset and reload as pull-to-refresh when an event tagged "1011" is posted with
     * a String.
     */
    @Subscriber(tag = "1011")
    private void updateUserWithTag2(String s) {
        Log.e("账单Event","Event");
        Log.e("账单Event","Event");
        data.clear();
        page=1;
        adapter.notifyDataSetChanged();
        count =0;
        if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
            initData1(page);
        }
    }
    @Override
    public void onDestroy() {
        // Balances the registration made on first inflation, so the bus stops delivering "1011"
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
