/*
 * Connects LivePusherActivity to its layout. The first of eight text views is assigned to
 * live_pusher_live, and each of the eight gets a click listener that calls onc. Each clickable
 * view is kept in its own field so that unbind can detach the listeners. unbind nulls the field
 * and those references, and it throws if called a second time.
 */
package com.example.administrator.onlineedapplication.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class LivePusherActivity_ViewBinding implements Unbinder {
  private LivePusherActivity target;

  private View view2131165552;

  private View view2131165553;

  private View view2131165554;

  private View view2131165555;

  private View view2131165556;

  private View view2131165557;

  private View view2131165558;

  private View view2131165559;

  @UiThread
  public LivePusherActivity_ViewBinding(LivePusherActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePusherActivity_ViewBinding(final LivePusherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.live_pusher_live1, "field 'live_pusher_live' and method 'onc'");
    // live_pusher_live1 is both a field and a click target, so the found View is cast once and
    // then reused for the listener.
    target.live_pusher_live = Utils.castView(view, R.id.live_pusher_live1, "field 'live_pusher_live'", TextView.class);
    view2131165552 = view;
    // DebouncingOnClickListener drops a click that follows another before it re-enables, then
    // hands the clicked view to onc.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // live_pusher_live2 to live_pusher_live8 are click targets only, so each is found as a plain
    // View and stored solely for unbind.
    view = Utils.findRequiredView(source, R.id.live_pusher_live2, "method 'onc'");
    view2131165553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pusher_live3, "method 'onc'");
    view2131165554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pusher_live4, "method 'onc'");
    view2131165555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pusher_live5, "method 'onc'");
    view2131165556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pusher_live6, "method 'onc'");
    view2131165557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pusher_live7, "method 'onc'");
    view2131165558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pusher_live8, "method 'onc'");
    view2131165559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePusherActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_pusher_live = null;

    // Removing each listener releases the reference that the anonymous listener holds to the
    // activity.
    view2131165552.setOnClickListener(null);
    view2131165552 = null;
    view2131165553.setOnClickListener(null);
    view2131165553 = null;
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
    view2131165555.setOnClickListener(null);
    view2131165555 = null;
    view2131165556.setOnClickListener(null);
    view2131165556 = null;
    view2131165557.setOnClickListener(null);
    view2131165557 = null;
    view2131165558.setOnClickListener(null);
    view2131165558 = null;
    view2131165559.setOnClickListener(null);
    view2131165559 = null;
  }
}
