/*
 * Declares the Retrofit HTTP endpoints for city and POI lookup, each returning an RxJava
 * Observable of the decoded response. City calls yield CityListResponse or CityOnlineStatus, while
 * POI calls send coordinates as a body or form fields and yield lists of PoiLocation. Paths are
 * relative and resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.meituan.qcs.r.module.searchpoi.api;

import com.meituan.qcs.r.module.searchpoi.model.CityListResponse;
import com.meituan.qcs.r.module.searchpoi.model.CityOnlineStatus;
import com.meituan.qcs.r.module.searchpoi.model.CoordinatePair;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface IInfoService {

    /**
     * 获取城市列表
     */
    @GET("v1/info/getCityList")
    Observable<CityListResponse> getCityList();

    /**
     * 检查城市是否在线
     * @param cityId 城市id
     * @return 城市是否在线的结果元数据
     */
    @GET("v2/driver/checkCityOnline")
    Observable<CityOnlineStatus> checkCityOnline(@Query("cityId") long cityId);


    /**
     * Uses the same path as getCityList, adding only a searchKeyword query parameter, so the
     * result has the same grouped CityListResponse shape.
     */
    @GET("v1/info/getCityList")
    Observable<CityListResponse> searchCity(@Query("searchKeyword") String keyword);

    /**
     * 根据当前坐标和目的地坐标检查目的地
     */
    @POST("direct/checkDirectOrderDestination")
    Observable<Object> checkDirectOrderDestination(@Body CoordinatePair coordinatePair);

    /**
     * 分页获取历史设置的目的地
     */
    @FormUrlEncoded
    @POST("direct/getDirectOrderSettingHistory")
    Observable<List<PoiLocation>> getHistoryPoiLocation(@Field("pageNo") int pageNo);

    /**
     * 查询指定城市中的指定poi
     * @param cityName 城市名称
     * @param keyword 关键字
     * @param mapSource 地图来源
     */
    @FormUrlEncoded
    @POST("v1/geo/searchLocation")
    Observable<List<PoiLocation>> searchPoiLocation(
            @Field("cityName") String cityName,
            @Field("locationName") String keyword,
            @Field("mapProvider") int mapSource);

    /**
     * 获取历史目的地
     */
    @GET("v1/geo/getDestinationHistory")
    Observable<List<PoiLocation>> getHistoryPoiLocationNew();
}
