/*
 * Fakes device locations for development, either as one fixed point or as a line of points sent to
 * the location assistant proxy, and can request one real fix whose coordinates are logged. The
 * inner listener is added to NaviGlobalConfig's observers in the constructor. When a route search
 * or re-search succeeds, it turns the selected route into a point line, optionally shifting the
 * tail away, and passes it to mockLine. It also remembers one order id, set when navigation starts
 * or the order reaches PIKING, and switches back to the configured single point once that order
 * finishes or is removed. The shared LbsConfigStore supplies the point, offsets, speed and route
 * mode for all of these.
 */
package com.meituan.qcs.r.module.dev.core.lbs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.qcs.location.assistant.LocationAssistantProxy;
import com.meituan.android.qcs.location.assistant.MockLocationOptions;
import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.mock.MockLocationProvider;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.dev.api.bean.MockLocation;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.rider.module.base.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to its own one-shot location requests, so each result is only logged.
 */
public final class MockLocationController implements LocationListener2 {

    private static final String TAG = "QcsLocationMock";
    LbsConfigStore config;
    MockLocationProvider locationProvider;
    /**
     * Created with the controller and registered as a navigation observer in the constructor.
     */
    private MockNavigationListener navigationListener = new MockNavigationListener();

    MockLocationController(Context context, LbsConfigStore config) {
        this.config = config;
        locationProvider = new MockLocationProvider(context);
        NaviGlobalConfig.getInstance().addObserver(navigationListener);
        LocationAssistantProxy.getInstance().ensureDelegate();
        LocationAssistantProxy.getInstance().init(context, null);
    }

    final MockNavigationListener getNavigationListener() {
        return navigationListener;
    }

    final MockLocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * Turns mock off in the config, starts the assistant proxy again and asks for one real fix,
     * which onLocationChanged logs.
     */
    public final void stop() {
        Logger.debug(TAG, "stop mock ");
        config.setMockLocEnabled(false);
        LocationAssistantProxy.getInstance().start();
        requestLocation();
    }

    @Override
    public final void onLocationChanged(@NonNull QcsLocation location) {
        Logger.debug(TAG, "OnceRealLocate: " + location.getLatitude() + "，" + location.getLongitude());
    }

    /**
     * One-shot request that skips the cache, times out after 5000 ms and waits up to 3000 ms for
     * GPS, with this controller as listener.
     */
    public final void requestLocation() {
        LocationRequest.LocationRequestBuilder builder = new LocationRequest.LocationRequestBuilder();
        builder.cacheEnabled = false;
        builder.onceLocation = true;
        LocationRequest request = builder.setTimeoutMs(5000).setWaitGpsTimeMs(3000).build();
        LocationStrategy.getClient(AppContextHolder.getAppContext()).addListener(this, request);
    }

    /**
     * A null location falls back to buildMockLocation and a negative delay to the configured
     * randomOffset, while 0 is kept. The delay is cast to long and passed as the options'
     * timestamp, so fractions are dropped: 2.7 becomes 2.
     */
    public final void mockSinglePoint(@Nullable AstLocation location, double delay) {
        if (location == null) {
            location = buildMockLocation();
        }
        if (delay < 0) {
            delay = config.getMockLocation().randomOffset;
        }

        Logger.trace(TAG, "startMockSinglePoint: 模拟单个点 " + location.toString());
        LocationAssistantProxy.getInstance().setOptions(new MockLocationOptions()
                .setLocation(location).setTimestamp((long) delay).setProvider(location.provider));
        LocationAssistantProxy.getInstance().start();
        requestLocation();
    }

    /**
     * Each point takes the accuracy and provider of config.toAstLocation() and coordSys 2. The
     * list is then sent with mock on and the nav speed setting as sample count. An empty list is
     * still sent.
     */
    public final void mockLine(@NonNull List<LatLng> points) {
        Logger.trace(TAG, "startMockLine, size:" + points.size());

        List<AstLocation> locations = new ArrayList<>();
        for (LatLng point : points) {
            AstLocation location = new AstLocation();
            location.latitude = point.latitude;
            location.longitude = point.longitude;
            location.accuracy = config.toAstLocation().accuracy;
            location.provider = config.toAstLocation().provider;
            location.coordSys = 2;
            locations.add(location);
        }

        int sampleCount = config.getNavSpeed();

        LocationAssistantProxy.getInstance().setRequest(new com.meituan.android.qcs.location.assistant.LocationRequest()
                .setLocations(locations).setUseMock(true).setSampleCount(sampleCount));
    }

    /**
     * Uses the stored MockLocation when there is one, otherwise a fixed default point with
     * accuracy 20 and the GPS provider. Only a provider equal to "network", ignoring case, maps to
     * the network provider; null or any other value gives GPS.
     */
    final AstLocation buildMockLocation() {
        AstLocation location = new AstLocation();
        MockLocation mockLocation = config.getMockLocation();
        if (mockLocation == null) {
            location.latitude = 40.020588;
            location.longitude = 116.466994;
            location.accuracy = 20;
            location.provider = LocationManager.GPS_PROVIDER;
        } else {
            location.latitude = mockLocation.latitude;
            location.longitude = mockLocation.longitude;
            location.accuracy = (float) mockLocation.horizontalAccuracy;
            if (mockLocation.provider != null && mockLocation.provider.equalsIgnoreCase("network")) {
                location.provider = LocationManager.NETWORK_PROVIDER;
            } else {
                location.provider = LocationManager.GPS_PROVIDER;
            }
        }
        location.coordSys = 2;
        return location;
    }

    /**
     * Opens the assistant's search screen from the top activity for a result. A null top activity
     * does nothing, a dead one skips the start, and any exception shows a toast.
     */
    private void startLocationAssistant(int resCode) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.meituan.android.qcs.location.assistant", "com.meituan.android.qcs.location.assistant.PublicSearchActivity"));
            if (!ActivityUtils2.isActivityDead(activity)) {
                activity.startActivityForResult(intent, resCode);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "请安装位置助手App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Observes both navigation state and going-order changes; orderId links a trip start to its
     * end.
     */
    public final class MockNavigationListener implements GoingOrderManager.Callback2, NaviController.NaviStateListener {
        /**
         * Id of the order whose end should restore the single mock point; null when none is
         * pending.
         */
        private String orderId;

        MockNavigationListener() {
        }

        @Override
        public final void onSearchBegin() {
        }

        @Override
        public final void onSearchSuccess(boolean isRecommended, @NonNull RouteState routeInfo) {
            Logger.trace(TAG, "onSearchSuccess");
            mockRoute(routeInfo);
        }

        @Override
        public final void onSearchFail(@NonNull NaviError error) {
        }

        @Override
        public final void onStartNavigation() {
            // Only an on-going order that is neither active nor finished is remembered; otherwise
            // orderId keeps its earlier value.
            GoingOrder order = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING);
            boolean isStatusValid = order != null
                    && !order.isActive()
                    && !order.getStatus().isFinished();
            if (isStatusValid) {
                orderId = order.getOrderId();
            }
            Logger.trace(TAG, "onStartNavigation ");
        }

        @Override
        public final void onStopNavigation() {
        }

        @Override
        public final void onResearchBegin(int trigger) {
            Logger.trace(TAG, "onResearchBegin");
        }

        @Override
        public final void onResearchSuccess(int trigger, @NonNull RouteState routeInfo) {
            Logger.trace(TAG, "onResearchSuccess");
            mockRoute(routeInfo);
        }

        @Override
        public final void onResearchFail(int trigger, @NonNull NaviError error) {
        }

        @Override
        public final void onArriveDestination() {
        }

        @Override
        public final void onOrderAdded(@NonNull GoingOrder order) {
            Logger.debug(TAG, "onGoingOrderCreated");
        }

        @Override
        public final void onStateChanged(@NonNull GoingOrder order) {
            // PIKING records the order, and any finished status tries to restore the single point.
            if (order.getStatus() == OrderStatus.PIKING) {
                orderId = order.getOrderId();
            } else if (order.getStatus().isFinished()) {
                recoverDuringTrip(order);
            }
        }

        @Override
        public final void onOrderRemoved(@NonNull GoingOrder order) {
            recoverDuringTrip(order);
        }

        /**
         * Does nothing unless one of the two nav configs is on and the selected route has at least
         * one point.
         */
        private void mockRoute(RouteState routeInfo) {
            if (routeInfo == null) {
                return;
            }

            boolean mockNav = config.isNavConfigOne() || config.isNavConfigTwo();
            if (!mockNav) {
                return;
            }

            NaviRouteInfo curRoute = routeInfo.getSelectedRoute();
            Logger.debug(TAG, "curRoute :" + curRoute);
            if (curRoute == null || curRoute.getPathPoints() == null || curRoute.getPathPoints().size() <= 0) {
                return;
            }

            List<LatLng> latLngs = new ArrayList<>();
            // Config two keeps the start of the route and shifts the rest by 0.5 in latitude and
            // longitude. For example, 90 points give cutIndex 30, so points 30 to 89 move; 40
            // points give 20; a single point gives 0, so it moves too.
            if (config.isNavConfigTwo()) {
                int total = curRoute.getPathPoints().size();
                int cutIndex = total > 50 ? total / 3 : total / 2;
                for (int i = 0; i < total; i++) {
                    LatLng latLng = (LatLng) curRoute.getPathPoints().get(i);
                    if (i < cutIndex) {
                        latLngs.add(latLng);
                    } else {
                        latLngs.add(new LatLng(latLng.latitude + 0.5, latLng.longitude + 0.5));
                    }
                }
            } else {
                // With only config one on, the route is replayed unchanged.
                latLngs.addAll(curRoute.getPathPoints());
            }

            if (latLngs.size() > 0) {
                mockLine(latLngs);
            }
        }

        private void recoverDuringTrip(@NonNull GoingOrder order) {
            Logger.debug(TAG, "try recoverDuringTrip:" + orderId);

            // Matches only the remembered order, then clears orderId so the restore runs once per
            // trip.
            if (!TextUtils.isEmpty(orderId) && orderId.equals(order.getOrderId())) {
                remockCurrentLocation();
                orderId = null;
            }
        }

        private void remockCurrentLocation() {
            AstLocation location = buildMockLocation();
            // Passes the configured randomOffset explicitly as the delay.
            double randomOffset = config.getMockLocation().randomOffset;
            mockSinglePoint(location, randomOffset);
        }
    }
}
