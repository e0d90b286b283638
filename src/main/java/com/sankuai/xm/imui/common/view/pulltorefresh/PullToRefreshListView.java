/*
 * Supplies a ListView as the refreshable child and tells the base class when that list is scrolled
 * to either end.
 */
package com.sankuai.xm.imui.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that asks for a refresh when pulled past its start.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // With no rows laid out, the list counts as being at its top.
        if (list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // The first row must be at position 0, and its top must not sit above the top padding; a
        // top of -5 means the row is partly scrolled off.
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // Example: with 20 items, last visible position 19, height 800 and no padding, a last
        // child bottom of 800 is ready but 820 is not.
        return list.getLastVisiblePosition() == count - 1 && last != null && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /** Shows the row at position first. */
    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }
}
