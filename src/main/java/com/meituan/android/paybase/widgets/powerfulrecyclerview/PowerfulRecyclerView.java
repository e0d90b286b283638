package com.meituan.android.paybase.widgets.powerfulrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose footers (FooterManager) load more items at the end of the list while
 * loadMoreEnabled is set.
 */
public class PowerfulRecyclerView extends RecyclerView {
    public boolean loadMoreEnabled = true;

    public PowerfulRecyclerView(Context context) {
        super(context);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
