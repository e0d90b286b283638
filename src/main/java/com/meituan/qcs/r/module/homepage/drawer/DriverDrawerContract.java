/*
 * Declares the three roles of the drawer feature. The presenter can be refreshed, the view has one
 * show method per piece of drawer content, and the data source fetches, saves and reports driver
 * account data. DrawerPresenterImpl ties them together, and DriverDataRepository is one data
 * source.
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
         * The int is the cooperateDriverType passed in by DrawerPresenterImpl.
         */
        void showAccountStatus(@Nullable String str, AccountStatus accountStatus, int i);

        void showCompanyName(String str);

        /**
         * The flag says whether the detection entry is visible; the string is the status text and
         * may be null.
         */
        void showDetectionEntry(boolean z, @Nullable String str);

        void showDriverName(String str);

        void showHomepageConfig(HomepageConfig homepageConfig);

        void showNotice(String str);

        void showVehicleInfo(@Nullable String str);

        void showWorkStatus(String str);
    }

    public interface DriverDataSource {
        AccountStatus getAccountStatus();

        /**
         * Callers subscribe and choose the threads; DrawerPresenterImpl uses the io scheduler and
         * the main thread.
         */
        Observable<DriverInfo> fetchDriverInfo();

        void saveDriverInfo(DriverInfo driverInfo);
    }
}
