/*
 * Runs the light navigation mode. initViews puts the map into OVERVIEW_REMAINING_2D and sets a car
 * icon, initListeners inflates a card into the host's info container and binds it to a presenter,
 * and initNaviOverlay builds the right-side map menu. The release methods undo this work.
 * Navigation and theme events show, hide or expand the card through the cardView and menuView
 * fields, which exist only between setup and release. A card tap reaches onCardClick through
 * LightModeClickListener. Every method except getMode asks PatchProxy whether a patch replaces it;
 * if one does, it dispatches there and skips the rest of its body.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.r.navigation.componentview.lightcard.LightCardPresenter;
import com.meituan.qcs.rider.navigation.componentview.menu.MenuRegistry;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu2;
import com.meituan.qcs.r.navigation.componentview.view.BottomPanelView;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.qcs.r.navigation.tools.NaviAppLauncher;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 轻量模式：组装tipCard，以及点击后跳转动作。
 */
public final class LightNaviMode extends BaseNaviMode {
    /**
     * Static patch hook passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect61;

    /**
     * Tag with the core-tag prefix, used by every trace and error log line in this mode.
     */
    private static final String logTag = NaviTags.prefixCoreTag("LightMode");

    /**
     * Set in the constructor from the host activity. It stays null if a patch replaces the
     * constructor body, and in that case initListeners skips building the card.
     */
    @Nullable
    private LayoutInflater inflater;
    @Nullable
    private LightCardPresenter lightCard;
    /**
     * Card from the component factory, assigned in initListeners and cleared in releaseResources.
     * Each event handler null-checks it, so events that arrive before setup or after release do
     * not touch the card.
     */
    @Nullable
    private BottomPanelView cardView;
    /**
     * Right-side map menu, created only in initNaviOverlay when a menu container exists and
     * dropped in releaseMenuResources. updateNaviMenuLock does nothing while it is null.
     */
    @Nullable
    private NaviMenu2 menuView;

    public LightNaviMode(@NonNull NaviHost naviHost, @NonNull NaviController naviController, @NonNull NaviViewProvider naviProvider, @NonNull NaviSettings naviOpt) {
        super(naviHost, naviController, naviProvider, naviOpt);
        if (PatchProxy.isSupport(new Object[]{naviHost, naviController, naviProvider, naviOpt}, this, changeQuickRedirect61, false, "e1b5efcfbfaa8249871cb65839a83818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviHost, naviController, naviProvider, naviOpt}, this, changeQuickRedirect61, false, "e1b5efcfbfaa8249871cb65839a83818");
            return;
        }
        // The Java language requires super to run first, so the patch check comes after it. The
        // inflater is built from the host's activity so that the card is inflated in that
        // activity's context.
        Activity holdActivity = naviHost.getHoldActivity();
        inflater = LayoutInflater.from(holdActivity);
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "0890ca28260e61fbf7f93cc9512bd028", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "0890ca28260e61fbf7f93cc9512bd028");
            return;
        }
        Logger.trace(logTag, "onCreate");

        // All map settings are skipped when the view has no setting object. Fullscreen takes
        // whether the navigator is navigating at the moment this runs; it is not updated here if
        // navigation starts later.
        if (naviView.getNaviViewSetting() != null) {
            naviView.getNaviViewSetting().setMapMode(NaviMapMode.OVERVIEW_REMAINING_2D);
            naviView.getNaviViewSetting().setFullscreen(naviView.getNavigator().isNavigating());
            // decodeResource returns null when the drawable cannot be decoded, and in that case
            // setCarIcon is not called.
            Bitmap drawableBitmap = BitmapFactory.decodeResource(naviView.getResources(), R.drawable.map_painter_driver_location);
            if (drawableBitmap != null) {
                naviView.getNaviViewSetting().setCarIcon(drawableBitmap);
            }
            naviView.getNaviViewSetting().setCompassEnabled(false);//是否显示底部mapView的信息面板
            naviView.getNaviViewSetting().setTrafficVisible(false);//是否在navi专业模式非全程状态下显示实时路况
        }
    }

    @Override
    public final void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "daee86e0e83c1ffc5388628226f5c731", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "daee86e0e83c1ffc5388628226f5c731");
            return;
        }
        // The card is assembled only when the factory supplies a view, the host supplies a
        // container and the inflater exists. Otherwise nothing is added to the container and
        // lightCard is not created.
        FrameLayout cardContainer = naviHost.loadNaviInfoContainer();
        cardView = componentFactory.getButtonView();

        if (cardView != null && cardContainer != null && inflater != null) {
            Logger.trace(logTag, "assembleCard");
            // Inside this block, the local cardView is the inflated View and this.cardView is the
            // BottomPanelView field. The container is emptied before the add, so it holds only
            // this card.
            View cardView = this.cardView.inflate(inflater, cardContainer);
            cardContainer.removeAllViews();
            cardContainer.addView(cardView);

            // The card's first visibility matches the current navigating state. Later,
            // onSearchSuccess and onArriveDestination show it and onStopNavigation hides it.
            this.cardView.setVisible(stateHolder.isNavigating());

            // Taps go through LightModeClickListener back to onCardClick. The presenter is bound
            // to the state holder and to the notice and tip providers until releaseResources
            // unbinds it.
            this.cardView.setOnClickListener(refreshNaviState());
            lightCard = new LightCardPresenter(this.cardView);
            lightCard.bind(stateHolder, noticeProvider, tipMsgProvider);

            // 根据主题,设置UI
            if (dayNightManager != null) {
                // At night the card is expanded and in the day it is collapsed. onNightModeChanged
                // keeps this in step with later theme changes.
                this.cardView.setExpanded(dayNightManager.isNight());
            }
        }
    }

    /**
     * Builds the card's click listener; unless a patch takes over, the listener wraps this mode so
     * that onCardClick receives each tap.
     */
    private View.OnClickListener refreshNaviState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "c5775fae323a90de74a497d713b7310c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "c5775fae323a90de74a497d713b7310c");
        }
        return LightModeClickListener.create(this);
    }

    /**
     * For the Inner app type, a tap switches straight to professional mode. Any other app type
     * opens that external navigation app. Example: a non-Inner type, a fix whose isPositiveLatLng
     * is true and a non-null end point launch navigation from the fix's latitude and longitude,
     * named by sourceDetail, to the POI location, named by getPoiName.
     */
    public final void onCardClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect61, false, "3b4da2219e8fe7c69f3b6ced1c191cee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect61, false, "3b4da2219e8fe7c69f3b6ced1c191cee");
            return;
        }
        NavigationAppType navigationApp = naviProvider.getAppType();
        if (navigationApp.equals(NavigationAppType.Inner)) {
            // 嵌入态可以点击回到专业模式
            Logger.trace(logTag, "click to change to Professional Mode");
            naviProvider.setNaviMode(NaviModeEnum.Professional);
        } else {
            // A launch needs both a fix that passes isPositiveLatLng and a known end point. If
            // either check fails, an error is logged and no app opens.
            QcsLocation location = LocationStore.getInstance().getLocation();
            final PoiInfo poiInfo = stateHolder.getEndPoint();
            if (location.isPositiveLatLng() && poiInfo != null) {
                // 提醒态下点击是切换导航app
                LatLng startPoint = new LatLng(location.getLatitude(), location.getLongitude());
                String startPoiName = location.sourceDetail;
                LatLng endPoint = poiInfo.getLocation();
                String endPoiName = poiInfo.getPoiName();

                Logger.trace(logTag, "open NavigationApp:" + navigationApp.name());
                Activity activity = naviHost.getHoldActivity();
                NaviAppLauncher.launchNavigation(activity, navigationApp, startPoint, endPoint, startPoiName, endPoiName);
            } else {
                Logger.error(logTag, "open NavigationApp error:" + navigationApp.name());
            }
        }

        // This runs after every branch, so host code sees each tap whether the mode switched, an
        // app opened or the launch failed.
        if (naviCallback.menuSettings.getSecondaryClickListener() != null) {
            naviCallback.menuSettings.getSecondaryClickListener().onClick(view);
        }
    }

    @Override
    public final void initNaviOverlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "1ac30cfa688c136736fd8a03c0da5643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "1ac30cfa688c136736fd8a03c0da5643");
            return;
        }
        // Without a map menu container, no menu is built and menuView keeps whatever value it had
        // before.
        FrameLayout menuContainer = naviHost.loadMapMenuContainer();
        if (menuContainer == null) {
            return;
        }
        Logger.trace(logTag, "assembleMenuDuringNavi");

        // clickSrc from the component factory becomes the menu's item factory below. The
        // provider's map menu must be a MenuRegistry, or the cast throws ClassCastException.
        NaviMenu clickSrc = componentFactory.getMenuView();
        // 根据配置,动态注册地图右侧的onclick。
        menuView = new NaviMenu2(naviView, menuContainer, (MenuRegistry) naviProvider.getMapMenu());

        menuView.setMenuFactory(clickSrc);
        // Order info is shown only when the tip settings ask for it. refreshMap runs in either
        // case.
        if (naviCallback.tipSettings.isShowTip()) {
            menuView.showOrderInfo(naviHost.getHoldActivity(), false, naviProvider.getOrderProvider(), naviProvider.getDriverProvider());
        }
        menuView.refreshMap();

        // 设置menuView初始状态
        menuView.setMenuEventHandler(naviProvider.getMapComponent());

        // Commands chosen in the menu go to the host's menu callback from the menu settings.
        menuView.setCommandListener(naviCallback.menuSettings.getMenuCallback());

        // 自定义右侧菜单初始化
        menuView.setStateListener(naviCallback.menuSettings.getMenuDelegate());
    }

    @Override
    public final void updateNaviMenuLock(boolean lock) {
        if (PatchProxy.isSupport(new Object[]{new Byte(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect61, false, "dda134ab76b9416a52c588905a5c2e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect61, false, "dda134ab76b9416a52c588905a5c2e93");
            return;
        }


        // Items 3 and 5 are always checked, and items 1 and 6 follow the lock: lock=true unchecks
        // them and lock=false checks them. All commands are enabled again in both cases.
        if (menuView == null) {
            return;
        }

        Logger.trace(logTag, "updateLockStatus:" + lock);
        menuView.setItemChecked(3, true);
        menuView.setItemChecked(5, true);
        menuView.setItemChecked(1, !lock);
        menuView.setItemChecked(6, !lock);
        menuView.enableAllCommands(true);
    }


    @Override
    public final void releaseResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "baf3e859a8b461ce68fd334a6748d9cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "baf3e859a8b461ce68fd334a6748d9cd");
            return;
        }

        // Only the card's root view is removed, not every child of the info container, so any
        // other children stay. cardView is set to null even when no container is found.
        FrameLayout cardContainer = naviHost.loadNaviInfoContainer();
        if (cardView != null && cardContainer != null) {
            Logger.trace(logTag, "destroyCard");
            View view = cardView.getRootView();
            cardContainer.removeView(view);
        }
        cardView = null;

        // lightCard is kept after unbinding, so a second release calls unbind again.
        LightCardPresenter card = lightCard;
        if (card != null) {
            card.unbind();
        }
    }

    @Override
    public final void releaseMenuResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "e4c6bb2d007dd549d554795a63ee5af5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "e4c6bb2d007dd549d554795a63ee5af5");
            return;
        }

        // Clearing menuView and setting it to null makes updateNaviMenuLock a no-op until
        // initNaviOverlay builds a new menu.
        if (menuView != null) {
            Logger.trace(logTag, "destroyMenuDuringNavi");
            menuView.clear();
            menuView = null;
        }
    }


    @Override
    public final void releaseMapResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "d7a0e56084ee242e93422971399443e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "d7a0e56084ee242e93422971399443e5");
            return;
        }

        // This only logs; the map settings applied in initViews are not reset here.
        Logger.trace(logTag, "onDestroy");
    }

    @Override
    public final void onSearchSuccess(boolean keepMode, @NonNull RouteState currState) {
        if (PatchProxy.isSupport(new Object[]{new Byte(keepMode ? (byte) 1 : (byte) 0), currState}, this, changeQuickRedirect61, false, "b3a351be11b4b8dc0f4e87fb1fc9fb77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(keepMode ? (byte) 1 : (byte) 0), currState}, this, changeQuickRedirect61, false, "b3a351be11b4b8dc0f4e87fb1fc9fb77");
            return;
        }

        // The base class handles the route result first, and then the card is shown whatever
        // keepMode is.
        super.onSearchSuccess(keepMode, currState);
        if (cardView != null) {
            cardView.setVisible(true);
        }
    }

    @Override
    public final void onStopNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "7d67048cf3080f73a720fe1229c56132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "7d67048cf3080f73a720fe1229c56132");
            return;
        }

        // The card is hidden after the base class stops navigation; a later onSearchSuccess or
        // onArriveDestination shows it again.
        super.onStopNavigation();
        if (cardView != null) {
            cardView.setVisible(false);
        }
    }

    @Override
    public final void onArriveDestination() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect61, false, "f2d4ac33ecc424059c8e36c62bf73022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect61, false, "f2d4ac33ecc424059c8e36c62bf73022");
            return;
        }

        // On arrival the card is shown after the base class handles the event, which is the
        // opposite of what stopping does.
        super.onArriveDestination();
        if (cardView != null) {
            cardView.setVisible(true);
        }
    }

    @Override
    @NonNull
    public final NaviModeEnum getMode() {
        // This method has no PatchProxy check, so the mode it reports is always Light.
        return NaviModeEnum.Light;
    }

    @Override
    public final void onNightModeChanged(boolean isNightMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect61, false, "2c7ddcb65ab0865ec8214f134d83a992", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect61, false, "2c7ddcb65ab0865ec8214f134d83a992");
            return;
        }

        // Only the card's expanded state follows the theme. Nothing happens if the card was never
        // assembled or has already been released.
        if (cardView != null) {
            cardView.setExpanded(isNightMode);
        }
    }

}
