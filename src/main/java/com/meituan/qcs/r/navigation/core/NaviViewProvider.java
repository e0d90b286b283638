/*
 * Supplies the view components for navigation, one getter each. Only the map painter factory and
 * the menu are @NonNull. The activity helper, bottom panel, both icon views, panel and bottom card
 * may be null, so callers must check each before use.
 */
package com.meituan.qcs.r.navigation.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.navigation.componentview.map.PainterFactory;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.BottomPanelView;
import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;

public interface NaviViewProvider {

    @Nullable
    ActivityHelper getActivityHelper();

    @NonNull
    PainterFactory getMapView();

    @Nullable
    BottomPanelView getButtonView();

    @NonNull
    NaviMenu getMenuView();

    @Nullable
    IconView getLeftIconView();

    @Nullable
    IconView getRightIconView();

    @Nullable
    PanelView getPanelView();

    @Nullable
    NaviCardView getBottomView();
}
