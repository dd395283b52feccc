// Part of the SmartRefreshLayout 1.0.x stand-in: the one-line text that the classic header and
// footer show, telling the user what the pull will do in each state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassicsText extends TextView {
    private final String pull;
    private final String release;
    private final String working;

    protected ClassicsText(Context context, String pull, String release, String working) {
        super(context);
        this.pull = pull;
        this.release = release;
        this.working = working;
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(int state) {
        if (state == SmartRefreshLayout.STATE_RELEASE) {
            setText(release);
        } else if (state == SmartRefreshLayout.STATE_WORKING) {
            setText(working);
        } else {
            setText(pull);
        }
    }
}
