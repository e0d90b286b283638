/*
 * Connects ItemTouchHelper's drag and swipe callbacks to an ItemTouchAdapter. A drag step over
 * another item becomes onItemMove with both adapter positions, and a finished swipe becomes
 * onItemDismiss with the swiped item's position. Two flags fixed at construction switch long-press
 * dragging and swiping on or off. Subclasses only supply getMovementFlags, which decides the
 * directions that are actually allowed.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.ItemTouchAdapter;

/**
 * Hands drags and swipes to the adapter; the subclasses say in which directions items move.
 */
abstract class BaseItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter adapter;
    private final boolean longPressDragEnabled;
    private final boolean itemViewSwipeEnabled;

    BaseItemTouchHelperCallback(ItemTouchAdapter adapter, boolean longPressDragEnabled, boolean itemViewSwipeEnabled) {
        this.adapter = adapter;
        this.longPressDragEnabled = longPressDragEnabled;
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's answer is passed back to ItemTouchHelper, so returning false keeps the
        // dragged item where it was; positions are passed on unchecked.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
