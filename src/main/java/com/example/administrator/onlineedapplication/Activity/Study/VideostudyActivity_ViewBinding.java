/*
 * Binds twenty of VideostudyActivity's fields to views in its layout and routes clicks on five
 * views to the activity's getOnclick. Four of the clickable views are also stored on the activity,
 * so each is found once, cast to its field type and then given a listener; the back view is only
 * wired for clicks. The lookups cover TextViews, layouts, a ListView, a SmartRefreshLayout, a
 * CircleProgressView and three plain Views, and each must exist in the layout with a matching type
 * or construction throws. unbind nulls every field, removes all five listeners and clears the
 * activity reference, and throws if called again.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.MyView.CircleProgressView;
import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideostudyActivity_ViewBinding implements Unbinder {
  private VideostudyActivity target;

  /**
   * The five views that get click listeners are held here so unbind can remove those listeners;
   * four of them are also fields on the activity.
   */
  private View livestudyFgTvPingjiaView;

  private View videostudyLlMulvView;

  private View videostudyLlDayiView;

  private View videostudyLlPingjiaView;

  private View videostudyIvBackView;

  @UiThread
  public VideostudyActivity_ViewBinding(VideostudyActivity target) {
    // Uses the decor view as the search root, so it must be called after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideostudyActivity_ViewBinding(final VideostudyActivity target, View source) {
    this.target = target;

    View view;
    target.livestudy_fg_refresh = Utils.findRequiredViewAsType(source, R.id.livestudy_fg_refresh, "field 'livestudy_fg_refresh'", SmartRefreshLayout.class);
    target.livestudy_fg_lv = Utils.findRequiredViewAsType(source, R.id.livestudy_fg_lv, "field 'livestudy_fg_lv'", ListView.class);
    target.livestudy_ll_below = Utils.findRequiredViewAsType(source, R.id.livestudy_ll_below, "field 'livestudy_ll_below'", LinearLayout.class);
    // For a view that is both a field and a click target, findRequiredView fetches it untyped and
    // castView then checks its type, so one lookup serves both uses; the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.livestudy_fg_tv_pingjia, "field 'livestudy_fg_tv_pingjia' and method 'getOnclick'");
    target.livestudy_fg_tv_pingjia = Utils.castView(view, R.id.livestudy_fg_tv_pingjia, "field 'livestudy_fg_tv_pingjia'", TextView.class);
    livestudyFgTvPingjiaView = view;
    // The debouncing listener drops a repeated click that arrives before the main thread
    // re-enables clicks, then forwards to getOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    target.livestudy_fg_ll_pingjia = Utils.findRequiredViewAsType(source, R.id.livestudy_fg_ll_pingjia, "field 'livestudy_fg_ll_pingjia'", LinearLayout.class);
    target.videostudy_rl_title = Utils.findRequiredViewAsType(source, R.id.videostudy_rl_title, "field 'videostudy_rl_title'", RelativeLayout.class);
    target.videostudy_rl_title1 = Utils.findRequiredViewAsType(source, R.id.videostudy_rl_title1, "field 'videostudy_rl_title1'", RelativeLayout.class);
    target.videostudy_ll_title1 = Utils.findRequiredViewAsType(source, R.id.videostudy_ll_title1, "field 'videostudy_ll_title1'", LinearLayout.class);
    target.videostudy_tv_dayi = Utils.findRequiredViewAsType(source, R.id.videostudy_tv_dayi, "field 'videostudy_tv_dayi'", TextView.class);
    // These three are stored as plain Views, so the only check is that the id is present.
    target.videostudy_v_dayi = Utils.findRequiredView(source, R.id.videostudy_v_dayi, "field 'videostudy_v_dayi'");
    target.videostudy_tv_mulv = Utils.findRequiredViewAsType(source, R.id.videostudy_tv_mulv, "field 'videostudy_tv_mulv'", TextView.class);
    target.videostudy_v_mulv = Utils.findRequiredView(source, R.id.videostudy_v_mulv, "field 'videostudy_v_mulv'");
    target.videostudy_tv_pingjia = Utils.findRequiredViewAsType(source, R.id.videostudy_tv_pingjia, "field 'videostudy_tv_pingjia'", TextView.class);
    target.videostudy_v_pingjia = Utils.findRequiredView(source, R.id.videostudy_v_pingjia, "field 'videostudy_v_pingjia'");
    // Same find, cast and listen sequence as above; because the local view is reused, each
    // clickable view is copied into its holder field before the next reassignment.
    view = Utils.findRequiredView(source, R.id.videostudy_ll_mulv, "field 'videostudy_ll_mulv' and method 'getOnclick'");
    target.videostudy_ll_mulv = Utils.castView(view, R.id.videostudy_ll_mulv, "field 'videostudy_ll_mulv'", LinearLayout.class);
    videostudyLlMulvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videostudy_ll_dayi, "field 'videostudy_ll_dayi' and method 'getOnclick'");
    target.videostudy_ll_dayi = Utils.castView(view, R.id.videostudy_ll_dayi, "field 'videostudy_ll_dayi'", LinearLayout.class);
    videostudyLlDayiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videostudy_ll_pingjia, "field 'videostudy_ll_pingjia' and method 'getOnclick'");
    target.videostudy_ll_pingjia = Utils.castView(view, R.id.videostudy_ll_pingjia, "field 'videostudy_ll_pingjia'", LinearLayout.class);
    videostudyLlPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    // CircleProgressView is a custom type; a layout element of another class makes this cast fail
    // at bind time.
    target.videostudy_circleProgressbar = Utils.findRequiredViewAsType(source, R.id.videostudy_circleProgressbar, "field 'videostudy_circleProgressbar'", CircleProgressView.class);
    target.videostudy_tv_name = Utils.findRequiredViewAsType(source, R.id.videostudy_tv_name, "field 'videostudy_tv_name'", TextView.class);
    target.videostudy_tv_typename = Utils.findRequiredViewAsType(source, R.id.videostudy_tv_typename, "field 'videostudy_tv_typename'", TextView.class);
    // The back view is the only clickable view not kept on the activity.
    view = Utils.findRequiredView(source, R.id.videostudy_iv_back, "method 'getOnclick'");
    videostudyIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideostudyActivity target = this.target;
    // A null target means unbind already ran; target is nulled next, so a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding; the listeners
    // are removed afterward through the copies kept in this object.
    target.livestudy_fg_refresh = null;
    target.livestudy_fg_lv = null;
    target.livestudy_ll_below = null;
    target.livestudy_fg_tv_pingjia = null;
    target.livestudy_fg_ll_pingjia = null;
    target.videostudy_rl_title = null;
    target.videostudy_rl_title1 = null;
    target.videostudy_ll_title1 = null;
    target.videostudy_tv_dayi = null;
    target.videostudy_v_dayi = null;
    target.videostudy_tv_mulv = null;
    target.videostudy_v_mulv = null;
    target.videostudy_tv_pingjia = null;
    target.videostudy_v_pingjia = null;
    target.videostudy_ll_mulv = null;
    target.videostudy_ll_dayi = null;
    target.videostudy_ll_pingjia = null;
    target.videostudy_circleProgressbar = null;
    target.videostudy_tv_name = null;
    target.videostudy_tv_typename = null;

    // Each clickable view has its listener removed and is then forgotten, releasing the anonymous
    // listeners that captured the activity.
    livestudyFgTvPingjiaView.setOnClickListener(null);
    livestudyFgTvPingjiaView = null;
    videostudyLlMulvView.setOnClickListener(null);
    videostudyLlMulvView = null;
    videostudyLlDayiView.setOnClickListener(null);
    videostudyLlDayiView = null;
    videostudyLlPingjiaView.setOnClickListener(null);
    videostudyLlPingjiaView = null;
    videostudyIvBackView.setOnClickListener(null);
    videostudyIvBackView = null;
  }
}
