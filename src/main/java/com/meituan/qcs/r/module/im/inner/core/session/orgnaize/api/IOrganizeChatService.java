/*
 * Declares three Retrofit GET endpoints that each return an RxJava Observable of the response body
 * as a String. Two take a group id and one takes an IM id, each sent as a query parameter.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize.api;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IOrganizeChatService {

    @GET("organization/getGroupAnnouncement")
    Observable<String> getGroupAnnouncement(@Query("groupId") long groupId);

    @GET("organization/getGroupDetailUrl")
    Observable<String> getGroupDetailUrl(@Query("groupId") long groupId);

    @GET("organization/getUserDetailUrl")
    Observable<String> getUserDetailUrl(@Query("imId") long imId);
}
