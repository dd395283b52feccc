package com.example.administrator.onlineedapplication.MyView;

import android.app.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

/**
 * OptionPicker that also tells which option was picked by its index (the listener only gets the
 * option's text).
 */
public class MyOptionPicker extends OptionPicker {

    public MyOptionPicker(Activity activity, String[] items) {
        super(activity, items);
    }

    /**
     * Index of the picked option; read it in OnOptionPickListener.onOptionPicked.
     */
    public int getMindex() {
        return getSelectedIndex();
    }
}
