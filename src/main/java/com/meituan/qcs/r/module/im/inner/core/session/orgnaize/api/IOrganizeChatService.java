package com.meituan.qcs.r.module.im.inner.core.session.orgnaize.api;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.c_2;

/**
 * Each call returns an rx observable of the raw response string, and nothing is sent until it is
 * subscribed. The ids are passed as long query parameters.
 */
public interface IOrganizeChatService {

    @GET("organization/getGroupAnnouncement")
    c_2<String> getGroupAnnouncement(@Query("groupId") long groupId);

    @GET("organization/getGroupDetailUrl")
    c_2<String> getGroupDetailUrl(@Query("groupId") long groupId);

    @GET("organization/getUserDetailUrl")
    c_2<String> getUserDetailUrl(@Query("imId") long imId);
}
