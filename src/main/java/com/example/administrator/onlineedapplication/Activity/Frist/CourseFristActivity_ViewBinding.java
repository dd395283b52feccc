/*
 * Binds CourseFristActivity's annotated fields to views in its layout and routes clicks on four
 * views to getOnclick, and unbind undoes all of this. The one-argument constructor binds against
 * the activity window's decor view, while the two-argument constructor looks up each id under the
 * root view it is given. Four private fields keep the clickable views so that unbind can remove
 * their listeners; back and share have no field on the activity and are bound only for clicks.
 */
package com.example.administrator.onlineedapplication.Activity.Frist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class CourseFristActivity_ViewBinding implements Unbinder {
  private CourseFristActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can later detach their
   * listeners.
   */
  private View view2131165325;

  private View view2131165334;

  private View view2131165317;

  private View view2131165331;

  @UiThread
  public CourseFristActivity_ViewBinding(CourseFristActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseFristActivity_ViewBinding(final CourseFristActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout without any of these views fails at bind time.
    target.course_frist_v1 = Utils.findRequiredView(source, R.id.course_frist_v1, "field 'course_frist_v1'");
    target.course_frist_v2 = Utils.findRequiredView(source, R.id.course_frist_v2, "field 'course_frist_v2'");
    target.course_frist_v3 = Utils.findRequiredView(source, R.id.course_frist_v3, "field 'course_frist_v3'");
    target.course_frist_v4 = Utils.findRequiredView(source, R.id.course_frist_v4, "field 'course_frist_v4'");
    // The AsType variant also checks the view's class and fails when it does not match the field
    // type.
    target.course_frist_rg = Utils.findRequiredViewAsType(source, R.id.course_frist_rg, "field 'course_frist_rg'", RadioGroup.class);
    target.course_frist_rb1 = Utils.findRequiredViewAsType(source, R.id.course_frist_rb1, "field 'course_frist_rb1'", RadioButton.class);
    target.course_frist_rb2 = Utils.findRequiredViewAsType(source, R.id.course_frist_rb2, "field 'course_frist_rb2'", RadioButton.class);
    target.course_frist_rb3 = Utils.findRequiredViewAsType(source, R.id.course_frist_rb3, "field 'course_frist_rb3'", RadioButton.class);
    target.course_frist_rb4 = Utils.findRequiredViewAsType(source, R.id.course_frist_rb4, "field 'course_frist_rb4'", RadioButton.class);
    target.course_frist_tv_type = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_type, "field 'course_frist_tv_type'", TextView.class);
    target.course_frist_tv_name = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_name, "field 'course_frist_tv_name'", TextView.class);
    target.course_frist_tv_date1 = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_date1, "field 'course_frist_tv_date1'", TextView.class);
    target.course_frist_tv_price = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_price, "field 'course_frist_tv_price'", TextView.class);
    target.course_frist_tv_studycount = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_studycount, "field 'course_frist_tv_studycount'", TextView.class);
    target.course_frist_tv_info = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_info, "field 'course_frist_tv_info'", TextView.class);
    // Consult and buy are both fields and click targets, so each is looked up once, cast to the
    // field type, and given a listener.
    view = Utils.findRequiredView(source, R.id.course_frist_tv_zixun, "field 'course_frist_tv_zixun' and method 'getOnclick'");
    target.course_frist_tv_zixun = Utils.castView(view, R.id.course_frist_tv_zixun, "field 'course_frist_tv_zixun'", TextView.class);
    view2131165334 = view;
    // The debouncing listener drops a click that arrives right after another one, then passes the
    // clicked view to getOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_frist_tv_commit, "field 'course_frist_tv_commit' and method 'getOnclick'");
    target.course_frist_tv_commit = Utils.castView(view, R.id.course_frist_tv_commit, "field 'course_frist_tv_commit'", TextView.class);
    view2131165325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    target.course_frist_tv_pricetubiao = Utils.findRequiredViewAsType(source, R.id.course_frist_tv_pricetubiao, "field 'course_frist_tv_pricetubiao'", TextView.class);
    // Back and share exist only as click targets, so no field on the activity is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.course_frist_iv_back, "method 'getOnclick'");
    view2131165317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_frist_tv_share, "method 'getOnclick'");
    view2131165331 = view;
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
    CourseFristActivity target = this.target;
    // A second unbind throws; the target is cleared first so the binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_frist_v1 = null;
    target.course_frist_v2 = null;
    target.course_frist_v3 = null;
    target.course_frist_v4 = null;
    target.course_frist_rg = null;
    target.course_frist_rb1 = null;
    target.course_frist_rb2 = null;
    target.course_frist_rb3 = null;
    target.course_frist_rb4 = null;
    target.course_frist_tv_type = null;
    target.course_frist_tv_name = null;
    target.course_frist_tv_date1 = null;
    target.course_frist_tv_price = null;
    target.course_frist_tv_studycount = null;
    target.course_frist_tv_info = null;
    target.course_frist_tv_zixun = null;
    target.course_frist_tv_commit = null;
    target.course_frist_tv_pricetubiao = null;

    // Removing the listeners releases the anonymous listener objects, which hold the final target
    // reference.
    view2131165334.setOnClickListener(null);
    view2131165334 = null;
    view2131165325.setOnClickListener(null);
    view2131165325 = null;
    view2131165317.setOnClickListener(null);
    view2131165317 = null;
    view2131165331.setOnClickListener(null);
    view2131165331 = null;
  }
}
