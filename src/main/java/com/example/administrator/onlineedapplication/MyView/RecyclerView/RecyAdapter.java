/*
 * Shows each TypeInfo's name and info in rows inflated from a layout the caller supplies, and can
 * shade the first row. It stores the caller's list reference rather than a copy, so the caller's
 * changes appear after a notify call. getDataList hands that same list back out.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Entity.TypeInfo;
import com.example.administrator.onlineedapplication.R;

import java.util.List;

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.ViewHolder> {

    private List<TypeInfo> mDataList;
    private int item_layout;

    public RecyAdapter(int item_layout, List<TypeInfo> dataList) {
        this.item_layout = item_layout;
        this.mDataList = dataList;
    }

    /**
     * False unless the three-argument constructor sets it.
     */
    private boolean isFirstSpecial;

    public RecyAdapter(int item_layout, List<TypeInfo> dataList, boolean isFirstSpecial) {
        this(item_layout, dataList);
        this.isFirstSpecial = isFirstSpecial;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TypeInfo typeInfo = mDataList.get(position);
        // Both branches set the background because rows are recycled. A row first shown gray at
        // position 0 would otherwise stay gray when reused elsewhere.
        if (isFirstSpecial && (0 == position)) {
            holder.itemView.setBackgroundColor(Color.LTGRAY);
            holder.mTextView.setText(typeInfo.getName());
            holder.mInfoView.setText(typeInfo.getInfo());
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.mTextView.setText(typeInfo.getName());
            holder.mInfoView.setText(typeInfo.getInfo());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        TextView mInfoView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain both ids, or findViewById leaves these fields null and
            // onBindViewHolder fails.
            mTextView = itemView.findViewById(R.id.recyclerview_items_tv_title);
            mInfoView = itemView.findViewById(R.id.recyclerview_items_tv_info);
        }
    }

    public List<TypeInfo> getDataList() {
        return mDataList;
    }
}
