/*
 * Shows one teacher's evaluation of the current user for a course. onCreate inflates the layout,
 * binds the views, reads courseId and grade from the launching intent, and then initView shows the
 * grade and starts the request. GetTeacherComment posts the user id and course id to the server,
 * and its callback either fills the name, teacher, score, status and content views on the UI
 * thread or shows the server's message; a network failure shows one of two toasts depending on
 * connectivity. Both clickable views close the screen with the same slide animation.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.TeacherComment;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.StatusBarUtils;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class TeacherPingjiaActivity extends BaseActivity {
    @BindView(R.id.teacherpingjia_tv_studtname)
    TextView teacherpingjia_tv_studtname;
    @BindView(R.id.teacherpingjia_tv_grade)
    TextView teacherpingjia_tv_grade;
    @BindView(R.id.teacherpingjia_tv_teachername)
    TextView teacherpingjia_tv_teachername;
    @BindView(R.id.teacherpingjia_tv_score)
    TextView teacherpingjia_tv_score;
    @BindView(R.id.teacherpingjia_tv_stuts)
    TextView teacherpingjia_tv_stuts;
    @BindView(R.id.teacherpingjia_tv_content)
    TextView teacherpingjia_tv_content;
    /**
     * Read once in onCreate from intent extras and not changed afterward; courseId is sent with
     * the request and grade is only displayed.
     */
    private String courseId,grade;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_pingjia);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // Binding must follow setContentView so the lookups find the layout's views, and must come
        // before initView, which writes to a bound field.
        ButterKnife.bind(this);
        courseId=getIntent().getStringExtra("courseId");
        grade=getIntent().getStringExtra("grade");
        initView();
    }

    private void initView() {
        teacherpingjia_tv_grade.setText(grade);
        GetTeacherComment();
    }

    @OnClick({R.id.teacherpingjia_iv_back, R.id.teacherpingjia_tv_makeuplession})
    public void getOnclick(View view) {
        // Either view finishes the activity and plays the same animation pair;
        // overridePendingTransition is called right after finish so it applies to this close.
        switch (view.getId()) {
            case R.id.teacherpingjia_iv_back:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.teacherpingjia_tv_makeuplession:
                finish();
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
        }
    }

    public void GetTeacherComment() {
        Map<String, String> paramsMap = new HashMap<>();
        // The user id is read from shared preferences under the key id each time the request is
        // built.
        paramsMap.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        paramsMap.put("courseId",courseId);
        Log.e("GetTeacherComment1", "" + paramsMap.toString());
        // The dialog opened here is dismissed in the success callback after the body is parsed and
        // in the failure callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetTeacherComment, paramsMap, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetTeacherComment11", result);
                // The body is read as a JSON object; only a resultCode whose string form is
                // exactly success counts as success.
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // The result field is turned back into a string and mapped onto a
                    // TeacherComment, whose getters feed the views below.
                    final TeacherComment teacherComment= GsonUtil.GsonToBean(jsonObject.get("result").toString(),TeacherComment.class);
                    Log.e("GetUserLearning12113",""+teacherComment.getContent());
                    // View updates are posted with runOnUiThread because views may only be touched
                    // on the main thread; teacherComment is final so the Runnable can capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            teacherpingjia_tv_studtname.setText(teacherComment.getUserNickName());
                            teacherpingjia_tv_teachername.setText(teacherComment.getTeacherName());
                            teacherpingjia_tv_score.setText(teacherComment.getScore());
                            // A null assessment and the string 0 select the same label; any other
                            // value, such as 1, selects the other label.
                            if(teacherComment.getAssessment()==null||teacherComment.getAssessment().equals("0")){
                                teacherpingjia_tv_stuts.setText("未通过");
                            }else{
                                teacherpingjia_tv_stuts.setText("通过");
                            }
                            teacherpingjia_tv_content.setText(teacherComment.getContent());
                        }
                    });
                } else {
                    // On any other resultCode the server's resultMsg is shown in a dialog and the
                    // result views keep their layout defaults.
                    showToastDialog(jsonObject.get("resultMsg").toString(), TeacherPingjiaActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // Connectivity is checked only after the failure, to pick the toast: one text when
                // the network is available, the other when it is not.
                if (NetworkUtil.isNetworkAvailable(TeacherPingjiaActivity.this))
                    ToastUtil.showShortToast(TeacherPingjiaActivity.this, "错误,请重试");
                else
                    ToastUtil.showShortToast(TeacherPingjiaActivity.this, "失败,请检查网络");
            }
        });
    }
}
