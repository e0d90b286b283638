package com.meituan.android.base.ui.widget;

/**
 * The items of an InProportionGridLayout: each item's view is tagged with its item, which is how
 * the layout finds the view of a position again.
 */
public interface GridAdapter {
    Object getItem(int position);
}
