/*
 * Finds the six TextViews that TeacherPingjiaActivity displays, assigns them to its fields, and
 * connects the back view and the makeuplession view to the activity's getOnclick, which tells them
 * apart by id. The one-argument constructor searches the window's decor view, so it needs the
 * content view set first. unbind nulls the fields, detaches both listeners and clears the activity
 * reference; calling it twice throws.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class TeacherPingjiaActivity_ViewBinding implements Unbinder {
  private TeacherPingjiaActivity target;

  /**
   * Held only so unbind can detach its listener; neither clickable view is stored on the activity.
   */
  private View teacherpingjiaIvBackView;

  private View teacherpingjiaTvMakeuplessionView;

  @UiThread
  public TeacherPingjiaActivity_ViewBinding(TeacherPingjiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherPingjiaActivity_ViewBinding(final TeacherPingjiaActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here with the quoted field name in the
    // message, so the layout and these fields must stay in step.
    target.teacherpingjia_tv_studtname = Utils.findRequiredViewAsType(source, R.id.teacherpingjia_tv_studtname, "field 'teacherpingjia_tv_studtname'", TextView.class);
    target.teacherpingjia_tv_grade = Utils.findRequiredViewAsType(source, R.id.teacherpingjia_tv_grade, "field 'teacherpingjia_tv_grade'", TextView.class);
    target.teacherpingjia_tv_teachername = Utils.findRequiredViewAsType(source, R.id.teacherpingjia_tv_teachername, "field 'teacherpingjia_tv_teachername'", TextView.class);
    target.teacherpingjia_tv_score = Utils.findRequiredViewAsType(source, R.id.teacherpingjia_tv_score, "field 'teacherpingjia_tv_score'", TextView.class);
    target.teacherpingjia_tv_stuts = Utils.findRequiredViewAsType(source, R.id.teacherpingjia_tv_stuts, "field 'teacherpingjia_tv_stuts'", TextView.class);
    target.teacherpingjia_tv_content = Utils.findRequiredViewAsType(source, R.id.teacherpingjia_tv_content, "field 'teacherpingjia_tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teacherpingjia_iv_back, "method 'getOnclick'");
    teacherpingjiaIvBackView = view;
    // Both listeners forward to the same method; getOnclick switches on the clicked view's id to
    // decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getOnclick(clickedView);
      }
    });
    // The local view is reused for the second clickable view, so the first one was copied into its
    // field before this reassignment.
    view = Utils.findRequiredView(source, R.id.teacherpingjia_tv_makeuplession, "method 'getOnclick'");
    teacherpingjiaTvMakeuplessionView = view;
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
    TeacherPingjiaActivity target = this.target;
    // A null target means unbind already ran; the throw stops a second pass from touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherpingjia_tv_studtname = null;
    target.teacherpingjia_tv_grade = null;
    target.teacherpingjia_tv_teachername = null;
    target.teacherpingjia_tv_score = null;
    target.teacherpingjia_tv_stuts = null;
    target.teacherpingjia_tv_content = null;

    // Clearing each listener drops the anonymous listener and with it the captured activity.
    teacherpingjiaIvBackView.setOnClickListener(null);
    teacherpingjiaIvBackView = null;
    teacherpingjiaTvMakeuplessionView.setOnClickListener(null);
    teacherpingjiaTvMakeuplessionView = null;
  }
}
