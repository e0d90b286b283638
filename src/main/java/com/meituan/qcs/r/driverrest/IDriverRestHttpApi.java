/*
 * Retrofit form POST of the rest flag as field restStatus; DriverRestController sends 1 for on and
 * 2 for off.
 */
package com.meituan.qcs.r.driverrest;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IDriverRestHttpApi {
    //  r服务设置司机休息状态
    @FormUrlEncoded
    @POST("v2/driver/setDriverRest")
    rx.Observable<Object> setDriverRest(@Field("restStatus") int restStatus);
}
