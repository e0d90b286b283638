/*
 * Declares the HTTP calls for order evaluations with Retrofit-style annotations: a GET that
 * fetches an order's review tags and blacklist info, and a form-encoded POST that submits a review
 * to the customer. Both return RxJava Observables.
 */
package com.meituan.qcs.r.module.evaluation.service;

import com.meituan.qcs.r.module.bean.order.evaluation.RatingTagSummary;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IEvaluationService {
    @GET("v1/reviews/getTagsAndBlacklistInfo")
    Observable<RatingTagSummary> getTagsAndBlackInfo(@Query("orderId") String orderId);

    @POST("v1/reviews/toCustomer")
    @FormUrlEncoded
    Observable<Object> submitEvaluation(@Field("orderId") String orderId,
                                        @Field("rating") int rating,
                                        @Field("tagList") String tagList,
                                        @Field("content") String content,
                                        @Field("setBlacklist") boolean setBlacklist);
}
