/*
 * Connects BasicActivity to its layout. It looks up and assigns eight view fields, one ImageView
 * and seven TextViews, and routes clicks from nine other views, including the back button, to the
 * single getOnclick method, which receives the clicked view. Each clickable view is also kept in
 * its own field so that unbind can remove its listener. unbind clears the activity's view fields
 * and every listener, and it can run only once for each binding.
 */
package com.example.administrator.onlineedapplication.Activity.My.Basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class BasicActivity_ViewBinding implements Unbinder {
  private BasicActivity target;

  private View view2131165256;

  private View view2131165260;

  private View view2131165265;

  private View view2131165263;

  private View view2131165258;

  private View view2131165261;

  private View view2131165262;

  private View view2131165259;

  private View view2131165264;

  @UiThread
  public BasicActivity_ViewBinding(BasicActivity target) {
    // Uses the decor view as the search root, so every required id must already exist in the
    // content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicActivity_ViewBinding(final BasicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.basic_iv_head = Utils.findRequiredViewAsType(source, R.id.basic_iv_head, "field 'basic_iv_head'", ImageView.class);
    target.basic_tv_name = Utils.findRequiredViewAsType(source, R.id.basic_tv_name, "field 'basic_tv_name'", TextView.class);
    target.basic_tv_sex = Utils.findRequiredViewAsType(source, R.id.basic_tv_sex, "field 'basic_tv_sex'", TextView.class);
    target.basic_tv_birthday = Utils.findRequiredViewAsType(source, R.id.basic_tv_birthday, "field 'basic_tv_birthday'", TextView.class);
    target.basic_tv_wx = Utils.findRequiredViewAsType(source, R.id.basic_tv_wx, "field 'basic_tv_wx'", TextView.class);
    target.basic_tv_studyid = Utils.findRequiredViewAsType(source, R.id.basic_tv_studyid, "field 'basic_tv_studyid'", TextView.class);
    target.basic_tv_mobile = Utils.findRequiredViewAsType(source, R.id.basic_tv_mobile, "field 'basic_tv_mobile'", TextView.class);
    target.basic_tv_realname = Utils.findRequiredViewAsType(source, R.id.basic_tv_realname, "field 'basic_tv_realname'", TextView.class);
    // Clickable views are looked up without a cast. The string names getOnclick as the method that
    // needs the view, for the error raised if it is missing.
    view = Utils.findRequiredView(source, R.id.basic_iv_back, "method 'getOnclick'");
    // The local view variable is reused for every lookup, so this field assignment is what keeps
    // each reference for unbind.
    view2131165256 = view;
    // Every listener passes the clicked view p0 to getOnclick unchanged, so all nine views share
    // one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_mobile, "method 'getOnclick'");
    view2131165260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_wx, "method 'getOnclick'");
    view2131165265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_sex, "method 'getOnclick'");
    view2131165263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_birthday, "method 'getOnclick'");
    view2131165258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_name, "method 'getOnclick'");
    view2131165261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_realname, "method 'getOnclick'");
    view2131165262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_head, "method 'getOnclick'");
    view2131165259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_ll_studyid, "method 'getOnclick'");
    view2131165264 = view;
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
    BasicActivity target = this.target;
    // target is cleared before anything else, so a repeated call fails with this exception instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields read as null, so the activity no longer holds the bound
    // views.
    target.basic_iv_head = null;
    target.basic_tv_name = null;
    target.basic_tv_sex = null;
    target.basic_tv_birthday = null;
    target.basic_tv_wx = null;
    target.basic_tv_studyid = null;
    target.basic_tv_mobile = null;
    target.basic_tv_realname = null;

    // Each of the nine listeners is removed and its field cleared, in the same order the
    // constructor bound them.
    view2131165256.setOnClickListener(null);
    view2131165256 = null;
    view2131165260.setOnClickListener(null);
    view2131165260 = null;
    view2131165265.setOnClickListener(null);
    view2131165265 = null;
    view2131165263.setOnClickListener(null);
    view2131165263 = null;
    view2131165258.setOnClickListener(null);
    view2131165258 = null;
    view2131165261.setOnClickListener(null);
    view2131165261 = null;
    view2131165262.setOnClickListener(null);
    view2131165262 = null;
    view2131165259.setOnClickListener(null);
    view2131165259 = null;
    view2131165264.setOnClickListener(null);
    view2131165264 = null;
  }
}
