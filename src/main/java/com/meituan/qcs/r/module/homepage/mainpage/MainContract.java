/*
 * Declares the three roles of the home page's model–view–presenter split. Model supplies component
 * config, driver status and provider lists as RxJava Observables and stores a fetched status.
 * Presenter drives status checks and config reloads. View2 receives the outcomes as callbacks and
 * dialog requests. The presenter is typed against View2 through the generic base Presenter it
 * extends.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.app.Dialog;
import android.support.annotation.NonNull;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.bean.user.ApiCommonWindow;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.bean.user.WindowWrapper;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.driver.module.homepage.model.ProviderList;
import com.meituan.qcs.driver.module.homepage.model.StationPushMessage;
import com.meituan.qcs.r.module.homepage.permission.guide.processor.IPermissionDialogProcessor;

import rx.Observable;

public interface MainContract {

    /**
     * MainInteractor implements this. The two status methods differ: getDriverStatus2 wraps
     * fetchDriverStatus(false) in a retry loop, while fetchDriverStatus leaves the cached-location
     * choice to the caller.
     */
    public interface Model {
        Observable<HomepageConfig> getComponentConfig2(String configVersion);

        Observable<DriverStatus> getDriverStatus2();

        Observable<ProviderList> getProviderList2();

        Observable<DriverStatus> fetchDriverStatus(boolean useCachedLocation);

        /**
         * This has no result. In MainInteractor it copies the status into the shared Driver
         * object, so its effect is a state change rather than a returned value.
         */
        void saveDriverStatus(DriverStatus driverStatus);
    }

    public interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View2> {
        void checkDriverStatus();

        void refreshDriverStatus();

        void loadDriverStatus(boolean forceUpdate);

        void reloadConfig(boolean clearConfig);
    }

    public interface View2 extends BaseView {
        void hideProgressDialog();

        void onDriverHasNoOrder();

        void onFetchProviderListFailed(String errorMsg);

        void onFetchProviderListSuccess(ProviderList providerList);

        /**
         * onStatusAllowed and onStatusDenied both receive the non-null status, so a view can read
         * its fields in either outcome.
         */
        void onStatusAllowed(@NonNull DriverStatus driverStatus);

        void onStatusDenied(@NonNull DriverStatus driverStatus);

        void onWorkStatusChanged(boolean online);

        void showAbnormalProblem(boolean isShow);

        void showAgreementLegalDialog(DriverStatus driverStatus);

        void showApiCommonDialog(ApiCommonWindow apiCommonWindow);

        void showCheckUpdateDialog(Dialog dialog);

        void showDispatchDialog(CommonPushMessage<DispatchMessage> commonPushMessage);

        void showGeneralErrorDialog(WindowWrapper windowWrapper, int key);

        void showGuidePermissionDialog(IPermissionDialogProcessor.PermissionType permissionType);

        void showProgressDialog();

        void showPunchInDialog(CommonPushMessage<DispatchMessage> commonPushMessage);

        void showRecoverOrderDialog(@NonNull String orderId);

        void showRetryError(String msg);

        void showStationDriverLocDialog(StationPushMessage stationPushMessage);

        void updateProviderInfo(DriverStatus driverStatus);
    }
}
