/*
 * Builds and runs one navigation session around a NaviView supplied by a NaviHost. It wires that
 * view into a route-data object, location, passenger, order, driver, notice and tip providers, an
 * LBS event reporter, a sound player, a map canvas and an optional panel. The constructor runs
 * these steps in a fixed order, then calls onCreateNavi and picks an initial mode, and finally
 * follows the host lifecycle so ON_CREATE and ON_DESTROY re-run create and destroy behind the
 * `created` flag. Route data can pass from one instance to the next through the static
 * ShareDataStore slot under a share key. A mode switch tears down the current LightNaviMode,
 * ProfessionalModeController or EmptyNaviMode, creates the new one over the same map, panel and
 * overlay components, and notifies mode listeners.
 */
package com.meituan.qcs.r.navigation.core;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.ILbsDebugConfig;
import com.meituan.qcs.r.module.map.menu.api.MenuManager;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.navigation.NaviAideRegistry;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviParams;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.r.navigation.componentview.NaviComponentFactory;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.qcs.rider.navigation.componentview.map.NaviMapCanvas;
import com.meituan.qcs.rider.navigation.componentview.menu.MenuRegistry;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.qcs.r.navigation.core.data.NaviDataProviderImpl;
import com.meituan.qcs.r.navigation.core.lbsreport.LbsReportListener;
import com.meituan.qcs.r.navigation.core.mode.EmptyNaviMode;
import com.meituan.qcs.r.navigation.core.mode.LightNaviMode;
import com.meituan.qcs.r.navigation.core.mode.NaviMode;
import com.meituan.qcs.r.navigation.core.mode.ProfessionalModeController;
import com.meituan.qcs.r.navigation.lbseventreport.LbsEventReporter;
import com.meituan.qcs.r.navigation.provider.DriverInfoProvider;
import com.meituan.qcs.r.navigation.provider.DriverLocationProvider;
import com.meituan.qcs.r.navigation.provider.EmptyPassengerProvider;
import com.meituan.qcs.r.navigation.provider.GoingOrderProvider;
import com.meituan.qcs.r.navigation.provider.LocationProvider;
import com.meituan.qcs.r.navigation.provider.NoticeInfoProviderImpl;
import com.meituan.qcs.r.navigation.provider.TipMsgProviderImpl;
import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore;
import com.meituan.qcs.r.navigation.share.ShareDataStore;
import com.meituan.qcs.r.navigation.sound.NaviSoundPlayer;
import com.meituan.qcs.r.navigation.tools.NaviAppLauncher;
import com.meituan.qcs.r.navigation.tools.NaviCache;
import com.meituan.qcs.r.navigation.tools.NaviConstants2;
import com.meituan.qcs.r.navigation.tools.NaviListenerAdapter;
import com.meituan.qcs.r.navigation.tools.NaviRouteComparator;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NaviAideImpl implements NaviController {
    /**
     * Static redirect slot read by the PatchProxy.isSupport guards at the top of most methods
     * here; when a redirect matches a method's key string, PatchProxy.accessDispatch handles the
     * call and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    static final String TAG = NaviTags.prefixCoreTag("NaviAideImpl");
    /**
     * Created first in the constructor because configNaviView and initMode record steps on it; it
     * reports only once, at the end of construction.
     */
    private SpeedMeter speedMeter;
    @NonNull
    NaviSettings config;
    @Nullable
    private INavigationListener navigationListener;
    @NonNull
    private NavigationAppType appType;
    private NaviView naviView;
    private NaviViewProvider componentFactory;
    /**
     * True between onCreateNavi and onDestroyNavi; setNaviOptions and release do nothing while it
     * is false, and repeated create or destroy calls are ignored.
     */
    private boolean created;
    /* Mode begin */
    @NonNull
    private NaviDataProviderImpl naviData;
    @NonNull
    private List<NaviModeListener> modeListeners;
    @NonNull
    private NaviMode currentMode;
    /* Mode end */

    @NonNull
    private LocationProvider mapProvider;
    @NonNull
    private PassengerProvider passengerProvider;
    @NonNull
    private NoticeProvider noticeProvider;
    @NonNull
    private OrderProvider orderProvider;
    @NonNull
    private DriverProvider driverProvider;
    @NonNull
    private TipMsgStore tipMsgProvider;

    @NonNull
    NavigationManager navigationManager;
    @NonNull
    private LbsEventReporter lbsReporter;
    @NonNull
    private NaviCallback soundPlayer;

    @NonNull
    private NaviHost host;

    /* UI module begin*/
    private Context context;
    @NonNull
    private NaviMapCanvas mapComponent;
    @Nullable
    private PanelView viewComponent;
    @Nullable
    private ActivityHelper overlayView;

    @Nullable
    private IOnroadServiceInterface onroadService;

    /* UI module end*/

    @Nullable
    private NaviAide findShareProvider() {
        // Returns the route-data object stored by a previous instance, or null. It needs
        // receive-share enabled, a stored entry, a share key equal to this config's key, and
        // either a candidate that is rerouting or a route summary matching the navigator's current
        // route. On a summary match the candidate's currentRoute is replaced with this navigator's
        // route info. It reads config and naviView, so the constructor calls it only after both
        // are set.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "15d8e14f1789836c85a5fd1288f7d921", 4611686018427387904L)) {
            return (NaviAide) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "15d8e14f1789836c85a5fd1288f7d921");
        } else if (!config.appSettings.isReceiveShareData()) {
            return null;
        } else {
            Logger.trace(TAG, "try to find share-data");
            // ShareDataStore keeps a single static entry, written or cleared by
            // storeShareDataIfNeeded in whichever instance started navigation last.
            ShareDataStore.ShareEntry entry = ShareDataStore.entry;
            if (entry == null) {
                Logger.error(TAG, "no share data in store");
                return null;
            } else if (!entry.name.equals(config.appSettings.getShareKey())) {
                Logger.error(TAG, "share key not equal!!!");
                return null;
            } else {
                NaviRouteInfo info = naviView.getNavigator().getRouteInfo();
                NaviAide candidate = entry.core;
                if (candidate.isRerouting()) {
                    // while rerouting, reuse the shared data without checking the route's equality
                    return candidate;
                } else if (!NaviRouteComparator.isSameRouteSummary(candidate.getRouteInfo(), info)) {
                    Logger.error(TAG, " route info not equal !!!");
                    return null;
                } else {
                    ((NaviDataProviderImpl) candidate).currentRoute = info;
                    Logger.trace(TAG, " share provider from last:" + candidate);
                    return candidate;
                }
            }
        }
    }

    private NavigationAppType resolveAppType() {
        // Gives the LBS reporter the next app's type when this session shares its data onward;
        // otherwise it gives this instance's own appType, so appType must already be set when this
        // runs.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a0e96e1d338963304a6b1c93b0a4df5b", 4611686018427387904L)) {
            return (NavigationAppType) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a0e96e1d338963304a6b1c93b0a4df5b");
        } else if (config.appSettings.isShareToNext()) {
            return NaviAppLauncher.resolveAppType(config.appSettings.getNextAppType());
        } else {
            return appType;
        }
    }

    /**
     * Builds the session in dependency order: config and the NaviView come first, then shared or
     * fresh route data, then providers, the manager, the reporter and the sound player, then the
     * map and panel, then create, the initial mode and the lifecycle hook.
     */
    public NaviAideImpl(@NonNull NaviHost host, @Nullable NaviSettings settings,
                        @Nullable NaviViewProvider provider) {
        if (PatchProxy.isSupport(new Object[]{host, settings, provider}, this, quickRedirect, false, "39838be46586c41c21636764e514cf42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host, settings, provider}, this, quickRedirect, false, "39838be46586c41c21636764e514cf42");
            return;
        }

        speedMeter = SpeedMeter.create(TAG);

        // Fetched before configNaviView, which reads the mock navigation config from it.
        lbsDebugConfig = ServiceLocator.getDefaultService(ILbsDebugConfig.class);
        modeListeners = new ArrayList<>(2);
        menu = new MenuRegistry();
        onroadService = ServiceLocator.getDefaultService(IOnroadServiceInterface.class);
        NaviAideRegistry.remember(this);

        speedMeter.recordStep("new NaviAide start");
        this.host = host;
        // A null settings argument falls back to defaults, so every later read of config can
        // assume a non-null value.
        this.config = settings == null ? new NaviSettings() : settings;

        // Loaded before findShareProvider, which reads the route info from this view's navigator.
        naviView = host.loadNaviView();
        // Keeps the application context, which outlives the view, for the location provider built
        // below.
        context = naviView.getContext().getApplicationContext();
        configNaviView(naviView, this.config);

        appType = NaviAppLauncher.resolveAppType(this.config.modeSettings.getAppType());
        Logger.trace(TAG, "navi-app type : " + appType);
        Logger.trace(TAG, "map-sdk type : " + naviView.getType());

        // A non-null result means a previous screen left an active route behind under the same
        // share key, so navigation continues instead of starting over.
        NaviDataProviderImpl shareNaviData = (NaviDataProviderImpl) findShareProvider();

        if (shareNaviData == null) {
            // create naviData for current provider
            naviData = new NaviDataProviderImpl(naviView.getNavigator());
        } else {
            // The inherited data belongs to a navigation already in progress, so the session
            // starts out marked as navigating.
            navigating = true;
            // reuse the state transfer provider
            naviData = shareNaviData;
        }

        componentFactory = provider == null ? new NaviComponentFactory() : provider;

        mapProvider = new DriverLocationProvider(context);

        passengerProvider = config.passengerProvider != null ? config.passengerProvider :
                new EmptyPassengerProvider();

        noticeProvider = new NoticeInfoProviderImpl(config.tipSettings.getNoticeProvider());
        orderProvider = config.orderProvider != null
                ? config.orderProvider
                : new GoingOrderProvider();

        driverProvider = new DriverInfoProvider();

        tipMsgProvider = new TipMsgProviderImpl(config.tipSettings.getTipMsgProvider());
        // Created after naviData has been chosen so the manager works on the same shared or fresh
        // route data as the reporter and sound player.
        navigationManager = new NavigationManager(naviView, naviData, config, this);

        lbsReporter = new LbsEventReporter(naviView.getNavigator(), getSdkType(), resolveAppType(), naviData,
                orderProvider, driverProvider);
        soundPlayer = new NaviSoundPlayer(naviView.getNavigator(), naviData);

        // Must run before onCreateNavi, which attaches mapComponent, and before initMode, which
        // hands mapComponent, viewComponent and overlayView to the mode.
        configureMapView();
        // Called directly so the session is usable at once; when the lifecycle registration below
        // replays ON_CREATE to the new observer, the `created` guard turns that call into a no-op.
        onCreateNavi();
        // Runs after onCreateNavi so the mode is created over components already attached; because
        // currentMode is still null here, no mode listener is notified.
        currentMode = initMode();

        // follow the host's lifecycle
        registerLifecycle();
        speedMeter.recordStep("new NaviAide end").report();

        Logger.trace(TAG, "NaviAide construct finish");
    }

    @NonNull
    @Override
    public NavigationAppType getAppType() {
        return appType;
    }

    @Nullable
    @Override
    public NaviSDKType getSdkType() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b1b8fffd892d02f537b1688ed51b3065", 4611686018427387904L)) {
            return (NaviSDKType) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b1b8fffd892d02f537b1688ed51b3065");
        } else {
            return naviView.getType();
        }
    }

    @Override
    public void addStateListener(NaviStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "df4b5a22eac1e5d2feba36bc021dc18b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "df4b5a22eac1e5d2feba36bc021dc18b");
        } else {
            navigationManager.addStateListener(listener);
        }
    }

    @Override
    public void removeStateListener(NaviStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "377c5fe31f8edb2a78f7047745dbb016", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "377c5fe31f8edb2a78f7047745dbb016");
        } else {
            navigationManager.removeStateListener(listener);
        }
    }

    @Override
    public void addModeListener(NaviModeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "ea16f4e96a9a32965b5da8de19dead3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "ea16f4e96a9a32965b5da8de19dead3d");
        } else {
            // Adding a listener twice has no effect, so each listener gets one callback per mode
            // change.
            if (modeListeners.contains(listener)) {
                return;
            }
            modeListeners.add(listener);
        }
    }

    @Override
    public void removeModeListener(NaviModeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "c00ed2bb3ac3f1bcbb388f0f4f8022ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "c00ed2bb3ac3f1bcbb388f0f4f8022ba");
        } else {
            modeListeners.remove(listener);
        }
    }

    @Override
    public void setNaviOptions(@NonNull NaviParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, quickRedirect, false, "d9e87ffa6af99e2e1b7ec571a7edb48b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, quickRedirect, false, "d9e87ffa6af99e2e1b7ec571a7edb48b");
            return;
        }

        // Calls made while the session is destroyed are dropped silently rather than reaching the
        // navigator.
        if (!created) {
            return; // disabled
        }

        Logger.trace(TAG, "***** startNavigation --" + params.describe());
        // Empty mode has no navigation UI, so starting a route there is rejected with an exception
        // instead of being ignored.
        if (getNaviMode() == NaviModeEnum.Empty) {
            throw new IllegalStateException("can not start navigation on empty mode");
        }
        // Sets the navigator's scene to the one requested in params before navigation starts.
        stopNaviScene(params.getScene());

        // Sets the navigator's text overlay to the driver's phone from driverProvider before each
        // start.
        naviView.getNavigator().getNaviSettings().setTextOverlay(new TextOverlay(driverProvider.getDriverPhone()));
        navigationManager.startNavigation(params);
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "de7bc36bf257c00d4149a5feb129abf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "de7bc36bf257c00d4149a5feb129abf5");
            return;
        }

        // Ignored while not created, so release from switchMode into Empty mode or from
        // onDestroyNavi has no effect twice.
        if (!created) {
            return; // release is disabled
        }
        Logger.trace(TAG, "***** stopNavigation ");
        navigating = false;
        soundPlayer.onStart();

        navigationManager.stopNavigation();
        // Pushes a null location to the on-road service, which ends the location forwarding
        // started in onLocationUpdate.
        if (null != onroadService) {
            onroadService.pushLocation((QcsLocation) null);
        }
        // Sets the scene to NONE after the manager has stopped navigating.
        stopNaviScene(NaviScene.NONE);
    }

    @Override
    public void setNaviMode(@NonNull NaviModeEnum state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, quickRedirect, false, "252f3722d6c220f49f1b2ee5b1e6c6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, quickRedirect, false, "252f3722d6c220f49f1b2ee5b1e6c6b6");
        } else {
            Logger.trace(TAG, "changeNaviState - " + state.name());
            // The result of switchMode is ignored here: an unsupported mode only logs an error,
            // and the current mode stays in place.
            switchMode(state);
        }
    }

    /* getter */

    @NonNull
    @Override
    public NaviModeEnum getNaviMode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f70f956ae2cc388536b831b494be8607", 4611686018427387904L)) {
            return (NaviModeEnum) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f70f956ae2cc388536b831b494be8607");
        } else {
            return currentMode.getMode();
        }
    }

    @Override
    public boolean isNavigating() {
        // In the code shown, the flag turns true only when the constructor inherits shared route
        // data, and release sets it back to false.
        return navigating;
    }

    private boolean navigating;

    @NonNull
    @Override
    public NaviAide getRouteState() {
        // Returns naviData, which may be the same object a previous instance used and a later
        // instance will inherit.
        return naviData;
    }

    @NonNull
    @Override
    public NaviCallback getNaviEngine() {
        return soundPlayer;
    }

    @NonNull
    @Override
    public LbsReportListener getLbsReporter() {
        return lbsReporter;
    }

    @NonNull
    @Override
    public LocationProvider getProviderHub() {
        return mapProvider;
    }

    @NonNull
    @Override
    public PassengerProvider getPassengerProvider() {
        return passengerProvider;
    }

    @NonNull
    @Override
    public OrderProvider getOrderProvider() {
        return orderProvider;
    }

    @NonNull
    @Override
    public DriverProvider getDriverProvider() {
        return driverProvider;
    }

    @NonNull
    @Override
    public NoticeProvider getNoticeProvider() {
        return noticeProvider;
    }

    @NonNull
    @Override
    public TipMsgStore getTipMsgProvider() {
        return tipMsgProvider;
    }

    @NonNull
    @Override
    public MapPainter getMapComponent() {
        return mapComponent;
    }

    /* private */

    @Nullable
    private ILbsDebugConfig lbsDebugConfig;

    @NonNull
    private MenuRegistry menu;

    /**
     * Builds the map canvas over the NaviView and factory map view within the host's rectangle,
     * then places the factory panel, if any, into the host retry container, and finally takes the
     * overlay helper from the factory.
     */
    private void configureMapView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aa0004166aae9c8c52c9909010ba63f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aa0004166aae9c8c52c9909010ba63f5");
            return;
        }
        mapComponent = new NaviMapCanvas(naviView, naviData,
                componentFactory.getMapView(), host.loadMapCanvasRect());
        mapComponent.naviConfig = this.config;

        FrameLayout retryView = host.loadRetryContainer();
        viewComponent = componentFactory.getPanelView();

        // The panel is wired and inflated only when both the panel and the container exist; if
        // either is missing, modes still receive whatever viewComponent is.
        if (viewComponent != null && retryView != null) {
            viewComponent.setOnClickListener(this::onViewClick);
            LayoutInflater inflater = LayoutInflater.from(retryView.getContext());
            View v = viewComponent.inflate(inflater, retryView);
            // The container is cleared first, so after this method it holds exactly one child, the
            // inflated panel.
            retryView.removeAllViews();
            retryView.addView(v);
        }

        overlayView = componentFactory.getActivityHelper();
    }

    /**
     * Panel click handler: it first asks the manager to reroute if the last routing attempt
     * failed, then forwards the click to the configured tertiary listener when one is set.
     */
    public final void onViewClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "73260fdcf39ae116c1506680927368c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "73260fdcf39ae116c1506680927368c0");
            return;
        }
        navigationManager.reRouteIfLastFailed();
        if (config.menuSettings.getTertiaryClickListener() != null) {
            config.menuSettings.getTertiaryClickListener().onClick(view);
        }
    }

    @NonNull
    @Override
    public MenuManager getMapMenu() {
        return menu;
    }

    /**
     * Applies fixed map and navigator display settings; if the map or view setting is missing it
     * returns before any of them, including the voice setting at the end.
     */
    private void configNaviView(@NonNull NaviView naviView, @NonNull NaviSettings settings) {
        if (PatchProxy.isSupport(new Object[]{naviView, settings}, this, quickRedirect, false, "9399b65d34244795158bbb1174a1009c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView, settings}, this, quickRedirect, false, "9399b65d34244795158bbb1174a1009c");
            return;
        }
        speedMeter.recordStep("configNaviView start");
        QcsMap qcsMap = naviView.getQcsMap();
        NaviSceneSettings mapSettings = naviView.getNavigator().getNaviSettings();
        NaviViewSetting viewSetting = naviView.getNaviViewSetting();
        if (null == qcsMap || null == viewSetting) {
            return;
        }

        qcsMap.getUiSettings().setZoomControlsEnabled(false);
        qcsMap.getUiSettings().setCompassEnabled(false);
        qcsMap.setTrafficEnabled(true);
        qcsMap.setViewInfoWindowEnabled(false);

        naviView.setNaviNavigationPanelVisible(false);
        // Stores the view's enlarged-intersection aspect ratio in a static field, so it is global
        // and the last configured view wins.
        NaviConstants2.scale = naviView.getEnlargedIntersectionAspectRatio();

        mapSettings.setCameraEnabled(false);
        viewSetting.setTrafficVisible(true);
        // The zoom level is 12 dp converted to pixels for this view's display.
        viewSetting.setZoomLevel((float) DisplayUtils.dpToPx(naviView.getContext(), 12.0F));
        viewSetting.setOverviewEnabled(true);
        // Refresh interval is 6 * 1000 = 6000 ms.
        viewSetting.setRefreshInterval(6 * 1000L);
        // auto zoom is on unless the debug config turns it off
        boolean hasMockConfig = true;
        if (null != lbsDebugConfig && !TextUtils.isEmpty(lbsDebugConfig.getMockNaviConfig())) {
            try {
                Map map = new Gson().fromJson(lbsDebugConfig.getMockNaviConfig(), Map.class);
                if (map == null || !(Boolean) map.get("isAutoChangeZoom")) {
                    hasMockConfig = false;
                }
            } catch (Exception e) {
            }
        }
        viewSetting.setScaleVisible(hasMockConfig);
        viewSetting.setStrokeWidth(35);
        viewSetting.setTrafficColor(Color.RED);
        viewSetting.setRouteColor(Color.WHITE);
        // 车标 box 规则: 从 中心-->下
        viewSetting.moveCarTo(0.5D, settings.tipSettings.getCarPositionY());

        NaviSceneSettings nvsettings = this.naviView.getNavigator().getNaviSettings();
        // Voice follows NaviGlobalConfig's navigating flag as it stands when this method runs; it
        // is not updated here later.
        nvsettings.setVoiceEnabled(NaviGlobalConfig.getInstance().isNavigating());
        nvsettings.setMaxVisibleCount(60);
        speedMeter.recordStep("configNaviView end");
    }

    private void registerLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a65c484037b9c7ce090708950752ddac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a65c484037b9c7ce090708950752ddac");
        } else {
            // Only this instance's handler is registered, and it reacts only to ON_CREATE and
            // ON_DESTROY.
            host.getLifecycleOwner().getLifecycle().addObserver((GenericLifecycleObserver) this::onLifecycleChanged);
        }
    }

    public final void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (PatchProxy.isSupport(new Object[]{owner, event}, this, quickRedirect, false, "1c4882132a94d16d5452eba4f880665c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, this, quickRedirect, false, "1c4882132a94d16d5452eba4f880665c");
            return;
        }
        Logger.trace(TAG, "life state changed:" + event.name() + ", " + owner);
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreateNavi();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroyNavi();
        }
    }

    /**
     * Hands naviData to the next screen through the static ShareDataStore slot under this config's
     * share key when sharing onward is enabled; otherwise it clears the slot, dropping whatever an
     * earlier instance stored. It is called when navigation starts.
     */
    private void storeShareDataIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cc0ebf8613f4f17dd971d61674b48a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cc0ebf8613f4f17dd971d61674b48a2c");
            return;
        }
        if (config.appSettings.isShareToNext()) {
            ShareDataStore.ShareEntry entry = new ShareDataStore.ShareEntry(config.appSettings.getShareKey());
            entry.core = naviData;
            Logger.trace(TAG, "store share data:" + entry + " key:" + entry.name);
            ShareDataStore.entry = entry;
        } else {
            ShareDataStore.entry = null;
            Logger.trace(TAG, "clear share data");
        }
    }

    /**
     * Idempotent through `created`: the first call binds navigator listeners, attaches naviData to
     * the view setting, initializes the manager and attaches the map canvas with the passenger and
     * location providers.
     */
    public final void onCreateNavi() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dbb2ce171fc75afdbf5f6e2a1841d727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dbb2ce171fc75afdbf5f6e2a1841d727");
            return;
        }

        if (created) {
            return;
        }
        created = true;
        Logger.trace(TAG, "create----" + hashCode());

        bindNavigatorListeners();
        naviData.attach(naviView.getNaviViewSetting());
        navigationManager.init();

        mapComponent.attach2(this, passengerProvider, mapProvider);
    }

    /**
     * Idempotent through `created`, and the reverse of onCreateNavi. Unless sharing onward or
     * handing over to flutter navigation, it also releases navigation; after that it unbinds
     * listeners, detaches the canvas, destroys the current mode and un-initializes the manager.
     */
    public final void onDestroyNavi() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a8cb534bf3cf5e9f8885bc32a2d01fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a8cb534bf3cf5e9f8885bc32a2d01fc4");
            return;
        }

        if (!created) {
            return;
        }

        Logger.trace(TAG, "destroy-----" + hashCode());

        // Here naviData is detached but navigation is not released, so the route keeps running for
        // the flutter screen.
        if (NaviCache.isFlutterNavigation()) {
            Logger.trace(TAG, "attempt to open flutter navigation, destroy without stopNav");
            naviData.detach();
        } else if (!config.appSettings.isShareToNext()) {
            release();
            naviData.detach();
        }

        unbindNavigatorListeners();
        mapComponent.detach(this);
        currentMode.destroy();
        navigationManager.unInit();

        passengerProvider.startTracking();
        mapProvider.start();
        // Cleared last so that release, called above, still sees created as true and actually
        // stops navigation.
        created = false;
    }

    /**
     * Picks and creates the first mode; an unsupported choice throws IllegalArgumentException from
     * the constructor.
     */
    private NaviMode initMode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aba0537b3884eb3b687a8ad295632eb1", 4611686018427387904L)) {
            return (NaviMode) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aba0537b3884eb3b687a8ad295632eb1");
        } else {
            speedMeter.recordStep("initMode start");
            NaviModeEnum defaultMode = config.modeSettings.getDefaultMode();
            Logger.trace(TAG, "initMode - defaultMode:" + defaultMode);

            // start in light mode instead of professional while no route is selected
            NaviModeEnum initialMode = defaultMode == NaviModeEnum.Professional && !naviData.routeSelected &&
                    config.modeSettings.getSupportedModes().contains(NaviModeEnum.Light) ? NaviModeEnum.Light : defaultMode;
            if (!switchMode(initialMode)) {
                throw new IllegalArgumentException("invalid default mode");
            } else {
                speedMeter.recordStep("initMode end");
                return currentMode;
            }
        }
    }

    /**
     * Returns true when the mode is already current or the switch succeeds, and false when the
     * mode is not in the supported list. The old mode is destroyed before the new one is created,
     * and Empty mode also releases navigation.
     */
    private boolean switchMode(@NonNull NaviModeEnum state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, quickRedirect, false, "f6b756722d1e039be5ffe61bbed110ba", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{state}, this, quickRedirect, false, "f6b756722d1e039be5ffe61bbed110ba");
        }

        // Guards the first call from initMode, when no mode exists yet.
        if (currentMode != null && currentMode.getMode() == state) {
            return true; // mode not changed
        }

        if (!config.modeSettings.getSupportedModes().contains(state)) {
            Logger.error(TAG, "the mode is not support");
            return false;
        }

        NaviModeEnum oldModeType = null;
        if (currentMode != null) {
            oldModeType = currentMode.getMode();
            // Destroyed before the replacement is built, since both work over the same map, panel
            // and overlay components.
            currentMode.destroy();
        }

        Logger.trace(TAG, "***** reset mode to " + state.name());
        if (state == NaviModeEnum.Light) {
            currentMode = new LightNaviMode(host, this, componentFactory, config);
        } else if (state == NaviModeEnum.Professional) {
            currentMode = new ProfessionalModeController(host, this, componentFactory, config);
        } else {
            // Any state other than Light or Professional creates an EmptyNaviMode.
            currentMode = new EmptyNaviMode(host, this, componentFactory, config);
            release();
        }

        currentMode.create(mapComponent, viewComponent, overlayView);
        // No notification on the very first mode, because there is no previous mode to report.
        if (oldModeType != null) {
            notifyModeChanged(oldModeType, currentMode.getMode());
        }
        return true;
    }

    private void notifyModeChanged(NaviModeEnum oldMode, NaviModeEnum newMode) {
        if (PatchProxy.isSupport(new Object[]{oldMode, newMode}, this, quickRedirect, false, "51c550e1f018b99476ca4b67e80146c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oldMode, newMode}, this, quickRedirect, false, "51c550e1f018b99476ca4b67e80146c1");
        } else {
            // Listeners hear about the change before naviData publishes its enabled state.
            for (NaviModeListener listener : modeListeners) {
                listener.onNaviModeChanged(oldMode, newMode);
            }
            naviData.publishEnabled();
        }
    }

    private void stopNaviScene(@NonNull NaviScene scene) {
        if (PatchProxy.isSupport(new Object[]{scene}, this, quickRedirect, false, "8e0aac9b0977c7d9745e2c063bac084b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scene}, this, quickRedirect, false, "8e0aac9b0977c7d9745e2c063bac084b");
            return;
        }
        // Sets the navigator's scene to the given value; release passes NONE to clear it.
        naviView.getNavigator().getNaviSettings().setScene(scene);
    }

    /**
     * Adds the anonymous navigation listener and the LBS reporter to the navigator, but only when
     * the map and view setting exist, the same check unbindNavigatorListeners uses.
     */
    private void bindNavigatorListeners() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "99dc7258700ae3711389c8d4fae593af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "99dc7258700ae3711389c8d4fae593af");
        } else if (naviView.getQcsMap() == null || naviView.getNaviViewSetting() == null) {
            Logger.error(TAG, "getQcsMap == null || getNaviViewSetting == null");
        } else {
            // Storing the listener in the field lets unbindNavigatorListeners remove this exact
            // instance.
            naviView.getNavigator().addNavigationListener(navigationListener = new NaviListenerAdapter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStartNavigation() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a4f2108446a641de7ae101e99713a4d1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a4f2108446a641de7ae101e99713a4d1");
                        return;
                    }
                    //导航开始，如果设置为默认专业导航，则进入专业导航模式
                    if (getConfig(NaviAideImpl.this).modeSettings.getDefaultMode() == NaviModeEnum.Professional) {
                        applyMode(NaviAideImpl.this, NaviModeEnum.Professional);
                    }
                    storeShareData(NaviAideImpl.this);
                }

                @Override
                public void onArriveDestination() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "789f0b234dcb73382c9ceefcd78d6c79", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "789f0b234dcb73382c9ceefcd78d6c79");
                    } else {
                        // On arrival the session drops back to Light mode; if Light is
                        // unsupported, switchMode logs and keeps the current mode.
                        applyMode(NaviAideImpl.this, NaviModeEnum.Light);
                    }
                }

                @Override
                public void onLocationUpdate(@NonNull NaviLocation quickQcsLocation) {
                    if (PatchProxy.isSupport(new Object[]{quickQcsLocation}, this, quickRedirect, false, "4deaf56eb002e0ae5cd54024b97b1816", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{quickQcsLocation}, this, quickRedirect, false, "4deaf56eb002e0ae5cd54024b97b1816");
                        return;
                    }
                    // Forwards each navigator location to the on-road service only while naviData
                    // reports finished and not routeUpdated, copying the position, speed,
                    // accuracy, time, provider and bearing into a QcsLocation.
                    if (null != getOnroadService(NaviAideImpl.this) && (getNaviData(NaviAideImpl.this).finished && !getNaviData(NaviAideImpl.this).routeUpdated)) {
                        QcsLocation naviAideLocation = new QcsLocation(quickQcsLocation.getProvider());
                        naviAideLocation.setLatitude(quickQcsLocation.getLatitude());
                        naviAideLocation.setLongitude(quickQcsLocation.getLongitude());
                        naviAideLocation.setAltitude(quickQcsLocation.getAltitude());
                        naviAideLocation.setSpeed(quickQcsLocation.getSpeed());
                        naviAideLocation.setAccuracy(quickQcsLocation.getAccuracy());
                        naviAideLocation.setTime(quickQcsLocation.getTime());
                        naviAideLocation.sourceProvider = quickQcsLocation.getProvider();
                        naviAideLocation.setBearing(quickQcsLocation.getBearing());

                        getOnroadService(NaviAideImpl.this).pushLocation(naviAideLocation);
                    }
                }
            });
            naviView.getNavigator().addNavigationListener(lbsReporter);
        }
    }

    private void unbindNavigatorListeners() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a71a1643bf3de52d1e582831a6a99660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a71a1643bf3de52d1e582831a6a99660");
        } else if (naviView.getQcsMap() == null || naviView.getNaviViewSetting() == null) {
        } else {
            if (navigationListener != null) {
                naviView.getNavigator().removeNavigationListener(navigationListener);
            }
            naviView.getNavigator().removeNavigationListener(lbsReporter);
        }
    }

    /**
     * Static helpers that let the anonymous navigation listener above read config, onroadService
     * and naviData and run switchMode and storeShareDataIfNeeded on a given instance.
     */
    public static NaviSettings getConfig(NaviAideImpl $this) {
        return $this.config;
    }

    public static boolean applyMode(NaviAideImpl $this, NaviModeEnum state) {
        return $this.switchMode(state);
    }

    public static void storeShareData(NaviAideImpl $this) {
        $this.storeShareDataIfNeeded();
    }

    public static IOnroadServiceInterface getOnroadService(NaviAideImpl $this) {
        return $this.onroadService;
    }

    public static NaviDataProviderImpl getNaviData(NaviAideImpl $this) {
        return $this.naviData;
    }
}
