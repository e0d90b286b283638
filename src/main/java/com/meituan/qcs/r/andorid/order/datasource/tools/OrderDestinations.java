/*
 * Works out where a driver should navigate from an order's TravelInfo. getDestinationLocation
 * prefers the via point from getNavigationLocation and falls back to the drop-off from
 * getDropOffLocation, so it returns null only when neither yields a location. Both helpers return
 * null for a null order or null travel info and treat a zero latitude or longitude as no location.
 * Each builds a DestinationLocation with two empty strings and the order's driving scene model.
 */
package com.meituan.qcs.r.andorid.order.datasource.tools;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDestinations {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 返回需要导航至的目的地。
     * 如果有经过点则导航至经过点，否则返回终点。
     *
     * @param orderInfo 订单基本信息
     * @return 目的地信息，当无法获取有效位置时，返回null。
     */
    @Nullable
    public static DestinationLocation getDestinationLocation(@Nullable OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, quickRedirect, true, "4398403c8716cbedf8bf29da4ce731e2", 4611686018427387904L)) {
            return (DestinationLocation) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, quickRedirect, true, "4398403c8716cbedf8bf29da4ce731e2");
        }
        DestinationLocation destinationLocation = getNavigationLocation(orderInfo);
        // Example: with navigation coordinates of 0 and 0 the via point is null, so the drop-off
        // point is returned if it is set, otherwise null.
        return destinationLocation == null ? getDropOffLocation(orderInfo) : destinationLocation;
    }

    /**
     * 返回终点位置
     *
     * @param orderInfo 订单基本信息
     * @return 目的地信息，当无法获取有效位置时，返回null。
     */
    @Nullable
    public static DestinationLocation getDropOffLocation(@Nullable OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, quickRedirect, true, "eab15e6abad5be5ad6065fc9c29b2c08", 4611686018427387904L)) {
            return (DestinationLocation) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, quickRedirect, true, "eab15e6abad5be5ad6065fc9c29b2c08");
        }
        if (orderInfo == null) {
            return null;
        }

        TravelInfo info = orderInfo.travelInfo;
        if (info == null) {
            return null;
        }

        // Both coordinates must be non-zero; a zero on either axis means no drop-off is set, and
        // null is returned.
        if (info.destinationLat != 0 && info.destinationLong != 0) {
            // 优先使用DestinationDetail
            if (!TextUtils.isEmpty(info.destinationDetail)) {
                // The detailed address text wins over the plain destination name when it is
                // non-empty; the coordinates and POI id are the same either way.
                return new DestinationLocation(info.destinationDetail, info.destinationLat, info.destinationLong,
                        info.poiId, "", "", info.drivingSceneModel);
            }
            return new DestinationLocation(info.destination, info.destinationLat, info.destinationLong,
                    info.poiId, "", "", info.drivingSceneModel);
        }
        return null;
    }

    /**
     * 返回经过点位置
     *
     * @param orderInfo 订单基本信息
     * @return 目的地信息，当无法获取有效位置时，返回null。
     */
    @Nullable
    public static DestinationLocation getNavigationLocation(@Nullable OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, quickRedirect, true, "90e3e50471c3edd122d095557669b19c", 4611686018427387904L)) {
            return (DestinationLocation) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, quickRedirect, true, "90e3e50471c3edd122d095557669b19c");
        }
        if (orderInfo == null) {
            return null;
        }

        TravelInfo info = orderInfo.travelInfo;
        if (info == null) {
            return null;
        }
        // Same non-zero rule as the drop-off, but the via point uses its own address, coordinate
        // and POI id fields.
        if (info.navigationLatitude != 0 && info.navigationLongitude != 0) {
            return new DestinationLocation(info.navigationAddress, info.navigationLatitude, info.navigationLongitude,
                    info.navigationPoiId, "", "", info.drivingSceneModel);
        }
        return null;
    }
}
