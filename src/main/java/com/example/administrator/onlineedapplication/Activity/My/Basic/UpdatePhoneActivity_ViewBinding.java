/*
 * Connects UpdatePhoneActivity's annotated fields and its click method to the views of its layout,
 * and undoes that on unbind. The constructor finds each required view by id under source and
 * assigns it to the target field. For the three clickable views it installs a
 * DebouncingOnClickListener that forwards to onClick1. It keeps those views in the view fields so
 * unbind can detach the listeners later. unbind may run only once per binding.
 */
package com.example.administrator.onlineedapplication.Activity.My.Basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View view2131165842;

  private View view2131165847;

  private View view2131165844;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.update_phone_tv_title = Utils.findRequiredViewAsType(source, R.id.update_phone_tv_title, "field 'update_phone_tv_title'", TextView.class);
    // The description string names the field and the method, so a missing view or a wrong type
    // fails with an error naming them.
    view = Utils.findRequiredView(source, R.id.update_phone_tv_update, "field 'update_phone_tv_update' and method 'onClick1'");
    target.update_phone_tv_update = Utils.castView(view, R.id.update_phone_tv_update, "field 'update_phone_tv_update'", TextView.class);
    view2131165842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatephone_tv_sendcode, "field 'updatephone_tv_sendcode' and method 'onClick1'");
    target.updatephone_tv_sendcode = Utils.castView(view, R.id.updatephone_tv_sendcode, "field 'updatephone_tv_sendcode'", TextView.class);
    view2131165847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.updatephone_edit_code = Utils.findRequiredViewAsType(source, R.id.updatephone_edit_code, "field 'updatephone_edit_code'", TextView.class);
    target.updatephone_edit_phone = Utils.findRequiredViewAsType(source, R.id.updatephone_edit_phone, "field 'updatephone_edit_phone'", TextView.class);
    // The back view is bound only for clicks, not to a field, so view2131165844 holds the only
    // reference unbind needs.
    view = Utils.findRequiredView(source, R.id.updatephone_back, "method 'onClick1'");
    view2131165844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_phone_tv_title = null;
    target.update_phone_tv_update = null;
    target.updatephone_tv_sendcode = null;
    target.updatephone_edit_code = null;
    target.updatephone_edit_phone = null;

    // Removing the listeners drops their references to the target activity held by the views.
    view2131165842.setOnClickListener(null);
    view2131165842 = null;
    view2131165847.setOnClickListener(null);
    view2131165847 = null;
    view2131165844.setOnClickListener(null);
    view2131165844 = null;
  }
}
