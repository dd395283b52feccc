/*
 * Allows vertical drags only. On each step of a drag it moves the dragged item in the adapter's
 * data to the target position, then tells the adapter about the move.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;

/**
 * Long-press drag to reorder a RecyAdapter list: each move swaps the items in the adapter's own
 * list and notifies the move. No swipe.
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private RecyAdapter adapter;

    public RecyItemTouchHelperCallback(RecyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down for dragging, 0 for swiping, so rows cannot be swiped away.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Adjacent swaps shift the items in between, as notifyItemMoved expects: moving B from 1
        // to 3 in A B C D gives A C B D, then A C D B.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(adapter.getDataList(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        // true confirms the move, so dragging continues from the new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
