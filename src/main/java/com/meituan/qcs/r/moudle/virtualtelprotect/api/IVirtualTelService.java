package com.meituan.qcs.r.moudle.virtualtelprotect.api;

import com.meituan.qcs.r.moudle.virtualtelprotect.model.VirtualTelInfo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * Retrofit service whose form-encoded POSTs return an rx.Observable stream of the parsed response body.
 */
public interface IVirtualTelService {
    /**
     * 获取虚拟隐私号
     *
     * @param orderId   订单ID
     * @param telephone 手机号
     */
    @POST("v1/telephone/virtual")
    @FormUrlEncoded
    rx.Observable<VirtualTelInfo> getVirtualTelNo(@Field("orderId") String orderId, @Field("telephone") String telephone);

    /**
     * 上报手机聊天事件
     */
    @POST("chat/reportMobileChatEvent")
    @FormUrlEncoded
    rx.Observable<Object> reportMobileChatEvent(@Field("orderId") String orderId, @Field("orderStatus") int orderStatus, @Field("mobileBrand") String mobileBrand, @Field("mobileSeries") String mobileSeries);
}
