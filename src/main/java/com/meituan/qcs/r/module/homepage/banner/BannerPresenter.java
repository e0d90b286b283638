/*
 * Loads homepage banners from a BannerDataSource and drives a BannerView with them. loadBanners
 * fetches on the io scheduler and delivers on the Android main thread; a success caches the list
 * and calls updateView, while an error hides the banner area. Because the list is cached, a view
 * attached later is filled without a new fetch. onDetachView cancels the pending request.
 */
package com.meituan.qcs.r.module.homepage.banner;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.homepage.banner.BannerContract.BannerDataSource;
import com.meituan.qcs.r.module.homepage.banner.BannerContract.BannerView;
import com.meituan.qcs.driver.module.homepage.model.CommonBanner;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class BannerPresenter implements BannerContract.BannerPresenterContract {

    /**
     * Replaced on each attach; the callbacks and updateView check it for null before use.
     */
    BannerView view;

    /**
     * Last successful result, null until a load succeeds. It is kept across detach so a reattached
     * view is filled at once.
     */
    List<CommonBanner> banners;
    private Subscription subscription;

    private BannerDataSource dataSource;

    public BannerPresenter(BannerView view, BannerDataSource dataSource) {
        this.dataSource = dataSource;
        this.view = view;
        // Registers this presenter with the view at construction, before any onAttachView call.
        this.view.setPresenter(this);
    }

    @Override
    public void onAttachView(BannerView view) {
        this.view = view;
        if (banners != null) {
            updateView();
        }

    }

    @Override
    public void loadBanners() {
        // Results reach the main thread, so the view calls in the callback run on the UI thread.
        Observable<List<CommonBanner>> banners = dataSource.fetchBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Kept so onDetachView can cancel it; each call to loadBanners replaces it.
        subscription = banners.subscribe(new ApiCallback<List<CommonBanner>>() {
            @Override
            public void onSuccess(List<CommonBanner> banners) {
                BannerPresenter.this.banners = banners;
                updateView();
            }

            @Override
            public void onApiError(@NonNull ApiException ex) {
                if (view != null) {
                    view.setBannerVisible(false);
                }
            }
        });
    }

    /**
     * A null or empty list hides the banner area. Otherwise the area is shown, so three banners
     * make it visible and all three go to showBanners.
     */
    void updateView() {
        if (view != null) {
            if (banners == null || banners.isEmpty()) {
                view.setBannerVisible(false);
            } else {
                view.setBannerVisible(true);
                view.showBanners(banners);
            }
        }
    }

    @Override
    public void onDetachView(BannerView view) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void reportBannerShow(CommonBanner banner, int index) {
        String bannerId = getBannerId(banner);
        HomepageWorkbenchTracker.getInstance().reportBannerClick(index, bannerId);
    }

    @Override
    public void reportBannerClick(CommonBanner banner, int index) {
        String bannerId = getBannerId(banner);
        HomepageWorkbenchTracker.getInstance().reportBannerExpose(index, bannerId);
    }

    /**
     * A null banner gives an empty id; otherwise the numeric bannerId becomes text, so 42 gives
     * "42".
     */
    private String getBannerId(CommonBanner banner) {
        if (banner == null) {
            return "";
        } else {
            return String.valueOf(banner.bannerId);
        }
    }
}
