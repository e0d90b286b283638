/*
 * Sets the movement flags for grid layouts: an item can be dragged up, down, left or right to a
 * neighbouring cell, and it is not swiped away.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.ItemTouchAdapter;

/**
 * Grid items are dragged in all four directions and are not swiped away.
 */
public class GridItemTouchHelperCallback extends BaseItemTouchHelperCallback {

    public GridItemTouchHelperCallback(ItemTouchAdapter adapter, boolean longPressDragEnabled, boolean itemViewSwipeEnabled) {
        super(adapter, longPressDragEnabled, itemViewSwipeEnabled);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so no swipe starts even when itemViewSwipeEnabled is true, and
        // onSwiped is not reached through this callback.
        return makeMovementFlags(dragFlags, 0);
    }
}
