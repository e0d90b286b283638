/*
 * Wraps the Android view a menu item shows, which may be absent.
 */
package com.meituan.qcs.r.module.map.menu.api;

import android.support.annotation.Nullable;
import android.view.View;

public interface MenuView {
    @Nullable
    View getView();

    void setViewVisible(boolean visible);
}
