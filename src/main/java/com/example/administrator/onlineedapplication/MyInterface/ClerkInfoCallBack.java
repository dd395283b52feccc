/*
 * Listener for list item taps and long presses, giving view and position.
 */
package com.example.administrator.onlineedapplication.MyInterface;

import android.view.View;

public interface ClerkInfoCallBack {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
