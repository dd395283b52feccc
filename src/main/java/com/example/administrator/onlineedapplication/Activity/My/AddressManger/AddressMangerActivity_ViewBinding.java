/*
 * Binds AddressMangerActivity to its layout: the constructor finds the list view and the back and
 * add-address views in source, keeps the last two, and routes their clicks to target.getOnclick.
 * unbind reverses this and can run only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.AddressManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class AddressMangerActivity_ViewBinding implements Unbinder {
  private AddressMangerActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131165235;

  private View view2131165238;

  @UiThread
  public AddressMangerActivity_ViewBinding(AddressMangerActivity target) {
    // Uses the window's decor view as the root that views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMangerActivity_ViewBinding(final AddressMangerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks a view with this id or it is not a ListView, naming the field in
    // the message.
    target.address_manger_lv = Utils.findRequiredViewAsType(source, R.id.address_manger_lv, "field 'address_manger_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.address_manger_iv_back, "method 'getOnclick'");
    view2131165235 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap cannot open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manger_tv_add_address, "method 'getOnclick'");
    view2131165238 = view;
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
    AddressMangerActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_manger_lv = null;

    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
  }
}
