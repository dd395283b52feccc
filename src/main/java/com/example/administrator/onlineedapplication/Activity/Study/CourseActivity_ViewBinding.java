/*
 * Connects a CourseActivity to its layout by finding each view by resource id, storing it in the
 * activity's matching field, and sending clicks on five of those views to target.getOnClick
 * through debouncing listeners. The views that get listeners are also kept in this binding's own
 * fields, so unbind can detach the listeners later. unbind clears the activity's fields and those
 * listeners, and a second call throws.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener; the other four View fields do the
   * same for their own ids.
   */
  private View view2131165356;

  private View view2131165344;

  private View view2131165339;

  private View view2131165346;

  private View view2131165343;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message quotes the description string to name the field.
    target.course_tv_type = Utils.findRequiredViewAsType(source, R.id.course_tv_type, "field 'course_tv_type'", TextView.class);
    target.course_tv_name = Utils.findRequiredViewAsType(source, R.id.course_tv_name, "field 'course_tv_name'", TextView.class);
    target.course_tv_grade = Utils.findRequiredViewAsType(source, R.id.course_tv_grade, "field 'course_tv_grade'", TextView.class);
    target.course_tv_teacher = Utils.findRequiredViewAsType(source, R.id.course_tv_teacher, "field 'course_tv_teacher'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast. The field and the listener therefore share the same instance.
    view = Utils.findRequiredView(source, R.id.course_tv_yuyue, "field 'course_tv_yuyue' and method 'getOnClick'");
    target.course_tv_yuyue = Utils.castView(view, R.id.course_tv_yuyue, "field 'course_tv_yuyue'", TextView.class);
    view2131165356 = view;
    // The debouncing listener ignores a click that arrives before the previous one has reset, so a
    // quick double tap reaches getOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_ll_teacher1, "field 'course_ll_teacher1' and method 'getOnClick'");
    target.course_ll_teacher1 = Utils.castView(view, R.id.course_ll_teacher1, "field 'course_ll_teacher1'", LinearLayout.class);
    view2131165344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnClick(p0);
      }
    });
    target.course_view_teacher1 = Utils.findRequiredView(source, R.id.course_view_teacher1, "field 'course_view_teacher1'");
    target.course_ll_teacher2 = Utils.findRequiredViewAsType(source, R.id.course_ll_teacher2, "field 'course_ll_teacher2'", LinearLayout.class);
    // The field expend_list is bound to the id expend_list1; the field name and the id differ.
    target.expend_list = Utils.findRequiredViewAsType(source, R.id.expend_list1, "field 'expend_list'", ExpandableListView.class);
    // The back, teacher-rating and study-report views get only a listener and no field. getOnClick
    // has to tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.course_iv_back, "method 'getOnClick'");
    view2131165339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_ll_teacherpingjia, "method 'getOnClick'");
    view2131165346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_ll_study_report, "method 'getOnClick'");
    view2131165343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // target is cleared before the fields are, so any later unbind call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_tv_type = null;
    target.course_tv_name = null;
    target.course_tv_grade = null;
    target.course_tv_teacher = null;
    target.course_tv_yuyue = null;
    target.course_ll_teacher1 = null;
    target.course_view_teacher1 = null;
    target.course_ll_teacher2 = null;
    target.expend_list = null;

    // The anonymous listeners hold the activity, so removing them keeps the views from keeping it
    // alive after unbinding.
    view2131165356.setOnClickListener(null);
    view2131165356 = null;
    view2131165344.setOnClickListener(null);
    view2131165344 = null;
    view2131165339.setOnClickListener(null);
    view2131165339 = null;
    view2131165346.setOnClickListener(null);
    view2131165346 = null;
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
  }
}
