/*
 * Declares the three roles of the provider panel: a view that reports success or shows a message,
 * a presenter taking a driver id, and a data source returning an Observable of String.
 */
package com.meituan.qcs.r.module.homepage.provider;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

import rx.Observable;

/**
 * model-view-presenter 关系定义
 */
public interface ProviderSelectContract {

    interface ProviderView extends BaseView {
        void onSelectionSuccess();

        void showMessage(String message);
    }

    interface ProviderPresenter extends Presenter<ProviderView> {
        void loadProviders(long driverId);
    }

    interface ProviderDataSource {
        Observable<String> fetchProviders(long driverId);
    }

}
