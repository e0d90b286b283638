/*
 * Menu factory that also places its views into a parent FrameLayout and can take them out again.
 */
package com.meituan.qcs.rider.navigation.componentview.menu;

import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.meituan.qcs.r.module.map.menu.api.MenuViewFactory;

public interface NaviMenu extends MenuViewFactory {

    /**
     * 将 NaviMenu 添加到父布局中
     */
    void attachToLayout(@NonNull FrameLayout parentLayout);

    /**
     * 从父布局中移除 NaviMenu
     */
    void detachView();

}
