/*
 * Shows the teachers of the course whose id is stored under "courseid4" in shared preferences, as
 * a list of circular avatars, names and introductions. onCreateView inflates the layout once and
 * reuses that view afterwards. initView creates the shared data list, starts the single request
 * and attaches the adapter. The response callback appends the parsed teachers to that list,
 * switches the empty placeholder header on or off and notifies the adapter. The request sends only
 * the course id, and there is no pull-to-refresh or load-more.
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
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.Teacher;
import com.example.administrator.onlineedapplication.Okhttp.model.Teacher1;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class TeacherFragment extends BaseFragment {
    CommonAdapter<Teacher> adapter;
    private View view;
    @BindView(R.id.fg_tuijiancourse_3_lv)
    ListView fg_tuijiancourse_3_lv;
    private View headview_kongbaiye;
    private List<Teacher> data;
    private View footview;
    private int page = 1;
    int rowIndex = 0;    //定义页面所在行数标志
    private Boolean isFrist = true;//判断是不是第一次请求
    private Boolean ishasnext = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its previous parent before it is returned, since a view
        // may have only one parent. Fields are bound again, but initView does not run again, so
        // the existing adapter and data stay.
        if (this.view!= null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this, view);
        } else {
            view = inflater.inflate(R.layout.fg_tuijiancourse_3, container, false);
            ButterKnife.bind(this, view);
            initView();
        }

        return view;
    }

    private void initView() {

        // Placeholder header, shown only when the response holds no teachers.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);

        // Created before the adapter, so the adapter and the response callback share this one
        // list.
        data = new ArrayList<>();
        //载入数据
        initData1(page);

        adapter = new CommonAdapter<Teacher>(getContext(), R.layout.fg_tuijiancourse_items3, data) {

            @Override
            protected void convert(ViewHolder viewHolder, Teacher item, int position) {
                viewHolder.setText(R.id.fg_tuijiancourse_items3_tv_name,data.get(position).getName());
                viewHolder.setText(R.id.fg_tuijiancourse_items3_tv_info,data.get(position).getIntroduce());
                ImageView img = viewHolder.getView(R.id.fg_tuijiancourse_items3_tv_head);
                // Every row builds an avatar URL from the icon name with no empty check. The image
                // is cropped to a circle, with the default teacher image while loading and on
                // error.
                String url_pic = "http://images.example/"+data.get(position).getIcon()+"?x-oss-process=image/resize,w_200";

                Glide.with(getActivity())
                        .load(url_pic)
                        .apply(new RequestOptions()
                                .transform(new GlideCircleTransform(getActivity()))
                                .placeholder(R.drawable.teacherhead)//设置占位图
                                .error(R.drawable.teacherhead))//设置错误图片
                        .into(img);

            }
        };
        fg_tuijiancourse_3_lv.setAdapter(adapter);
        fg_tuijiancourse_3_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data.size() <= 0) {
                    return;
                }
            }
        });

    }

    private void initData1(int page) {
        GetCourseTeacherList(page);
    }
    public void GetCourseTeacherList(final int page1) {
        Map<String, String> params = new HashMap<String, String>();
        // The body holds only the course id; the page argument passed in is not sent.
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseid4"));
        Log.i("GetCourseTeacherList", "" + params.toString());

        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseTeacherList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseTeacherList11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();

                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // Unlike the comment list, the whole response string is parsed as Teacher1,
                    // and its result list is appended after any teachers already in data.
                    Teacher1 teacherList = GsonUtil.GsonToBean(result, Teacher1.class);

                    data.addAll(teacherList.getResult());

                    isFrist = false;

                    // With no teachers, the placeholder is removed and then added, so it appears
                    // at most once and cannot be selected. Otherwise it is removed.
                    if (data.size() <= 0) {     //无数据时显示空白页头布局
                        fg_tuijiancourse_3_lv.removeHeaderView(headview_kongbaiye);   //防止重复添加
                        fg_tuijiancourse_3_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {

                        fg_tuijiancourse_3_lv.removeHeaderView(headview_kongbaiye);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // A non-"success" code shows the server's resultMsg in a dialog and leaves the
                    // list unchanged.
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure only dismisses the dialog and shows a toast. The message depends on
                // whether a network is currently available.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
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
