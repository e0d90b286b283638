package com.meituan.android.base.ui.widget;

import android.view.View;

/**
 * Items of an InProportionGridLayout that take a number of spans of a row each.
 */
public interface GridSpanAdapter extends GridAdapter {
    int getCount();

    /** How many spans of a row the item at this position needs. */
    int getItemSpan(int position);

    View getItemView(int position);
}
