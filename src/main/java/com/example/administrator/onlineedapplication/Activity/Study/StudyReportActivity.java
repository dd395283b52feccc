/*
 * Shows a study report for one course and learning record, identified by the intent extras
 * "courseId" and "leriningid". initView first fills six counters with placeholder text, then
 * GetUserLearningReport posts userId, courseId and learningId. On success it overwrites those
 * counters and fills the two completion percentages. Each counter is a SpannableString whose last
 * character, the unit 节 or 时, gets color #333333 and a 12dp size, so the number keeps the
 * TextView's own style. The back button finishes the activity with a custom transition.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.UserLearningReportVo;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class StudyReportActivity extends BaseActivity {

    /**
     * lubo1 to lubo3 show the report's sp total course, learning course and learning total time;
     * lubo4 to lubo6 show the zb values in the same order.
     */
    @BindView(R.id.study_report_tv_lubo1)
    TextView study_report_tv_lubo1;
    @BindView(R.id.study_report_tv_lubo2)
    TextView study_report_tv_lubo2;
    @BindView(R.id.study_report_tv_lubo3)
    TextView study_report_tv_lubo3;
    @BindView(R.id.study_report_tv_lubo4)
    TextView study_report_tv_lubo4;
    @BindView(R.id.study_report_tv_lubo5)
    TextView study_report_tv_lubo5;
    @BindView(R.id.study_report_tv_lubo6)
    TextView study_report_tv_lubo6;
    /**
     * Shows spFinishProportion followed by "%".
     */
    @BindView(R.id.study_report_tv_luboover)
    TextView study_report_tv_luboover;
    /**
     * Shows zbFinishProportion followed by "%".
     */
    @BindView(R.id.study_report_tv_liveover)
    TextView study_report_tv_liveover;
    /**
     * These two ids are sent as courseId and learningId; getStringExtra returns null when an extra
     * is absent, which replaces the empty default.
     */
    private String courseId = "";
    private String leriningid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report);
        ButterKnife.bind(this);
        // The extras are read before initView because initView sends the request that uses them.
        leriningid = getIntent().getStringExtra("leriningid");
        courseId = getIntent().getStringExtra("courseId");
        initView();
    }

    private void initView() {
        // The span range runs from length-1 to length, so it covers only the unit: for "1节"
        // (length 2) it is [1,2), covering 节.
        SpannableString spannableString1 = new SpannableString("1节");
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),spannableString1.length()-1,spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号12dp
        spannableString1.setSpan(new AbsoluteSizeSpan(12,true),spannableString1.length()-1,spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        study_report_tv_lubo1.setText(spannableString1);


        SpannableString spannableString2 = new SpannableString("1节");
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),spannableString2.length()-1,spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号12dp
        spannableString2.setSpan(new AbsoluteSizeSpan(12,true),spannableString2.length()-1,spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        study_report_tv_lubo2.setText(spannableString2);


        // For "30时" (length 3) the range is [2,3), so only 时 is styled and "30" keeps the TextView
        // style.
        SpannableString spannableString3 = new SpannableString("30时");
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),spannableString3.length()-1,spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号12dp
        spannableString3.setSpan(new AbsoluteSizeSpan(12,true),spannableString3.length()-1,spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        study_report_tv_lubo3.setText(spannableString3);

        SpannableString spannableString4 = new SpannableString("1节");
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),spannableString4.length()-1,spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号12dp
        spannableString4.setSpan(new AbsoluteSizeSpan(12,true),spannableString4.length()-1,spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        study_report_tv_lubo4.setText(spannableString4);


        SpannableString spannableString5 = new SpannableString("1节");
        spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),spannableString5.length()-1,spannableString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号12dp
        spannableString5.setSpan(new AbsoluteSizeSpan(12,true),spannableString5.length()-1,spannableString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        study_report_tv_lubo5.setText(spannableString5);


        SpannableString spannableString6 = new SpannableString("30时");
        spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),spannableString6.length()-1,spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号12dp
        spannableString6.setSpan(new AbsoluteSizeSpan(12,true),spannableString6.length()-1,spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        study_report_tv_lubo6.setText(spannableString6);
        // Sent after the placeholders are set, so a successful response replaces them.
        GetUserLearningReport();

    }

    //返回键
    @OnClick({R.id.study_report_iv_back})
    public void getOnclick(View view) {
        // The back icon is the only bound click target.
        switch (view.getId()) {
            case R.id.study_report_iv_back:
                finish();
                // Called right after finish so the exit uses these two animations instead of the
                // default.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
        }
    }

    //获取学习报告
    private void GetUserLearningReport() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", courseId);
        params.put("learningId", leriningid);
        Log.e("GetUserLearningReport", "" + params.toString());
        // Dismissed in both callbacks.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetUserLearningReport, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetUserLearningReport11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {

                    // Unlike the list fragment, the whole response is parsed here and the values
                    // are read through getResult().
                    UserLearningReportVo userLearningReportVo = GsonUtil.GsonToBean(result, UserLearningReportVo.class);
                    // For example, a total of 12 becomes "12节", and the span [2,3) styles only 节.
                    SpannableString spannableString1 = new SpannableString(userLearningReportVo.getResult().getSpTotalCourse() + "节");
                    spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString1.length() - 1, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字号12dp
                    spannableString1.setSpan(new AbsoluteSizeSpan(12, true), spannableString1.length() - 1, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    study_report_tv_lubo1.setText(spannableString1);

                    SpannableString spannableString2 = new SpannableString(userLearningReportVo.getResult().getSpLearningCourse() + "节");
                    spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString2.length() - 1, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字号12dp
                    spannableString2.setSpan(new AbsoluteSizeSpan(12, true), spannableString2.length() - 1, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    study_report_tv_lubo2.setText(spannableString2);


                    // Time counters end in 时 rather than 节; the same last-character styling
                    // applies.
                    SpannableString spannableString3 = new SpannableString(userLearningReportVo.getResult().getSpLearningTotalTime() + "时");
                    spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString3.length() - 1, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字号12dp
                    spannableString3.setSpan(new AbsoluteSizeSpan(12, true), spannableString3.length() - 1, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    study_report_tv_lubo3.setText(spannableString3);

                    SpannableString spannableString4 = new SpannableString(userLearningReportVo.getResult().getZbTotalCourse() + "节");
                    spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString4.length() - 1, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字号12dp
                    spannableString4.setSpan(new AbsoluteSizeSpan(12, true), spannableString4.length() - 1, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    study_report_tv_lubo4.setText(spannableString4);


                    SpannableString spannableString5 = new SpannableString(userLearningReportVo.getResult().getZbLearningCourse() + "节");
                    spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString5.length() - 1, spannableString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字号12dp
                    spannableString5.setSpan(new AbsoluteSizeSpan(12, true), spannableString5.length() - 1, spannableString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    study_report_tv_lubo5.setText(spannableString5);


                    SpannableString spannableString6 = new SpannableString(userLearningReportVo.getResult().getZbLearningTotalTime() + "时");
                    spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString6.length() - 1, spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字号12dp
                    spannableString6.setSpan(new AbsoluteSizeSpan(12, true), spannableString6.length() - 1, spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    study_report_tv_lubo6.setText(spannableString6);

                    // The percentages are plain text with no spans; for example, 50 shows as
                    // "50%".
                    study_report_tv_luboover.setText(userLearningReportVo.getResult().getSpFinishProportion() + "%");
                    study_report_tv_liveover.setText(userLearningReportVo.getResult().getZbFinishProportion() + "%");


                } else {
                    // A non-success code shows the server's resultMsg, and the placeholder values
                    // stay on screen.
                    showToastDialog(jsonObject.get("resultMsg").toString(), StudyReportActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the placeholders also stay; the toast depends on network
                // availability, as in the list fragment.
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(StudyReportActivity.this)) {
                    ToastUtil.showShortToast(StudyReportActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(StudyReportActivity.this, "失败,请检查网络");
                }
            }
        });
    }
}
