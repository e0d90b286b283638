/*
 * Supplies the heat-map data and the recommended-point card by turning each repository call into a
 * request on the heat-map network service, returning that service's rx.Observable as it is. The
 * service is created from the shared network service instance on every call rather than kept in a
 * field. Coordinates are always sent as longitude, then latitude.
 */
package com.meituan.qcs.r.module.heatmap.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.r.module.heatmap.model.HeatMapInfo;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;
import com.meituan.qcs.r.module.heatmap.service.IHeatMapService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeatMapRepositoryImpl implements HeatMapContract.HeatMapRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<HeatMapInfo> fetchHeatMap(@NonNull LatLng position, long timestamp) {
        Object[] args = {position, Long.valueOf(timestamp)};
        // When PatchProxy reports a redirect for this method, its result is returned and the
        // network call below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a9c50bbf43cf57c3fd48ef84d14d8e8a", 4611686018427387904L)) {
            return (rx.Observable<HeatMapInfo>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "a9c50bbf43cf57c3fd48ef84d14d8e8a");
        }
        // No scheduler, retry or error mapping is applied here, so the subscriber chooses threads
        // and handles failures. The timestamp is sent first, ahead of the coordinates.
        return NetworkServiceImpl.getInstance().create(IHeatMapService.class)
                .getHeatMapInfo(timestamp, position.longitude, position.latitude);
    }

    @Override
    public rx.Observable<PoiInfo> fetchAnchorInfo(String requestId, @NonNull LatLng target, @NonNull LatLng driver) {
        Object[] args = {requestId, target, driver};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7cb2c96391147751df30b3956e281590", 4611686018427387904L)) {
            return (rx.Observable<PoiInfo>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "7cb2c96391147751df30b3956e281590");
        }
        // The target's coordinates come before the driver's in the request, each as longitude then
        // latitude, and requestId is passed through unchanged.
        return NetworkServiceImpl.getInstance().create(IHeatMapService.class)
               .getAnchorInfo(requestId, target.longitude, target.latitude, driver.longitude, driver.latitude);
    }
}
