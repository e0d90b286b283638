/*
 * Fetches the driver's home-page data over the network and mirrors a fetched driver status into
 * the shared Driver object. Every request goes through the NetworkService taken from
 * NetworkServiceImpl in the constructor. A status request needs a device location first, so
 * fetchDriverStatus chains a location stream into it, and getDriverStatus2 adds a retry loop on
 * top. Each method, and each callback inside the Rx chains, first asks PatchProxy whether
 * patchRedirect holds a replacement; if so, it returns that replacement's result instead of
 * running its own body.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.text.TextUtils;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.r.module.homepage.api.IHomepageActivityService;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.driver.module.homepage.model.ProviderList;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.module.toolkit.RetryWithDelay;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;

public final class MainInteractor implements MainContract.Model {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "MainInteractor";
    /**
     * This is package-private and set only by the constructor. Every network method reads it,
     * including the flatMap callback through MainInteractor.this.
     */
    NetworkService networkApi;

    public MainInteractor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "078873654cfd835518a277bc27fbd69a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "078873654cfd835518a277bc27fbd69a");
            return;
        }
        this.networkApi = NetworkServiceImpl.getInstance();
    }

    @Override
    public final Observable<HomepageConfig> getComponentConfig2(String configVersion) {
        // The config version is forwarded to the service unchanged, and nothing is cached here.
        return PatchProxy.isSupport(new Object[]{configVersion}, this, patchRedirect, false, "dc4956400a5790528ad2799ce8851244", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{configVersion}, this, patchRedirect, false, "dc4956400a5790528ad2799ce8851244") : this.networkApi.create(IHomepageActivityService.class).getComponentConfig(configVersion);
    }

    @Override
    public final Observable<DriverStatus> fetchDriverStatus(boolean useCachedLocation) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the patch dispatcher
        // takes its arguments as an Object array.
        Object[] objArr = {new Byte(useCachedLocation ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "4a9ed6a301fa443d00f5b6bdbb18c159", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "4a9ed6a301fa443d00f5b6bdbb18c159");
        }
        // The location comes first: useCachedLocation is passed through along with the fixed
        // arguments true and 5000, and the stream is subscribed on the Android main thread. Each
        // emitted location becomes one status request built from that location's latitude and
        // longitude, so a stream that emits twice sends two requests.
        return LocationStrategy.locationStream(useCachedLocation, true, 5000L).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<QcsLocation, Observable<DriverStatus>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public Observable<DriverStatus> call(QcsLocation qcsLocation) {
                if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, patchRedirect, false, "05833b95dc0f1d2af1ace90171b40a8f", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, patchRedirect, false, "05833b95dc0f1d2af1ace90171b40a8f");
                }
                return MainInteractor.this.networkApi.create(IHomepageRiderService.class).getDriverStatus(qcsLocation.getLatitude(), qcsLocation.getLongitude());
            }
        });
    }

    @Override
    public final void saveDriverStatus(DriverStatus driverStatus) {
        if (PatchProxy.isSupport(new Object[]{driverStatus}, this, patchRedirect, false, "33fd105c87ca4f2e6643e78e3c9a2fc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverStatus}, this, patchRedirect, false, "33fd105c87ca4f2e6643e78e3c9a2fc6");
            return;
        }
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        // The status fields are written in place into the singleton Driver through its setters. A
        // null driverStatus throws NullPointerException at the first field read, before any setter
        // runs.
        driver.setUid(driverStatus.driverId);
        driver.setDispatchType(DispatchType.convertToDispatchType(driverStatus.dispatchType));
        driver.setServiceLevel(driverStatus.receiveDistance);
        driver.setWorkMode(driverStatus.auditStatus);
        driver.setCityId(driverStatus.newBanStatus);
        driver.setVehicleType(driverStatus.regStatus);
        driver.setAccountStatus(AccountStatus.valueOf(driverStatus.regStatus, driverStatus.auditStatus, driverStatus.newBanStatus));
        driver.setCompassFlag(driverStatus.compassFlag);
        driver.setCompassRemindStatus(driverStatus.compassRemindStatus);
        driver.setCompassBannerFlag(driverStatus.compassBannerFlag);
        driver.setAgreementSigned(driverStatus.agreementSigned);
        // Without provider info, the rating and district keep whatever the Driver held before;
        // they are not cleared.
        if (!(driverStatus.usingProviderInfo == null)) {
            driver.setRating(driverStatus.usingProviderInfo.providerId);
            driver.setDistrict(driverStatus.usingProviderInfo.providerShortName);
        }
        // Only workStatus 0 counts as offline. Any other value, including an unexpected code, puts
        // the driver online.
        if (driverStatus.workStatus == 0) {
            driver.goOffline();
        } else {
            driver.goOnline();
        }
        driver.setScore(driverStatus.canSelectProviderSize);
    }

    @Override
    public final Observable<DriverStatus> getDriverStatus2() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0e2ad6a2f640e7d670bc761e4e6154ef", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e2ad6a2f640e7d670bc761e4e6154ef");
        }
        // Retries while the server asks to wait and no order is underway
        return fetchDriverStatus(false).flatMap(new Func1<DriverStatus, Observable<DriverStatus>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public Observable<DriverStatus> call(DriverStatus driverStatus) {
                if (PatchProxy.isSupport(new Object[]{driverStatus}, this, patchRedirect, false, "80b36a70417404c1f3c0d302bbc26071", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{driverStatus}, this, patchRedirect, false, "80b36a70417404c1f3c0d302bbc26071");
                } else if (driverStatus.waitRetry == 0 || !TextUtils.isEmpty(driverStatus.underwayOrderId)) {
                    return Observable.just(driverStatus);
                } else {
                    return Observable.error((Throwable) new IllegalStateException());
                }
            }
        }).retryWhen(new RetryWithDelay(10, 2000, TimeUnit.MILLISECONDS)).map(new Func1<DriverStatus, DriverStatus>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public DriverStatus call(DriverStatus driverStatus) {
                return driverStatus;
            }
        });
    }

    @Override
    public final Observable<ProviderList> getProviderList2() {
        // The provider list comes straight from IHomepageRiderService, with no location step and
        // no retry, unlike the status path.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c15f1bd242847ccb3eeaab95b5b2cc1d", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c15f1bd242847ccb3eeaab95b5b2cc1d") : this.networkApi.create(IHomepageRiderService.class).getProviderList();
    }
}
