/*
 * Contract for a manager that keeps menu items by position, adds, moves, removes, shows, checks or
 * clears them, builds their views with a factory of type T, and sends commands to one listener.
 */
package com.meituan.qcs.r.module.map.menu.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 图层功能命令管理器, 管理图层功能菜单的显示和点击逻辑.
 */
public interface MenuManager<T extends MenuViewFactory> {
    void addItem(@NonNull AbstractMenuItem menuItem);

    void moveItem(int location, int targetLocation);

    void removeItem(int location);

    void clear();

    @Nullable
    MenuItem2 getItem(int location);

    void setAllVisible(boolean visible);

    void setItemChecked(int location, boolean isChecked);

    void setCommandListener(@Nullable MenuItem2.CommandListener listener);

    void setMenuFactory(@NonNull T factory);
}
