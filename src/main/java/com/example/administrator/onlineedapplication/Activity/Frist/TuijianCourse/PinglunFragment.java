/*
 * Shows a course's user comments in a pull-to-refresh list, fetched ten per page for the course id
 * kept in shared preferences under "courseid4". onCreateView inflates the layout once and reuses
 * that view afterwards, so the list, the adapter and the loaded data persist across view
 * recreation. initView starts the first request and wires up refresh, load-more and the adapter.
 * Each response callback appends results to the shared data list, updates the page and hasNext
 * flags and the empty header, then notifies the adapter. Refresh clears the list and restarts at
 * page 1, while load-more advances the page only while the server reports more data.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyView.RatingBar;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseCommentList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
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

public class PinglunFragment extends BaseFragment {
    CommonAdapter<CourseCommentList.CourseCommentListInfo> adapter;
    View view;
    @BindView(R.id.fg_tuijiancourse_4_lv)
    ListView fg_tuijiancourse_4_lv;
    private View headview_kongbaiye;
    private List<CourseCommentList.CourseCommentListInfo> data;
    private View footview;
    /**
     * Next page to request, starting at 1. Load-more raises it, refresh or an empty result resets
     * it to 1, and a failed request for the current page lowers it again.
     */
    private int page = 1;
    int rowIndex = 0;    //定义页面所在行数标志
    /**
     * Stays true until the first successful response, so the no-more-data toast is not shown for
     * the initial load.
     */
    private Boolean isFrist = true;//判断是不是第一次请求
    /**
     * Last hasNext value from the server; load-more requests another page only while this is true.
     */
    private Boolean ishasnext = true;
    @BindView(R.id.fg_tuijiancourse_4_refresh)
    RefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is reused instead of inflated again. It must first be
        // detached from its old parent, because a view can have only one parent and adding it
        // again would throw.
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Fields are bound again to the reused view. The listeners and adapter from initView
            // are still attached, so only the header and footer are set again.
            ButterKnife.bind(this, view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        } else {
            view = inflater.inflate(R.layout.fg_tuijiancourse_4, container, false);
            ButterKnife.bind(this, view);
            initView();
        }

        return view;
    }

    private void initView() {

        // Placeholder header, shown as the list's first row only when no comments have been
        // loaded.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);

        // Created before the adapter and the first request, so both use this one list; the adapter
        // reads it directly in convert.
        data = new ArrayList<>();
        //载入数据
        initData1(page);


        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 1.5 seconds, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing and notifying first empties the list on screen at once; page 1 is then
                // fetched and appended to the empty list.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                rowIndex = 0;
                initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Ends the footer animation after a fixed delay, independent of the request's
                // outcome.
                refreshlayout.finishLoadmore(1500);
                //处理上拉加载更多的事件
                if (ishasnext != true) {
                    ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                } else {
                    // The page is advanced before the request, for example from 2 to 3; if that
                    // request fails, the failure callback moves it back to 2.
                    page++;
                    Log.e("store", "1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });


        adapter = new CommonAdapter<CourseCommentList.CourseCommentListInfo>(getContext(), R.layout.livestudy_fg_items3, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseCommentList.CourseCommentListInfo item, int position) {
                // Rows are read from data by position; data is the list given to the adapter, so
                // data.get(position) is the same entry as item.
                viewHolder.setText(R.id.livestudy_fg3_tv_name, data.get(position).getUserNickName());
                viewHolder.setText(R.id.livestudy_fg3_tv_time, data.get(position).getShowDate());
                viewHolder.setText(R.id.livestudy_fg3_tv_content, data.get(position).getContent());
                ImageView imageView = viewHolder.getView(R.id.livestudy_fg3_iv_head1);
                // An empty icon name skips loading. Otherwise the name is put into an image URL
                // and shown cropped to a circle, with the default head image while loading or on
                // error.
                if (!data.get(position).getUserIcon().equals("")) {
                    String url_pic = "http://images.example/" + data.get(position).getUserIcon() + "?x-oss-process=image/resize,w_200";

                    Glide.with(getActivity())
                            .load(url_pic)
                            .apply(new RequestOptions()
                                    .transform(new GlideCircleTransform(getActivity()))
                                    .placeholder(R.drawable.head)//设置占位图
                                    .error(R.drawable.head))//设置错误图片
                            .into(imageView);
                }

                final RatingBar livestudy_fg3_star = viewHolder.getView(R.id.livestudy_fg3_star);
                // The stars are for display only; the score string picks a whole number of stars.
                livestudy_fg3_star.setClickable(false);
                livestudy_fg3_star.setStepSize(RatingBar.StepSize.Full);
                // Scores "0" to "5" map to that many stars; any other string, such as "4.5" or "",
                // falls to default and shows five.
                switch (data.get(position).getScore()) {
                    case "1":
                        livestudy_fg3_star.setStar(1);
                        break;
                    case "2":
                        livestudy_fg3_star.setStar(2);
                        break;
                    case "3":
                        livestudy_fg3_star.setStar(3);
                        break;
                    case "4":
                        livestudy_fg3_star.setStar(4);
                        break;
                    case "5":
                        livestudy_fg3_star.setStar(5);
                        break;
                    case "0":
                        livestudy_fg3_star.setStar(0);
                        break;
                    default:
                        livestudy_fg3_star.setStar(5);
                }

            }
        };
        fg_tuijiancourse_4_lv.setAdapter(adapter);
        fg_tuijiancourse_4_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data.size() <= 0) {
                    return;
                }
            }
        });
        fg_tuijiancourse_4_lv.setFooterDividersEnabled(false);
        fg_tuijiancourse_4_lv.setHeaderDividersEnabled(false);
    }


    private void initData1(int page) {
        GetCourseCommentList(page);
    }


    public void GetCourseCommentList(final int page1) {
        // The request body holds the page number as a string, a fixed page size of 10 and the
        // course id read from shared preferences.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page1);
        params.put("pageSize", "10");
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseid4"));
        Log.i("GetCourseCommentList", "" + params.toString());

        // Both callbacks dismiss the dialog, so it stays visible until this request either
        // succeeds or fails.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseCommentList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseCommentList11", result);
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(result);

                // Only a "success" resultCode is parsed. Any other code shows the server's
                // resultMsg and leaves data, page and the flags unchanged.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // The "result" member is turned back into a string and parsed as a
                    // CourseCommentList. Its entries are appended, so pages accumulate in load
                    // order.
                    CourseCommentList courseCommentList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseCommentList.class);
                    data.addAll(courseCommentList.getData());
                    ishasnext = courseCommentList.getHasNext();
                    // From the second response on, a false hasNext shows the toast. For example,
                    // the first load of a course with five comments shows none.
                    if (isFrist != true) {  //若为第一次载入数据就不显示已没有数据
                        if (courseCommentList.getHasNext() == false) {
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist = false;

                    // When the list is still empty after the append, page returns to 1 and the
                    // placeholder is added as a non-selectable header.
                    if (data.size() <= 0) {     //无数据时显示空白页头布局
                        page = 1;
                        fg_tuijiancourse_4_lv.removeHeaderView(headview_kongbaiye);   //防止重复添加
                        fg_tuijiancourse_4_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {

                        // A non-empty list drops the placeholder if an earlier empty response
                        // added it.
                        fg_tuijiancourse_4_lv.removeHeaderView(headview_kongbaiye);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // The failed page is asked for again by the next load-more.
                if (page == page1) page--;
                Log.e("LiveForeshowList2", request.toString());
                // Which toast is shown depends on whether the device currently has a network
                // connection.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    //有网络
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    //没有网络
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }

            }
        });
    }


}
