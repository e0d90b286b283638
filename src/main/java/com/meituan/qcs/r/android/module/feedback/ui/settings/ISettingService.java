/*
 * Declares the feedback upload call as a form-encoded POST to v1/reviews/feedback with four
 * fields, returned as an Rx Observable.
 */
package com.meituan.qcs.r.android.module.feedback.ui.settings;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface ISettingService {
    /**
     * The field names are the form keys sent to the server; FeedBackActivity.submit supplies the
     * values in this order.
     */
    @POST("v1/reviews/feedback")
    @FormUrlEncoded
    Observable<Object> submitFeedback(@Field("content") String content, @Field("phoneType") int phoneType, @Field("appVersion") String appVersion, @Field("phoneInfo") String phoneInfo);
}
