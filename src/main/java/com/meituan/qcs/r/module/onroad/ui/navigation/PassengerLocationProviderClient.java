/*
 * Supplies navigation listeners with the passenger's live position for the ongoing order. Adding a
 * listener registers this object with OrderRealTimePolling, provided the order exists and its
 * status is at most WAITING. It then replays the latest realtime info straight away. Each realtime
 * update becomes a PassengerPosition, or null, depending on order status and how far the driver is
 * from the departure point. That value is stored, pushed to every listener through setNaviCallback
 * and, on the shown path, followed by a distance report to NaviLogClient. Removing the last
 * listener unregisters from polling, and startTracking wipes all state.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.bean.order.realtime.PassengerLocation;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider;
import com.meituan.qcs.r.navigation.logclient.NaviLogClient;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.GeoUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class PassengerLocationProviderClient implements OrderRealTimePolling.OrderRealTimeListener, PassengerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = NaviTags.prefixCoreTag("PassengerLocationProviderClient");
    /**
     * Last value pushed to listeners. It is null at start, after startTracking, and whenever an
     * update hides the passenger.
     */
    private PassengerPosition passengerLocation;
    /**
     * Listeners in registration order; addListener's contains check keeps duplicates out.
     */
    private List<PassengerProvider.PassengerListener> listeners;

    public PassengerLocationProviderClient() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "aacf7e4bd314e1d9d86a3091e492960c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "aacf7e4bd314e1d9d86a3091e492960c");
            return;
        }
        // The capacity of 4 is only a sizing hint; the list grows as needed.
        this.listeners = new ArrayList(4);
    }

    @Override
    public final void startTracking() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c379b8a86705b9ed9837dc23b7ccc71f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c379b8a86705b9ed9837dc23b7ccc71f");
            return;
        }
        // Despite its name, this resets rather than subscribes: registration with polling happens
        // in addListener. The position is dropped without any notification, since the listener
        // list has just been emptied.
        this.listeners.clear();
        removeRealTimeListener();
        this.passengerLocation = null;
    }

    private void addRealTimeListener() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ed808a0fa55f63a4acdb8b724ca4a235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "ed808a0fa55f63a4acdb8b724ca4a235");
            return;
        }
        String orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
        int status = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        // Registers only for a non-empty ongoing order id whose status value is at or below
        // WAITING's value; an order further along never subscribes here.
        if (!TextUtils.isEmpty(orderId) && status <= OrderStatus.WAITING.getValue()) {
            Logger.trace(TAG, "addOnRealTimeInfoChangeListener");
            OrderRealTimePolling.getInstance().addListener(orderId, this);
        }
    }

    private void removeRealTimeListener() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "46bef1d2fa34c5fc7e8f57ea97007714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "46bef1d2fa34c5fc7e8f57ea97007714");
        } else if (!TextUtils.isEmpty(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING))) {
            Logger.trace(TAG, "removeOnRealTimeInfoChangeListener");
            // This listener is removed from polling only
            // when an ongoing order id exists.
            OrderRealTimePolling.getInstance().removeListener(this);
        }
    }

    /**
     * Feeds the latest polled info through the normal update path, so a newly added listener gets
     * a position at once instead of waiting for the next poll; with no info yet, nothing happens.
     */
    private void refreshRealTimeInfo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "cf335306529c5b4be739b26ccf3d0af6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "cf335306529c5b4be739b26ccf3d0af6");
            return;
        }
        RealtimeOrder realTimeInfo = OrderRealTimePolling.getInstance().getRealTimeInfo();
        if (realTimeInfo != null) {
            onRealTimeInfoChanged(realTimeInfo);
        }
    }

    @Override // com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider
    public final void addListener(PassengerProvider.PassengerListener passengerListener) {
        Object[] params = {passengerListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5df07306e0f0189c94559232a8a7affe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "5df07306e0f0189c94559232a8a7affe");
        } else if (!this.listeners.contains(passengerListener)) {
            this.listeners.add(passengerListener);
            if (this.listeners.size() > 0) {
                addRealTimeListener();
            }
            // The refresh goes through resetPassengerLocation, so every current listener may be
            // notified, not just the new one.
            refreshRealTimeInfo();
        }
    }

    @Override // com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider
    public final void removeListener(PassengerProvider.PassengerListener passengerListener) {
        Object[] params = {passengerListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "97a80f0e1a4c7c19e08bb4123500834a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "97a80f0e1a4c7c19e08bb4123500834a");
            return;
        }
        // Removing a listener that is not registered is harmless. If the list is then empty,
        // unregistration from polling is still attempted.
        this.listeners.remove(passengerListener);
        if (this.listeners.size() <= 0) {
            removeRealTimeListener();
        }
    }

    @Override // com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider
    public final PassengerPosition getPassenger() {
        // May return null when no position is known or the passenger is currently hidden.
        return this.passengerLocation;
    }

    private void resetPassengerLocation(@Nullable PassengerPosition passengerPosition) {
        Object[] params = {passengerPosition};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5397677fccf2ed6e4b0abb87aba84d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "5397677fccf2ed6e4b0abb87aba84d36");
        } else if (this.passengerLocation != null || passengerPosition != null) {
            Logger.debug(TAG, "resetPassengerLocation " + (passengerPosition != null ? passengerPosition.getPosition() == null ? "null" : passengerPosition.getPosition().toString() : "null"));
            this.passengerLocation = passengerPosition;
            for (PassengerProvider.PassengerListener passengerListener : this.listeners) {
                passengerListener.setNaviCallback(passengerPosition);
            }
        }
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling.OrderRealTimeListener
    public final void onRealTimeInfoChanged(@Nullable RealtimeOrder realtimeOrder) {
        PassengerPosition passengerPosition;
        Object[] params = {realtimeOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e439ddaf3aebf16036649e1d135bac55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e439ddaf3aebf16036649e1d135bac55");
        } else if (realtimeOrder == null || realtimeOrder.orderStatus > OrderStatus.WAITING.getValue()) {
            resetPassengerLocation(null);
        } else if (!isDriverWithinRange(realtimeOrder)) {
            resetPassengerLocation(null);
        } else {
            if (realtimeOrder.passengerLocation != null) {
                PassengerLocation passengerLocation = realtimeOrder.passengerLocation;
                passengerPosition = new PassengerPosition(passengerLocation.latitude, passengerLocation.longitude, passengerLocation.accuracy, passengerLocation.timestamp);
            } else {
                passengerPosition = null;
            }
            resetPassengerLocation(passengerPosition);
            reportDriverDistance(passengerPosition);
        }
    }

    private boolean isDriverWithinRange(@NonNull RealtimeOrder realtimeOrder) {
        Object[] params = {realtimeOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d0a369fd162d855e405b04d95e9feb96", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "d0a369fd162d855e405b04d95e9feb96")).booleanValue();
        } else if (realtimeOrder.orderStatus > OrderStatus.PIKING.getValue()) {
            return true;
        } else {
            OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(realtimeOrder.orderId);
            TravelInfo travelInfo = orderInfo != null ? orderInfo.travelInfo : null;
            // Missing order info or travel info is treated as in range.
            if (travelInfo != null) {
                double distance = calcDistanceMeters(travelInfo.departureLat, travelInfo.departureLong);
                Logger.debug(TAG, "checkDistanceDriverAndStart--  distance:" + distance);
                // With a threshold of 1000, a driver 1200 m from the departure point gets false
                // and the passenger is hidden, while one at 800 m gets true. Without a driver fix,
                // calcDistanceMeters returns -1, which passes against any threshold above -1.
                if (distance >= realtimeOrder.showPassengerLocationDistanceThreshold) {
                    return false;
                }
            }
            return true;
        }
    }

    private double calcDistanceMeters(double latitude, double longitude) {
        Object[] params = {Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "20719b380056aaef25c1a910c5087b6e", 4611686018427387904L)) {
            QcsLocation location = LocationStore.getInstance().getLocation();
            // -1 marks the case where LocationStore has no positive lat/lng fix.
            if (location.isPositiveLatLng()) {
                // Kilometres are scaled to metres and cast to int, dropping the fraction: 1.23456
                // km gives 1234.56 and then 1234.0.
                return (int) (GeoUtils.distanceKm(latitude, longitude, location.getLatitude(), location.getLongitude()) * 1000.0d);
            }
            return -1.0d;
        }
        return ((Double) PatchProxy.accessDispatch(params, this, redirect, false, "20719b380056aaef25c1a910c5087b6e")).doubleValue();
    }

    private void reportDriverDistance(@Nullable PassengerPosition passengerPosition) {
        double distance;
        Object[] params = {passengerPosition};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "91d893ae71d045018a2e5b6be893aa33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "91d893ae71d045018a2e5b6be893aa33");
            return;
        }
        String orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
        int status = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        if (passengerPosition == null) {
            // With no passenger position, the fixed value 100000.0 is reported as the distance.
            NaviLogClient.reportPassengerDistance(orderId, status, 100000.0d);
            return;
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(orderId);
        TravelInfo travelInfo = orderInfo != null ? orderInfo.travelInfo : null;
        if (travelInfo == null) {
            // -1 is reported when the order's travel info is unavailable.
            distance = -1.0d;
        } else {
            // Distance from the passenger to the order's departure point in metres; unlike
            // calcDistanceMeters, the fraction is kept.
            distance = GeoUtils.distanceKm(travelInfo.departureLat, travelInfo.departureLong, passengerPosition.getPosition().latitude, passengerPosition.getPosition().longitude) * 1000.0d;
        }
        NaviLogClient.reportPassengerDistance(orderId, status, distance);
    }
}
