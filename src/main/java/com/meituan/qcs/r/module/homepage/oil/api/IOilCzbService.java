/*
 * Declares one GET call to v1/getGroupOilUrl whose response arrives as an Observable of String.
 */
package com.meituan.qcs.r.module.homepage.oil.api;

import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface IOilCzbService {
    @GET("v1/getGroupOilUrl")
    Observable<String> getOilPath();
}
