/*
 * Declares the HTTP calls that read and change work settings, all on the one path
 * v1/driverconfig/common. The single GET returns WorkSettingInfo. Each POST sends one request
 * model as its JSON body, and every model extends WorkSettingRequest, so each body also carries
 * the type field. POST results are typed Object, so callers get no parsed response fields.
 */
package com.meituan.qcs.r.module.worksetting.api;

import com.meituan.qcs.r.module.worksetting.model.AutoGrabOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.DirectOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.DispatchTypeRequest;
import com.meituan.qcs.r.module.worksetting.model.GrabAssignCombineRequest;
import com.meituan.qcs.r.module.worksetting.model.LowerListenOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.ReceiveDistanceRequest;
import com.meituan.qcs.r.module.worksetting.model.ReservationOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.SpecialOfferRequest;
import com.meituan.qcs.r.module.worksetting.model.TrainOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.UnsetDirectOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IWorkSettingService {
    @POST("v1/driverconfig/common")
    Observable<Object> setDirectOrder(@Body DirectOrderRequest directOrderRequest);

    @POST("v1/driverconfig/common")
    Observable<Object> unsetDirectOrder(@Body UnsetDirectOrderRequest unsetDirectOrderRequest);

    /**
     * The only read call: it fills a WorkSettingInfo that holds the current setting values
     * together with their matching ...Show flags.
     */
    @GET("v1/driverconfig/common")
    Observable<WorkSettingInfo> getWorkSettingInfo();

    @POST("v1/driverconfig/common")
    Observable<Object> setReservationOrder(@Body ReservationOrderRequest reservationOrderRequest);

    @POST("v1/driverconfig/common")
    Observable<Object> setReceiveDistance(@Body ReceiveDistanceRequest receiveDistanceRequest);

    @POST("v1/driverconfig/common")
    Observable<Object> setSpecialOffer(@Body SpecialOfferRequest specialOfferRequest);

    /**
     * Despite its name, this call sends a TrainOrderRequest, which carries the trainOrder flag.
     */
    @POST("v1/driverconfig/common")
    Observable<Object> setWorkScope(@Body TrainOrderRequest trainOrderRequest);

    /**
     * Sends the flag under the key isLowerListenOrder, while the GET response reports the same
     * setting under lowerListenOrder.
     */
    @POST("v1/driverconfig/common")
    Observable<Object> setModelsLowOrder(@Body LowerListenOrderRequest lowerListenOrderRequest);

    @POST("v1/driverconfig/common")
    Observable<Object> setAutoGrab(@Body AutoGrabOrderRequest autoGrabOrderRequest);

    @POST("v1/driverconfig/common")
    Observable<Object> setGrabReassign(@Body GrabAssignCombineRequest grabAssignCombineRequest);

    @POST("v1/driverconfig/common")
    Observable<Object> setDispatchType(@Body DispatchTypeRequest dispatchTypeRequest);
}
