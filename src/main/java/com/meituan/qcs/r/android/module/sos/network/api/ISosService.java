/*
 * Declares the SOS HTTP endpoints with Retrofit-style annotations, each returning an RxJava
 * Observable. The geo lookup sends longitude, latitude and an integer navigation-provider code as
 * query parameters. The contact list takes no parameters. The SOS report posts form-encoded fields
 * and leaves its response untyped as Object.
 */
package com.meituan.qcs.r.android.module.sos.network.api;

import com.meituan.qcs.r.android.module.sos.model.LocationAddress;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * In submitSosInfo the bookingId argument is sent under the form field name orderId, so the Java
 * parameter name and the wire name differ.
 */
public interface ISosService {

    /**
     * 获取地理信息
     *
     * @param longitude         经度
     * @param latitude          纬度
     * @param driverNavProvider 逆地理解析来源
     * @return address
     */
    @GET("v1/geo/getLocationAddress")
    Observable<LocationAddress> getSosGeoLocation(@Query("longitude") double longitude,
                                           @Query("latitude") double latitude,
                                           @Query("driverNavProvider") int driverNavProvider);

    /**
     * 获取紧急联系人
     *
     * @return emergency contacts
     */
    @GET("v1/common/safe/emergency/contact/list")
    Observable<SosEmergencyContacts> getEmergencyContacts();

    /**
     * 上报SOS
     *
     * @param bookingId 订单ID
     * @param sosType   SOS类型
     * @param sosPhone  SOS紧急联系人电话
     */
    @FormUrlEncoded
    @POST("v1/common/safe/sos/upload")
    Observable<Object> submitSosInfo(@Field("orderId") String bookingId,
                              @Field("sosType") int sosType,
                              @Field("sosPhone") String sosPhone);

}
