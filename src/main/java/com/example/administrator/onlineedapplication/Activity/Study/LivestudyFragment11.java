/*
 * Shows a paged list of course content items for the user, course and schedule ids held in shared
 * preferences, appending each fetched page of ten items to one list that a ListView adapter
 * renders. onCreateView inflates the layout once and hands back the cached view on later calls, so
 * initView and its first request run only once. Pull-to-refresh clears the list and asks for page
 * 1 again, and load-more asks for the next page while the last response reported more.
 * GetCourseContentList posts the request; on the first successful load it publishes item 0 as the
 * video to play, and clicking a row publishes that row instead. The page number, the first-load
 * flag and the has-next flag are shared between the listeners and the response callback.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class LivestudyFragment11 extends BaseFragment {


    @BindView(R.id.livestudy_fg1_lv)
    ListView livestudy_fg1_lv;
    @BindView(R.id.livestudy_fg1_refresh)
    RefreshLayout refreshLayout;


    /**
     * Rows the adapter shows. Refresh and the response callback change this same list in place, so
     * the adapter's reference to it stays valid.
     */
    private List<CourseContent2.CourseContent2Info> data;
    CommonAdapter<CourseContent2.CourseContent2Info> adapter;
    private View footview;
    private View headview_kongbaiye;
    /**
     * Root view kept across onCreateView calls, so the list and its loaded rows survive when the
     * fragment's view is recreated.
     */
    View view;
    /**
     * Next page to request. Load-more raises it, refresh and an empty result set it back to 1, and
     * a failed request steps it back by one.
     */
    private int page=1;

    /**
     * True until the first successful response, which then auto-selects item 0. Refresh does not
     * reset it, so later reloads only report when no more pages exist.
     */
    private Boolean isFrist=true;
    /**
     * The hasNext value from the last successful response; load-more checks it before asking for
     * another page.
     */
    private Boolean ishasnext=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its old parent, fields are rebound and the
        // refresh header and footer are set again, but initView is skipped, so no new request is
        // made.
        if (view != null) {
            //防止出现重复child的现象，所以在移除前先判断是否有parent
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this,view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            return view;
        }
        view = inflater.inflate(R.layout.livestudy_fragment1, container, false);
        ButterKnife.bind(this,view);

        initView();
        return view;
    }


    private void initView() {
        // Empty-state header, inflated with no parent. It is attached as a non-selectable header
        // only when a response leaves the list empty.
        headview_kongbaiye=getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);

        data=new ArrayList<>();
        initData1(page);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes 1500 ms later rather than when the response arrives.
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // Clearing and notifying before the request empties the screen at once; page 1 is
                // then appended by the response callback.
                data.clear();
                page=1;
                adapter.notifyDataSetChanged();
                initData1(page);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                refreshlayout.finishLoadmore(1500);

                // ishasnext reflects the previous response, so the toast appears without sending a
                // request.
                if(!ishasnext){
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                }else {
                    // The page is raised before the request is sent; if it fails, requestFailure
                    // sets it back to page1-1, for example 3 back to 2.
                    page++;
                    Log.e("store","1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter=new CommonAdapter<CourseContent2.CourseContent2Info>(getContext(), R.layout.livestudy_fg_items1, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseContent2.CourseContent2Info item, int position) {

                viewHolder.setText(R.id.livestudy_fg_items1_tv_name,data.get(position).getTitle());
                viewHolder.setText(R.id.livestudy_fg_items1_tv_time,data.get(position).getDuration()+"分钟");

                TextView livestudy_fg_items1_tv_type=viewHolder.getView(R.id.livestudy_fg_items1_tv_type);
                // The checked flag marks the item now playing; only that row shows the "playing"
                // label, and every other row hides it with GONE.
                if(data.get(position).getCheck()){
                    livestudy_fg_items1_tv_type.setVisibility(View.VISIBLE);
                    livestudy_fg_items1_tv_type.setText("（正在播放）");
                }else {
                    livestudy_fg_items1_tv_type.setVisibility(View.GONE);
                }

            }
        };

        livestudy_fg1_lv.setAdapter(adapter);

        livestudy_fg1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty-state header is present only while the list is empty, so when this
                // guard passes the click position matches an index in data.
                if(data.size()>0){

                    VideoDetailInfo info = new VideoDetailInfo();
                    info.setTitle(data.get(position).getTitle());
                    info.setVideoPath(data.get(position).getLink());
                    info.setId(data.get(position).getId());
                    info.setVideoDirectional(data.get(position).getVideoDirectional());
                    // User picks go out under VIDEO_SUCCESS1, while the automatic first pick uses
                    // VIDEO_SUCCESS, so a receiver can tell the two apart.
                    EventBus.getDefault().post(info, KeyName.VIDEO_SUCCESS1);
                    // Leaves exactly one item checked, the clicked one, before the list is
                    // redrawn.
                    for (int i=0;i<data.size();i++){
                        if(i==position){
                            data.get(i).setCheck(true);
                        }else {
                            data.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }

            }
        });
        livestudy_fg1_lv.setFooterDividersEnabled(false);
        livestudy_fg1_lv.setHeaderDividersEnabled(false);

    }

    private void initData1(int page) {
        GetCourseContentList(page);//目录
    }


    /**
     * 分页获取课程目录列表
     */
    public void GetCourseContentList(int page1){
        // The page size is fixed at 10. The user id and the course and schedule ids are read from
        // shared preferences on every call.
        Map<String, String> params = new HashMap<>();
        params.put("page",""+page1);
        params.put("pageSize","10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("scheduleId",SharedPreferencesUtil.getInstance().getString("scheduleId1") );
        Log.i("GetCourseContentList1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseContentList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseContentList2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Anything other than "success" shows the server's resultMsg, and the list is left
                // as it was.
                if (jsonObject.get("resultCode").toString().equals("success")) {//success

                    CourseContent2 contentList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseContent2.class);

                    // New items are appended after the rows already loaded, so pages stack up in
                    // the order they arrive.
                    data.addAll(contentList.getData());
                    adapter.notifyDataSetChanged();

                    ishasnext=contentList.getHasNext();
                    // On later loads, a response without a next page tells the user the list is
                    // complete.
                    if(!isFrist){
                        if(!contentList.getHasNext()){
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }

                    }else {
                        // On the first load, item 0 is published as the video to play and marked
                        // checked; the notify at the end of this branch redraws it with the label.
                        if(data.size()>0){
                            VideoDetailInfo info = new VideoDetailInfo();
                            info.setTitle(data.get(0).getTitle());
                            info.setVideoPath(data.get(0).getLink());
                            info.setId(data.get(0).getId());
                            info.setVideoDirectional(data.get(0).getVideoDirectional());
                            EventBus.getDefault().post(info, KeyName.VIDEO_SUCCESS);

                            data.get(0).setCheck(true);
                        }

                    }

                    isFrist=false;
                    // Empty result: page goes back to 1, and the header is removed before it is
                    // added so it is never attached twice.
                    if(data.size()<=0){
                        page=1;
                        livestudy_fg1_lv.removeHeaderView(headview_kongbaiye);
                        livestudy_fg1_lv.addHeaderView(headview_kongbaiye,null,false);
                    }else {
                        livestudy_fg1_lv.removeHeaderView(headview_kongbaiye);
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
                page=page1-1;
                Log.e("LiveForeshowList2",request.toString() );
                // The message depends on whether the device has a network connection at all.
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
        super.onDestroy();
    }

}
