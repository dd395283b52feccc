/*
 * Connects CourseListActivity to its layout. The constructor finds the required ListView and back
 * icon, assigns the list to the activity field, and routes back-icon clicks to getOnclick through
 * a debouncing listener. unbind clears those references and the click listener, and it throws if
 * called a second time.
 */
package com.example.administrator.onlineedapplication.Activity.Frist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View courseListIvBackView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.course_list_lv = Utils.findRequiredViewAsType(source, R.id.course_list_lv, "field 'course_list_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.course_list_iv_back, "method 'getOnclick'");
    courseListIvBackView = view;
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
    CourseListActivity target = this.target;
    // target is set to null just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_list_lv = null;

    courseListIvBackView.setOnClickListener(null);
    courseListIvBackView = null;
  }
}
