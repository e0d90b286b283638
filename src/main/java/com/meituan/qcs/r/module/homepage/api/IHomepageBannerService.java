/*
 * Declares the GET endpoint that fetches the list of CommonBanner objects for one banner location.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.driver.module.homepage.model.CommonBanner;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface IHomepageBannerService {
    /**
     * BannerRepository passes this as the bannerLocation query value when it fetches the homepage
     * banners.
     */
    String BANNER_LOCATION = "DRIVER_HOME_PAGE_BANNER";

    /**
     * 获取banner
     */
    @GET("v1/banner/banners")
    Observable<List<CommonBanner>> getBanner(@Query("bannerLocation") String location);
}
