/*
 * Shows a course description, delivered as HTML, in a TextView. The root view is inflated once and
 * kept; on later onCreateView calls it is detached from its old parent and rebound, and only the
 * first creation calls initView, which starts the request. GetCourseDetail posts the course id
 * stored in preferences under "courseid4", parses the reply and renders its content through
 * HtmlText. Images embedded in the HTML are loaded as bitmaps by Glide, with their width capped at
 * the text view's inner width.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.RecommendCourselist;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * A simple {@link BaseFragment} subclass.
 * 课程简介
 */

public class InfoFragment extends BaseFragment {
    @BindView(R.id.info_fg_tv)
    TextView info_fg_tv;
    /**
     * Cached root view, so the detail request runs only on the first onCreateView of this fragment
     * instance.
     */
    private View view;
    /**
     * Captured in initView and used later by the image-loader callbacks.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            // A view can have only one parent, so it is removed from the previous container before
            // being returned for the new one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Rebinding points info_fg_tv at the TextView inside the kept view.
            ButterKnife.bind(this, view);
        } else {
            view = inflater.inflate(R.layout.fg_tuijiancourse_1, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView(){
        context = getContext();
        // LinkMovementMethod makes the link spans in the rendered HTML respond to touches.
        info_fg_tv.setMovementMethod(LinkMovementMethod.getInstance());
        GetCourseDetail();
    }

    //获取课程详情
    public void GetCourseDetail() {
        Map<String, String> params = new HashMap<>();
        // The id is read from the value stored under "courseid4", which has to be saved before
        // this fragment loads.
        params.put("courseId",SharedPreferencesUtil.getInstance().getString("courseid4"));
        params.put("isGetSchedule", "0");
        params.put("isGetScheduleContent", "0");
        Log.i("GetCourseDetail", "" + params.toString());
        // On success the dialog is dismissed only after the HTML has been handed to the TextView;
        // on failure it is dismissed first.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseDetail, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseDetail12", result);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    // The result is parsed as RecommendCourselistInfo, and only its content is
                    // used here.
                    RecommendCourselist.RecommendCourselistInfo recommendCourselistInfo=GsonUtil.GsonToBean(jsonObject.get("result").toString(), RecommendCourselist.RecommendCourselistInfo.class);
                    HtmlText.from(recommendCourselistInfo.getContent())
                            .setImageLoader(new HtmlImageLoader() {
                                @Override
                                public void loadImage(String url, final Callback callback) {
                                    // Each embedded image is fetched as a Bitmap, and the callback
                                    // tells HtmlText whether it loaded or failed.
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(url)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.image_placeholder_loading)
                                                    .error(R.drawable.image_placeholder_fail))
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    Log.e("bitmapGlide","加载111111");
                                                    callback.onLoadComplete(resource);
                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    callback.onLoadFailed();
                                                }
                                            });
                                }

                                @Override
                                public Drawable getDefaultDrawable() {
                                    // Drawable shown in the text while an image is still loading.
                                    return ContextCompat.getDrawable(context, R.drawable.image_placeholder_loading);
                                }

                                @Override
                                public Drawable getErrorDrawable() {
                                    return ContextCompat.getDrawable(context, R.drawable.image_placeholder_fail);
                                }

                                @Override
                                public int getMaxWidth() {
                                    // Caps images at the text area's width so they do not extend
                                    // past the padding.
                                    return getTextWidth();
                                }

                                @Override
                                public boolean fitWidth() {
                                    return false;
                                }
                            })
                            .setOnTagClickListener(new OnTagClickListener() {
                                @Override
                                public void onImageClick(Context context, List<String> imageUrlList, int position) {
                                }

                                @Override
                                public void onLinkClick(Context context, String url) {
                                }
                            })
                            .into(info_fg_tv);
                } else {//失败
                    // A resultCode other than "success" shows resultMsg as a long toast, and the
                    // text stays empty.
                    ToastUtil.showLongToast(getActivity(),jsonObject.get("resultMsg").toString());
                }
                dismissProgressDialog();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                // The message depends on whether any network is available.
                if(NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(),"错误,请重试");
                }else{
                    ToastUtil.showShortToast(getActivity(),"失败,请检查网络");
                }
            }
        });
    }

    /**
     * Screen width minus the TextView's horizontal padding; for example, 1080 px with 30 px on
     * each side gives 1020 px.
     */
    private int getTextWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels - info_fg_tv.getPaddingLeft() - info_fg_tv.getPaddingRight();
    }

}
