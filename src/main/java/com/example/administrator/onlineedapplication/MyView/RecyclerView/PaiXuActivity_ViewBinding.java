/*
 * Binds PaiXuActivity's RecyclerView field and routes clicks on its commit and back views to
 * getOnclick. It keeps both clicked views so that unbind can detach their listeners. The binding
 * is constructed once and unbound once; a second unbind throws.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class PaiXuActivity_ViewBinding implements Unbinder {
    private PaiXuActivity target;

    private View tvCommitView;
    private View ivBackView;

    @UiThread
    public PaiXuActivity_ViewBinding(PaiXuActivity target) {
        // Uses the window's decor view as source, so ids are found anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiXuActivity_ViewBinding(final PaiXuActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description when its id is missing from
        // source.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.paixu_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.paixu_tv_commit, "method 'getOnclick'");
        tvCommitView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
        // getOnclick, which switches on the view's id to pick commit or back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paixu_iv_back, "method 'getOnclick'");
        ivBackView = view;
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
        PaiXuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
