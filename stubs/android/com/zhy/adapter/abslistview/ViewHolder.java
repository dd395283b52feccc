// Stands in for com.zhy.adapter.abslistview.ViewHolder (hongyang base-adapter, ListView flavour):
// holds one inflated row, caches its child views by id and offers the setters the app calls.
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    ViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
