/*
 * Contract for a tab view that restyles itself when selected or deselected.
 */
package com.meituan.android.paybase.widgets.tabView;

public interface SelectableTab {
    void updateSelectedState(boolean isSelected);
}
