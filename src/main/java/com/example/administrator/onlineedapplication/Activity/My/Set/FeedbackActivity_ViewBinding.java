/*
 * Connects FeedbackActivity to its layout: the feedback EditText field is assigned, and the back
 * and commit views both forward clicks to the activity's getOnclick, passing the clicked view. The
 * one-argument constructor binds against the activity's decor view, so setContentView must already
 * have run. The clickable views are kept so unbind can detach their listeners; after unbind the
 * binding is unusable, and a second call throws.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

/**
 * Binds the feedback text field; the back and commit views route clicks to target.getOnclick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View backView;

  private View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feelback_edit = Utils.findRequiredViewAsType(source, R.id.feelback_edit, "field 'feelback_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feelback_iv_back, "method 'getOnclick'");
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches getOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feelback_tv_commit, "method 'getOnclick'");
    commitView = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feelback_edit = null;

    // Detaching the listeners drops their references to the activity held through the anonymous
    // classes.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
