// Stands in for cn.qqtheme.framework.picker.OptionPicker (AndroidPicker, old API): picks one of the
// given options on a wheel (a NumberPicker) and reports it on "确定".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cn.qqtheme.framework.popup.ConfirmPopup;

public class OptionPicker extends ConfirmPopup {
    protected final String[] options;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    /** Rows shown above and below the selection; the platform wheel always shows one. */
    public void setOffset(int offset) {
    }

    /** The platform wheel keeps its own text size. */
    public void setTextSize(int textSize) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** The index shown when the picker opens, then the index of the last confirmed pick. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = new NumberPicker(activity);
        wheel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel.setMinValue(0);
        wheel.setMaxValue(options.length - 1);
        wheel.setDisplayedValues(options);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setValue(selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getValue();
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(options[selectedIndex]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
