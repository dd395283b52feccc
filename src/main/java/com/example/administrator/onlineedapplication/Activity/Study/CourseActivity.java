/*
 * Shows the schedule of one enrolled course and opens its lessons. The learning record passed
 * under "studyInfo" supplies the ids for two asynchronous requests: one fills the header text and
 * the teacher list, and the other pages the schedules into the shared data list that the
 * expandable list adapter reads. Pull-to-refresh clears that list and asks for page 1 again, and
 * load-more asks for the next page. Both go through initData1 to GetCourseScheduleList, whose
 * callback appends the rows, expands every group and notifies the adapter. Tapping a lesson saves
 * its ids in shared preferences and opens a live or video screen by its data type. The header
 * buttons open the report and rating screens, or call a teacher after the CALL_PHONE permission is
 * granted.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Adapter.MyExtendableListViewAdapter2;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseDetail;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseScheduleList;
import com.example.administrator.onlineedapplication.Okhttp.model.Teacher;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatsConfig;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CourseActivity extends BaseActivity {

    @BindView(R.id.course_tv_name)
    TextView course_tv_name;
    @BindView(R.id.course_tv_type)
    TextView course_tv_type;
    @BindView(R.id.course_tv_grade)
    TextView course_tv_grade;
    @BindView(R.id.course_tv_teacher)
    TextView course_tv_teacher;

    @BindView(R.id.course_tv_yuyue)
    TextView course_tv_yuyue;
    @BindView(R.id.expend_list1)
    ExpandableListView expend_list;
    View view;
    MyExtendableListViewAdapter2 adapter2;
    /**
     * Schedule groups shown by adapter2; the adapter is built over this same list instance, so
     * clearing or appending here and then notifying is what changes the screen.
     */
    private List<CourseScheduleList.CourseScheduleListInfo> data;
    /**
     * One-based page number of the last schedule request. Load-more increments it, refresh resets
     * it to 1, an empty result resets it to 1, and a failed later page steps it back.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    int a = 0;
    /**
     * Stays true until the first successful schedule response, so the "no more data" toast is held
     * back on the initial load.
     */
    private Boolean isFrist = true;
    /**
     * hasNext from the latest schedule response; load-more checks it before asking for another
     * page.
     */
    private Boolean ishasnext = true;
    private String type;
    /**
     * Record received from the launching screen; its id and course id parametrize both requests
     * and the extras of every screen opened from here.
     */
    private UserLearningList.UserLearningListInfo userLearningListInfo;
    /**
     * Empty-state header, inflated once so the same instance can be removed and re-added to the
     * list.
     */
    private View headview_kongbaiye;
    @BindView(R.id.course_ll_teacher1)
    LinearLayout course_ll_teacher1;
    @BindView(R.id.course_ll_teacher2)
    LinearLayout course_ll_teacher2;
    @BindView(R.id.course_view_teacher1)
    View course_view_teacher1;
    /**
     * Teachers from the course detail response; the first entry supplies the name text and the
     * number dialed from the teacher row.
     */
    private List<Teacher> teacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        // The launching screen must put this extra; everything below reads it without a null
        // check.
        userLearningListInfo = (UserLearningList.UserLearningListInfo) getIntent().getSerializableExtra("studyInfo");
        // Course type "1" shows both teacher rows and the divider between them; any other value
        // hides all three.
        if (userLearningListInfo.getCourseType().equals("1")) {
            course_ll_teacher1.setVisibility(View.VISIBLE);
            course_view_teacher1.setVisibility(View.VISIBLE);
            course_ll_teacher2.setVisibility(View.VISIBLE);
        } else {
            course_ll_teacher1.setVisibility(View.GONE);
            course_view_teacher1.setVisibility(View.GONE);
            course_ll_teacher2.setVisibility(View.GONE);
        }
        // The detail request starts before initView builds the list and sends the first schedule
        // request; both responses arrive later through callbacks.
        GetUserLearningList();
        initView();
    }

    private void initView() {
        // Inflated with no parent because it is only ever attached as a list header.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu, null);
        data = new ArrayList<>();
        teacher = new ArrayList<>();
        adapter2 = new MyExtendableListViewAdapter2(this, data);
        // A null indicator drops the default expand arrow; groups stay open anyway because group
        // clicks are consumed below.
        expend_list.setGroupIndicator(null);
        refreshLayout = findViewById(R.id.course_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after 1500 ms whether or not the response has arrived.
                refreshlayout.finishRefresh(1500);
                Log.e("store", "1111111111");
                // Clearing and notifying before the request empties the list at once, so page 1 is
                // not appended after old rows.
                data.clear();
                page = 1;
                adapter2.notifyDataSetChanged();
                initData1(page);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Closed after 1500 ms like refresh; when the last response reported no next page,
                // only a toast is shown and no request is sent.
                refreshlayout.finishLoadmore(1500);
                if (!ishasnext) {
                    ToastUtil.showShortToast(CourseActivity.this, "没有更多数据了");
                } else {
                    Log.e("store", "1122221");

                    // The page is raised before the request, and the failure callback lowers it
                    // again. This notify runs before the response; the success callback notifies
                    // again after appending.
                    page++;
                    initData1(page);
                    adapter2.notifyDataSetChanged();

                }
            }
        });
        expend_list.setAdapter(adapter2);
        expend_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                //返回true，拦截分组点击，分组不会被收起
                return true;
            }
        });
        expend_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // An empty list or a group without content consumes the tap and does nothing more
                // than show a toast for the latter.
                if (data.size() > 0) {
                    if (data.get(groupPosition).getCourseContentList().size() > 0) {
                        // Data type "1" opens the live screen, "2" opens the video screen, and
                        // anything else shows an unsupported-format toast.
                        if (data.get(groupPosition).getCourseContentList().get(childPosition).getDataType().toString().equals("1")) {
                            // The ids are saved before the next screen starts; the content id is
                            // the tapped child's.
                            SharedPreferencesUtil.getInstance().saveString("courseId1", data.get(groupPosition).getCourseId());
                            SharedPreferencesUtil.getInstance().saveString("scheduleId1", data.get(groupPosition).getId());
                            SharedPreferencesUtil.getInstance().saveString("courseContentId1", data.get(groupPosition).getCourseContentList().get(childPosition).getId());

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The live screen gets the tapped child index, the teacher name as
                            // shown in the header, and the whole schedule group serialized.
                            bundle.putString("type", "1");
                            bundle.putInt("index", childPosition);
                            bundle.putString("teachername", course_tv_teacher.getText().toString());
                            bundle.putSerializable("courseinfo", data.get(groupPosition));
                            intent.putExtras(bundle);
                            presentController(LiveStudyActivity.class, intent);
                        } else if (data.get(groupPosition).getCourseContentList().get(childPosition).getDataType().toString().equals("2")) {
                            SharedPreferencesUtil.getInstance().saveString("courseId1", data.get(groupPosition).getCourseId());
                            SharedPreferencesUtil.getInstance().saveString("scheduleId1", data.get(groupPosition).getId());
                            SharedPreferencesUtil.getInstance().saveString("courseContentId1", data.get(groupPosition).getCourseContentList().get(childPosition).getId());
                            userLearningListInfo.getId();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            bundle.putInt("index", childPosition);
                            // The video screen gets the learning record id in place of the teacher
                            // name; the other extras match the live branch.
                            bundle.putString("learnid", userLearningListInfo.getId());
                            bundle.putSerializable("courseinfo", data.get(groupPosition));
                            intent.putExtras(bundle);
                            presentController(VideostudyActivity.class, intent);
                        } else
                            ToastUtil.showCenterToast(CourseActivity.this, "该课程内容格式不支持");
                    } else
                        ToastUtil.showCenterToast(CourseActivity.this, "该课程暂无内容");


                }
                return true;
            }
        });

        initData1(page);
    }

    /**
     * Single entry point for schedule loads, used by initView, refresh and load-more.
     */
    private void initData1(int page) {
        GetCourseScheduleList(page);
    }

    @OnClick({R.id.course_iv_back, R.id.course_ll_study_report, R.id.course_ll_teacherpingjia, R.id.course_tv_yuyue, R.id.course_ll_teacher1})
    public void getOnClick(View view) {
        switch (view.getId()) {
            case R.id.course_iv_back:
                // The custom transition is applied right after finish so the closing animation
                // replaces the default one.
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);

                break;
            case R.id.course_ll_study_report:
                // The report screen gets the course id and the learning record id, the latter
                // under the key "leriningid".
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("courseId", userLearningListInfo.getCourseId());
                bundle1.putString("leriningid", userLearningListInfo.getId());
                intent1.putExtras(bundle1);
                presentController(StudyReportActivity.class, intent1);

                break;
            case R.id.course_ll_teacherpingjia:
                Intent intent2 = new Intent();
                // The rating screen gets the course id and the grade name from the learning
                // record.
                Bundle bundle = new Bundle();
                bundle.putString("courseId", userLearningListInfo.getCourseId());
                bundle.putString("grade", userLearningListInfo.getGradeName());
                intent2.putExtras(bundle);
                presentController(TeacherPingjiaActivity.class, intent2);
                break;
            case R.id.course_tv_yuyue:

                // Booking only shows a toast; nothing is opened.
                ToastUtil.showCenterToast(CourseActivity.this, "未开通");

                break;
            case R.id.course_ll_teacher1:
                // The first teacher's number is used when at least one teacher is loaded and that
                // number is not empty; otherwise the fixed number is offered. With the permission
                // already held, the confirm dialog opens directly. Otherwise the grant callback
                // shows a toast and then the dialog, and a denial only shows a toast.
                if (teacher.size() >= 1 && !teacher.get(0).getMobile().equals("")) {
                    if (PermissionsUtil.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                        callphone(teacher.get(0).getMobile());
                    } else {
                        PermissionsUtil.requestPermission(this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                Toast.makeText(CourseActivity.this, "访问电话授权", Toast.LENGTH_LONG).show();
                                callphone(teacher.get(0).getMobile());
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText(CourseActivity.this, "用户拒绝了电话授权", Toast.LENGTH_LONG).show();
                            }
                        }, Manifest.permission.CALL_PHONE);

                    }

                } else {
                    if (PermissionsUtil.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                        callphone();
                    } else {
                        PermissionsUtil.requestPermission(this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                Toast.makeText(CourseActivity.this, "访问电话授权", Toast.LENGTH_LONG).show();
                                callphone();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText(CourseActivity.this, "用户拒绝了电话授权", Toast.LENGTH_LONG).show();
                            }
                        }, Manifest.permission.CALL_PHONE);

                    }
                }
                break;
        }
    }

    public void GetUserLearningList() {
        // The user id comes from shared preferences key "id"; isGetTeacher "1" asks for the
        // teacher list with the detail.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("learningId", userLearningListInfo.getId());
        params.put("isGetTeacher", "1");
        Log.e("GetUserLearning121", "" + params.toString());
        // The progress dialog is dismissed in both the success and failure callbacks.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserLearningDetail, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserLearning1211", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Only resultCode "success" is parsed; any other code shows resultMsg in a dialog.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CourseDetail courseDetail = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseDetail.class);
                    Log.e("GetUserLearning12113", courseDetail.getCategoryTwoName());
                    // The views are set through runOnUiThread, because this callback is not
                    // assumed to be on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("GetUserLearning12113", courseDetail.getCourseName());
                            course_tv_type.setText(courseDetail.getCategoryTwoName());
                            course_tv_name.setText(courseDetail.getCourseName());
                            // No grade name, or isGrade "0", gives the category alone. Otherwise
                            // both are joined, so category "Math" with grade "Grade 3" shows "Math
                            // | Grade 3".
                            if (courseDetail.getGradeName()!=null){
                                if (courseDetail.getIsGrade().equals("0"))
                                    course_tv_grade.setText(courseDetail.getCategoryName());
                                else
                                    course_tv_grade.setText(courseDetail.getCategoryName() + " | " + courseDetail.getGradeName());
                            }
                            else
                                course_tv_grade.setText(courseDetail.getCategoryName());
                            // Teachers are appended to the shared list, and the header shows the
                            // first one's name; an empty list leaves the teacher text unchanged.
                            if (courseDetail.getTeacherList().size() >= 1) {
                                teacher.addAll(courseDetail.getTeacherList());
                                course_tv_teacher.setText(teacher.get(0).getName());
                            }

                        }
                    });
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), CourseActivity.this);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // The failure toast depends on whether any network is available when the request
                // fails.
                if (NetworkUtil.isNetworkAvailable(CourseActivity.this)) {
                    ToastUtil.showShortToast(CourseActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(CourseActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    /**
     * A confirm dialog guards the call. ACTION_CALL dials at once without the dialer, which is why
     * callers check CALL_PHONE before reaching here.
     */
    public void callphone(final String phone) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("您是否拨打电话：" + phone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is appended to "tel:" as given; an empty string would still
                        // build a URI, which is why the caller checks for it.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alert.create().show();
    }

    /**
     * Same dialog as above, but it offers the fixed number used when no teacher number is
     * available.
     */
    public void callphone() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("您是否拨打电话：4000000000")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alert.create().show();
    }

    public void GetCourseScheduleList(int page1) {
        Map<String, String> params = new HashMap<>();
        // Pages are ten schedules each; isGetScheduleContent "1" asks for each schedule's content
        // list, which the child click reads.
        params.put("page", "" + page1);
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", userLearningListInfo.getCourseId());
        params.put("isGetScheduleContent", "1");
        Log.i("GetCourseScheduleList", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseScheduleList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseScheduleLi21", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    CourseScheduleList scheduleList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseScheduleList.class);
                    // Only schedules with status "1" are kept, so a page can add fewer than ten
                    // groups. For example, a full page with three other statuses adds seven.
                    for (int i = 0; i < scheduleList.getData().size(); i++) {
                        if (scheduleList.getData().get(i).getStatus().equals("1"))
                            data.add(scheduleList.getData().get(i));
                    }

                    Log.e("GetCourseScheduleList2", "" + data.size());
                    // Stored for the load-more gate before the toast check below uses the same
                    // value.
                    ishasnext = scheduleList.getHasNext();
                    // After the first response, any response without a next page toasts, including
                    // one that follows a refresh.
                    if (!isFrist && !scheduleList.getHasNext()) {
                        ToastUtil.showShortToast(CourseActivity.this, "没有更多数据了");
                    }
                    isFrist = false;

                    // With no rows, the header is removed before it is added so it appears once,
                    // and it is not selectable. The page also resets to 1, so the next load-more
                    // asks for page 2.
                    if (data.size() <= 0) {
                        page = 1;
                        expend_list.removeHeaderView(headview_kongbaiye);
                        expend_list.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        expend_list.removeHeaderView(headview_kongbaiye);
                    }
                    // Every group is expanded again, including those from earlier pages, since
                    // newly appended groups start collapsed.
                    for (int i = 0; i < data.size(); i++) {
                        expend_list.expandGroup(i);
                    }

                    adapter2.notifyDataSetChanged();

                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), CourseActivity.this);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                // A failed later page is asked for again by the next load more.
                if (page1 > 1) {
                    // Only the field is lowered; page1 is the number that was requested, and a
                    // failed first page leaves the field at 1.
                    page--;
                }
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(CourseActivity.this)) {
                    ToastUtil.showShortToast(CourseActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(CourseActivity.this, "失败,请检查网络");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the page start to the stats tracker; the matching end report is sent in
        // onStop.
        StatsConfig.getInstance().onPageStart(this, "进入课程学习界面");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onPageStart; the two reports use different labels for entering and leaving
        // the screen.
        StatsConfig.getInstance().onPageEnd(this, "关闭课程学习界面");
    }
}
