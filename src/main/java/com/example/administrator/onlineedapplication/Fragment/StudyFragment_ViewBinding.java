/*
 * Wires six views from a StudyFragment's layout into its fields and clears them again. The
 * constructor looks up each id under source, casting the two text views and two layouts to their
 * types. unbind nulls the same fields and may run at most once per instance.
 */
package com.example.administrator.onlineedapplication.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private StudyFragment target;

    @UiThread
    public StudyFragment_ViewBinding(StudyFragment target, View source) {
        this.target = target;

        // Each findRequiredView call throws with the quoted field description if its id is absent
        // from source, so the layout must contain all six ids.
        target.fg_study_tv_mianfeike = Utils.findRequiredViewAsType(source, R.id.fg_study_tv_mianfeike, "field 'fg_study_tv_mianfeike'", TextView.class);
        target.fg_study_v_mianfeike = Utils.findRequiredView(source, R.id.fg_study_v_mianfeike, "field 'fg_study_v_mianfeike'");
        target.fg_study_tv_shoufeike = Utils.findRequiredViewAsType(source, R.id.fg_study_tv_shoufeike, "field 'fg_study_tv_shoufeike'", TextView.class);
        target.fg_study_v_shoufeike = Utils.findRequiredView(source, R.id.fg_study_v_shoufeike, "field 'fg_study_v_shoufeike'");
        target.fg_study_ll_shoufeike = Utils.findRequiredViewAsType(source, R.id.fg_study_ll_shoufeike, "field 'fg_study_ll_shoufeike'", LinearLayout.class);
        target.fg_study_ll_mianfeike = Utils.findRequiredViewAsType(source, R.id.fg_study_ll_mianfeike, "field 'fg_study_ll_mianfeike'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyFragment target = this.target;
        // A second unbind call fails here instead of silently nulling an already cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fg_study_tv_mianfeike = null;
        target.fg_study_v_mianfeike = null;
        target.fg_study_tv_shoufeike = null;
        target.fg_study_v_shoufeike = null;
        target.fg_study_ll_shoufeike = null;
        target.fg_study_ll_mianfeike = null;
    }
}
