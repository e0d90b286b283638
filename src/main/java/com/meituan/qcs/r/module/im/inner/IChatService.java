/*
 * Declares the chat backend's HTTP endpoints as a Retrofit-style interface whose annotations
 * supply path, query, form fields and headers. Each call returns an rx Observable of the parsed
 * response model. It covers trip, user, group and passenger chat metadata, driver info, inserted
 * IM messages and chat-event reporting.
 */
package com.meituan.qcs.r.module.im.inner;

import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.module.im.inner.model.GroupInfo;
import com.meituan.qcs.r.module.im.inner.model.ImMessageBundle;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.im.inner.model.PassengerInfo;
import com.meituan.qcs.r.module.im.inner.model.UserInfo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IChatService {
    @GET("chat/getTripChatMetaInfo")
    Observable<ImSessionInfo> getTripChatMetaInfo(@Query("orderId") String orderId);

    /**
     * Sends a JSON content-type header, but the method declares no body parameter, so no payload
     * fields come from this interface.
     */
    @Headers({"Content-Type: application/json"})
    @POST("chat/setChatUserInfo")
    Observable<Object> setChatUserInfo();

    @GET("chat/getUserChatMetaInfo")
    Observable<UserInfo> getImUserChatInfo(@Query("imId") long imId);

    /**
     * Unlike the chat/ endpoints, this path and getDriverInfo's sit under v1/. type goes through
     * as a plain query string beside orderId.
     */
    @GET("v1/im/list")
    Observable<ImMessageBundle> getInsertImMsg(@Query("orderId") String orderId, @Query("type") String type);

    @FormUrlEncoded
    @POST("chat/reportMobileChatEvent")
    Observable<Object> reportMobileChatEvent(@Field("orderId") String orderId, @Field("orderStatus") int orderStatus, @Field("mobileBrand") String mobileBrand, @Field("mobileSeries") String mobileSeries);

    @GET("v1/rider/getDriverInfo")
    Observable<DriverInfo> getDriverInfo();

    @GET("chat/getGroupChatMetaInfo")
    Observable<GroupInfo> getImGroupChatInfo(@Query("groupId") long groupId);

    @GET("chat/getPassengerChatMetaInfo")
    Observable<PassengerInfo> getPassengerChatMetaInfo(@Query("passengerChatUid") long passengerChatUid);
}
