/*
 * Owns the on-road page's navigation controller. It builds either an Empty-only controller or a
 * Light/Professional one through the NaviAideFactory from ServiceLocator. It serves as the
 * NaviHost that hands the factory the page's views, and as the menu command and mode listener. The
 * normal controller's turn-type and remaining-distance streams are subscribed into
 * OrderRealTimePolling; unbindNaviData resets polling and drops those subscriptions. Mode changes
 * animate the card, toggle the title bar, report how long the previous mode lasted using
 * lastModeChangeTime, and raise an alert on entering Professional. The nullable naviAide field is
 * the shared state that many methods read, and it stays null until a create call finds a factory.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.r.module.map.menu.api.MenuItem2;
import com.meituan.qcs.r.module.map.painter.OrderEndMarkerPainter;
import com.meituan.qcs.r.module.map.painter.OrderStartMarkerPainter;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.OnRoadModels.BillStore;
import com.meituan.qcs.r.module.onroad.OnRoadModels.OnRoadOrder;
import com.meituan.qcs.r.module.onroad.tools.NaviTypeNames;
import com.meituan.qcs.r.module.onroad.ui.OnRoadPanelRouter;
import com.meituan.qcs.r.module.onroad.ui.navigation.menu.SosMenuItem;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.navigation.NaviAideFactory;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Subscription;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * holds navigation aide
 */

@SuppressWarnings({"UnusedReturnValue", "OverlyCoupledClass", "OverlyLongMethod"})
public final class NaviAideHolder
        implements MenuItem2.CommandListener, MenuItem2.StateListener, NaviController.NaviModeListener, NaviHost {

    // Checked at the top of each gated method. When PatchProxy.isSupport accepts the call, it is
    // sent to accessDispatch, which supplies the result, and the method's own body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OnRoadNaviAideHolder";
    // The SOS menu item is created with this id. onCommand receives it as the result to open the
    // SOS page, and onNaviAideReady moves the item to menu position 3 by this id.
    private static final int MENU_ID_SOS = 101;
    // Milliseconds (5 s) that speakOpenNavi waits after playing its prompt before posting
    // NavigationRefreshTask on the card container.
    private static final long NAVI_USER_TASK_DELAY_TIME = 5000L;
    @NonNull
    private CompositeSubscription subscriptions;
    // Draws the departure and destination markers onto the NaviView's map for the two painter
    // getters, and clears them through clearPainters.
    private OnRoadPainterFactory painterFactory;
    @NonNull
    private Fragment fragment;
    @NonNull
    private String pageTag;
    @NonNull
    private View mapCanvasRect;
    @NonNull
    private NaviView naviView;
    @Nullable
    public NaviController naviAide;
    // Set by onNavigationFlagClick. It is read and reset the next time Professional mode is
    // entered, where it raises the alert level from 1 to 2.
    boolean bannerPending;
    @Nullable
    public NaviAideFactory naviAideFactory;
    // Start, in milliseconds, of the interval for the current mode. Zero means timing has not
    // started, so recordModeDuration reports nothing until recordStartTime sets it.
    private long lastModeChangeTime;
    @Nullable
    private View titleBar;
    @Nullable
    private FrameLayout naviCardContainer;
    @Nullable
    private FrameLayout menuContainer;
    @Nullable
    private ImageView laneContainer;
    @Nullable
    private FrameLayout retryContainer;
    // The last card animation started. It is kept so that the next mode change can detach its
    // listener and cancel it before starting a new one.
    @Nullable
    private Animation cardAnimation;

    // Finds the title bar, card, menu, lane, retry and map-rect views inside container by id.
    // findViewById returns null for an id the layout lacks, so the nullable fields may stay null.
    public NaviAideHolder(@NonNull Fragment fragment, @NonNull final NaviView naviView, @NonNull View container,
            @NonNull String pageTag) {
        Object[] args = {fragment, naviView, container, pageTag};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "45051c934a6cbb0877c139f79ca9e9fd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "45051c934a6cbb0877c139f79ca9e9fd");
            return;
        }
        subscriptions = new CompositeSubscription();
        bannerPending = false;
        // May be absent, which is why each create method checks the field before calling
        // createNavi.
        naviAideFactory = ServiceLocator.getDefaultService(NaviAideFactory.class);
        painterFactory = new OnRoadPainterFactory();
        lastModeChangeTime = 0;

        this.fragment = fragment;
        this.pageTag = pageTag;

        final View titleBar = container.findViewById(R.id.onroad_title_bar);
        final FrameLayout naviCardContainer = (FrameLayout) container.findViewById(R.id.onroad_navi_card_container);
        final FrameLayout menuContainer = (FrameLayout) container.findViewById(R.id.onroad_navi_menu_container);
        final ImageView laneContainer = (ImageView) container.findViewById(R.id.onroad_navi_lane_container);
        final FrameLayout retryContainer = (FrameLayout) container.findViewById(R.id.onroad_navi_retry_container);

        this.titleBar = titleBar;
        this.naviCardContainer = naviCardContainer;
        this.menuContainer = menuContainer;
        this.laneContainer = laneContainer;
        this.retryContainer = retryContainer;
        this.mapCanvasRect = container.findViewById(R.id.onroad_map_rect);
        this.naviView = naviView;
    }

    @Nullable
    public final OrderStartMarkerPainter getDeparturePainter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1d06a418f846fee6e0a34f943b800d3e",
                4611686018427387904L)) {
            return (OrderStartMarkerPainter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "1d06a418f846fee6e0a34f943b800d3e");
        }
        // Draws with the map view's own context and its map.
        return painterFactory.drawOrderDeparture(this.naviView.getContext(), this.naviView.getQcsMap());
    }

    @Nullable
    public final OrderEndMarkerPainter getDestinationPainter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "155c2dacff4e2ee96dfedb1e1da1d8cc",
                4611686018427387904L)) {
            return (OrderEndMarkerPainter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "155c2dacff4e2ee96dfedb1e1da1d8cc");
        }
        return painterFactory.drawOrderDestination(this.naviView.getContext(), this.naviView.getQcsMap());
    }

    // Delegates to the painterFactory that both marker getters above draw through.
    public final void clearPainters() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b29b65bd3497b4a31a87ba18097901c7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b29b65bd3497b4a31a87ba18097901c7");
            return;
        }
        painterFactory.clearPainters();
    }

    /**
     * remind user to open navi if necessary.
     */
    public final void remindOpenNavi() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0c048492cf642daf71f9885f72e204ff",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c048492cf642daf71f9885f72e204ff");
            return;
        }
        Logger.trace(TAG, "remindOpenNavi");
        // The on-screen tip is set only when a controller exists and is not in Professional mode.
        // The voice prompt below is attempted either way, and speakOpenNavi repeats the mode check
        // itself.
        if (naviAide != null && naviAide.getNaviMode() != NaviModeEnum.Professional) {
            final TipMessage tipMessage = new TipMessage();
            tipMessage.setText(AppContextHolder.getAppContext().getString(R.string.on_road_navi_tip_msg));
            naviAide.getTipMsgProvider().setTipMsg(tipMessage);
        }
        // With nothing playing, the prompt is spoken at once. Otherwise it waits for the current
        // session's onComplete instead of interrupting it. Stop and error callbacks are empty, so
        // a stopped or failed session leads to no prompt.
        final SoundSession session = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
        if (session == null) {
            speakOpenNavi();
        } else {
            session.setCallback(new SoundEventListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart(final SoundSession session) {

                }

                @Override
                public void onPause(final SoundSession session) {

                }

                @Override
                public void onComplete(final SoundSession session) {
                    Object[] args = {session};
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                            "20c3cabd8b63d8dc00e1876ac78736c3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                                "20c3cabd8b63d8dc00e1876ac78736c3");
                        return;
                    }
                    NaviAideHolder.this.speakOpenNavi();
                }

                @Override
                public void onStop(final SoundSession session) {

                }

                @Override
                public void onResume(final SoundSession session) {

                }

                @Override
                public void onError(
                        final SoundSession session,
                        final String userData,
                        final int code,
                        final String msg) {

                }
            });
        }
    }

    @SuppressWarnings({"BooleanParameter", "unchecked"})
    final void speakOpenNavi() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5d4d94de2636d5e04e23919edcedcf24",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5d4d94de2636d5e04e23919edcedcf24");
            return;
        }
        // Returns without speaking when there is no order (its voice level sets the sound type),
        // no controller, or the controller is in Professional mode.
        final OnRoadOrder order = OnroadHolder.getInstance().getOrderStore();
        if (order == null) {
            return;
        }
        if (naviAide == null) {
            return;
        }
        if (naviAide.getNaviMode() == NaviModeEnum.Professional) {
            return;
        }
        Logger.trace(TAG, "speakOpenNavi");
        // Builds a single-text session at the order's voice level and plays it through the shared
        // player.
        final SoundSession.Builder session = new SoundSession.Builder().setType(order.getVoiceLevel())
                .addText(2, AppContextHolder.getAppContext().getString(R.string.on_road_voice_navi_tip));
        QcsSoundsPlayerHandler.getInstance().play(session.build());

        // After playing, schedules NavigationRefreshTask on the card container 5000 ms later. If
        // the container id was not found, nothing is scheduled.
        final FrameLayout container = naviCardContainer;
        if (container != null) {
            container.postDelayed(NavigationRefreshTask.create(this), NAVI_USER_TASK_DELAY_TIME);
        }
    }

    final void clearNaviListener() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c8f84ab61ef28ce1783a1f9943c8950b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c8f84ab61ef28ce1783a1f9943c8950b");
            return;
        }
        if (naviAide == null) {
            return;
        }
        // Passing null removes the tip that remindOpenNavi set. This is a no-op without a
        // controller.
        naviAide.getTipMsgProvider().setTipMsg(null);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public final NaviController createEmptyNaviAide() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9af7b5d339558837915e85d21563e5f4",
                4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "9af7b5d339558837915e85d21563e5f4");
        }

        Logger.trace(TAG, "createEmptyNaviAide");
        final NaviSettings settings = new NaviSettings();
        settings.passengerProvider = new PassengerLocationProviderClient();

        // Empty is both the only supported mode and the default, so this controller has no other
        // mode to switch to. No mode listener is registered for it.
        settings.modeSettings.setSupportedModes(new NaviModeEnum[]{NaviModeEnum.Empty});
        settings.modeSettings.setDefaultMode(NaviModeEnum.Empty);

        // Runs before createNavi so that the tip threshold and the menu callbacks are already in
        // the settings passed to the factory.
        configureNaviAide(settings);

        final NaviAideFactory naviAideFactory = this.naviAideFactory;
        if (naviAideFactory != null) {
            naviAide = naviAideFactory.createNavi(this, settings, new NavigationComponentFactory());
            // Applies the initial mode with previousMode null, which means no animation and no
            // duration report, and may add the SOS item.
            onNaviAideReady(naviAide);
        }

        // Returns the field, so when the factory is null the result is the previous controller, or
        // null.
        return naviAide;
    }

    private String getNavigationAppName() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "87c6fb87db4f2bdc33bb000ddf3ec5f1",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "87c6fb87db4f2bdc33bb000ddf3ec5f1");
        }
        // Passes null to NaviTypeNames when there is no controller; getNaviSdkName does the same
        // for the SDK type.
        return NaviTypeNames.appTypeName(naviAide != null ? naviAide.getAppType() : null);
    }

    private String getNaviSdkName() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "349a8f7b513182ac5101dab262aa9756",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "349a8f7b513182ac5101dab262aa9756");
        }
        return NaviTypeNames.sdkTypeCode(naviAide != null ? naviAide.getSdkType() : null);
    }

    @SuppressWarnings({"unchecked", "FeatureEnvy"})
    @Nullable
    public final NaviController createNormalNaviAide(final String naviPageId, final double distanceLeft) {
        Object[] args = {naviPageId, distanceLeft};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4498c01748e3a2da890ff5e3c1685e25",
                4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "4498c01748e3a2da890ff5e3c1685e25");
        }

        Logger.trace(TAG, "createNormalNaviAide");
        final NaviSettings settings = new NaviSettings();
        settings.passengerProvider = new PassengerLocationProviderClient();

        settings.modeSettings.setSupportedModes(new NaviModeEnum[]{NaviModeEnum.Light, NaviModeEnum.Professional});
        // Professional is the default only when the selected app is Inner and the open-navigation
        // preference is on. For example, an external app with the preference on still starts in
        // Light.
        settings.modeSettings.setDefaultMode(
                NaviGlobalConfig.getInstance().getNaviApp() == NavigationAppType.Inner && NaviGlobalConfig.getInstance()
                        .isNaviOpenPref() ? NaviModeEnum.Professional : NaviModeEnum.Light);
        // configureNaviAide runs next and overwrites this threshold whenever a BillStore exists,
        // so distanceLeft only takes effect when there is no bill store.
        settings.tipSettings.setThreshold(distanceLeft);

        configureNaviAide(settings);

        settings.menuSettings.setPrimaryClickListener(NavigationClickListener.getInstance());
        settings.menuSettings.setSecondaryClickListener(NavigationFlagClickListener.create(this));
        settings.menuSettings.setTertiaryClickListener(NavigationNoopClickListener.getInstance());

        // The three sound levels come from the current order. Without an order, the settings keep
        // their own defaults.
        final OnRoadOrder order = OnroadHolder.getInstance().getOrderStore();
        if (order != null) {
            settings.levelSettings.setHighLevel(order.getPrimaryLevel());
            settings.levelSettings.setMidLevel(order.getSecondaryLevel());
            settings.levelSettings.setLowLevel(order.getVoiceLevel());
        }

        // A null or empty page id leaves the primary app id unset.
        if (!TextUtils.isEmpty(naviPageId)) {
            settings.appSettings.setPrimaryAppId(naviPageId);
        }

        final NaviAideFactory naviAideFactory = this.naviAideFactory;
        if (naviAideFactory != null) {
            this.naviAide = naviAideFactory.createNavi(this, settings, new NavigationComponentFactory());
            // Only this controller registers the holder as a mode listener, so its mode switches
            // reach onNaviModeChanged.
            this.naviAide.addModeListener(this);
            onNaviAideReady(this.naviAide);
        }

        // Each call adds two more subscriptions to the composite. Call unbindNaviData before
        // binding a new controller, or both sets keep reporting to polling.
        final NaviController naviAide = this.naviAide;
        if (naviAide != null) {
            bindNaviData(naviAide.getRouteState());
        }

        return this.naviAide;
    }

    public static void onNavigationClick(final View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "210b9eacb49baa4246e8347a43987b66",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "210b9eacb49baa4246e8347a43987b66");
            return;
        }
        OnRoadPanelRouter.showFlagPage();
    }

    // Only records the request. It takes effect on the next entry into Professional mode in
    // onNaviModeChanged.
    public final void onNavigationFlagClick(final View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f21a7448bdc542a4d782fd893d1c8052",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f21a7448bdc542a4d782fd893d1c8052");
            return;
        }
        bannerPending = true;
    }

    public final void configureNaviAide(@NonNull final NaviSettings settings) {
        Object[] args = {settings};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b1c35fb109796622f5024e18ee90c429",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b1c35fb109796622f5024e18ee90c429");
            return;
        }
        final BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // When a bill store exists, its tip distance replaces any threshold set before this call.
        if (billStore != null) {
            settings.tipSettings.setThreshold(billStore.getTipDistance());
        }

        // The casts choose which listener role the holder fills for each menu setter: command
        // callback and state delegate.
        settings.menuSettings.setMenuCallback((MenuItem2.CommandListener) this);
        settings.menuSettings.setMenuDelegate((MenuItem2.StateListener) this);
    }

    public final void onNaviAideReady(@NonNull final NaviController naviAide) {
        Object[] args = {naviAide};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "afd945abdf5ed936b2eca8ee3a731c09",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "afd945abdf5ed936b2eca8ee3a731c09");
            return;
        }
        // Applies the starting mode as if switching from nothing. previousMode null sets the title
        // bar directly and skips the duration report.
        onNaviModeChanged(null, naviAide.getNaviMode());

        final BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // The SOS item is added only when a bill store exists and enables SOS, then moved to index
        // 3. It is built with getHoldActivity(), which is null when the fragment is not attached.
        if (billStore != null && billStore.isSosEnabled()) {
            final SosMenuItem item = new SosMenuItem(MENU_ID_SOS, getHoldActivity());
            naviAide.getMapMenu().addItem(item);
            naviAide.getMapMenu().moveItem(MENU_ID_SOS, 3);
        }
    }

    private void bindNaviData(final NaviAide aide) {
        Object[] args = {aide};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "101007a419b97f95cf60829b0ece6eb5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "101007a419b97f95cf60829b0ece6eb5");
            return;
        }
        Logger.trace(TAG, "bindNaviDataWithGOrder");

        // Both polling values go back to -1 before the new streams start emitting.
        resetReportInfo();

        // Each stream replaces an error with the observable from its fallback function, so an
        // error does not reach the subscriber's error path.
        final Subscription turnSubscription = aide.observeTurnType()
                .onErrorResumeNext(ErrorToDefaultFunc.getInstance())
                .subscribe(OrderStatusReportAction.getInstance());

        final Subscription remainSubscription = aide.observeRemainDistance()
                .onErrorResumeNext(ErrorToFallbackFunc.getInstance())
                .subscribe(OrderStatusUpdateAction.getInstance());

        subscriptions.add(turnSubscription);
        subscriptions.add(remainSubscription);
    }

    public static Observable fallbackOnError(final Throwable err) {
        Object[] args = {err};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "25fbb32cbbc0112af7e18387a93407a1",
                4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "25fbb32cbbc0112af7e18387a93407a1");
        }
        // Any error becomes a single -1, the same value resetReportInfo writes to polling.
        return Observable.just(Integer.valueOf(-1));
    }

    public static void setReportStatus(final Integer status) {
        Object[] args = {status};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "11bc4817d3e333486c964743fa0a4c84",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "11bc4817d3e333486c964743fa0a4c84");
            return;
        }
        // Unboxes status, so a null Integer throws NullPointerException.
        OrderRealTimePolling.getInstance().setPollingMode(status.intValue());
    }

    public static Observable fallbackOnNaviError(final Throwable err) {
        Object[] args = {err};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dff9f6608c4d66e414b50ec2605a7582",
                4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "dff9f6608c4d66e414b50ec2605a7582");
        }
        // Behaves like fallbackOnError: any error becomes a single -1.
        return Observable.just(Integer.valueOf(-1));
    }

    public static void setReportOrderStatus(final Integer status) {
        Object[] args = {status};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "02b0c83802564222a3e52979eaa2703d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "02b0c83802564222a3e52979eaa2703d");
            return;
        }
        // Unboxes status, so a null Integer throws NullPointerException.
        OrderRealTimePolling.getInstance().setPollingState(status.intValue());
    }

    private void resetReportInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "40ada0047012acef5b28c20dc51760e5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "40ada0047012acef5b28c20dc51760e5");
            return;
        }
        Logger.trace(TAG, "resetReportInfo ");
        OrderRealTimePolling.getInstance().setPollingMode(-1);
        OrderRealTimePolling.getInstance().setPollingState(-1);
    }

    public final void unbindNaviData() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6183dff74787cf8c58fabe4f2583be76",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6183dff74787cf8c58fabe4f2583be76");
            return;
        }
        // Resets both polling values to -1 and unsubscribes the streams from bindNaviData. The
        // controller itself is kept and can be bound again.
        resetReportInfo();
        subscriptions.clear();
    }

    @Nullable
    @Override
    public final FrameLayout loadNaviInfoContainer() {
        // The NaviHost getters hand the factory the views found in the constructor. The nullable
        // ones return null when the layout lacks that id.
        return naviCardContainer;
    }

    @Nullable
    @Override
    public final FrameLayout loadMapMenuContainer() {
        return menuContainer;
    }

    @Nullable
    @Override
    public final ImageView loadLaneContainer() {
        return laneContainer;
    }

    @Nullable
    @Override
    public final FrameLayout loadRetryContainer() {
        return retryContainer;
    }

    @NonNull
    @Override
    public final View loadMapCanvasRect() {
        return mapCanvasRect;
    }

    @NonNull
    @Override
    public final NaviView loadNaviView() {
        return naviView;
    }

    @NonNull
    @Override
    public final LifecycleOwner getLifecycleOwner() {
        // The cast throws ClassCastException if the fragment does not implement LifecycleOwner.
        return (LifecycleOwner) fragment;
    }

    @Nullable
    @Override
    public final Activity getHoldActivity() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1f5b03a4736ce99210442db616f8e159",
                4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "1f5b03a4736ce99210442db616f8e159");
        }
        // Null when the fragment is not attached, which makes onNaviModeChanged return early.
        return fragment.getActivity();
    }

    public final void recordStartTime() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d87ec7e20262b4dac8f3c37f38f3ac3b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d87ec7e20262b4dac8f3c37f38f3ac3b");
            return;
        }
        // Starts mode timing. Without this call, lastModeChangeTime stays 0 and no mode duration
        // is ever reported.
        this.lastModeChangeTime = TimeUtils.currentTimeMillis();
    }

    public final void applyCurrentMode() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "04675135619a265ebfc2689cca6e6173",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "04675135619a265ebfc2689cca6e6173");
            return;
        }
        // Closes the interval for the controller's current mode and restarts the timer. It does
        // nothing without a controller.
        recordModeDuration(naviAide == null ? null : naviAide.getNaviMode());
    }

    private void recordModeDuration(@Nullable final NaviModeEnum currentMode) {
        Object[] args = {currentMode};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9f8aa77bced4e652ae5ba89aeb09e5bc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9f8aa77bced4e652ae5ba89aeb09e5bc");
            return;
        }
        if (currentMode == null) {
            return;
        }

        // Example: recordStartTime at 10000 ms, then leaving Light at 70000 ms calls
        // reportOrderEvent with 10000 and 70000 and moves the start to 70000. Professional
        // intervals go to reportOrderError. Other modes, such as Empty, report nothing but still
        // restart the timer.
        if (lastModeChangeTime > 0) {
            if (currentMode == NaviModeEnum.Professional) {
                OnRoadPanelRouter.reportOrderError(lastModeChangeTime, TimeUtils.currentTimeMillis(), getNaviSdkName(),
                        getNavigationAppName());
            } else if (currentMode == NaviModeEnum.Light) {
                OnRoadPanelRouter.reportOrderEvent(lastModeChangeTime, TimeUtils.currentTimeMillis(), getNaviSdkName(),
                        getNavigationAppName());
            }
            lastModeChangeTime = TimeUtils.currentTimeMillis();
        }
    }

    @SuppressWarnings("BooleanParameter")
    private void animateCardForMode(final boolean anime, @NonNull final NaviModeEnum currentMode) {
        Object[] args = {anime ? (byte) 1 : (byte) 0, currentMode};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fc507a8ecaf43f3c731e85a466b006df",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fc507a8ecaf43f3c731e85a466b006df");
            return;
        }
        // The listener is detached before cancel, so the old animation's end callback cannot apply
        // the previous mode's title bar state.
        if (cardAnimation != null) {
            cardAnimation.setAnimationListener(null);
            cardAnimation.cancel();
        }

        final FrameLayout container = naviCardContainer;
        // Animates only for a real switch (anime is previousMode != null) when the card container
        // exists. Entering Professional hides the bar immediately. For other modes,
        // CardAnimationListener shows the bar when the animation ends.
        if (anime && container != null) {
            if (currentMode == NaviModeEnum.Professional) {
                setTitleBarVisible(false);
            }

            cardAnimation = AnimationUtils.loadAnimation(getHoldActivity(), R.anim.onroad_anim_navi_card);
            if (cardAnimation != null) {
                // the title bar visibility is applied when the card animation ends
                cardAnimation.setAnimationListener(new CardAnimationListener(this, currentMode));
                container.startAnimation(cardAnimation);
            }
        } else {
            // Without animation, the bar is set at once: hidden for Professional, shown otherwise.
            setTitleBarVisible(currentMode != NaviModeEnum.Professional);
        }
    }

    final void setTitleBarVisible(final boolean visible) {
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9507126c45bc56657d60fc5f603b5f4b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9507126c45bc56657d60fc5f603b5f4b");
            return;
        }
        final View titleBar = this.titleBar;
        if (titleBar != null) {
            // GONE rather than INVISIBLE, so the bar also gives up its layout space.
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isNaviActive() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ee419634f44d37cc60646fc5f832fd01",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "ee419634f44d37cc60646fc5f832fd01");
        }
        // True only while the route is navigating and has not yet arrived.
        return naviAide != null && naviAide.getRouteState().isNavigating() && !naviAide.getRouteState().isArrived();
    }

    @Override
    public final void onNaviModeChanged(
            @Nullable final NaviModeEnum previousMode, @NonNull final NaviModeEnum currentMode) {
        Object[] args = {previousMode, currentMode};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "77953aac94f8bd146ba74f4144f03fe5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "77953aac94f8bd146ba74f4144f03fe5");
            return;
        }
        // With no activity attached, nothing else happens: no animation, no duration report and no
        // alert.
        if (getHoldActivity() == null) {
            return;
        }

        // The initial call from onNaviAideReady passes a null previous mode, so the bar is set
        // directly without animating.
        animateCardForMode(previousMode != null, currentMode);

        if (previousMode != null) {
            // Closes the interval of the mode being left, so the report covers previousMode, not
            // currentMode.
            recordModeDuration(previousMode);
        }

        if (currentMode == NaviModeEnum.Professional) {
            NaviGlobalConfig.getInstance().updateOpen3dTimestamp();
            OnRoadPanelRouter
                    .showAlert(getNaviSdkName(), getNavigationAppName(), isNaviActive() ? bannerPending ? 2 : 1 : 0);
            bannerPending = false;
        }

        final OnRoadOrder order = OnroadHolder.getInstance().getOrderStore();
        // Leaving Light stops the sound playing at the order's voice level, which is the level
        // speakOpenNavi uses.
        if (previousMode == NaviModeEnum.Light && order != null) {
            QcsSoundsPlayerHandler.getInstance().stopCurrentPlayByAccuratePriority(order.getVoiceLevel());
        }
    }

    @Override
    public final void onCommand(final int result, @NonNull final MenuItem2 source) {
        Object[] args = {result, source};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "90a9f9e6b2fdb768b2e74831bab28de8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "90a9f9e6b2fdb768b2e74831bab28de8");
            return;
        }
        // result is the menu command id. The SOS id and ids 1, 2, 3, 5 and 6 are handled; any
        // other id is ignored. Ids 1 and 3 depend on Professional mode: 1 opens the navigation app
        // or the app choices, and 3 opens navigation or map settings.
        switch (result) {
            case MENU_ID_SOS:
                OnRoadPanelRouter.showSos();
                break;
            case 1: {
                final NaviController naviAide = this.naviAide;
                if (naviAide != null && naviAide.getNaviMode() == NaviModeEnum.Professional) {
                    OnRoadPanelRouter.openNavigationApp();
                } else {
                    OnRoadPanelRouter.showNavigationChoices();
                }
                break;
            }
            case 2:
                OnRoadPanelRouter.showTip("全览");
                break;
            case 3: {
                final NaviController naviAide = this.naviAide;
                if (naviAide != null && naviAide.getNaviMode() == NaviModeEnum.Professional) {
                    OnRoadPanelRouter.showNavigationCfg();
                } else {
                    OnRoadPanelRouter.showMapCfg();
                }
                break;
            }
            case 5:
                // Passes the item's checked state, so the traffic layer follows the toggle.
                OnRoadPanelRouter.switchTraffic(source.isChecked());
                break;
            case 6:
                OnRoadPanelRouter.showTip("退出全览");
                break;
            default:
                break;
        }
    }

    // Menu state changes are ignored; only commands are acted on.
    @Override
    public final void onStateChanged(
            final int result,
            @NonNull final MenuItem2 source,
            final boolean selected,
            final boolean selectedStateSet) {

    }

    @SuppressWarnings("BooleanParameter")
    public static void onNavigationNoopClick(final View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c1c2973a4f4c81e5ebbb273d96f7b0a2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c1c2973a4f4c81e5ebbb273d96f7b0a2");
            return;
        }
    }
}
