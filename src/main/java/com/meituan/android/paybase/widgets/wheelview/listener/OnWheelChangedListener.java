package com.meituan.android.paybase.widgets.wheelview.listener;

import com.meituan.android.paybase.widgets.wheelview.WheelView;

/**
 * Told each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
