/*
 * Declares the GET calls for heat map data, each returning an Rx Observable. One fetches heat
 * points around the driver, passing a previous request time. The other fetches details for one
 * anchor point, keyed by a pvId and both positions.
 */
package com.meituan.qcs.r.module.heatmap.service;

import com.meituan.qcs.r.module.heatmap.model.HeatMapInfo;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 热力图服务
 *
 */
public interface IHeatMapService {
    /**
     * Both calls send longitude before latitude, the reverse of LatLng's argument order.
     */
    @GET("v3/heatmap/info")
    Observable<HeatMapInfo> getHeatMapInfo(@Query("lastRequestTime") long lastRequestTime,
                                         @Query("driverLongitude") double driverLng, @Query("driverLatitude") double driverLat);

    @GET("v3/heatmap/anchor")
    Observable<PoiInfo> getAnchorInfo(@Query("pvId") String pvId,
                                         @Query("driverLongitude") double driverLng, @Query("driverLatitude") double driverLat,
                                         @Query("anchorLongitude") double anchorLng, @Query("anchorLatitude") double anchorLat);
}
