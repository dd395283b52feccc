/*
 * Connects AddAddressActivity's annotated fields to the views in its layout and routes clicks on
 * the back icon, the region text and the commit button to getOnclick. The constructor fills the
 * target's fields and keeps each clickable view in its own field. unbind later clears those same
 * fields and listeners, and it may be called only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.AddressManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131165227;

  private View view2131165225;

  private View view2131165228;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.add_address_ed_name = Utils.findRequiredViewAsType(source, R.id.add_address_ed_name, "field 'add_address_ed_name'", EditText.class);
    target.add_address_ed_phone = Utils.findRequiredViewAsType(source, R.id.add_address_ed_phone, "field 'add_address_ed_phone'", EditText.class);
    // The region text is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.add_address_tv_address, "field 'add_address_tv_address' and method 'getOnclick'");
    target.add_address_tv_address = Utils.castView(view, R.id.add_address_tv_address, "field 'add_address_tv_address'", TextView.class);
    view2131165227 = view;
    // Clicks pass through DebouncingOnClickListener before reaching getOnclick, which receives the
    // clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    target.add_address_ed_addressinfo = Utils.findRequiredViewAsType(source, R.id.add_address_ed_addressinfo, "field 'add_address_ed_addressinfo'", EditText.class);
    target.add_address_ckbox_on = Utils.findRequiredViewAsType(source, R.id.add_address_ckbox_on, "field 'add_address_ckbox_on'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_address_iv_back, "method 'getOnclick'");
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_tv_commit, "method 'getOnclick'");
    view2131165228 = view;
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
    AddAddressActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_address_ed_name = null;
    target.add_address_ed_phone = null;
    target.add_address_tv_address = null;
    target.add_address_ed_addressinfo = null;
    target.add_address_ckbox_on = null;

    // Detaching each listener drops the anonymous listener's hold on the activity.
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
