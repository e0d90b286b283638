package com.meituan.qcs.r.module.homepage.oil.api;

import com.sankuai.meituan.retrofit2.http.GET;

import rx.c_2;

/**
 * Retrofit service that fetches the group oil page path as a single string.
 */
public interface IOilCzbService {
    @GET("v1/getGroupOilUrl")
    c_2<String> getOilPath();
}
