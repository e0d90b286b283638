/*
 * Shows a grab-order screen for one incoming AcceptableOrder, with a GrabOrderFragment laid over a
 * navigation map. The static show and getIntent methods build the launch intent and start this
 * activity. On creation, initView reads the order, adds the fragment, places start and destination
 * markers and asks the navigator for a route. When routes arrive, the camera fits the first route
 * and may draw it as a traffic-colored polyline. needHideDestination reads the auto-grab setting,
 * which hides the destination and plans from the device's current location instead. A dispatch
 * queue stays paused while the screen lives; onDestroy resumes it and reports how long the screen
 * was open.
 */
package com.meituan.qcs.r.neworder.grab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.dispatchqueue.internal.DispatchQueueImpl;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.fragment.NaviMapFragment;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.lbs.OnRoadNaviHolder;
import com.meituan.qcs.r.neworder.report.NewOrderReport;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives animFinish through GrabOrderFragment.AnimFinishListener and closes the screen in
 * response.
 */
public class GrabOrderActivity extends BaseActivity implements GrabOrderFragment.AnimFinishListener {
    /**
     * Extra key for the Parcelable AcceptableOrder; initView finishes the activity at once when
     * this extra is absent.
     */
    public static final String EXTRA_NEW_ORDER = "extra_new_order";
    /**
     * Extra key for a boolean handed to GrabOrderFragment.newInstance; it is read with a default
     * of false.
     */
    public static final String EXTRA_NEW_ORDER_NEED_BROADCAST = "extra_new_order_need_broadcast";
    private static final String TAG = "GrabOrderActivity";
    /**
     * Tag for the order fragment, so that a recreated activity finds the restored fragment instead
     * of adding a second copy.
     */
    public static final String TAG_NEW_ORDER_FRAGMENT = "tag_new_order_fragment";
    /**
     * Read at the top of most methods: when PatchProxy.isSupport matches it, the method body is
     * skipped and PatchProxy.accessDispatch produces the result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the map fragment has no NaviView or map, so moveCamera and onDestroy then
     * skip their map work.
     */
    private OnRoadNaviHolder mNaviAideHolder;
    @Nullable
    private NaviView mNaviView;
    @Nullable
    private NewOrderConfig mNewOrderConfig;
    /**
     * Wall-clock time taken near the end of onCreate; onDestroy subtracts it from the current time
     * to get the reported display duration.
     */
    private long mStartMillions;
    /**
     * Null-checked before use, since the service lookup in the constructor may find nothing.
     */
    @Nullable
    private INavigationRouter mNaviPageRouter;

    public GrabOrderActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8459d4d96f2ddd0f1fcbaf0c26196cd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8459d4d96f2ddd0f1fcbaf0c26196cd2");
            return;
        }
        this.mStartMillions = 0;
        // The router is fetched here so that onCreate can release it as soon as the grab screen
        // opens.
        this.mNaviPageRouter = (INavigationRouter) ServiceLocator.getDefaultService(INavigationRouter.class);
    }

    /**
     * Tries a one-shot PendingIntent first, then a direct startActivity. Both failures are only
     * logged, so the caller gets no signal that the screen did not open.
     */
    public static void show(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast) {
        Object[] objArr = {context, acceptableOrder, new Byte(needBroadcast ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1515f29743ba2c0eeae932fa57f3b62f", 4611686018427387904L)) {
            Intent intent = getIntent(context, acceptableOrder, needBroadcast);
            try {
                Logger.trace(TAG, "try show order " + acceptableOrder.orderId);
                // The PendingIntent is one-shot with request code 1. Sending it
                // can fail with CanceledException, and then the activity is started directly with
                // the same intent.
                PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT).send();
            } catch (PendingIntent.CanceledException e) {
                Logger.error(TAG, "show new order failed " + e.getMessage());
                try {
                    context.startActivity(intent);
                } catch (Exception e2) {
                    Logger.error(TAG, "show new order failed" + e2.getMessage());
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1515f29743ba2c0eeae932fa57f3b62f");
        }
    }

    /**
     * Builds the launch intent used by show. Both extras that initView reads are set here, and the
     * flags depend on the kind of context passed in.
     */
    public static Intent getIntent(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast) {
        Object[] objArr = {context, acceptableOrder, new Byte(needBroadcast ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "22702f3d3665337815bc10f55b658b6f", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "22702f3d3665337815bc10f55b658b6f");
        }
        Intent intent = new Intent(context, GrabOrderActivity.class);
        // A context that is not an activity has no task to join, so FLAG_ACTIVITY_NEW_TASK
        // is required or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // SINGLE_TOP together with CLEAR_TOP reuses an existing instance at
        // the top instead of stacking another grab screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_NEW_ORDER, acceptableOrder);
        intent.putExtra(EXTRA_NEW_ORDER_NEED_BROADCAST, needBroadcast);
        return intent;
    }

    /**
     * The order of steps matters: the transition is zeroed while the content builds, then set to
     * the new-order enter/exit animation once initView has run.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06d6d995ee874df71be27f91a9c72b04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06d6d995ee874df71be27f91a9c72b04");
            return;
        }
        super.onCreate(bundle);
        Logger.trace(TAG, "onCreate===========");
        setContentView(R.layout.activity_grab_order);
        PageStatistics.disablePageTracking(this);
        PageStatistics.disableAutoPageDisappear(this);
        overridePendingTransition(0, 0);
        // initView may call finish() when the order extra is missing; the rest of onCreate still
        // runs, so the timer, the queue pause and the success report happen even then.
        initView(bundle);
        PageStatistics.disablePageTracking(this);
        PageStatistics.disableAutoPageDisappear(this);
        this.mStartMillions = System.currentTimeMillis();
        overridePendingTransition(R.anim.neworder_anim_enter, R.anim.neworder_anim_exit);
        // Pauses the queue for at most 20 seconds; onDestroy resumes it, which ends the pause
        // early if the screen closes first.
        DispatchQueueImpl.getInstance().pauseFor(20L, TimeUnit.SECONDS);
        NewOrderReport.reportGrabShow("success");
        if (this.mNaviPageRouter != null) {
            this.mNaviPageRouter.release();
        }
    }

    /**
     * Needs the order extra before anything map-related runs; the start and destination
     * coordinates come from the order's src and dest latitude/longitude.
     */
    private void initView(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a4a49c36312c672a696bed39566a42c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a4a49c36312c672a696bed39566a42c");
            return;
        }
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_NEW_ORDER)) {
            finish();
            return;
        }
        AcceptableOrder acceptableOrder = (AcceptableOrder) intent.getParcelableExtra(EXTRA_NEW_ORDER);
        LatLng start = new LatLng(acceptableOrder.srcLatitude, acceptableOrder.srcLongitude);
        LatLng destination = new LatLng(acceptableOrder.destLatitude, acceptableOrder.destLongitude);
        // A null bundle means a fresh start, so the fragment is added; on recreation the fragment
        // manager restores it under the same tag. commitAllowingStateLoss avoids the exception
        // thrown when state has already been saved.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_grab_order_content, GrabOrderFragment.newInstance(acceptableOrder, intent.getBooleanExtra(EXTRA_NEW_ORDER_NEED_BROADCAST, false)), TAG_NEW_ORDER_FRAGMENT).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().findFragmentByTag(TAG_NEW_ORDER_FRAGMENT);
        }
        // The map must be set up first, because calculateRoute returns without planning while
        // mNaviView is still null.
        initMapView(start, destination);
        calculateRoute(start, destination);
    }

    private void initMapView(@NonNull LatLng start, @NonNull LatLng destination) {
        Object[] objArr = {start, destination};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6fde9e3f903c47ca3535c68585f80ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6fde9e3f903c47ca3535c68585f80ca");
            return;
        }
        // Expects the map fragment to exist in the layout under fragment_map_grab; naviView is
        // read straight from its field.
        NaviMapFragment naviMapFragment = (NaviMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map_grab);
        this.mNaviView = naviMapFragment.naviView;
        // Returning here leaves mNaviAideHolder null, which later turns moveCamera and
        // clearPainters into no-ops.
        if (this.mNaviView == null || this.mNaviView.getQcsMap() == null) {
            return;
        }
        if (this.mNaviView.getQcsMap().getUiSettings() != null) {
            UiSettings uiSettings = this.mNaviView.getQcsMap().getUiSettings();
            // All four gestures are enabled. The traffic layer is switched off only when
            // UiSettings exists, because that call sits in the same block.
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(true);
            this.mNaviView.getQcsMap().setTrafficEnabled(false);
        }
        // The map_rect view passed here is later returned by loadMapCanvasRect and decides the
        // camera padding in moveCamera.
        this.mNaviAideHolder = new OnRoadNaviHolder(naviMapFragment, this.mNaviView, null, findViewById(R.id.map_rect));
        NaviController createEmptyNaviAide = this.mNaviAideHolder.createEmptyNaviAide(false);
        // Without a navi aide, neither marker is drawn.
        if (createEmptyNaviAide == null) {
            return;
        }
        createEmptyNaviAide.getMapComponent().addPainter(this.mNaviAideHolder.drawStartPoint(start));
        // In auto-grab mode only the start marker is drawn; the destination is never painted.
        if (needHideDestination()) {
            return;
        }
        createEmptyNaviAide.getMapComponent().addPainter(this.mNaviAideHolder.drawDestination(destination));
    }

    private void calculateRoute(@NonNull LatLng start, @NonNull LatLng destination) {
        Object[] objArr = {start, destination};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e0c0a8e9c93375dbf33fba9c837f7b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e0c0a8e9c93375dbf33fba9c837f7b3");
        } else if (this.mNaviView == null) {
        } else {
            RouteCallback routeCallback = new RouteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Success and error are ignored. On error the map keeps only its markers and the
                // camera does not move.
                @Override
                public final void onSuccess() {
                }

                @Override
                public final void onError(NaviError naviError) {
                }

                // Only the first route is used. Example: if the first route's duration is 25, only
                // the camera is fitted; if it is 45, it exceeds 30, so the polyline is also drawn.
                @Override
                public final void onRoutesReceived(List<NaviRouteInfo> list) {
                    Object[] objArr2 = {list};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d460acbbfb45c5f1905add6e2efde11c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d460acbbfb45c5f1905add6e2efde11c");
                    } else if (list == null || list.isEmpty()) {
                    } else {
                        NaviRouteInfo naviRouteInfo = (NaviRouteInfo) list.get(0);
                        GrabOrderActivity.this.moveCamera(naviRouteInfo.getPathPoints());
                        if (naviRouteInfo.getDuration() > 30) {
                            GrabOrderActivity.this.drawRoutePolyLine(naviRouteInfo);
                        }
                    }
                }
            };
            // The same callback serves both plans, so with the destination hidden the camera fits
            // and draws the leg from the current location to the start point.
            if (needHideDestination()) {
                // Destination hidden: plan from the current location to the start point
                QcsLocation location = LocationStore.getInstance().getLocation();
                this.mNaviView.getNavigator().planRoute(new LatLng(location.getLatitude(), location.getLongitude()), start, routeCallback);
                return;
            }
            this.mNaviView.getNavigator().planRoute(start, destination, routeCallback);
        }
    }

    /**
     * Fits the camera to the bounds of every path point, padded so that the route lands inside the
     * map_rect view. Example: with the rect at left 40 and the NaviView at left 0, the left
     * padding is 40. With the NaviView right edge at 1080 and the rect's at 1040, the right
     * padding is 40.
     */
    private void moveCamera(List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08e00eff24eb45d77e3063ff2a185198", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08e00eff24eb45d77e3063ff2a185198");
        } else if (this.mNaviAideHolder != null && this.mNaviView != null && this.mNaviView.getQcsMap() != null) {
            LatLngBounds2.BoundsBuilder boundsBuilder = new LatLngBounds2.BoundsBuilder();
            for (LatLng latLng : list) {
                boundsBuilder.include(latLng);
            }
            View loadMapCanvasRect = this.mNaviAideHolder.loadMapCanvasRect();
            this.mNaviView.getQcsMap().moveCamera(CameraUpdateFactory2.newLatLngBoundsPadding(boundsBuilder.build(), loadMapCanvasRect.getLeft() - this.mNaviView.getLeft(), this.mNaviView.getRight() - loadMapCanvasRect.getRight(), loadMapCanvasRect.getTop() - this.mNaviView.getTop(), this.mNaviView.getBottom() - loadMapCanvasRect.getBottom()));
        }
    }

    /**
     * Draws the route 12dp wide at z-index 1, with default arrows and 30dp texture spacing. The
     * traffic statuses, when present, color it segment by segment.
     */
    private void drawRoutePolyLine(NaviRouteInfo naviRouteInfo) {
        Object[] objArr = {naviRouteInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13b9642ee102e3d4fcf7939cd8df014c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13b9642ee102e3d4fcf7939cd8df014c");
        } else if (this.mNaviView == null || this.mNaviView.getQcsMap() == null) {
        } else {
            PolylineOptions2 polylineOptions2 = new PolylineOptions2();
            polylineOptions2.setZIndex(1.0f).setWidth((float) DisplayUtils.dpToPx(this, 12.0f)).setLineType(1).setDefaultArrow(true).setTextureSpacing(DisplayUtils.dpToPx(this, 30.0f));
            List<TrafficStatus> trafficStatuses = naviRouteInfo.getTrafficStatuses();
            polylineOptions2.addPoints(naviRouteInfo.getPathPoints());
            // Congestion counts 2 and 3 share one color and 4 has its own; every other count keeps
            // the default color.
            if (trafficStatuses != null && !trafficStatuses.isEmpty()) {
                int[] startIndexes = new int[trafficStatuses.size()];
                int[] colors = new int[trafficStatuses.size()];
                for (int i = 0; i < trafficStatuses.size(); i++) {
                    TrafficStatus trafficStatus = trafficStatuses.get(i);
                    int color = -14772736;
                    switch (trafficStatus.getCongestedCount()) {
                        case 2:
                        case 3:
                            color = -4219107;
                            break;
                        case 4:
                            color = -4571624;
                            break;
                    }
                    // Status i gets start index i, so colors[i] pairs with startIndexes[i].
                    // Example: counts [1, 3, 4] give colors [default, 2-3 color, 4 color] with
                    // start indexes [0, 1, 2].
                    startIndexes[i] = i;
                    colors[i] = color;
                }
                polylineOptions2.setIndexedColors(colors, startIndexes);
            }
            this.mNaviView.getQcsMap().addPolyline(polylineOptions2);
        }
    }

    /**
     * True only when NewOrderConfig is available and reports auto-grab. Both initMapView and
     * calculateRoute consult it, so the markers and the route plan agree.
     */
    private boolean needHideDestination() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean hide = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aef931778e5d3103612f4419fc25f220", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aef931778e5d3103612f4419fc25f220")).booleanValue();
        }
        // The config is cached after the first successful lookup; while the lookup returns null,
        // it repeats on every call and the result stays false.
        if (this.mNewOrderConfig == null) {
            this.mNewOrderConfig = (NewOrderConfig) ServiceLocator.getDefaultService(NewOrderConfig.class);
        }
        if (this.mNewOrderConfig != null && this.mNewOrderConfig.isAutoGrab()) {
            hide = true;
        }
        return hide;
    }

    /**
     * Reports the time since onCreate set mStartMillions, resumes the queue paused in onCreate,
     * and clears the map painters when the holder was created.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a620c01b01267eae7615cfb724e589e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a620c01b01267eae7615cfb724e589e");
            return;
        }
        super.onDestroy();
        GrabOrderTracker.getInstance().reportDuration(System.currentTimeMillis() - this.mStartMillions);
        DispatchQueueImpl.getInstance().resume();
        if (this.mNaviAideHolder != null) {
            this.mNaviAideHolder.clearPainters();
        }
        Logger.trace(TAG, "onDestroy===========");
    }

    /**
     * Applies the same enter/exit animation pair used on entry, this time while closing the
     * screen.
     */
    @Override
    public void animFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7c5b0d23627c9194f69e4585200e77d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7c5b0d23627c9194f69e4585200e77d");
            return;
        }
        finish();
        overridePendingTransition(R.anim.neworder_anim_enter, R.anim.neworder_anim_exit);
    }

    /**
     * The empty override swallows the back key, so back does not close the grab screen; it closes
     * through animFinish or through the missing-extra path in initView.
     */
    @Override
    public void onBackPressed() {
    }
}
