/*
 * Shows one course's lesson list in a paged, pull-to-refresh ListView and hands the chosen lesson
 * to other screens through EventBus. GetCourseContentList sends a page number, a page size of 10
 * and ids read from SharedPreferences, appends the returned rows to the shared data list, and
 * stores hasNext, which gates load-more. The first successful reply preselects the lesson at the
 * activity's "index" extra and posts it under LIVE_SUCCESS2, while later taps post the tapped
 * lesson under LIVE_SUCCESS1. Refresh clears the list and restarts at page 1, load-more increments
 * page, and a failed request steps page back so the same page is asked for again.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.MyView.bdvideoplayer.VideoDetailInfo;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseContent2;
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

public class LivestudyFragment1 extends BaseFragment {


    /**
     * Cached root view; onCreateView reuses it instead of inflating again, so initView and its
     * first request run once per fragment instance.
     */
    View view;
    /**
     * Number of the last page asked for, starting at 1; load-more raises it before asking, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Empty-state header, attached to the list only while data holds no rows.
     */
    private View headview_kongbaiye;
    private View footview;
    /**
     * True until the first successful reply, which is the only one that preselects a lesson.
     */
    private Boolean isFrist = true;
    /**
     * hasNext from the latest successful reply; while it is false, load-more shows a toast instead
     * of sending a request.
     */
    private Boolean ishasnext = true;
    /**
     * Rows behind the adapter; replies append to it and refresh clears it.
     */
    private List<CourseContent2.CourseContent2Info> data;
    @BindView(R.id.livestudy_fg1_lv)
    ListView livestudy_fg1_lv;
    @BindView(R.id.livestudy_fg1_refresh)
    RefreshLayout refreshLayout;
    CommonAdapter<CourseContent2.CourseContent2Info> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {// 判断是否第一次加载这个布局
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);// 有些时候该视图已被加到了某个布局下了，需要移除
            }

            // On reuse the views are rebound, but initView is skipped, so no new request is sent
            // and the kept list keeps its adapter and listeners.
            ButterKnife.bind(this, view);

            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        } else {
            view = inflater.inflate(R.layout.livestudy_fragment1, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {

        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);

        data = new ArrayList<>();

        // Requests page 1 before the listeners and adapter are set up below; the reply is handled
        // in GetCourseContentList.
        initData1(page);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after 1.5 seconds whether or not the reload has answered.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing and notifying first empties the list on screen while page 1 is
                // reloaded; the reply then appends the fresh rows.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                initData1(page);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {//加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                if (!ishasnext) {
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    // Example: after pages 1 and 2 have loaded, page becomes 3 and that page is
                    // requested; if the request fails, page drops back to 2.
                    page++;
                    Log.e("store", "1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter = new CommonAdapter<CourseContent2.CourseContent2Info>(getContext(), R.layout.livestudy_fg_items1, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseContent2.CourseContent2Info item, final int position) {

                // Duration is shown with the minutes unit text appended.
                viewHolder.setText(R.id.livestudy_fg_items1_tv_name, data.get(position).getTitle());
                viewHolder.setText(R.id.livestudy_fg_items1_tv_time, data.get(position).getDuration() + "分钟");

                final TextView livestudy_fg_items1_tv_type = viewHolder.getView(R.id.livestudy_fg_items1_tv_type);
                final ImageView livestudy_fg_items1_iv = viewHolder.getView(R.id.livestudy_fg_items1_iv);

                // A null payStatus and any code other than 1, 2 or 3 get the live icon with the
                // type label hidden; 1 shows the video icon, and only 3 shows the type label.
                if (data.get(position).getPayStatus() == null) {
                    livestudy_fg_items1_iv.setImageResource(R.drawable.live_1);
                    livestudy_fg_items1_tv_type.setVisibility(View.GONE);
                } else {
                    switch (data.get(position).getPayStatus()) {
                        case "1":
                            livestudy_fg_items1_iv.setImageResource(R.drawable.video_1);
                            livestudy_fg_items1_tv_type.setVisibility(View.GONE);
                            break;
                        case "2":
                            livestudy_fg_items1_iv.setImageResource(R.drawable.live_1);
                            livestudy_fg_items1_tv_type.setVisibility(View.GONE);
                            break;
                        case "3":
                            livestudy_fg_items1_iv.setImageResource(R.drawable.live_1);
                            livestudy_fg_items1_tv_type.setVisibility(View.VISIBLE);
                            break;
                        default:
                            livestudy_fg_items1_iv.setImageResource(R.drawable.live_1);
                            livestudy_fg_items1_tv_type.setVisibility(View.GONE);
                            break;
                    }

                }


            }
        };
        livestudy_fg1_lv.setAdapter(adapter);

        livestudy_fg1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores taps while the list is empty. The empty-state header is attached only
                // then, so when rows exist the tap position maps straight into data.
                if (data.size() > 0) {
                    VideoDetailInfo info = new VideoDetailInfo();
                    info.setTitle(data.get(position).getTitle());
                    info.setVideoPath(data.get(position).getLink());


                    // Course id and name come from the first row, not the tapped one, and the
                    // teacher name is read from SharedPreferences.
                    info.setCourseid(data.get(0).getCourseId());
                    info.setCoursename(data.get(0).getCourseName());
                    info.setTeachername(SharedPreferencesUtil.getInstance().getString("teachername1"));


                    // Only payStatus 3 switches the path to the live link; every other case keeps
                    // the ordinary link.
                    if (data.get(position).getPayStatus() == null) {
                        info.setVideoPath(data.get(position).getLink());
                    } else {
                        if (data.get(position).getPayStatus().equals("1")) {
                            info.setVideoPath(data.get(position).getLink());
                        } else if (data.get(position).getPayStatus().equals("3")) {
                            info.setVideoPath(data.get(position).getLiveLink());
                        } else {
                            info.setVideoPath(data.get(position).getLink());
                        }
                    }

                    // Leaves exactly one row checked, the tapped one, and clears the flag on all
                    // the others.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setCheck(true);
                        } else {
                            data.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // The lobby opens LiveActivity when it hears the event.
                    if (info.getVideoPath().equals("")) {
                        ToastUtil.showCenterToast(getActivity(), "未配置直播地址");
                    } else {
                        EventBus.getDefault().post(info, KeyName.LIVE_SUCCESS1);
                    }

                }
            }
        });

        livestudy_fg1_lv.setFooterDividersEnabled(false);
        livestudy_fg1_lv.setHeaderDividersEnabled(false);

    }

    private void initData1(int page) {

        GetCourseContentList(page);


    }

    public void GetCourseContentList(int page1) {
        // Page size is fixed at 10; the user, course and schedule ids come from the
        // SharedPreferences keys id, courseId1 and scheduleId1.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page1);
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("scheduleId", SharedPreferencesUtil.getInstance().getString("scheduleId1"));

        Log.i("GetCourseContentList1", "" + params.toString());
        // requestFailure dismisses this dialog, and requestSuccess dismisses it once the reply has
        // parsed as JSON.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseContentList, params, new NetRequest.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.e("GetCourseContentList2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CourseContent2 contentList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseContent2.class);

                    // Rows are appended, so pages build up in the order their replies arrive; only
                    // refresh empties the list.
                    data.addAll(contentList.getData());
                    adapter.notifyDataSetChanged();
                    ishasnext = contentList.getHasNext();
                    // Only the first successful reply preselects the lesson tapped on the course
                    // page and posts LIVE_SUCCESS2; isFrist is cleared afterwards even when that
                    // reply held no rows.
                    if (isFrist) {
                        // The index comes from the host activity's intent and defaults to 0.
                        // Example: with index 12 and a first page of 10 rows, nothing is
                        // preselected or posted.
                        int index = getActivity().getIntent().getIntExtra("index", 0);
                        if (data.size() > index) {
                            VideoDetailInfo info = new VideoDetailInfo();
                            info.setTitle(data.get(index).getTitle());
                            info.setVideoPath("3".equals(data.get(index).getPayStatus()) ? data.get(index).getLiveLink() : data.get(index).getLink());

                            info.setCourseid(data.get(index).getCourseId());
                            info.setCoursename(data.get(index).getCourseName());
                            data.get(index).setCheck(true);
                            EventBus.getDefault().post(info, KeyName.LIVE_SUCCESS2);
                        }
                    } else {
                        // A later reply with hasNext false tells the user the list has ended.
                        if (!contentList.getHasNext()) {
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist = false;

                    // With no rows, page returns to 1 and the header is attached as a
                    // non-selectable item; removing it first keeps only one copy attached.
                    if (data.size() <= 0) {
                        page = 1;
                        livestudy_fg1_lv.removeHeaderView(headview_kongbaiye);
                        livestudy_fg1_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        livestudy_fg1_lv.removeHeaderView(headview_kongbaiye);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A resultCode other than success shows resultMsg in a dialog and leaves data
                    // and hasNext unchanged.
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked again by the next load-more.
                page = page1 - 1;
                // Example: if a refresh fails on page 1, page becomes 0, so the next load-more
                // asks for page 1 again.
                Log.e("LiveForeshowList2", request.toString());
                // The toast tells a failure with the network available apart from one with no
                // connection.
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
        // Only the base class's cleanup runs here.
        super.onDestroy();

    }
}
