/*
 * Looks up eight TextViews in an activity's view tree by resource id, stores them in
 * StudyReportActivity's fields, and routes clicks on the back view to the activity's getOnclick.
 * The one-argument constructor uses the window's decor view as the search root, so it must run
 * after the activity's content view is set; the two-argument constructor does the actual lookups.
 * unbind reverses the work: it nulls every field it filled, detaches the click listener and drops
 * its own reference to the activity, and a second call throws.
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

public class StudyReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private StudyReportActivity target;

  /**
   * Kept only so unbind can detach the listener installed in the constructor; the back view has no
   * field on the activity.
   */
  private View studyReportIvBackView;

  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReportActivity_ViewBinding(final StudyReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view is not a TextView, so a layout change shows up at bind time rather than as a
    // later null.
    target.study_report_tv_lubo1 = Utils.findRequiredViewAsType(source, R.id.study_report_tv_lubo1, "field 'study_report_tv_lubo1'", TextView.class);
    target.study_report_tv_lubo2 = Utils.findRequiredViewAsType(source, R.id.study_report_tv_lubo2, "field 'study_report_tv_lubo2'", TextView.class);
    target.study_report_tv_lubo3 = Utils.findRequiredViewAsType(source, R.id.study_report_tv_lubo3, "field 'study_report_tv_lubo3'", TextView.class);
    target.study_report_tv_lubo4 = Utils.findRequiredViewAsType(source, R.id.study_report_tv_lubo4, "field 'study_report_tv_lubo4'", TextView.class);
    target.study_report_tv_lubo5 = Utils.findRequiredViewAsType(source, R.id.study_report_tv_lubo5, "field 'study_report_tv_lubo5'", TextView.class);
    target.study_report_tv_lubo6 = Utils.findRequiredViewAsType(source, R.id.study_report_tv_lubo6, "field 'study_report_tv_lubo6'", TextView.class);
    target.study_report_tv_luboover = Utils.findRequiredViewAsType(source, R.id.study_report_tv_luboover, "field 'study_report_tv_luboover'", TextView.class);
    target.study_report_tv_liveover = Utils.findRequiredViewAsType(source, R.id.study_report_tv_liveover, "field 'study_report_tv_liveover'", TextView.class);
    // The description names only the method because this view is wired for clicks and not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.study_report_iv_back, "method 'getOnclick'");
    studyReportIvBackView = view;
    // The debouncing listener drops a repeated click that arrives before the main thread
    // re-enables clicks, so a fast double tap normally reaches getOnclick once.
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
    StudyReportActivity target = this.target;
    // Guards against a double unbind: target is nulled right after this check, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.study_report_tv_lubo1 = null;
    target.study_report_tv_lubo2 = null;
    target.study_report_tv_lubo3 = null;
    target.study_report_tv_lubo4 = null;
    target.study_report_tv_lubo5 = null;
    target.study_report_tv_lubo6 = null;
    target.study_report_tv_luboover = null;
    target.study_report_tv_liveover = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captured the activity.
    studyReportIvBackView.setOnClickListener(null);
    studyReportIvBackView = null;
  }
}
