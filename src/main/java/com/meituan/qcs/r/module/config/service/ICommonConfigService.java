/*
 * Retrofit request: getConfig sends a GET to its string argument, used as the request URL through
 * @Url, and emits the response as a DriverConfig through an rx Observable.
 */
package com.meituan.qcs.r.module.config.service;

import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

public interface ICommonConfigService {

    @GET
    Observable<DriverConfig> getConfig(@Url String businessId);

}
