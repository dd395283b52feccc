/*
 * Finds the list view and refresh layout by id in the given root view and assigns them to the
 * LivestudyFragment11 fields, then sets those fields back to null on unbind.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LivestudyFragment11_ViewBinding implements Unbinder {
    private LivestudyFragment11 target;

    @UiThread
    public LivestudyFragment11_ViewBinding(LivestudyFragment11 target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is of a different type, so the layout
        // must contain both views.
        target.livestudy_fg1_lv = Utils.findRequiredViewAsType(source, R.id.livestudy_fg1_lv, "field 'livestudy_fg1_lv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.livestudy_fg1_refresh, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivestudyFragment11 target = this.target;
        // A second unbind throws, because the target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livestudy_fg1_lv = null;
        target.refreshLayout = null;
    }
}
