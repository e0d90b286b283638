/*
 * Declares one GET request, with cityId sent as a query parameter, that fetches the about-page
 * configuration as an Observable of AboutConfig.
 */
package com.meituan.qcs.r.android.module.setting.api;

import com.meituan.qcs.r.android.module.setting.model.AboutConfig;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ISettingApi {

    /**
     * 获取关于页面的配置
     */
    @GET("v1/config/about")
    Observable<AboutConfig> getAboutConfig(@Query("cityId") int cityId);

}
