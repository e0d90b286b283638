/*
 * Base navigation mode that builds and tears down the map menu as route search and navigation
 * state change. create stores the search view and panel, registers this mode as a state listener
 * and, if a view setting exists, a toggle listener, then runs subclass setup and builds a menu for
 * the current state. Search, arrival, stop and toggle callbacks then rebuild, clear or relock that
 * menu. refreshNaviState chooses the menu from the shared stateHolder flags, and the abstract
 * hooks let each concrete mode supply its views, overlay, lock behaviour and resource release.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.qcs.rider.navigation.componentview.map.NaviMapCanvas;
import com.meituan.qcs.rider.navigation.componentview.menu.MenuRegistry;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu2;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.qcs.r.navigation.tools.NaviTags;

public abstract class BaseNaviMode extends NaviMode implements NaviController.NaviStateListener, ToggleCallback {

    private static final String tag = NaviTags.prefixCoreTag("NaviMode");


    /**
     * The menu now on screen, or null when none is built; each assemble method replaces it and
     * destroyMenu clears it.
     */
    @Nullable
    private NaviMenu2 menu;
    @Nullable
    private PanelView searchView;
    @Nullable
    private ActivityHelper searchPanel;

    /**
     * 构造函数。
     *
     * @param naviHost         Host接口
     * @param naviController   导航控制
     * @param dragableViewManager 可拖动界面管理器
     * @param moduleOptions    导航常量接口
     */
    public BaseNaviMode(@NonNull final NaviHost naviHost,
                        @NonNull final NaviController naviController,
                        @NonNull final NaviViewProvider dragableViewManager,
                        @NonNull final NaviSettings moduleOptions) {
        super(naviHost, naviController, dragableViewManager, moduleOptions);
    }

    @Override
    public final void create(@NonNull final MapPainter mapPainter, @Nullable final PanelView searchView, @Nullable final ActivityHelper searchPanel) {
        // The parent's setup runs before anything here reads naviView, naviProvider or the map.
        super.create(mapPainter, searchView, searchPanel);

        this.searchView = searchView;
        this.searchPanel = searchPanel;

        // Registering here is what routes the search, arrival and stop callbacks below to this
        // mode; destroy removes the same registration.
        naviProvider.addStateListener(this);

        if (naviView.getNaviViewSetting() != null) {
            naviView.getNaviViewSetting().addToggleListener(this);
        }
        // 1、初始化界面生命周期
        initViews();

        // 2、初始化地图
        ((NaviMapCanvas) mapPainter).nightMode = false;
        mapPainter.destroy();
        // Map callbacks are pointed at this mode, which is the ToggleCallback registered above.
        mapPainter.setNaviCallback(this);

        // 3、初始化监听
        initListeners();

        // The menu is built for the current state at once instead of waiting for the first state
        // callback.
        refreshNaviState();
    }


    /**
     * Picks the menu from three flags: not navigating gives the arrive menu; navigating with an
     * invalid route gives the search-fail menu; navigating with a valid route while rerouting
     * gives the arrive menu; otherwise the subclass overlay is drawn and its navigation lock
     * follows night mode.
     */
    private void refreshNaviState() {
        // The previous menu is cleared first so at most one NaviMenu2 is kept per refresh.
        destroyMenu();
        if (!stateHolder.isNavigating()) {
            assembleMenuOnArrive();
        } else if (!stateHolder.isRouteValid()) {
            assembleMenuOnSearchFail();
        } else {
            if (stateHolder.isRerouting()) {
                assembleMenuOnArrive();
            } else {
                initNaviOverlay();
                updateNaviMenuLock(naviView.getNaviViewSetting() != null && naviView.getNaviViewSetting().isNightMode());
            }
        }
    }

    private void destroyMenu() {
        if (null != menu) {
            Logger.trace(tag, "destroyMenuNotDuringNavi");
            menu.clear();
            menu = null;
        }
        // Subclass menu resources are released even when no menu was built.
        releaseMenuResources();
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (naviView.getNaviViewSetting() != null) {
            naviView.getNaviViewSetting().removeToggleListener(this);
        }
        // Listeners are removed before the release hooks run, so no state callback rebuilds a menu
        // during teardown.
        naviProvider.removeStateListener(this);
        releaseResources();
        destroyMenu();
        releaseMapResources();
    }

    /**
     * Builds the same menu as assembleMenuOnArrive but without order info or a map refresh.
     */
    private void assembleMenuOnSearchFail() {
        final FrameLayout container = naviHost.loadMapMenuContainer();
        // With no container the method returns and menu stays null, so later lock updates do
        // nothing.
        if (null == container) {
            Logger.error(tag, "menu container is null");
            return;
        }
        Logger.trace(tag, "assembleMenuOnSearchFail");

        final NaviMenu naviMenu = componentFactory.getMenuView();

        menu = new NaviMenu2(naviView, container, (MenuRegistry) naviProvider.getMapMenu());

        menu.setMenuFactory(naviMenu);

        menu.setMenuEventHandler(naviProvider.getMapComponent());
        menu.setCommandListener(naviCallback.menuSettings.getMenuCallback());
        menu.setStateListener(naviCallback.menuSettings.getMenuDelegate());
        menu.setAllVisible(true);
        updateIdleMenuLock(naviView.getNaviViewSetting() != null && naviView.getNaviViewSetting().isNightMode());
    }

    private void assembleMenuOnArrive() {
        final FrameLayout container = naviHost.loadMapMenuContainer();
        if (null == container) {
            Logger.error(tag, "menu container is null");
            return;
        }
        Logger.trace(tag, "assembleMenuOnArrive");

        final NaviMenu naviMenu = componentFactory.getMenuView();

        menu = new NaviMenu2(naviView, container, (MenuRegistry) naviProvider.getMapMenu());
        menu.setMenuFactory(naviMenu);

        // Order info appears only when tips are enabled; the flag passed is true only in
        // Professional mode.
        if (naviCallback.tipSettings.isShowTip()) {
            menu.showOrderInfo(naviHost.getHoldActivity(), getMode() == NaviModeEnum.Professional, naviProvider.getOrderProvider(), naviProvider.getDriverProvider());
        }
        menu.refreshMap();

        menu.setMenuEventHandler(naviProvider.getMapComponent());
        menu.setCommandListener(naviCallback.menuSettings.getMenuCallback());
        menu.setStateListener(naviCallback.menuSettings.getMenuDelegate());
        menu.setAllVisible(true);
        updateIdleMenuLock(naviView.getNaviViewSetting() != null && naviView.getNaviViewSetting().isNightMode());
    }

    /**
     * 等待用户操作时，锁定按钮
     *
     * @param lock 锁定为true
     */
    private void updateIdleMenuLock(boolean lock) {
        Logger.debug(tag, "updateMenuNotDuringNavi locked:" + lock);
        if (menu != null) {
            // The item is checked when unlocked: lock true sets it unchecked, lock false sets it
            // checked.
            menu.setItemChecked(6, !lock);
        }
    }


    @Override
    public void onSearchBegin() {
        if (null != searchView) {
            searchView.reset();
        }
        if (null != searchPanel) {
            searchPanel.attach(naviHost.getHoldActivity());
        }
    }

    @Override
    public void onSearchSuccess(boolean autoSelect, @NonNull RouteState routeState) {

        // The search view is hidden only when the route was selected automatically; the panel is
        // released either way.
        if (null != searchView && autoSelect) {
            searchView.hide();
        }
        if (null != searchPanel) {
            searchPanel.release();
        }
        // An alternative selected route plays a voice message at the low level.
        if (routeState.getSelectedRoute() != null && routeState.getSelectedRoute().isAlternative()) {
            naviProvider.getNaviEngine().onMessage(naviView.getContext().getString(R.string.navigation_sound_has_ferry_line), naviCallback.levelSettings.getLowLevel());
        }
        refreshNaviState();
    }

    /**
     * Re-search events are ignored here; the menu changes only through the other callbacks.
     */
    @Override
    public void onResearchBegin(int routeIndex) {

    }

    @Override
    public void onResearchSuccess(int routeIndex, @NonNull RouteState routeState) {

    }

    @Override
    public void onResearchFail(int routeIndex, @NonNull NaviError error) {

    }


    @Override
    public void onSearchFail(@NonNull NaviError error) {
        if (null != searchView) {
            searchView.show();
        }
        if (null != searchPanel) {
            searchPanel.release();
        }
        refreshNaviState();
    }

    /**
     * Nothing happens at start; the menu for navigation is set up by refreshNaviState after a
     * successful search.
     */
    @Override
    public void onStartNavigation() {

    }


    @Override
    public void onArriveDestination() {
        refreshNaviState();
    }


    @Override
    public void onStopNavigation() {
        // Stopping resets the search view and clears the menu without building a new one, unlike
        // arrival, which rebuilds it.
        if (null != searchView) {
            searchView.reset();
        }
        if (null != searchPanel) {
            searchPanel.release();
        }
        destroyMenu();
    }


    @Override
    public void onToggled(boolean isChecked) {
        // Uses the same test as refreshNaviState's overlay branch, so the toggle reaches the lock
        // of whichever menu is active; for example, navigating on a valid route while rerouting
        // goes to the idle lock.
        if (stateHolder.isNavigating() && stateHolder.isRouteValid() && !stateHolder.isRerouting()) {
            updateNaviMenuLock(isChecked);
        } else {
            updateIdleMenuLock(isChecked);
        }
    }


    /**
     * 更新导航中功能锁定状态。
     *
     * @param locked 管理状态
     */
    public abstract void updateNaviMenuLock(boolean locked);


    /**
     * 初始化页面控件
     */
    public abstract void initViews();

    /**
     * 初始化监听
     */
    public abstract void initListeners();

    /**
     * 初始化导航观的元素
     */
    public abstract void initNaviOverlay();

    /**
     * 回收入口页面资源
     */
    public abstract void releaseResources();

    /**
     * 回收菜单页面资源
     */
    public abstract void releaseMenuResources();

    /**
     * 回收地图资源
     */
    public abstract void releaseMapResources();

}
