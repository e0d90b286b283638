/*
 * Adapts an AcceptableOrder to the OrderProvider interface, so the navigation that
 * OnRoadNaviHolder.createOrderNaviAide builds can read the order's id, endpoints and place names.
 * Coordinates are wrapped in a new PoiLatLng on each call. The status is a fixed PIKING value
 * rather than anything read from the order.
 */
package com.meituan.qcs.r.neworder.lbs;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AcceptableOrderProvider implements OrderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OnRoadNaviHolder outer;
    public final AcceptableOrder order;

    public AcceptableOrderProvider(OnRoadNaviHolder onRoadNaviHolder, AcceptableOrder acceptableOrder) {
        this.outer = onRoadNaviHolder;
        this.order = acceptableOrder;
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final int getOrderStatus() {
        Object[] objArr = new Object[0];
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the body below is skipped; the other guarded methods here follow the same pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f4afb454df4690c5cb4bfe57c4a90b6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f4afb454df4690c5cb4bfe57c4a90b6")).intValue();
        }
        // The result is the same whatever the order holds, because this provider is only created
        // for orders being navigated to before pickup.
        return OrderStatus.PIKING.getValue();
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final PoiLatLng getDeparturePoint() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc9664e2efe0ed654be423ee25a89b2f", 4611686018427387904L)) {
            return (PoiLatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc9664e2efe0ed654be423ee25a89b2f");
        }
        // Latitude comes first, then longitude. A fresh PoiLatLng is built on every call, so
        // callers never share one instance.
        return new PoiLatLng(this.order.srcLatitude, this.order.srcLongitude);
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    @Nullable
    public final String getDepartureName() {
        // Returned straight from the order without a default, so callers must handle null as the
        // annotation allows.
        return this.order.departure;
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    public final PoiLatLng getDestinationPoint() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4458bc1712a693b9f66a8d0e90a94216", 4611686018427387904L)) {
            return (PoiLatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4458bc1712a693b9f66a8d0e90a94216");
        }
        // Built the same way as the departure point, from the order's destination latitude and
        // longitude.
        return new PoiLatLng(this.order.destLatitude, this.order.destLongitude);
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    @Nullable
    public final String getDestinationName() {
        return this.order.destination;
    }

    @Override // com.meituan.qcs.r.navigation.provider.order.OrderProvider
    @Nullable
    public final String getOrderId() {
        return this.order.orderId;
    }
}
