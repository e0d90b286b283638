package com.meituan.qcs.r.module.config.service;

import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.c_2;

/**
 * Request definition for fetching DriverConfig.
 */
public interface ICommonConfigService {

    @GET
    c_2<DriverConfig> getConfig(@Url String businessId);

}
