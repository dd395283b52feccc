/*
 * Shows a course detail screen. It takes the course summary passed in the launching intent,
 * requests the full detail from the server and fills the header text views from the reply. It also
 * hosts four fragment pages in a ViewPager, kept in step with a four-button radio group and four
 * indicator views. The bottom actions buy the course (forwarding the intent's summary to the order
 * screen, or asking the user to log in first), place a consulting call after a CALL_PHONE
 * permission check and a confirmation dialog, or close the screen with a custom animation. Views
 * must be bound before the detail request starts, because its success callback writes straight
 * into them.
 */
package com.example.administrator.onlineedapplication.Activity.Frist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse.InfoFragment;
import com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse.PinglunFragment;
import com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse.TeacherFragment;
import com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse.TimetableFragment;
import com.example.administrator.onlineedapplication.Activity.Login.Login1Activity;
import com.example.administrator.onlineedapplication.Activity.My.OrderManage.SureOrderActivity;
import com.example.administrator.onlineedapplication.Adapter.FragmentVPAdapter;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Acts as its own page-change listener so the page that is selected can drive the radio group and
 * the indicator views.
 */
public class CourseFristActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The four plain views v1 to v4 are indicators; onPageSelected makes exactly one of them
     * visible, the one matching page index 0 to 3.
     */
    @BindView(R.id.course_frist_v1)
    View course_frist_v1;
    @BindView(R.id.course_frist_v2)
    View course_frist_v2;
    @BindView(R.id.course_frist_v3)
    View course_frist_v3;
    @BindView(R.id.course_frist_v4)
    View course_frist_v4;
    @BindView(R.id.course_frist_rg)
    RadioGroup course_frist_rg;
    @BindView(R.id.course_frist_rb1)
    RadioButton course_frist_rb1;
    @BindView(R.id.course_frist_rb2)
    RadioButton course_frist_rb2;
    @BindView(R.id.course_frist_rb3)
    RadioButton course_frist_rb3;
    @BindView(R.id.course_frist_rb4)
    RadioButton course_frist_rb4;
    @BindView(R.id.course_frist_tv_type)
    TextView course_frist_tv_type;
    @BindView(R.id.course_frist_tv_name)
    TextView course_frist_tv_name;
    @BindView(R.id.course_frist_tv_date1)
    TextView course_frist_tv_date1;
    @BindView(R.id.course_frist_tv_price)
    TextView course_frist_tv_price;
    @BindView(R.id.course_frist_tv_studycount)
    TextView course_frist_tv_studycount;
    @BindView(R.id.course_frist_tv_info)
    TextView course_frist_tv_info;
    @BindView(R.id.course_frist_tv_zixun)
    TextView course_frist_tv_zixun;
    @BindView(R.id.course_frist_tv_commit)
    TextView course_frist_tv_commit;
    @BindView(R.id.course_frist_tv_pricetubiao)
    TextView course_frist_tv_pricetubiao;

    private ViewPager viewPager;
    /**
     * The order of this list fixes the page indexes (0 info, 1 timetable, 2 teacher, 3 comments),
     * and it must match the order of the radio buttons in the group.
     */
    private List<Fragment> list;
    /**
     * Course summary read from the launching intent; the buy action forwards this object, not the
     * detail fetched later.
     */
    RecommendCourselist.RecommendCourselistInfo recommendCourselistInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // required view and throws if one is not there yet.
        setContentView(R.layout.activity_course_frist);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        ButterKnife.bind(this);

        // The extra key must match the key the launching screen used when it put the summary.
        recommendCourselistInfo = (RecommendCourselist.RecommendCourselistInfo) getIntent().getSerializableExtra("RecommendCourseList");
        // The request is started here, after binding, because its callback only writes to the
        // header views bound above.
        GetCourseDetail(recommendCourselistInfo.getId());

        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager01);
        //2，准备列表数据源
        list = new ArrayList<>();
        list.add(new InfoFragment());
        list.add(new TimetableFragment());
        list.add(new TeacherFragment());
        list.add(new PinglunFragment());
        //3，设置适配器
        viewPager.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), list));
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        //RadioButton点击事件
        course_frist_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("radioGroup", "-----");

                // Assumes the first four children of the group are the radio buttons in page
                // order, so the index of the checked child becomes the page index; for example,
                // checking the third button shows TeacherFragment at page 2.
                for (int i = 0; i < 4; i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        Log.e("radioGroup", "" + i);
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });

    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        initBtnListener();
        // Checking a button here fires the group's listener, which sets the current item to this
        // same index, so no further page change follows.
        switch (index) {
            case 0:
                course_frist_rb1.setChecked(true);
                course_frist_v1.setVisibility(View.VISIBLE);
                course_frist_v2.setVisibility(View.INVISIBLE);
                course_frist_v3.setVisibility(View.INVISIBLE);
                course_frist_v4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                course_frist_rb2.setChecked(true);
                course_frist_v1.setVisibility(View.INVISIBLE);
                course_frist_v2.setVisibility(View.VISIBLE);
                course_frist_v3.setVisibility(View.INVISIBLE);
                course_frist_v4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                course_frist_rb3.setChecked(true);
                course_frist_v1.setVisibility(View.INVISIBLE);
                course_frist_v2.setVisibility(View.INVISIBLE);
                course_frist_v3.setVisibility(View.VISIBLE);
                course_frist_v4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                course_frist_rb4.setChecked(true);
                course_frist_v1.setVisibility(View.INVISIBLE);
                course_frist_v2.setVisibility(View.INVISIBLE);
                course_frist_v3.setVisibility(View.INVISIBLE);
                course_frist_v4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * A single handler serves the four views whose clicks the binding class routes here, and it
     * branches on the clicked view's id.
     */
    @OnClick({R.id.course_frist_iv_back, R.id.course_frist_tv_commit, R.id.course_frist_tv_zixun, R.id.course_frist_tv_share})
    public void getOnclick(View view) {
        switch (view.getId()) {
            case R.id.course_frist_iv_back:
                finish();
                // Called right after finish so that the two custom animations replace the default
                // exit transition.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.course_frist_tv_commit:
                // Login state comes from the boolean preference "login"; when it is false, the
                // dialog's confirm callback opens the login screen instead of the order screen.
                if (SharedPreferencesUtil.getInstance().getBoolean("login")) {
                    // 立即购买
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The order screen receives the intent's course summary under this key as a
                    // Serializable.
                    bundle.putSerializable("sureorderinfo", recommendCourselistInfo);
                    intent.putExtras(bundle);
                    presentController(SureOrderActivity.class, intent);
                } else {
                    showDialogNOtitle("请先登录", this, new CallBackDialog() {
                        @Override
                        public void onsucceed(String string) {
                            presentController(Login1Activity.class);
                        }
                    });
                }
                break;
            case R.id.course_frist_tv_zixun:
                // If CALL_PHONE is already granted the call proceeds at once; otherwise it is
                // requested at runtime and callphone runs only in the granted callback, while a
                // denial just shows a toast.
                if (PermissionsUtil.hasPermission(CourseFristActivity.this, "android.permission.CALL_PHONE")) {
                    callphone();
                } else {
                    PermissionsUtil.requestPermission(CourseFristActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    //权限通过
                                    Toast.makeText(CourseFristActivity.this, "访问电话授权", Toast.LENGTH_LONG).show();

                                    callphone();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    //权限拒绝
                                    Toast.makeText(CourseFristActivity.this, "用户拒绝了电话授权", Toast.LENGTH_LONG).show();
                                }
                            },
                            "android.permission.CALL_PHONE");
                }


                break;
        }
    }

    /**
     * Asks for confirmation before dialing; ACTION_CALL places the call without going through the
     * dialer, which is why getOnclick checks CALL_PHONE before reaching here.
     */
    public void callphone() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("您是否拨打电话：4000000000")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // Lint's missing-permission warning is suppressed here because the grant is
                    // checked by the caller before this dialog is shown.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent("android.intent.action.CALL",
                                Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }
                });
        alert.create().show();
    }

    private void initBtnListener() {

    }

    /**
     * 根据课程id获取课程详情
     */
    public void GetCourseDetail(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", id);
        params.put("isGetSchedule", "0");
        params.put("isGetScheduleContent", "0");
        Log.i("GetCourseDetail", "" + params.toString());
        // The progress dialog opened here is closed on the success path and in the failure
        // callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseDetail, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseDetail12", result);
                JSONObject jsonObject = new JSONObject(result);
                // The server reports the outcome in resultCode; only "success" leads to parsing
                // the result object, and any other code shows resultMsg as a long toast.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // This local shadows the field of the same name, so the parsed detail only
                    // fills the text views and never replaces the summary that is sent to the
                    // order screen.
                    RecommendCourselist.RecommendCourselistInfo recommendCourselistInfo = GsonUtil.GsonToBean(jsonObject.get("result").toString(), RecommendCourselist.RecommendCourselistInfo.class);

                    course_frist_tv_name.setText(recommendCourselistInfo.getCourseName().toString());
                    // The price string is parsed as a double, so "0" and "0.00" both count as
                    // free: the currency icon is hidden and the label reads free.
                    if (Double.valueOf(recommendCourselistInfo.getSalesPrice()) == 0) {
                        course_frist_tv_pricetubiao.setVisibility(View.GONE);
                        course_frist_tv_price.setText("免费");

                    } else {
                        try {
                            course_frist_tv_pricetubiao.setVisibility(View.VISIBLE);
                            course_frist_tv_price.setText("" + recommendCourselistInfo.getSalesPrice().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The duration is integer-divided by 60 for the hours figure, so 150 shows 2
                    // and any value under 60 shows 0.
                    course_frist_tv_date1.setText(recommendCourselistInfo.getLiveCount()+recommendCourselistInfo.getRecordedCount() + "课时 共" + Integer.valueOf(recommendCourselistInfo.getDuration()) / 60 + "小时");
                    course_frist_tv_studycount.setText("已报名 " + recommendCourselistInfo.getSales().toString());
                    course_frist_tv_type.setText(recommendCourselistInfo.getCategoryTwoName().toString());
                    // Each tag is followed by a space, so ["A","B"] becomes "A B "; an empty tag
                    // list leaves the info text empty.
                    String s = "";
                    for (int i = 0; i < recommendCourselistInfo.getServiceTags().size(); i++) {
                        s = s + recommendCourselistInfo.getServiceTags().get(i) + " ";
                    }
                    course_frist_tv_info.setText(s);
                } else {
                    ToastUtil.showLongToast(CourseFristActivity.this, jsonObject.get("resultMsg").toString());
                }
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // On failure the message depends on connectivity: with a network available it asks
                // the user to retry, otherwise it asks them to check the network.
                if (NetworkUtil.isNetworkAvailable(CourseFristActivity.this)) {
                    ToastUtil.showShortToast(CourseFristActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(CourseFristActivity.this, "失败,请检查网络");
                }
            }
        });
    }
}
