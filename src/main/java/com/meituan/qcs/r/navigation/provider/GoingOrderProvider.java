/*
 * Answers order queries for whichever order GoingOrderManager currently reports as ongoing. The
 * order id and status come straight from GoingOrderManager. The four location getters go through
 * getTravelInfo, which looks that same id up in OrderInfoCache and returns its TravelInfo. Nothing
 * is cached in this class, so each call reads the current ongoing order, and when the id has no
 * cached OrderInfo every location getter returns null. Each method first offers itself to
 * PatchProxy, and a patch's result, when one applies, replaces the body.
 */
package com.meituan.qcs.r.navigation.provider;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoingOrderProvider implements OrderProvider {
    /**
     * Patch hook that PatchProxy reads at the start of each method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    @Nullable
    public final String getOrderId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched result is returned and the
        // manager lookup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93df016a879b37f2c00f3f82e27ee14a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93df016a879b37f2c00f3f82e27ee14a");
        }
        // The id is looked up again on every call and is nullable, so callers must handle a
        // missing id.
        return GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final int getOrderStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e9b78deced4204a3d26284ba7749bbf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e9b78deced4204a3d26284ba7749bbf")).intValue();
        }
        // Status comes from GoingOrderManager, not from the cached OrderInfo that the location
        // getters read.
        return GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final PoiLatLng getDeparturePoint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0502366b8f53b38c8d11269c5caef398", 4611686018427387904L)) {
            return (PoiLatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0502366b8f53b38c8d11269c5caef398");
        }
        // A null TravelInfo, meaning no cached order or no travel data, yields a null point rather
        // than a default coordinate.
        TravelInfo travelInfo = getTravelInfo();
        if (travelInfo != null) {
            // Built from the coordinates only, unlike getDestinationPoint, so callers that need
            // the label use getDepartureName.
            return new PoiLatLng(travelInfo.departureLat, travelInfo.departureLong);
        }
        return null;
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final String getDepartureName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "838efca988a70cba27e294eb18a98b55", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "838efca988a70cba27e294eb18a98b55");
        }
        TravelInfo travelInfo = getTravelInfo();
        if (travelInfo != null) {
            return travelInfo.departure;
        }
        return null;
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final PoiLatLng getDestinationPoint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fe0db9cb0e71dfb976e34df9eafc75c", 4611686018427387904L)) {
            return (PoiLatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fe0db9cb0e71dfb976e34df9eafc75c");
        }
        TravelInfo travelInfo = getTravelInfo();
        if (travelInfo != null) {
            // The destination name also goes into the point, so it carries the same label that
            // getDestinationName returns.
            return new PoiLatLng(travelInfo.destinationLat, travelInfo.destinationLong, travelInfo.destination);
        }
        return null;
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final String getDestinationName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdf96b59b7e16b53c100ee6ef35158d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdf96b59b7e16b53c100ee6ef35158d4");
        }
        TravelInfo travelInfo = getTravelInfo();
        if (travelInfo != null) {
            return travelInfo.destination;
        }
        return null;
    }

    /**
     * Shared by the four location getters. It resolves the ongoing order id and then its cached
     * OrderInfo, and it repeats both lookups on each call, so two getters called in a row can see
     * different orders if the ongoing order changes between them.
     */
    private TravelInfo getTravelInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "695fd20b4fbd9dd7537a5936f2d86f46", 4611686018427387904L)) {
            return (TravelInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "695fd20b4fbd9dd7537a5936f2d86f46");
        }
        String orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
        OrderInfoCache instance = OrderInfoCache.getInstance();
        // The id is not checked before the lookup. Only a null OrderInfo is handled here, and it
        // becomes a null result.
        OrderInfo orderInfo = instance.getOrderInfo(orderId);
        if (orderInfo != null) {
            // The travelInfo field may itself be null, and every caller treats that the same as a
            // missing order.
            return orderInfo.travelInfo;
        }
        return null;
    }
}
