/*
 * Sets the movement flags for lists, based on the layout manager's orientation: items are dragged
 * along the scroll axis and swiped across it.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.ItemTouchAdapter;

/**
 * List items are dragged along the list and swiped across it.
 */
public class LinearLayoutItemTouchHelperCallback extends BaseItemTouchHelperCallback {

    public LinearLayoutItemTouchHelperCallback(ItemTouchAdapter adapter, boolean longPressDragEnabled, boolean itemViewSwipeEnabled) {
        super(adapter, longPressDragEnabled, itemViewSwipeEnabled);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also counts as
        // horizontal here; any other kind of layout manager is treated as vertical.
        boolean horizontal = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        int dragFlags = horizontal ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // START and END follow the layout direction, so a vertical list swipes toward either side
        // in right-to-left locales too.
        int swipeFlags = horizontal ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
}
