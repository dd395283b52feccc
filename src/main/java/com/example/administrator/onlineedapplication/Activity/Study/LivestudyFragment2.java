/*
 * Shows a paged, pull-to-refresh list of questions and answers for the course id stored under
 * "courseId1", and lets the user post a new question through a dialog. onCreateView inflates and
 * binds the layout once, then initView wires the refresh layout, adapter and list and requests
 * page 1. Each successful page request appends to the shared data list, updates ishasnext and the
 * empty-list header, and notifies the adapter. Pull-to-refresh clears the list and restarts at
 * page 1, while load-more advances page only while ishasnext is true. Posting goes through
 * showDialog1, whose confirm callback hands non-empty text to addCourseQuestion.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseQuestionList;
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

public class LivestudyFragment2 extends BaseFragment  {
    /**
     * Kept across onCreateView calls so the inflated layout, its bindings and the loaded list
     * survive the fragment's view being recreated.
     */
    View view  ;

    /**
     * Number of the last page requested, starting at 1; load-more increments it, refresh and an
     * empty result reset it to 1, and a failed request sets it to one less than the page that
     * failed.
     */
    private int page = 1;
    /**
     * True only until the first successful list response, so that response never shows the
     * no-more-data toast.
     */
    private Boolean isFrist = true;
    /**
     * Backing list shared by the adapter and the request callbacks: responses append to it and
     * refresh clears it, so the adapter must be notified after each change.
     */
    private List<CourseQuestionList.CourseQuestionListInfo> data;
    CommonAdapter<CourseQuestionList.CourseQuestionListInfo> adapter;
    private RefreshLayout refreshLayout ;
    /**
     * Header shown at the top of the list only while a successful response leaves data empty; it
     * is added as non-selectable.
     */
    private View headview_kongbaiye;
    @BindView(R.id.livestudy_fg2_lv)
    ListView livestudy_fg2_lv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to its old parent, and a View can have only one
        // parent, so it is detached before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflation, binding and initView run only on the first call, so listeners, adapter
            // and the first page request are set up exactly once.
            view = inflater.inflate(R.layout.livestudy_fragment2, container, false);
            ButterKnife.bind(this,view);
            initView();
        }
        return view;
    }

    private void initView() {
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();

        refreshLayout=view.findViewById(R.id.livestudy_fg2_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends on a fixed 1500 ms delay, not when the request
                // completes.
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // The list is emptied and the adapter notified before the reload so the old rows
                // disappear at once and page 1 results are not appended after them.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);
                // ishasnext comes from the last successful response; while it is false no request
                // is made and page is left unchanged.
                if (!ishasnext){
                    ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                }else {
                    page=page+1;
                    Log.e("store","1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Each row shows nickname, display date and question; the answer field falls back to a
        // fixed placeholder text when the item has no answer.
        adapter = new CommonAdapter<CourseQuestionList.CourseQuestionListInfo>(getContext(), R.layout.livestudy_fg_items2, data) {
            @Override
            protected void convert(ViewHolder viewHolder, CourseQuestionList.CourseQuestionListInfo item, int position) {


                viewHolder.setText(R.id.livestudy_fg2_lv_tv_name,data.get(position).getUserNickName());
                viewHolder.setText(R.id.livestudy_fg2_lv_tv_time,data.get(position).getShowDate());
                viewHolder.setText(R.id.livestudy_fg2_lv_tv_quetion,data.get(position).getQuestion());
                if(data.get(position).getAnswer()!=null) {
                    viewHolder.setText(R.id.livestudy_fg2_lv_tv_answer, data.get(position).getAnswer());
                }else {
                    viewHolder.setText(R.id.livestudy_fg2_lv_tv_answer, "暂无回答");
                }

            }
        };

        livestudy_fg2_lv.setAdapter(adapter);
        livestudy_fg2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(data.size()<=0){
                    return;
                }
            }
        });
        livestudy_fg2_lv.setFooterDividersEnabled(false);
        livestudy_fg2_lv.setHeaderDividersEnabled(false);

        // Runs after the adapter is attached to the list, so the response callback can notify it.
        initData1(page);
    }
    private void initData1(int p) {
        GetCourseQuestionList(p);
    }
    /**
     * Whether the server reports another page after the last one received; starts true so the
     * first load-more is allowed before any response.
     */
    private Boolean ishasnext = true;
    /**
     * page1 is the 1-based page number, and each page holds 10 items. userId and courseId come from
     * the preference keys "id" and "courseId1".
     */
    public void GetCourseQuestionList(final int page1){
        Map<String, String> params = new HashMap<>();
        params.put("page",   ""+page1);
        params.put("pageSize",  ""+10);
        //获取偏好唯一id
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        Log.i("GetCourseQuestionList", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseQuestionList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                Log.e("GetCourseQuestionList1", result);
                // The progress dialog is dismissed before the result code is checked, so it closes
                // on both the success and the business-error branch.
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CourseQuestionList   questionList = GsonUtil.GsonToBean(jsonObject.get("result").toString(),CourseQuestionList.class);
                    data.addAll(questionList.getData());
                    // Example: on page 3 with hasNext false, ishasnext becomes false and the next
                    // load-more only shows a toast; isFrist is already false, so this response
                    // shows the no-more-data toast as well.
                    ishasnext = questionList.getHasNext();
                    if (!isFrist){
                        //刚开始刷新不显示Toast
                        if (!questionList.getHasNext()){
                            ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                        }
                    }
                    isFrist = false;

                    // An empty list after a successful response resets page to 1 and shows the
                    // placeholder header; removing it first keeps it from being added twice on
                    // repeated empty responses.
                    if(data.size()<=0){
                        page = 1;
                        livestudy_fg2_lv.removeHeaderView(headview_kongbaiye);
                        livestudy_fg2_lv.addHeaderView(headview_kongbaiye, null, false);
                    }else {
                        livestudy_fg2_lv.removeHeaderView(headview_kongbaiye);
                    }

                    adapter.notifyDataSetChanged(); //更新adapter
                }else {
                    // 业务错误
                    showToastDialog(jsonObject.get("resultMsg").toString(),getActivity());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // 错误
                dismissProgressDialog();
                // The failed page is asked again by the next load-more.
                page = page1 - 1;
                Log.e("LiveForeshowList2", request.toString());

                // The toast distinguishes a request failure with a network connection from one
                // where no network is available.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }
    /**
     * The click for the question button opens the question dialog; only text that passes the empty
     * checks reaches addCourseQuestion.
     */
    @OnClick({R.id.livestudy_fg2_tv_question})
    public void getOnclick1(View view){
        switch (view.getId()){
            case R.id.livestudy_fg2_tv_question:
                //弹出弹窗提交提问
                showDialog1("提 问", getActivity(), new CallBackDialog() {
                    @Override
                    public void onsucceed(String msg) {
                        Log.e("livesquestion11",msg.toString());
                        if(msg.equals("")){

                            ToastUtil.showCenterToast(getActivity(),"提问不能为空");
                        }else {
                            addCourseQuestion(msg);
                        }

                    }
                });
                break;
        }
    }//dialog不能为空的提示框
    /**
     * Builds a non-cancelable dialog with a title, a text field and confirm/cancel buttons;
     * confirm passes the entered text to callBackDialog only when it is not empty.
     */
    public void showDialog1(final String name, final Context context, final CallBackDialog callBackDialog){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = View.inflate(context, R.layout.dialog_question, null);
        TextView dialog_question_tv_title=dialogView.findViewById(R.id.dialog_question_tv_title);
        final EditText login_dialog_ed_info=dialogView.findViewById(R.id.dialog_question_edit);
        dialog_question_tv_title.setText(name);
        dialog.setView(dialogView);
        dialog.show();
        // With cancel disabled, the back key and outside touches leave the dialog open, so only
        // the confirm and cancel buttons close it.
        dialog.setCancelable(false);
        //        获取屏幕尺寸的工具类
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is set after show() to 90% of the display width, so on a 1080-pixel-wide screen
        // the dialog is 972 pixels wide.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);     //设置生效
        TextView clerk_info_dialog_tv_sure=dialogView.findViewById(R.id.dialog_question_tv_sure);
        clerk_info_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On empty text the dialog stays open and only a toast is shown; the callback runs
                // before dismissal.
                if(login_dialog_ed_info.getText().toString().equals("")){
                    ToastUtil.showCenterToast(getActivity(),"提问不能为空");
                }else {
                    callBackDialog.onsucceed(login_dialog_ed_info.getText().toString());
                    dialog.dismiss();
                }



            }
        });
        final TextView clerk_info_dialog_tv_cancel=dialogView.findViewById(R.id.dialog_question_tv_cancel);
        clerk_info_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stores "1" under "notificationset" before closing the dialog.
                SharedPreferencesUtil.getInstance().saveString("notificationset","1");
                dialog.dismiss();
            }
        });
    }
    /**
     * Posts a new question built from the stored user, course, schedule and content ids plus
     * nickname and icon, with source fixed at "1". A success only shows the server's message; the
     * question list is not reloaded here.
     */
    public void addCourseQuestion(String msg){
        Map<String, String> params = new HashMap<>();

        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("scheduleId", SharedPreferencesUtil.getInstance().getString("scheduleId1"));
        params.put("courseContentId", SharedPreferencesUtil.getInstance().getString("courseContentId1"));
        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        params.put("source",  "1");
        params.put("userIcon",  SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("question",  msg);
        Log.i("addCourseQuestion1", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddCourseQuestion, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                Log.e("addCourseQuestion2", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    ToastUtil.showCenterToast(getActivity(),jsonObject.get("resultMsg").toString());

                }else {
                    // 业务错误
                    showToastDialog(jsonObject.get("resultMsg").toString(),getActivity());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // 错误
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
