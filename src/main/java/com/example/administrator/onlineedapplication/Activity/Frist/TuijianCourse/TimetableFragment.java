/*
 * Loads the schedule of the course whose id is stored under "courseid4" in shared preferences and
 * shows it in an expandable list with every group expanded. onCreateView inflates the layout once
 * and keeps the root view, so later calls return the same view and initView and its request run
 * only on the first call. initView starts the request before it creates the data list and adapter.
 * The success callback uses both, so it depends on the response arriving after initView has
 * finished. The callback keeps only entries whose status is "1", appends them to the shared list,
 * refreshes the adapter and expands each group.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.onlineedapplication.Adapter.MyExtendableListViewAdapter;
import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 课表Fragment
 */

public class TimetableFragment extends BaseFragment {

    /**
     * Root view kept across onCreateView calls, so the inflated layout and the rows already loaded
     * outlive the fragment's view being torn down and rebuilt.
     */
    private View view;
    private View headview, footview,headview_kongbaiye;
    @BindView(R.id.expend_list)
    ExpandableListView expend_list;

    MyExtendableListViewAdapter adapter;

    /**
     * Stays 1 in this code, so together with the page size of 100 only the first 100 schedule
     * entries are ever requested.
     */
    private int page = 1;

    /**
     * The same list object is handed to the adapter, and the callback appends to it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<CourseScheduleList.CourseScheduleListInfo> data;

    private UserLearningList.UserLearningListInfo userLearningListInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view may still sit in its previous parent. A View can have
        // only one parent, so it must be detached before the framework adds it again, or adding it
        // throws IllegalStateException.
        if (view != null) {
            // view已经创建过了
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {
                parent.removeView(view);
            }

            // 绑定View
            ButterKnife.bind(TimetableFragment.this, view);

            return view;
        }
        // 未创建过view加载资源 -- 走onCreate方法
        view = inflater.inflate(R.layout.fg_tuijiancourse_2, container, false);
        // 绑定view
        ButterKnife.bind(TimetableFragment.this, view);
        // Runs only on first inflation, so the schedule is fetched once per fragment instance and
        // not each time the view is rebuilt.
        initView();
        return view;
    }

    int count = 0;
    private void initView() {
        // The request is started before data and adapter are assigned below. The callback reads
        // both, so it relies on the response arriving after this method returns.
        GetCourseScheduleList(page);

        headview_kongbaiye =getLayoutInflater().inflate(R.layout.timetable_head, null);
        headview = getLayoutInflater().inflate(R.layout.expand_head_tv, null);
        footview = getLayoutInflater().inflate(R.layout.expand_foot, null);

        data = new ArrayList<>();
        adapter = new MyExtendableListViewAdapter(getActivity(), data);
        expend_list.setGroupIndicator(null); // 去掉默认带的箭头
        expend_list.addHeaderView(headview);
        expend_list.addFooterView(footview);
        // Header and footer are added before setAdapter because older platform versions reject
        // addHeaderView on a list that already has an adapter.
        expend_list.setAdapter(adapter); // 设置Adapter
        // 设置分组项的点击监听事件
        expend_list
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    // Returning true consumes the tap, so a group cannot be collapsed by touch and
                    // stays expanded as the callback left it.
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {


                        return true;
                    }

                });
        // 设置子选项点击监听事件
        expend_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // Consumes child taps without acting on them.
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {


                return true;
            }
        });
    }

    /**
     * True until the first successful response, so the "no more data" toast is suppressed on the
     * initial load and shown only for later pages that report no next page.
     */
    private Boolean isFrist = true;
    private Boolean ishasnext = true;

    /**
     * Sends the page number, a page size of 100, the stored course id and isGetScheduleContent=1,
     * with a progress dialog shown while the request runs. It appends status-"1" entries to data
     * and expands them. A non-success resultCode shows resultMsg in a dialog, and a transport
     * failure shows a toast chosen by network availability.
     */
    public void GetCourseScheduleList(int curpage) {

        final Map<String, String> params = new HashMap<>();
        // All values are sent as strings, so page 1 becomes "1" and the size becomes "100".
        params.put("page", curpage + "");
        params.put("pageSize", 100 + "");
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseid4"));
        params.put("isGetScheduleContent", "1");
        Log.i("GetCourseScheduleList", "" + params.toString());


        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseScheduleList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                Log.e("GetCourseScheduleList1", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {

                    CourseScheduleList courseScheduleList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseScheduleList.class);

                    // Filters by status. For example, entries with statuses "1", "0", "1" add two
                    // rows and skip the middle one.
                    for (int i=0;i<courseScheduleList.getData().size();i++){

                        if(courseScheduleList.getData().get(i).getStatus().equals("1")){

                            data.add(courseScheduleList.getData().get(i));
                        }
                    }



                    Log.e("GetCourseScheduleList2", data.size()+"");
                    ishasnext = courseScheduleList.getHasNext();//判断是否有更多

                    // For any response after the first, hasNext false produces the toast.
                    if (!isFrist) {
                        if (!courseScheduleList.getHasNext()) {
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist = false;

                    // The list was changed in place, so the adapter must be told before groups are
                    // expanded. Otherwise expandGroup would work against stale group counts.
                    adapter.notifyDataSetChanged();


                    // Expands one group index for each entry now in data, from 0 to data.size() -
                    // 1.
                    for (int i = 0; i < data.size(); i++) {
                        expend_list.expandGroup(i);
                    }



                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }


            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The dialog is dismissed first so it never stays up after a failure. The message
                // then tells "retry" apart from "check network" by whether a network is currently
                // available.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }


            }
        });

    }
}
