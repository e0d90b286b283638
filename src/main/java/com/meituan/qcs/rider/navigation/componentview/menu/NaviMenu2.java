/*
 * Builds the navigation screen's menu on top of MenuPresenter. It places the menu view in the
 * given container and adds built-in command items tied to the NaviView, each under a fixed id from
 * MenuCommandIds. Once setMenuFactory has run, the shared MenuRegistry replays its custom items
 * and moves into this menu and keeps forwarding later ones. clear reverses this by detaching from
 * the registry and from the view. Every command method does nothing while naviView is null.
 */
package com.meituan.qcs.rider.navigation.componentview.menu;

import com.meituan.robust.ChangeQuickRedirect;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.map.menu.MenuPresenter;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.command.TrafficMenuItem;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.qcs.r.navigation.componentview.menu.command.ElevatedCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.NaviMenuCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.NaviViewCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.ParallelRoadCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.TrafficBarMenuCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.UgcReportCommand;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.lbsreport.LbsReportListener;
import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.qcs.r.navigation.tools.NaviTags;

public final class NaviMenu2 extends MenuPresenter<NaviMenu> implements MenuCommandIds {
    public static ChangeQuickRedirect patchRedirect;
    private static final String logTag = NaviTags.prefixCoreTag("NaviMenu");

    private @NonNull
    FrameLayout container;
    /**
     * Public and nullable, so every command method checks it before building its command.
     */
    public @Nullable
    NaviView naviView;
    /**
     * Shared store of custom items that is handed in and outlives this presenter.
     */
    private @NonNull
    MenuRegistry registry;

    public NaviMenu2(@NonNull NaviView naviView, @NonNull FrameLayout container, @NonNull MenuRegistry registry) {
        this.naviView = naviView;
        this.container = container;
        this.registry = registry;
    }

    /**
     * Steps run in order: parent setup, then the view is attached to the container, then the
     * registry replays its items into a menu whose view is already in place.
     */
    @Override
    public final void setMenuFactory(@NonNull NaviMenu menuFactory) {
        Logger.trace(logTag, "onCreate");
        super.setMenuFactory(menuFactory);
        menuFactory.attachToLayout(container);
        // replay the items registered before this menu was created
        registry.attachHost(this);
    }

    /**
     * Marks each registered custom item visible; built-in items added by the methods below are not
     * in the registry and stay as they are.
     */
    public final void enableAllCommands(boolean visible) {
        for (AbstractMenuItem command : registry.getCommands()) {
            command.setVisible(true);
        }
    }

    public final void refreshMap() {
        if (naviView != null) {
            // Each call creates a new TrafficMenuItem over the current map under the same id,
            // MAP_COMMAND.
            TrafficMenuItem command = new TrafficMenuItem(MAP_COMMAND, naviView.getQcsMap());
            addItem(command);
        }
    }

    public final void reportLbs(@Nullable LbsReportListener listener, @NonNull NaviAide aide) {
        if (naviView != null) {
            // Uses the literal id 5, which is the value of LBS_COMMAND.
            addItem(new ParallelRoadCommand(5, naviView.getNavigator(), aide, listener));
        }
    }

    public final void reportNavigatorState(@Nullable LbsReportListener listener, @NonNull NaviAide aide) {
        if (naviView != null) {
            addItem(new ElevatedCommand(NAVIGATOR_STATE_COMMAND, naviView.getNavigator(), aide, listener));
        }
    }

    public final void resetNavigation() {
        if (naviView != null) {
            addItem(new NaviViewCommand(NAVI_VIEW_COMMAND, naviView));
        }
    }

    public final void setMenuEventHandler(MapPainter mapPainter) {
        if (naviView != null) {
            addItem(new NaviMenuCommand(MAP_EVENT_COMMAND, naviView, mapPainter));
        }
    }

    public final void showOrderInfo(@Nullable Activity activity, final boolean useGaodeService, OrderProvider orderProvider, DriverProvider driverProvider) {
        if (naviView != null) {
            // activity may be null; the flag and both providers are passed to the command as
            // given.
            addItem(new UgcReportCommand(ORDER_COMMAND, naviView, activity, useGaodeService, orderProvider, driverProvider));
        }
    }

    public final void clearRoute() {
        if (naviView != null) {
            addItem(new TrafficBarMenuCommand(CLEAR_ROUTE_COMMAND, naviView));
        }
    }

    @Override
    public final void clear() {
        Logger.trace(logTag, "onDestroy");
        // Detached first so the registry stops forwarding calls into a menu that is being torn
        // down.
        registry.detachHost(this);
        // Read before super.clear() so that detachView reaches the view this menu was using.
        NaviMenu host = menuHost;
        super.clear();
        if (host != null) {
            host.detachView();
        }
        menuStore.clear();
        // The day/night listener is only removed when a manager is present.
        if (dayNightManager != null) {
            dayNightManager.removeListener(this);
        }
    }
}
