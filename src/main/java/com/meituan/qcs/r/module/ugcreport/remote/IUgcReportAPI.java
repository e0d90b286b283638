/*
 * Declares the report feature's HTTP endpoints as a Retrofit-style interface; each method returns
 * an Rx Observable that performs the request when subscribed.
 */
package com.meituan.qcs.r.module.ugcreport.remote;

import com.meituan.qcs.r.module.ugcreport.bean.ReportConfig;
import com.meituan.qcs.r.module.ugcreport.bean.ReportEvent;
import com.meituan.qcs.r.module.ugcreport.bean.ReportRequest;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IUgcReportAPI {
    /**
     * The request object is serialized as the body.
     */
    @POST("v1/upload/event/traffic")
    Observable<ReportEvent> uploadTraffic(@Body ReportRequest reportRequest);

    @GET("v1/config/common/json/lbs/native")
    Observable<ReportConfig> getLbsProblemList();
}
