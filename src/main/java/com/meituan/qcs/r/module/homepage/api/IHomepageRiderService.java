/*
 * Declares Retrofit-style endpoints for the rider side of the homepage: work-status changes,
 * agreements and their signature, driver info and status, provider lists and provider selection,
 * message types and the message box, dispatch type, and push receipt callbacks. GET methods send
 * only a path. @FormUrlEncoded POST methods put each @Field argument into a form body under the
 * name given in its annotation. getWorkStatus and getWorkStatusObservable hit the same path; the
 * first returns a Call for synchronous use, and the second returns an Observable.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.driver.module.homepage.model.AgreementInfo;
import com.meituan.qcs.driver.module.homepage.model.DispatchType2;
import com.meituan.qcs.driver.module.homepage.model.MessageDataTypeFilter;
import com.meituan.qcs.driver.module.homepage.model.ProviderList;
import com.meituan.qcs.driver.module.homepage.model.WorkStatus;
import com.meituan.qcs.driver.module.homepage.model.MessageList;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IHomepageRiderService {

    /**
     * Sends the new work status, the current latitude and longitude, the plate number and the
     * fingerprint as form fields. The reply is parsed as DirectOrderSettings, not as a status
     * object.
     */
    @FormUrlEncoded
    @POST("v1/rider/changeStatus")
    Observable<DirectOrderSettings> changeStatus(@Field("workStatus") int riderWorkStatus,
                                                  @Field("latitude") double latitude, @Field("longitude") double longitude, @Field("plateNo") String plateNo,
                                                  @Field("fingerprint") String fingerPrint
    );

    /**
     * Path has no version prefix, unlike most endpoints in this interface.
     */
    @GET("common/agreement")
    Observable<AgreementInfo> getAgreements();

    /**
     * The signature travels as the single form field agreementSignature, and the reply body is
     * kept as an untyped Object.
     */
    @FormUrlEncoded
    @POST("agreementSignature")
    Observable<Object> agreeLegalSignature(@Field("agreementSignature") String agreementSignature);

    /**
     * 获取司机信息
     */
    @GET("v1/rider/getDriverInfo")
    Observable<DriverInfo> getDriverInfo();

    /**
     * 获取当前司机状态
     */
    @FormUrlEncoded
    @POST("v1/rider/getRiderStatus")
    Observable<DriverStatus> getDriverStatus(@Field("latitude") double latitude, @Field("longitude") double longitude);


    /**
     * Returns the provider list that a driver can then switch to with selectProvider.
     */
    @GET("v1/rider/getProviderList")
    Observable<ProviderList> getProviderList();

    /**
     * 获取需要显示的自定义消息数据类型
     */
    @GET("v1/message/getShowMessageDataType")
    Observable<MessageDataTypeFilter> getShowMessageDataType();

    /**
     * 获取当前运力
     */
    @GET("v2/driver/getWorkStatus")
    Observable<WorkStatus> getWorkStatusObservable();

    /**
     * 获取当前运力，同步调用
     */
    @GET("v2/driver/getWorkStatus")
    Call<WorkStatus> getWorkStatus();

    /**
     * 获取司机派单类型
     */
    @GET("v2/driver/getDispatchType")
    Observable<DispatchType2> getDispatchType();

    /**
     * 切换当前的运力标签
     */
    @FormUrlEncoded
    @POST("v1/rider/selectProvider")
    Observable<String> selectProvider(@Field("driverId") long driverId);

    /**
     * 获取全量的消息盒子信息
     */
    @GET("v2/message/getAllMessage")
    Observable<MessageList> getAllMessage();

    /**
     * 推送回调
     */
    @FormUrlEncoded
    @POST("v1/kuai/push/receive/callback")
    Observable<Object> pushReceiveCallback(@Field("callbackType") int callbackType,
                                      @Field("pushMsgId") String pushId,
                                      @Field("messageType") String messageType,
                                      @Field("jsonMsg") String jsonMsg);
}
