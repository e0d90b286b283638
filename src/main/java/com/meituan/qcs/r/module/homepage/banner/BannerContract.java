/*
 * Groups the homepage banner pieces. BannerView shows or hides banners, BannerPresenterContract
 * loads them and reports shows and clicks by index, and BannerDataSource supplies the list as an
 * Observable.
 */
package com.meituan.qcs.r.module.homepage.banner;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.driver.module.homepage.model.CommonBanner;

import java.util.List;

import rx.Observable;

public interface BannerContract {

    interface BannerView extends BaseView {

        void showBanners(@NonNull List<CommonBanner> banners);

        void setBannerVisible(boolean visible);

    }

    interface BannerPresenterContract extends Presenter<BannerView> {
        void loadBanners();

        void reportBannerShow(CommonBanner banner, int index);

        void reportBannerClick(CommonBanner banner, int index);
    }

    interface BannerDataSource {
        Observable<List<CommonBanner>> fetchBanners();
    }
}
