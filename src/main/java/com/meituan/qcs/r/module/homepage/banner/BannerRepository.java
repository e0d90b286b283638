/*
 * Fetches homepage banners over the network. Each call creates an IHomepageBannerService from the
 * shared NetworkServiceImpl and requests the fixed DRIVER_HOME_PAGE_BANNER location, returning the
 * service's Observable unchanged.
 */
package com.meituan.qcs.r.module.homepage.banner;

import com.meituan.qcs.r.module.homepage.api.IHomepageBannerService;
import com.meituan.qcs.driver.module.homepage.model.CommonBanner;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;

import java.util.List;

import rx.Observable;

public final class BannerRepository implements BannerContract.BannerDataSource {

    @Override
    public Observable<List<CommonBanner>> fetchBanners() {
        IHomepageBannerService bannerService = NetworkServiceImpl.getInstance().create(IHomepageBannerService.class);
        return bannerService.getBanner(IHomepageBannerService.BANNER_LOCATION);
    }
}
