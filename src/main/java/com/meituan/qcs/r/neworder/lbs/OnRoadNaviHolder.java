/*
 * Hosts navigation for an AcceptableOrder on a given NaviView. The constructor registers the
 * holder as a navigation listener. createOrderNaviAide or createEmptyNaviAide then builds a
 * NaviController through the NaviAideFactory service, passing this holder as the host that
 * supplies the activity, lifecycle and containers. As route callbacks arrive, their values are
 * stored as strings, and tryAssignOrder sends one navi-turn statistic once the order, the
 * controller and all three values are present. Start and destination markers are drawn through a
 * PreNaviPainterFactory that the holder owns.
 */
package com.meituan.qcs.r.neworder.lbs;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.map.painter.OrderEndMarkerPainter;
import com.meituan.qcs.r.module.map.painter.OrderStartMarkerPainter;
import com.meituan.qcs.r.navigation.NaviAideFactory;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.r.navigation.tools.NaviListenerAdapter;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.assign.AssignOrderStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Serves both as the NaviHost given to the factory and as the listener for navigation events;
 * extending NaviListenerAdapter means only the callbacks used here are overridden.
 */
public final class OnRoadNaviHolder extends NaviListenerAdapter implements NaviHost {
    private static final String LOG_TAG = "OnRoadNaviAideHolder";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the controller from the most recent successful factory call by either create method;
     * tryAssignOrder reads its SDK type for the report.
     */
    @Nullable
    public NaviController naviAide;
    @Nullable
    private Animation cardAnimation;
    /**
     * The distance, remainingTime and routeId fields keep the latest callback values as strings;
     * tryAssignOrder needs each one to be non-empty before it reports.
     */
    private String distance;
    @Nullable
    private FrameLayout naviInfoContainer;
    @Nullable
    public AcceptableOrder order;
    public PreNaviPainterFactory painterFactory;
    @NonNull
    private Fragment fragment;
    /**
     * Private, and set true only by tryAssignOrder after it reports, so each holder sends at most
     * one report.
     */
    private boolean assignSent;
    private String remainingTime;
    private String routeId;
    @Nullable
    public NaviAideFactory naviAideFactory;
    @Nullable
    private View mapCanvasRect;
    @NonNull
    public NaviView naviView;

    public OnRoadNaviHolder(@NonNull Fragment fragment, @NonNull NaviView naviView, @Nullable FrameLayout naviInfoContainer, @Nullable View mapCanvasRect) {
        Object[] objArr = {fragment, naviView, naviInfoContainer, mapCanvasRect};
        // If the call is redirected, the body is skipped and every field below, naviView included,
        // stays unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16e8326081c5a5c6aaf61e28019eeb58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16e8326081c5a5c6aaf61e28019eeb58");
            return;
        }
        this.naviAideFactory = ServiceLocator.getDefaultService(NaviAideFactory.class);
        this.assignSent = false;
        this.painterFactory = new PreNaviPainterFactory();
        this.fragment = fragment;
        this.naviView = naviView;
        // This registration is what sends onSpeak, onTrafficLightChanged and
        // onRemainingDistanceChanged to this holder, so naviView's navigator must already exist at
        // construction.
        this.naviView.getNavigator().addNavigationListener(this);
        this.naviInfoContainer = naviInfoContainer;
        this.mapCanvasRect = mapCanvasRect;
    }

    @Override
    @Nullable
    public final Activity getHoldActivity() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41836220c4f336b2d6c25ad1475eb054", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41836220c4f336b2d6c25ad1475eb054");
        }
        return this.fragment.getActivity();
    }

    @Override
    @Nullable
    public final FrameLayout loadRetryContainer() {
        // No retry, lane or map-menu container is provided; the host returns null for each one.
        return null;
    }

    @Override
    @Nullable
    public final ImageView loadLaneContainer() {
        return null;
    }

    @Override
    @Nullable
    public final FrameLayout loadNaviInfoContainer() {
        return this.naviInfoContainer;
    }

    @Override
    @Nullable
    public final FrameLayout loadMapMenuContainer() {
        return null;
    }

    @Override
    @NonNull
    public final View loadMapCanvasRect() {
        return this.mapCanvasRect;
    }

    @Override
    @NonNull
    public final NaviView loadNaviView() {
        return this.naviView;
    }

    @Override
    @NonNull
    public final LifecycleOwner getLifecycleOwner() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "708689c782cad81012b91a784386828a", 4611686018427387904L)) {
            return (LifecycleOwner) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "708689c782cad81012b91a784386828a");
        }
        // The map fragment's own lifecycle (a BaseFragment), which ends with its activity's.
        return (LifecycleOwner) this.fragment;
    }

    @Nullable
    public final NaviController createOrderNaviAide(AcceptableOrder acceptableOrder) {
        Object[] objArr = {acceptableOrder};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0c6d69f88a411865859d62e62862db9", 4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0c6d69f88a411865859d62e62862db9");
        }
        Logger.trace(LOG_TAG, "create Order NaviAide");
        // The order is stored before the id check below, so this field is replaced even when that
        // check throws.
        this.order = acceptableOrder;
        NaviSettings naviSettings = new NaviSettings();
        naviSettings.tipSettings.setTipEnabled(true);
        naviSettings.modeSettings.setAppType(NavigationAppType.Inner);
        // Professional is both the only supported mode and the default, so the controller has no
        // other mode to switch to.
        naviSettings.modeSettings.setSupportedModes(new NaviModeEnum[]{NaviModeEnum.Professional});
        naviSettings.modeSettings.setDefaultMode(NaviModeEnum.Professional);
        NaviSettings.AppSettings appSettings = naviSettings.appSettings;
        String orderId = acceptableOrder.orderId;
        Object[] objArr2 = {orderId};
        if (PatchProxy.isSupport(objArr2, appSettings, NaviSettings.AppSettings.quickRedirect, false, "6fa7477f607a03397f555b2b7e37a86f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, appSettings, NaviSettings.AppSettings.quickRedirect, false, "6fa7477f607a03397f555b2b7e37a86f");
        } else if (TextUtils.isEmpty(orderId)) {
            throw new IllegalArgumentException();
        } else {
            appSettings.primaryIdSet = true;
            appSettings.appId = orderId;
        }
        // The navigation reads its order data through a provider that wraps this same
        // AcceptableOrder.
        naviSettings.orderProvider = new AcceptableOrderProvider(this, acceptableOrder);
        // With no factory, naviAide keeps its previous value, which may be null, and that value is
        // returned.
        if (this.naviAideFactory != null) {
            this.naviAide = this.naviAideFactory.createNavi(this, naviSettings, new NaviComponentFactory());
        }
        if (this.naviAide != null) {
            // The sound player starts its guidance prompts on onError, at the given priority.
            this.naviAide.getNaviEngine().onError(naviSettings.levelSettings.getLowestLevel());
        }
        return this.naviAide;
    }

    @Nullable
    public final NaviController createEmptyNaviAide(boolean tipVisible) {
        // The flag is boxed as a Byte for the redirect check: true becomes 1 and false becomes 0.
        Object[] objArr = {Byte.valueOf(tipVisible ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f86742c92fff37945d301d2ee939aa6", 4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f86742c92fff37945d301d2ee939aa6");
        }
        Logger.trace(LOG_TAG, "createEmptyNaviAide");
        // Unlike createOrderNaviAide, this sets no order, app id or order provider, and leaves the
        // order field as it was.
        NaviSettings naviSettings = new NaviSettings();
        // Tips stay enabled below, while showTip follows the caller's flag.
        naviSettings.tipSettings.showTip = tipVisible;
        naviSettings.modeSettings.setSupportedModes(new NaviModeEnum[]{NaviModeEnum.Empty});
        naviSettings.modeSettings.setDefaultMode(NaviModeEnum.Empty);
        naviSettings.tipSettings.setTipEnabled(true);
        if (this.naviAideFactory != null) {
            this.naviAide = this.naviAideFactory.createNavi(this, naviSettings, new NaviComponentFactory());
        }
        return this.naviAide;
    }

    @Override
    public final void onSpeak(String routeId) {
        Object[] objArr = {routeId};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52ad4cfa576fef8ac890ab4d6d84bf55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52ad4cfa576fef8ac890ab4d6d84bf55");
            return;
        }
        // Each callback stores its value and then calls tryAssignOrder, so the three values may
        // arrive in any order; the report goes out on whichever call completes the set.
        this.routeId = routeId;
        tryAssignOrder();
    }

    @Override
    public final void onTrafficLightChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cec1f1b4167ca326b1a35f0b5c2a39fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cec1f1b4167ca326b1a35f0b5c2a39fc");
            return;
        }
        super.onTrafficLightChanged(i);
        // For example, 350 is stored as "350", a non-empty string that meets the distance
        // condition in tryAssignOrder.
        this.distance = String.valueOf(i);
        tryAssignOrder();
        // The card animation is loaded and started once only; the non-null cardAnimation field
        // stops it running again. The container's own context is used, so it works after detach.
        if (this.naviInfoContainer != null && this.cardAnimation == null) {
            this.cardAnimation = AnimationUtils.loadAnimation(this.naviInfoContainer.getContext(), R.anim.neworder_navi_card);
            this.naviInfoContainer.startAnimation(this.cardAnimation);
        }
    }

    @Override
    public final void onRemainingDistanceChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f7f912ca335a19a57b26bdb0f21fe48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f7f912ca335a19a57b26bdb0f21fe48");
            return;
        }
        // The value is stored as a decimal string, e.g. 120 becomes "120", and is then checked by
        // tryAssignOrder.
        this.remainingTime = String.valueOf(i);
        tryAssignOrder();
    }

    // Reports once, after all navigation values have arrived
    private void tryAssignOrder() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e918d7844461602e7a5a62bc14598a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e918d7844461602e7a5a62bc14598a63");
        } else if (!this.assignSent && this.naviAide != null && this.order != null && !TextUtils.isEmpty(this.remainingTime) && !TextUtils.isEmpty(this.routeId) && !TextUtils.isEmpty(this.distance)) {
            AssignOrderStatistics.getInstance().reportNaviTurn(this.order.orderId, this.naviAide.getSdkType(), this.remainingTime, this.distance, this.routeId);
            this.assignSent = true;
        }
    }

    @Nullable
    public final OrderStartMarkerPainter drawStartPoint(LatLng latLng) {
        Object[] objArr = {latLng};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f07c3fae2489e5fdf6f4b92de336782f", 4611686018427387904L)) {
            return (OrderStartMarkerPainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f07c3fae2489e5fdf6f4b92de336782f");
        }
        // Passes the view's context and map to the factory's drawDeparture; the result may be
        // null.
        return this.painterFactory.drawDeparture(this.naviView.getContext(), this.naviView.getQcsMap(), latLng);
    }

    @Nullable
    public final OrderEndMarkerPainter drawDestination(LatLng latLng) {
        Object[] objArr = {latLng};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "812ebd48b10d8dbe713df1fb1b8ac8bb", 4611686018427387904L)) {
            return (OrderEndMarkerPainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "812ebd48b10d8dbe713df1fb1b8ac8bb");
        }
        PreNaviPainterFactory preNaviPainterFactory = this.painterFactory;
        Context context = this.naviView.getContext();
        QcsMap qcsMap = this.naviView.getQcsMap();
        Object[] objArr2 = {context, qcsMap, latLng};
        if (PatchProxy.isSupport(objArr2, preNaviPainterFactory, PreNaviPainterFactory.changeQuickRedirect, false, "b70527edbd77cfc1542b0631e58a42af", 4611686018427387904L)) {
            return (OrderEndMarkerPainter) PatchProxy.accessDispatch(objArr2, preNaviPainterFactory, PreNaviPainterFactory.changeQuickRedirect, false, "b70527edbd77cfc1542b0631e58a42af");
        } else if (qcsMap == null) {
            return null;
        } else {
            Logger.trace("PreNaviPainterFactory", "drawDestination");
            // The existing painter is reused unless shouldRedraw returns true for the new
            // position. In that case clearDestination runs before the field is replaced by a
            // painter at latLng.
            if (preNaviPainterFactory.shouldRedraw(preNaviPainterFactory.destinationPainter, latLng)) {
                preNaviPainterFactory.clearDestination();
                preNaviPainterFactory.destinationPainter = new OrderEndMarkerPainter(context, qcsMap, latLng);
            }
            // draw runs on both paths, so a call with an unchanged position still draws the
            // current painter again.
            preNaviPainterFactory.destinationPainter.draw();
            return preNaviPainterFactory.destinationPainter;
        }
    }

    public final void clearPainters() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25a48f351fa66a96587a0df69fb6cc61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25a48f351fa66a96587a0df69fb6cc61");
        } else {
            // Clearing goes through the same painterFactory that both draw methods use.
            this.painterFactory.clearAll();
        }
    }
}
