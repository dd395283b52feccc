/*
 * Connects a Live1Activity to its layout by storing the video view, the title and three controls
 * in the activity's fields. Each of the three controls forwards clicks to target.getOnclick
 * through a debouncing listener. Those controls are also kept here so unbind can detach their
 * listeners; unbind clears everything and may run only once.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class Live1Activity_ViewBinding implements Unbinder {
  private Live1Activity target;

  private View view2131165860;

  private View view2131165862;

  private View view2131165861;

  @UiThread
  public Live1Activity_ViewBinding(Live1Activity target) {
    // Searches the whole window by using the activity's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Live1Activity_ViewBinding(final Live1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if video_view1 is absent or is not a TXCloudVideoView, so the player's render view is
    // always set once binding succeeds.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'mView'", TXCloudVideoView.class);
    target.video_live1_tv_title = Utils.findRequiredViewAsType(source, R.id.video_live1_tv_title, "field 'video_live1_tv_title'", TextView.class);
    // Found once as a View and then cast, so the same instance serves as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.video_live1_iv_back, "field 'video_live1_iv_back' and method 'getOnclick'");
    target.video_live1_iv_back = Utils.castView(view, R.id.video_live1_iv_back, "field 'video_live1_iv_back'", ImageView.class);
    // Kept only so unbind can remove this view's listener; the next two View fields do the same
    // for the mode and full-screen controls.
    view2131165860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_live1_tv_moshi, "field 'video_live1_tv_moshi' and method 'getOnclick'");
    target.video_live1_tv_moshi = Utils.castView(view, R.id.video_live1_tv_moshi, "field 'video_live1_tv_moshi'", TextView.class);
    view2131165862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_live1_iv_full, "field 'video_live1_iv_full' and method 'getOnclick'");
    target.video_live1_iv_full = Utils.castView(view, R.id.video_live1_iv_full, "field 'video_live1_iv_full'", ImageView.class);
    view2131165861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Live1Activity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.video_live1_tv_title = null;
    target.video_live1_iv_back = null;
    target.video_live1_tv_moshi = null;
    target.video_live1_iv_full = null;

    // Removing the listeners breaks their reference to the activity held through the captured
    // target.
    view2131165860.setOnClickListener(null);
    view2131165860 = null;
    view2131165862.setOnClickListener(null);
    view2131165862 = null;
    view2131165861.setOnClickListener(null);
    view2131165861 = null;
  }
}
