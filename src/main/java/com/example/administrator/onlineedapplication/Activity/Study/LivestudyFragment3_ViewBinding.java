/*
 * Connects a LivestudyFragment3 to its inflated layout. The constructor looks up the list and the
 * refresh layout by id, stores them in the fragment's fields, and routes clicks on the comment
 * button to getOnclick1. unbind undoes both steps and may run only once.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LivestudyFragment3_ViewBinding implements Unbinder {
  private LivestudyFragment3 target;

  private View pingjiaView;

  @UiThread
  public LivestudyFragment3_ViewBinding(final LivestudyFragment3 target, View source) {
    this.target = target;

    View view;
    target.livestudy_fg3_lv = Utils.findRequiredViewAsType(source, R.id.livestudy_fg3_lv, "field 'livestudy_fg3_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.livestudy_fg3_refresh, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.livestudy_fg3_tv_pingjia, "method 'getOnclick1'");
    pingjiaView = view;
    // This listener drops clicks that arrive before the previous one has finished, so a fast
    // double tap calls getOnclick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestudyFragment3 target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livestudy_fg3_lv = null;
    target.refreshLayout = null;

    pingjiaView.setOnClickListener(null);
    pingjiaView = null;
  }
}
