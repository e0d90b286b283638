/*
 * Draws the pickup and drop-off markers of the current ongoing order on a map, and picks the
 * painter for the driver's own location. Both marker methods read coordinates through
 * getTravelInfo, which looks up the ongoing order in GoingOrderManager and then its OrderInfo in
 * OrderInfoCache. Each marker keeps one cached painter that is reused while its point is
 * unchanged, and is cleared and rebuilt when the point moves. clearPainters removes both markers,
 * so the next draw starts fresh. The target and point factory hooks yield nothing, and the
 * location painter becomes a bubble painter only while the order is WAITING.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.module.map.painter.OrderEndMarkerPainter;
import com.meituan.qcs.r.module.map.painter.OrderStartMarkerPainter;
import com.meituan.qcs.r.module.onroad.ui.navigation.mappainter.BubbleDriverLocationPainter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.navigation.componentview.map.DefaultPainterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnRoadPainterFactory extends DefaultPainterFactory {
    /**
     * Each method with a PatchProxy check first asks PatchProxy.isSupport with this field; when
     * that reports support, PatchProxy.accessDispatch runs instead and its result is returned, so
     * the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OnRoadPainterFactory";
    @Nullable
    OrderStartMarkerPainter departurePainter;
    @Nullable
    OrderEndMarkerPainter destinationPainter;

    /**
     * 判断绘制新的点，还是重用点
     *
     * @param point 新的点
     * @return 是否需要重新绘制
     */
    final boolean needsNewPainter(BasePainter<LatLng> painter, LatLng point) {
        Object[] params = {painter, point};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a0d9214897ffe9048a76383eb3bc4011", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "a0d9214897ffe9048a76383eb3bc4011")).booleanValue();
        }
        // Reuse rests on LatLng.equals: redrawing the same departure point returns false and keeps
        // the painter, while a moved point or an empty painter returns true.
        return painter == null || painter.getData() == null || !painter.getData().equals(point);
    }

    @Override
    @Nullable
    public final BasePainter<LatLng> createTargetPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable LatLng latLng) {
        // Overriding with null means this factory never supplies a target painter, whatever latLng
        // is passed.
        return null;
    }

    @Override
    @Nullable
    public final BasePainter<LatLng> createPointPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable LatLng latLng) {
        // Likewise no point painter is supplied; callers of this override always get null.
        return null;
    }

    /**
     * Returns null and leaves any existing marker untouched when the map or the travel info is
     * missing; otherwise makes sure departurePainter sits at the order's departure coordinates and
     * draws it.
     */
    public final OrderStartMarkerPainter drawOrderDeparture(@NonNull Context context, @Nullable QcsMap qcsMap) {
        Object[] params = {context, qcsMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7581b87a0579155f018093e309b16e47", 4611686018427387904L)) {
            return (OrderStartMarkerPainter) PatchProxy.accessDispatch(params, this, redirect, false, "7581b87a0579155f018093e309b16e47");
        }
        TravelInfo travelInfo = getTravelInfo();
        if (qcsMap == null || travelInfo == null) {
            return null;
        }
        Logger.trace(TAG, "drawOrderDeparture");
        LatLng latLng = new LatLng(travelInfo.departureLat, travelInfo.departureLong);
        // The old painter is cleared before the field is overwritten; without that its marker
        // would stay on the map with no reference left to remove it.
        if (needsNewPainter(this.departurePainter, latLng)) {
            clearDeparturePainter();
            this.departurePainter = new OrderStartMarkerPainter(context, qcsMap, latLng);
        }
        // Non-null here, because needsNewPainter returns true for a null painter and one is
        // created. draw runs on every call, including when the painter is reused.
        this.departurePainter.draw();
        return this.departurePainter;
    }

    /**
     * Same flow as drawOrderDeparture, using the destination coordinates and destinationPainter.
     */
    public final OrderEndMarkerPainter drawOrderDestination(@NonNull Context context, @Nullable QcsMap qcsMap) {
        Object[] params = {context, qcsMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d49c4091cb2d52a60ed6e91368f57311", 4611686018427387904L)) {
            return (OrderEndMarkerPainter) PatchProxy.accessDispatch(params, this, redirect, false, "d49c4091cb2d52a60ed6e91368f57311");
        }
        TravelInfo travelInfo = getTravelInfo();
        if (qcsMap == null || travelInfo == null) {
            return null;
        }
        Logger.trace(TAG, "drawOrderDestination");
        LatLng latLng = new LatLng(travelInfo.destinationLat, travelInfo.destinationLong);
        if (needsNewPainter(this.destinationPainter, latLng)) {
            clearDestinationPainter();
            this.destinationPainter = new OrderEndMarkerPainter(context, qcsMap, latLng);
        }
        this.destinationPainter.draw();
        return this.destinationPainter;
    }

    @Nullable
    final TravelInfo getTravelInfo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0816c16ad570d8a84744ee7377c46ae7", 4611686018427387904L)) {
            return (TravelInfo) PatchProxy.accessDispatch(params, this, redirect, false, "0816c16ad570d8a84744ee7377c46ae7");
        }
        GoingOrder goingOrder = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING);
        if (goingOrder == null) {
            return null;
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(goingOrder.getOrderId());
        if (orderInfo == null) {
            return null;
        }
        return orderInfo.travelInfo;
    }

    public final void clearPainters() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "565817704bc77a80182ca605141c75c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "565817704bc77a80182ca605141c75c0");
            return;
        }
        // Both fields end up null, so the next drawOrderDeparture and drawOrderDestination calls
        // build new painters.
        clearDeparturePainter();
        clearDestinationPainter();
    }

    @Override
    @Nullable
    public final BasePainter<QcsLocation> createLocationPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable QcsLocation qcsLocation) {
        Object[] params = {context, map, qcsLocation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6c8c61584a7526b933a6ef987b8ba3bd", 4611686018427387904L)) {
            return (BasePainter) PatchProxy.accessDispatch(params, this, redirect, false, "6c8c61584a7526b933a6ef987b8ba3bd");
        }
        // With no ongoing order, the superclass decides the location painter.
        GoingOrder current = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING);
        if (current == null) {
            return super.createLocationPainter(context, map, qcsLocation);
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(current.getOrderId());
        // The bubble painter is used only for the WAITING status with cached order info; every
        // other status, or a cache miss, falls back to the superclass.
        if (current.getStatus() != OrderStatus.WAITING || orderInfo == null) {
            return super.createLocationPainter(context, map, qcsLocation);
        }
        // The order's arrivePassengerLocationTime is passed to the bubble painter along with the
        // current location.
        return new BubbleDriverLocationPainter(context, map, qcsLocation, orderInfo.arrivePassengerLocationTime);
    }

    final void clearDeparturePainter() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3af941cab3d68643985feb4da3ff0326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3af941cab3d68643985feb4da3ff0326");
            return;
        }
        // Works when nothing was drawn: the clear call is guarded, and the field is reset to null
        // either way.
        if (this.departurePainter != null) {
            this.departurePainter.clear();
        }
        this.departurePainter = null;
    }

    final void clearDestinationPainter() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c2efe4bf17f6f00734f9e809331ec457", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c2efe4bf17f6f00734f9e809331ec457");
            return;
        }
        if (this.destinationPainter != null) {
            this.destinationPainter.clear();
        }
        this.destinationPainter = null;
    }
}
