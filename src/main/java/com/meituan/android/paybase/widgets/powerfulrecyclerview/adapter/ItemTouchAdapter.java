package com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter;

/**
 * An adapter whose items can be dragged to another place or swiped away (see TouchHelperFactory).
 */
public interface ItemTouchAdapter {
    /** Moves the item at fromPosition to toPosition; true when it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    /** Removes the item swiped away. */
    void onItemDismiss(int position);
}
