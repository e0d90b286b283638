package com.meituan.qcs.r.module.map.menu.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A menu entry identified by its command id, with an optional view.
 */
public interface MenuItem2 {
    /**
     * Return the command id of the action item
     *
     * @return commandId
     */
    int getCommandId();

    /**
     * Return the view type of the action item which is used for displaying
     *
     * @return viewType
     */
    @NonNull
    MenuViewType getViewType();

    @Nullable
    MenuView getMenuView();

    /**
     * Return whether action item is checked
     */
    boolean isChecked();

    interface StateListener {
        /**
         * Called with the visibility and checked state as they are after the change.
         */
        void onStateChanged(int commandId, @NonNull MenuItem2 menuItem, boolean visible, boolean checked);
    }

    interface CommandListener {
        void onCommand(int commandId, @NonNull MenuItem2 menuItem);
    }
}
