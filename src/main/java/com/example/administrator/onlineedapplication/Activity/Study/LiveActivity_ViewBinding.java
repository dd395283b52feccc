/*
 * Connects LiveActivity's @BindView fields and its getOnclick handler to views in the activity's
 * layout, and later undoes those links. The one-argument constructor uses the window's decor view
 * as the root for every lookup. The two-argument constructor finds each id, casts it to the
 * field's type where a field needs it, keeps the clickable views in its own fields and gives each
 * a debouncing listener that forwards to getOnclick. unbind nulls the target's fields and detaches
 * those listeners, and can be called only once.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  private LiveActivity target;

  /**
   * Kept so unbind can remove the listeners; the first three also fill target fields, while the
   * back button, pingjia and qiandao views are click-only.
   */
  private View moshiView;
  private View fullView;
  private View backView;
  private View liveBackView;
  private View pingjiaView;
  private View qiandaoView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another type,
    // and the quoted text names the field in that error.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", TXCloudVideoView.class);
    target.live_rr_title = Utils.findRequiredViewAsType(source, R.id.live_rr_title, "field 'live_rr_title'", RelativeLayout.class);
    target.video_live_tv_title = Utils.findRequiredViewAsType(source, R.id.video_live_tv_title, "field 'video_live_tv_title'", TextView.class);
    target.video_rr_view = Utils.findRequiredViewAsType(source, R.id.video_rr_view, "field 'video_rr_view'", RelativeLayout.class);
    target.live_ll_bottomview = Utils.findRequiredViewAsType(source, R.id.live_ll_bottomview, "field 'live_ll_bottomview'", LinearLayout.class);
    target.live_tv_name = Utils.findRequiredViewAsType(source, R.id.live_tv_name, "field 'live_tv_name'", TextView.class);
    target.live_tv_teachername = Utils.findRequiredViewAsType(source, R.id.live_tv_teachername, "field 'live_tv_teachername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_live_tv_moshi, "field 'video_live_tv_moshi' and method 'getOnclick'");
    target.video_live_tv_moshi = Utils.castView(view, R.id.video_live_tv_moshi, "field 'video_live_tv_moshi'", TextView.class);
    moshiView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks; getOnclick then tells
    // the views apart by id, so every listener can pass the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_live_iv_full, "field 'video_live_iv_full' and method 'getOnclick'");
    target.video_live_iv_full = Utils.castView(view, R.id.video_live_iv_full, "field 'video_live_iv_full'", ImageView.class);
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_live_iv_back, "field 'video_live_iv_back' and method 'getOnclick'");
    target.video_live_iv_back = Utils.castView(view, R.id.video_live_iv_back, "field 'video_live_iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    // No field is assigned for this view, only the click handler, so the activity never reads it
    // directly.
    view = Utils.findRequiredView(source, R.id.live_iv_back, "method 'getOnclick'");
    liveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_tv_pingjia, "method 'getOnclick'");
    pingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_tv_qiandao, "method 'getOnclick'");
    qiandaoView = view;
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
    LiveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.live_rr_title = null;
    target.video_live_tv_title = null;
    target.video_rr_view = null;
    target.live_ll_bottomview = null;
    target.live_tv_name = null;
    target.live_tv_teachername = null;
    target.video_live_tv_moshi = null;
    target.video_live_iv_full = null;
    target.video_live_iv_back = null;

    // Each listener captures the activity, so detaching them keeps the views from holding the
    // activity after unbinding.
    moshiView.setOnClickListener(null);
    moshiView = null;
    fullView.setOnClickListener(null);
    fullView = null;
    backView.setOnClickListener(null);
    backView = null;
    liveBackView.setOnClickListener(null);
    liveBackView = null;
    pingjiaView.setOnClickListener(null);
    pingjiaView = null;
    qiandaoView.setOnClickListener(null);
    qiandaoView = null;
  }
}
