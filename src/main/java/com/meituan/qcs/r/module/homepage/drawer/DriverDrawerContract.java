/*
 * Declares the drawer's contract: a presenter that can be refreshed, a view that renders driver
 * fields, the homepage config and a detection entry, and a data source that fetches and saves
 * driver info and reports account status.
 */
package com.meituan.qcs.r.module.homepage.drawer;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;

import rx.Observable;

public interface DriverDrawerContract {

    public interface DrawerPresenter extends Presenter<DrawerView> {
        void refresh();
    }

    public interface DrawerView extends BaseView {
        /**
         * The presenter fills authStatus with DriverInfo's cooperateDriverType.
         */
        void showDriverName(@Nullable String driverName, AccountStatus accountStatus, int authStatus);

        void showAvatar(String avatarUrl);

        void showDetectionEntry(boolean show, @Nullable String status);

        void showPhone(String phone);

        void showHomepageConfig(HomepageConfig homepageConfig);

        void showClinchRate(String clinchRate);

        void showVehicleInfo(@Nullable String vehicleInfo);

        void showCustomerRating(String rating);
    }

    public interface DriverDataSource {
        AccountStatus getAccountStatus();

        /**
         * The presenter subscribes on the IO scheduler and observes on the main thread; it uses
         * only the success value.
         */
        Observable<DriverInfo> fetchDriverInfo();

        void saveDriverInfo(DriverInfo driverInfo);
    }
}
