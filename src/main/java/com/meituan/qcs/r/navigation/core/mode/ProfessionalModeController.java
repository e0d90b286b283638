/*
 * Runs the professional navigation mode on top of BaseNaviMode's lifecycle hooks. It sets up the
 * 3D map, builds the map menu and keeps at most one status card in the navi info container.
 * initViews subscribes to two stateHolder streams, and their values switch the driver icon, the
 * map grid and the weak-GPS warnings. initNaviOverlay creates menu2 and adds four commands.
 * initListeners, onNavigationStop, onToggled and onTurnIconChanged swap the card through
 * resetCard. Every method except getMode and onNightModeChanged first offers its arguments to
 * PatchProxy, and skips its own body when accessDispatch handles the call.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.componentview.menu.command.TrafficBarMenuCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.ParallelRoadCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.ElevatedCommand;
import com.meituan.qcs.r.navigation.componentview.menu.command.NaviViewCommand;
import com.meituan.qcs.r.navigation.core.NaviCallback;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.qcs.r.navigation.core.lbsreport.LbsReportListener;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu2;
import com.meituan.qcs.rider.navigation.componentview.menu.MenuRegistry;
import com.meituan.qcs.rider.navigation.componentview.procard.ProCardPresenter;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class ProfessionalModeController extends BaseNaviMode {
    /**
     * Each method passes this redirect to PatchProxy.isSupport along with its own key string. When
     * that returns true, accessDispatch receives the arguments and the method's own body does not
     * run.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * This tag goes through NaviTags.prefixCoreTag and is used by every trace and error log in
     * this class.
     */
    private static final String logTag = NaviTags.prefixCoreTag("ProfessionalMode");
    @Nullable
    private NaviMenu2 menu2;
    @NonNull
    private CompositeSubscription subscriptions;
    /** 当前状态UI */
    @Nullable
    private IconView card;
    @Nullable
    private ProCardPresenter proCard;
    @Nullable
    private LayoutInflater inflater;
    @NonNull
    private NaviCallback voicePlayer;

    public ProfessionalModeController(@NonNull final NaviHost host,
                                      @NonNull final NaviController controller,
                                      @NonNull final NaviViewProvider viewProvider,
                                      @NonNull final NaviSettings settings) {
        super(host, controller, viewProvider, settings);
        Object[] objArr = {host, controller, viewProvider, settings};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3f40cede8296fec2c3fd999c47e5392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3f40cede8296fec2c3fd999c47e5392");
            return;
        }
        // The composite must exist before initViews runs, because initViews adds the two stream
        // subscriptions to it.
        this.subscriptions = new CompositeSubscription();
        this.inflater = LayoutInflater.from(host.loadNaviView().getContext());
        this.voicePlayer = controller.getNaviEngine();
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88934c798993d5d06dc6cd2a9ea77afb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88934c798993d5d06dc6cd2a9ea77afb");
            return;
        }
        Logger.trace(logTag, "onCreate");
        // All map settings are skipped when the navi view has no settings object. In that case the
        // mode still subscribes to the streams below.
        if (this.naviView.getNaviViewSetting() != null) {
            this.naviView.getNaviViewSetting().setMapMode(NaviMapMode.NAVIGATION_3D);
            this.naviView.getNaviViewSetting().setTrafficVisible(true);
            this.naviView.getNaviViewSetting().setOverviewEnabled(true);
            this.naviView.updateLayout(DisplayUtils.dpToPx(this.naviView.getContext(), 9.0f),
                    DisplayUtils.dpToPx(this.naviView.getContext(), 57.0f),
                    DisplayUtils.dpToPx(this.naviView.getContext(), 9.0f));
            // The grid starts visible. onVdrChanged later hides it for mock GPS locations.
            this.naviView.getNaviViewSetting().setGridVisible(true);
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0f1c9e454e91ec24e2670b7b16bf7cad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0f1c9e454e91ec24e2670b7b16bf7cad");
        } else {
            Logger.trace(logTag, "registerGpsSignal");
            // Calls the body of registerGpsSignal and registerVdrChanged inline, with their own
            // patch checks, so a patch for either helper still takes effect here. Both
            // subscriptions go into one composite that releaseMapResources clears.
            Subscription subscription = this.stateHolder.observeMuted().subscribe(this::onGpsSignalChanged);
            this.subscriptions.add(subscription);
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = redirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "7511dd2718fced705d6142cb9b208ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "7511dd2718fced705d6142cb9b208ad8");
        } else {
            Logger.trace(logTag, "registerVDRChanged");
            // Each NaviLocation that observeLocation emits is passed to onVdrChanged. Both
            // handlers call updateCarIcon, so the driver icon follows whichever stream emitted
            // last.
            Subscription subscription2 = this.stateHolder.observeLocation().subscribe(this::onVdrChanged);
            this.subscriptions.add(subscription2);
        }
        // The voice listener comes from the TTS settings. voicePlayer is the engine taken in the
        // constructor, and releaseMapResources releases it.
        this.voicePlayer.onError(this.naviCallback.levelSettings.getLowestLevel());
    }

    /**
     * The same steps also appear inline in initViews, so an edit to this method must be repeated
     * there.
     */
    private void registerGpsSignal() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f1c9e454e91ec24e2670b7b16bf7cad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f1c9e454e91ec24e2670b7b16bf7cad");
            return;
        }
        Logger.trace(logTag, "registerGpsSignal");
        Subscription subscription = this.stateHolder.observeMuted().subscribe(this::onGpsSignalChanged);
        this.subscriptions.add(subscription);
    }

    /**
     * Sets the weak-signal icon, and on a weak signal also sends a spoken warning and shows a
     * toast. gpsWeak is unboxed with no null check, so a null emission throws.
     */
    public final void onGpsSignalChanged(Boolean gpsWeak) {
        boolean showWeakIcon = true;
        Object[] objArr = {gpsWeak};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7909910258a9b829fbe37c65a1795690", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7909910258a9b829fbe37c65a1795690");
            return;
        }
        // showWeakIcon ends up as gpsWeak OR isPaused(). For example, a strong signal while paused
        // still gives the weak icon. Only a strong signal while not paused gives the normal icon.
        if (!gpsWeak.booleanValue() && !this.stateHolder.isPaused()) {
            showWeakIcon = false;
        }
        updateCarIcon(showWeakIcon);
        if (gpsWeak.booleanValue() && this.naviView.getResources() != null) {
            // The warning text comes from resources and is sent at the high level from
            // levelSettings. It is skipped when the view has no resources.
            this.voicePlayer.onWarning(this.naviView.getResources().getString(R.string.navigation_tts_gps_weak), this.naviCallback.levelSettings.getHighLevel());
        }
        // The context is cast to Activity for ToastUtils2. Any exception in this block, including
        // a ClassCastException from that cast, is swallowed, so a toast failure never stops the
        // stream.
        try {
            if (gpsWeak.booleanValue() && this.naviView.getContext() != null) {
                ToastUtils2.show((Activity) this.naviView.getContext(), this.naviView.getContext().getString(R.string.navigation_gps_weak));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The same steps also appear inline in initViews, so an edit to this method must be repeated
     * there.
     */
    private void registerVdrChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7511dd2718fced705d6142cb9b208ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7511dd2718fced705d6142cb9b208ad8");
            return;
        }
        Logger.trace(logTag, "registerVDRChanged");
        Subscription subscription = this.stateHolder.observeLocation().subscribe(this::onVdrChanged);
        this.subscriptions.add(subscription);
    }

    /**
     * naviLocation may be null. In that case only the arrived state chooses the icon, and the grid
     * is left as it is.
     */
    public final void onVdrChanged(final NaviLocation naviLocation) {
        Object[] objArr = {naviLocation};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fb2340bd256e355b71c5e4c40dbf6af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fb2340bd256e355b71c5e4c40dbf6af");
            return;
        }
        // The weak-signal icon is chosen when navigation has arrived or the location is mock GPS.
        // For example, a real GPS fix before arrival gives false, which is the normal icon.
        updateCarIcon(this.stateHolder.isArrived() || (naviLocation != null && naviLocation.isMockGps()));
        if (this.naviView.getNaviViewSetting() != null && naviLocation != null) {
            // The grid is hidden while the location is mock GPS and shown again for a real fix.
            this.naviView.getNaviViewSetting().setGridVisible(!naviLocation.isMockGps());
        }
    }

    /** Switches the driver location icon between the weak-signal and the normal one. */
    private void updateCarIcon(boolean showWeakIcon) {
        Object[] objArr = {showWeakIcon ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e4ccbe1eeb3d3be060d9fdb3c7d8248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e4ccbe1eeb3d3be060d9fdb3c7d8248");
            return;
        }
        if (this.naviView.getResources() != null && this.naviView.getNaviViewSetting() != null) {
            // The bitmap is decoded from resources on every call. If decoding returns null, the
            // current car icon is kept.
            Bitmap bitmap = BitmapFactory.decodeResource(this.naviView.getResources(),
                    showWeakIcon ? R.drawable.navi_ic_driver_location_gps_weak : R.drawable.map_painter_driver_location);
            if (bitmap != null) {
                this.naviView.getNaviViewSetting().setCarIcon(bitmap);
            }
        }
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void onToggled(boolean isChecked) {
        Object[] objArr = {isChecked ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69a8c57aced048f2f2fa9622927a35ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69a8c57aced048f2f2fa9622927a35ce");
            return;
        }
        // The base class handles the toggle first, and the rest of this method only adjusts the
        // map settings. Nothing more happens when the view has no settings object.
        super.onToggled(isChecked);
        if (this.naviView.getNaviViewSetting() == null) {
            return;
        }
        if (!isChecked) {
            // Turning the mode off resets the map settings and then brings back the normal card.
            // Turning it on does neither, and only enables overview.
            this.naviView.getNaviViewSetting().reset();
            showNormalCard();
        }
        this.naviView.getNaviViewSetting().setOverviewEnabled(isChecked);
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void updateNaviMenuLock(boolean locked) {
        // Item ids 2, 4, 5 and 7 are the commands added in initNaviOverlay. The method does
        // nothing when menu2 is null.
        Object[] objArr = {locked ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1724462682128198b30b445536907838", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1724462682128198b30b445536907838");
        } else if (this.menu2 != null) {
            Logger.trace(logTag, "updateLockStatus:" + locked);
            // Items 3, 5 and 7 are always checked. Items 1 and 6 follow !locked, and items 2 and 4
            // follow locked. For example, locked=true checks 2, 3, 4, 5 and 7 and unchecks 1 and
            // 6. All commands are then enabled either way.
            this.menu2.setItemChecked(3, true);
            this.menu2.setItemChecked(5, true);
            this.menu2.setItemChecked(7, true);
            this.menu2.setItemChecked(1, !locked);
            this.menu2.setItemChecked(6, !locked);
            this.menu2.setItemChecked(2, locked);
            this.menu2.setItemChecked(4, locked);
            this.menu2.enableAllCommands(true);
        }
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void initListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "608cdf3bb42b6ff6ebe00e8d73562f00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "608cdf3bb42b6ff6ebe00e8d73562f00");
            return;
        }
        Logger.trace(logTag, "assembleCard");
        // card is still null on the first call, so showNormalCard always builds the left card
        // here.
        showNormalCard();
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void initNaviOverlay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17af3bcbc772aa91c49f4b6ea4613a47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17af3bcbc772aa91c49f4b6ea4613a47");
            return;
        }
        // With no container the method returns before menu2 is created, so every later menu step
        // in this class stays a no-op.
        FrameLayout loadMapMenuContainer = this.naviHost.loadMapMenuContainer();
        if (loadMapMenuContainer == null) {
            return;
        }
        Logger.trace(logTag, "assembleMenuDuringNavi");
        NaviMenu naviMenu = this.componentFactory.getMenuView();
        // The map menu from naviProvider is cast to MenuRegistry, which throws if the provider
        // returns another type.
        this.menu2 = new NaviMenu2(this.naviView, loadMapMenuContainer, (MenuRegistry) this.naviProvider.getMapMenu());
        this.menu2.setMenuFactory(naviMenu);
        // Order info is shown on the menu only when tipSettings asks for it, using the host's
        // activity and the order and driver providers.
        if (this.naviCallback.tipSettings.isShowTip()) {
            this.menu2.showOrderInfo(this.naviHost.getHoldActivity(), true, this.naviProvider.getOrderProvider(), this.naviProvider.getDriverProvider());
        }
        this.menu2.refreshMap();
        this.menu2.setMenuEventHandler(this.naviProvider.getMapComponent());
        // parallel road command (id 5)
        NaviMenu2 parallelMenu = this.menu2;
        LbsReportListener parallelReporter = this.naviProvider.getLbsReporter();
        NaviAide parallelHolder = this.stateHolder;
        // Each of the four blocks below repeats a NaviMenu2 helper body inline, with that helper's
        // own redirect key. The item is added only when the menu's naviView is non-null.
        Object[] objArr2 = {parallelReporter, parallelHolder};
        ChangeQuickRedirect changeQuickRedirect2 = NaviMenu2.patchRedirect;
        if (PatchProxy.isSupport(objArr2, parallelMenu, changeQuickRedirect2, false, "e6bcc60bd3ce1743e46e67ad99de44c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, parallelMenu, changeQuickRedirect2, false, "e6bcc60bd3ce1743e46e67ad99de44c1");
        } else if (parallelMenu.naviView != null) {
            parallelMenu.addItem(new ParallelRoadCommand(5, parallelMenu.naviView.getNavigator(), parallelHolder, parallelReporter));
        }
        // elevated road command (id 7)
        NaviMenu2 elevatedMenu = this.menu2;
        LbsReportListener elevatedReporter = this.naviProvider.getLbsReporter();
        NaviAide elevatedHolder = this.stateHolder;
        Object[] objArr3 = {elevatedReporter, elevatedHolder};
        ChangeQuickRedirect changeQuickRedirect3 = NaviMenu2.patchRedirect;
        if (PatchProxy.isSupport(objArr3, elevatedMenu, changeQuickRedirect3, false, "88b64984919a9dc4543d9c5be461621d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, elevatedMenu, changeQuickRedirect3, false, "88b64984919a9dc4543d9c5be461621d");
        } else if (elevatedMenu.naviView != null) {
            elevatedMenu.addItem(new ElevatedCommand(7, elevatedMenu.naviView.getNavigator(), elevatedHolder, elevatedReporter));
        }
        // traffic bar command (id 2)
        NaviMenu2 trafficMenu = this.menu2;
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = NaviMenu2.patchRedirect;
        if (PatchProxy.isSupport(objArr4, trafficMenu, changeQuickRedirect4, false, "2d009943bf6a325207619f5da1f181e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, trafficMenu, changeQuickRedirect4, false, "2d009943bf6a325207619f5da1f181e1");
        } else if (trafficMenu.naviView != null) {
            trafficMenu.addItem(new TrafficBarMenuCommand(2, trafficMenu.naviView));
        }
        // navi view command (id 4)
        NaviMenu2 viewMenu = this.menu2;
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = NaviMenu2.patchRedirect;
        if (PatchProxy.isSupport(objArr5, viewMenu, changeQuickRedirect5, false, "202e3cbdb55ad97bbd69dcf66f2e451a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, viewMenu, changeQuickRedirect5, false, "202e3cbdb55ad97bbd69dcf66f2e451a");
        } else if (viewMenu.naviView != null) {
            viewMenu.addItem(new NaviViewCommand(4, viewMenu.naviView));
        }
        // The command and state listeners from menuSettings are attached after all four items have
        // been added.
        this.menu2.setCommandListener(this.naviCallback.menuSettings.getMenuCallback());
        this.menu2.setStateListener(this.naviCallback.menuSettings.getMenuDelegate());
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void releaseMenuResources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf3f3d7af585ca04d5de3c7930270f36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf3f3d7af585ca04d5de3c7930270f36");
        } else if (this.menu2 != null) {
            Logger.trace(logTag, "destroyMenuDuringNavi");
            // The menu is cleared before the reference is dropped. A second call finds null and
            // does nothing, so calling it twice is harmless.
            this.menu2.clear();
            this.menu2 = null;
        }
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void onNightModeChanged(boolean isNightMode) {
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void releaseResources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bdb1a1a0589fa9bf780c8ff99369f0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bdb1a1a0589fa9bf780c8ff99369f0d");
            return;
        }
        // The card's view is removed from the info container and the lane container is hidden.
        // Either step is skipped when the host returns null for that container.
        if (this.card != null) {
            Logger.trace(logTag, "destroyCard");
            FrameLayout loadNaviInfoContainer = this.naviHost.loadNaviInfoContainer();
            if (loadNaviInfoContainer != null) {
                loadNaviInfoContainer.removeView(this.card.getView());
            }
            View loadLaneContainer = this.naviHost.loadLaneContainer();
            if (loadLaneContainer != null) {
                // GONE, so the lane container takes no space while no card is shown.
                loadLaneContainer.setVisibility(View.GONE);
            }
            this.card = null;
        }
        // The presenter's release steps run inline here: its subscriptions are cleared and its
        // left info presenter is unsubscribed. The field is set to null even when a redirect
        // handles the release.
        if (this.proCard != null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = ProCardPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this.proCard, changeQuickRedirect2, false, "344ac43b4af03fe6a7338d134429b461", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this.proCard, changeQuickRedirect2, false, "344ac43b4af03fe6a7338d134429b461");
            } else {
                this.proCard.subscriptions.clear();
                this.proCard.leftInfoPresenter.unsubscribe();
            }
            this.proCard = null;
        }
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void releaseMapResources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f93cf18b6b532894f76f167b29da22e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f93cf18b6b532894f76f167b29da22e");
            return;
        }
        Logger.trace(logTag, "onDestroy");
        // The stream subscriptions are dropped before the engine's onStart is called.
        clearSubscriptions();
        this.voicePlayer.onStart();
    }

    /**
     * Unlike unsubscribe(), clear() leaves the composite usable, so a later initViews can add new
     * subscriptions to it.
     */
    private void clearSubscriptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "043c38d15357d1b009482ff9e9b0f5b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "043c38d15357d1b009482ff9e9b0f5b5");
        } else {
            // CompositeSubscription.clear() unsubscribes everything added so far.
            this.subscriptions.clear();
        }
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    @NonNull
    public final NaviModeEnum getMode() {
        // Returns a constant and has no redirect check.
        return NaviModeEnum.Professional;
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void onNavigationStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8b381fda6e8ef7e405b87869e9ee787", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8b381fda6e8ef7e405b87869e9ee787");
        } else {
            // After navigation stops, the normal card is rebuilt through showNormalCard's
            // isShown() check.
            showNormalCard();
        }
    }

    @Override // com.meituan.qcs.r.navigation.core.mode.BaseNaviMode
    public final void onTurnIconChanged(Drawable drawable2) {
        Object[] objArr = {drawable2};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "309ca9ad808839ba135bd9f5b6bd63c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "309ca9ad808839ba135bd9f5b6bd63c7");
        } else {
            // The drawable is not used. Any turn icon change only asks for the cross card.
            showCrossCard();
        }
    }

    private void showNormalCard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72da809c144bf72ba2c73ff76cf9bcab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72da809c144bf72ba2c73ff76cf9bcab");
        } else if (this.card == null || this.card.isShown()) {
            resetCard(false);
        }
    }

    private void showCrossCard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d43cab7b73d9c20bddd5eb390ed63ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d43cab7b73d9c20bddd5eb390ed63ca0");
        } else if (this.card == null || !this.card.isShown()) {
            resetCard(true);
        }
    }

    private void resetCard(boolean showCross) {
        Object[] objArr = {showCross ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56b8fcd2e1a5a23124f88315155a7a24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56b8fcd2e1a5a23124f88315155a7a24");
            return;
        }
        // releaseResources must run first, so the old card view and presenter are gone before a
        // new card is chosen.
        releaseResources();
        FrameLayout loadNaviInfoContainer = this.naviHost.loadNaviInfoContainer();
        // With no container the method returns after the release, so card stays null and the menu
        // is left as it is. The next show call will try again.
        if (loadNaviInfoContainer == null) {
            Logger.error(logTag, "card container is null");
            return;
        }
        Logger.trace(logTag, "reset to cross:" + showCross);
        // The right icon view is used for the cross card and the left icon view for the normal
        // card. Both come from componentFactory.
        this.card = showCross ? this.componentFactory.getRightIconView() : this.componentFactory.getLeftIconView();
        if (this.card != null) {
            Logger.trace(logTag, "reset card to cross:" + showCross);
            // The stop listener is set before inflation, so clicks on the new view go to
            // onStopClick.
            this.card.setOnClickListener2(createStopClickListener());
            if (this.card != null && this.inflater != null) {
                View cardView = this.card.inflate(this.inflater, loadNaviInfoContainer, this.naviHost.loadLaneContainer());
                // The container is emptied before the new view is added, so it holds exactly one
                // card view.
                loadNaviInfoContainer.removeAllViews();
                loadNaviInfoContainer.addView(cardView);
                // A new presenter is bound for every card. releaseResources must run before it, or the
                // old presenter's subscriptions and left info presenter would keep running against
                // a card that is no longer shown.
                this.proCard = new ProCardPresenter(this.card);
                this.proCard.bindState(this.stateHolder, this.noticeProvider);
            }
        }
        // The cross card hides the menu items through setAllVisible(false). The normal card restores
        // the item visibility that matches the map's current lock mode. If there is no menu yet,
        // both steps are skipped.
        if (this.menu2 != null) {
            Logger.trace(logTag, "reset menu to cross:" + showCross);
            if (showCross) {
                this.menu2.setAllVisible(false);
            } else if (this.naviView.getNaviViewSetting() != null) {
                updateNaviMenuLock(this.naviView.getNaviViewSetting().isNightMode());
            }
        }
    }

    private View.OnClickListener createStopClickListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Without a redirect, this returns a method reference to onStopClick.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5c017baa93879d16f208251f4454d1f", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5c017baa93879d16f208251f4454d1f") : this::onStopClick;
    }

    public final void onStopClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7973bc9b13bf8eccd298a114b86a46e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7973bc9b13bf8eccd298a114b86a46e0");
            return;
        }
        // Modes are tried in order. Light is used if supported, then Empty; the activity is
        // finished only when neither is supported. For example, if only Empty and Professional are
        // supported, the click switches to Empty and speaks the stop message at the mid level.
        if (this.naviCallback.modeSettings.getSupportedModes().contains(NaviModeEnum.Light)) {
            Logger.trace(logTag, "click to light mode");
            this.naviProvider.setNaviMode(NaviModeEnum.Light);
            this.naviProvider.getNaviEngine().onMessage(view.getContext().getString(R.string.navigation_stop), this.naviCallback.levelSettings.getMidLevel());
        } else if (this.naviCallback.modeSettings.getSupportedModes().contains(NaviModeEnum.Empty)) {
            Logger.trace(logTag, "click to empty mode");
            this.naviProvider.setNaviMode(NaviModeEnum.Empty);
            this.naviProvider.getNaviEngine().onMessage(view.getContext().getString(R.string.navigation_stop), this.naviCallback.levelSettings.getMidLevel());
        } else {
            Logger.trace(logTag, "click to stop navigation and finish activity");
            // The provider is released before the host activity is finished. finish is skipped
            // when there is no activity.
            this.naviProvider.release();
            if (this.naviHost.getHoldActivity() != null) {
                this.naviHost.getHoldActivity().finish();
            }
        }
        // The primary click listener runs after all three branches, including the one that
        // finishes the activity.
        if (this.naviCallback.menuSettings.getPrimaryClickListener() != null) {
            this.naviCallback.menuSettings.getPrimaryClickListener().onClick(view);
        }
    }
}
