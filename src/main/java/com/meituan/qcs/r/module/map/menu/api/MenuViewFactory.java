package com.meituan.qcs.r.module.map.menu.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface MenuViewFactory {
    /**
     * 创建显示在容器中的菜单view.
     *
     * @param commandId 菜单项对应的commandID
     * @param viewType  commandId对应的view类型
     * @return {@link MenuView}
     */
    @Nullable
    MenuView createMenuView(int commandId, @NonNull MenuViewType viewType);
}
