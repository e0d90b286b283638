/*
 * Contract giving the order id, an integer status, and the departure and destination as points and
 * names, each nullable except the status.
 */
package com.meituan.qcs.r.navigation.provider.order;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.PoiLatLng;

public interface OrderProvider {
    @Nullable
    PoiLatLng getDeparturePoint();

    @Nullable
    String getDepartureName();

    @Nullable
    PoiLatLng getDestinationPoint();

    @Nullable
    String getDestinationName();

    @Nullable
    String getOrderId();

    int getOrderStatus();
}
