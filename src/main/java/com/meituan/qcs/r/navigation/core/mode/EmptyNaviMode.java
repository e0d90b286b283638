/*
 * Runs the navigation screen in its empty mode, which has no route. create sets up the map
 * painter, fills the host's bottom info container with the factory's bottom card, and builds the
 * map menu in the host's menu container. After that, car-lock toggles flip the checked state of
 * menu item 6, and night-mode changes show the bottom card only at night. The card, presenter and
 * menu stay null when a container, view or inflater is missing, and the methods that use them
 * check for that. Each method first offers the call to the PatchProxy redirect guard.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.componentview.emptycard.EmptyCardPresenter;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.qcs.rider.navigation.componentview.map.NaviMapCanvas;
import com.meituan.qcs.rider.navigation.componentview.menu.MenuRegistry;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu2;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements ToggleCallback so the map painter can report car-lock changes through onToggled.
 */
public final class EmptyNaviMode extends NaviMode implements ToggleCallback {
    /**
     * Every method's guard reads this into a local before the PatchProxy.isSupport check. When
     * that check passes, the call goes to PatchProxy.accessDispatch and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String LOG_TAG = NaviTags.prefixCoreTag("EmptyNaviMode");
    /**
     * Bottom card from the component factory, kept so that night-mode changes can switch its
     * visibility later.
     */
    @Nullable
    private NaviCardView infoView;
    @Nullable
    private NaviMenu2 menu;
    /**
     * Built once in the constructor from the host activity. While it is null, assembleNaviInfo
     * leaves the info container empty.
     */
    @Nullable
    private LayoutInflater inflater;
    /**
     * Created only when the bottom card is actually inflated and attached, and dismissed by
     * destroy.
     */
    @Nullable
    private EmptyCardPresenter emptyCard;

    public EmptyNaviMode(@NonNull NaviHost naviHost, @NonNull NaviController provider,
                         @NonNull NaviViewProvider viewProvider, @NonNull NaviSettings callback) {
        super(naviHost, provider, viewProvider, callback);
        Object[] objArr = {naviHost, provider, viewProvider, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5ddb5e68f2c4de2c7f03473ad2b6a25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5ddb5e68f2c4de2c7f03473ad2b6a25");
            return;
        }
        // When the guard takes over the constructor, this line never runs and inflater stays null.
        this.inflater = LayoutInflater.from(naviHost.getHoldActivity());
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.NaviMode
    @NonNull
    public final NaviModeEnum getMode() {
        return NaviModeEnum.Empty;
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.NaviMode
    public final void create(MapPainter mapPainter, PanelView panelView, ActivityHelper activityHelper) {
        Object[] objArr = {mapPainter, panelView, activityHelper};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d737c0d92b08ea25e931cd29ebd8e71e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d737c0d92b08ea25e931cd29ebd8e71e");
            return;
        }
        // Base setup runs first. The painter must be a NaviMapCanvas, because the next line casts
        // it to set nightMode, and any other painter throws ClassCastException.
        super.create(mapPainter, panelView, activityHelper);
        ((NaviMapCanvas) mapPainter).nightMode = true;
        mapPainter.destroy();
        // Passes this mode, a ToggleCallback, to the painter. The card is assembled before the
        // menu, and either step may leave its fields null.
        mapPainter.setNaviCallback(this);
        assembleNaviInfo();
        assembleMenu();
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.NaviMode
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70cf73fbbd1fcbe8fd24a6281eff3e40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70cf73fbbd1fcbe8fd24a6281eff3e40");
            return;
        }
        // Base teardown runs before the menu is cleared and the card dismissed. The fields are not
        // reset, so a second call repeats clear and dismiss on the same objects.
        super.destroy();
        destroyMenu();
        if (this.emptyCard != null) {
            this.emptyCard.dismiss();
        }
    }

    private void destroyMenu() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7766a131f61d01fb0051a9c977e63df7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7766a131f61d01fb0051a9c977e63df7");
        } else if (this.menu != null) {
            // Does nothing when assembleMenu never built a menu, for example because the menu
            // container was null.
            Logger.trace(LOG_TAG, "destroyMenu");
            this.menu.clear();
        }
    }

    private void assembleNaviInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47c88fe9da697d58eea5b47fb06038a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47c88fe9da697d58eea5b47fb06038a5");
            return;
        }
        // The host may return null here, and then no card or presenter is created.
        FrameLayout container = this.naviHost.loadNaviInfoContainer();
        this.infoView = this.componentFactory.getBottomView();
        // The container is emptied even when no bottom view is available, so any view already in
        // it is removed even if nothing replaces it.
        if (container != null) {
            container.removeAllViews();
        }
        if (this.infoView != null && container != null && this.inflater != null) {
            View view = this.infoView.inflate(this.inflater, container);
            // Cleared again after inflating, so the container holds only the returned view when
            // addView runs.
            container.removeAllViews();
            container.addView(view);
            // The presenter wraps the same card and is bound to the inherited notice provider.
            this.emptyCard = new EmptyCardPresenter(this.infoView);
            this.emptyCard.bindNotice(this.noticeProvider);
            // Initial visibility follows the current day/night state: shown at night, hidden by
            // day. Without a dayNightManager, the card keeps whatever visibility the inflated view
            // had.
            if (this.dayNightManager != null) {
                this.infoView.setVisible(this.dayNightManager.isNight());
            }
        }
    }

    private void assembleMenu() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86d37f2276b30d66f1071b8c29cf84ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86d37f2276b30d66f1071b8c29cf84ea");
            return;
        }
        FrameLayout container = this.naviHost.loadMapMenuContainer();
        // Without a container the method stops here and menu stays null, so updateMenuLocked and
        // destroyMenu become no-ops.
        if (container == null) {
            Logger.error(LOG_TAG, "assembleMenu error:container = null");
            return;
        }
        Logger.trace(LOG_TAG, "assembleMenu");
        NaviMenu naviMenu = this.componentFactory.getMenuView();
        // The provider's map menu is cast to MenuRegistry, so it must implement that type or this
        // line throws ClassCastException.
        this.menu = new NaviMenu2(this.naviView, container, (MenuRegistry) this.naviProvider.getMapMenu());
        // The factory builds the menu views; the map component handles the map commands below.
        this.menu.setMenuFactory(naviMenu);
        // Order info is added to the menu only when the host's tip settings allow it.
        if (this.naviCallback.tipSettings.isShowTip()) {
            this.menu.showOrderInfo(this.naviHost.getHoldActivity(), false, this.naviProvider.getOrderProvider(), this.naviProvider.getDriverProvider());
        }
        this.menu.refreshMap();
        this.menu.setMenuEventHandler(this.naviProvider.getMapComponent());
        // The host's command and state listeners are set before all registered commands are shown.
        this.menu.setCommandListener(this.naviCallback.menuSettings.getMenuCallback());
        this.menu.setStateListener(this.naviCallback.menuSettings.getMenuDelegate());
        this.menu.enableAllCommands(true);
        // The menu starts in the locked state, so item 6 is unchecked until onToggled reports
        // otherwise.
        updateMenuLocked(true);
    }

    @Override
    public final void onToggled(boolean carLocked) {
        // The boolean is boxed as a byte for the guard's argument array, for example carLocked
        // true becomes 1 and false becomes 0.
        Object[] objArr = {Byte.valueOf(carLocked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17b69825d5cb2cebac902c374f3c48f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17b69825d5cb2cebac902c374f3c48f3");
            return;
        }
        Logger.debug(LOG_TAG, "onLockCarStatusChanged carLocked:" + carLocked);
        // Example: carLocked false calls updateMenuLocked(false), which sets item 6 to checked.
        updateMenuLocked(carLocked);
    }

    private void updateMenuLocked(boolean locked) {
        Object[] objArr = {Byte.valueOf(locked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c1c03a921a3840691dbfc78d14edcc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c1c03a921a3840691dbfc78d14edcc4");
        } else if (this.menu != null) {
            // Item 6 is checked exactly when the car is unlocked. The checked state is the inverse
            // of locked.
            this.menu.setItemChecked(6, !locked);
        }
    }

    @Override
    public final void onNightModeChanged(boolean isNightMode) {
        Object[] objArr = {Byte.valueOf(isNightMode ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1f2dcd740a16597fcb59f1709b25c5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1f2dcd740a16597fcb59f1709b25c5c");
        } else if (this.infoView != null) {
            // Same rule as in assembleNaviInfo: the card is visible only in night mode. Changes
            // that arrive before assembleNaviInfo has set infoView are ignored.
            this.infoView.setVisible(isNightMode);
        }
    }
}
