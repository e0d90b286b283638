/*
 * Supplies driver data to the drawer from two places: the network service and the locally stored
 * Driver held by DriverManagerImpl. fetchDriverInfo requests fresh info and, on any error, emits a
 * DriverInfo built from the stored driver instead, so subscribers get a value rather than an
 * error. saveDriverInfo writes a fetched DriverInfo onto that stored driver, and getAccountStatus
 * reads from it.
 */
package com.meituan.qcs.r.module.homepage.drawer;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.r.module.homepage.drawer.DriverDrawerContract.DriverDataSource;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class DriverDataRepository implements DriverDataSource {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Observable<DriverInfo> fetchDriverInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "506aa33d30e2e018d25280f760da940c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "506aa33d30e2e018d25280f760da940c");
        }
        // Falls back to the locally stored driver when the request fails
        return NetworkServiceImpl.getInstance().create(IHomepageRiderService.class).getDriverInfo().onErrorResumeNext(throwable -> getFallbackDriverInfo(throwable));
    }

    /**
     * The throwable is not inspected; the result is a single-item Observable that completes right
     * after it emits.
     */
    private Observable<? extends DriverInfo> getFallbackDriverInfo(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e01648f8c7459ae52ab0c1116b44c9d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e01648f8c7459ae52ab0c1116b44c9d");
        }
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        DriverInfo driverInfo = new DriverInfo();
        // If no driver is stored, copyUserInfo copies nothing and the emitted DriverInfo keeps its
        // default field values.
        copyUserInfo(driverInfo, driver);
        return Observable.just(driverInfo);
    }

    private void copyUserInfo(DriverInfo driverInfo, Driver driver) {
        Object[] objArr = {driverInfo, driver};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6224b9b86372deb8e1d7c7f1727e2fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6224b9b86372deb8e1d7c7f1727e2fe");
        } else if (driver != null && driverInfo != null) {
            // Fields are copied exactly as paired below. This pairing is not the reverse of
            // saveDriverInfo's, so changing one mapping does not change the other.
            driverInfo.auditStatus = driver.getScore();
            driverInfo.driverName = driver.getMtid();
            driverInfo.carBrandName = driver.getIdCard();
            driverInfo.carCityName = driver.getAvatarUrl();
            driverInfo.carPic = driver.getCity();
            driverInfo.carTypeName = driver.getLicense();
            driverInfo.cityId = driver.getCompletedOrders();
            driverInfo.cityName = driver.getVehicleNo();
            driverInfo.color = driver.getDistrict();
            driverInfo.phone = driver.getCompanyCode();
            driverInfo.driverManagementType = driver.getCityId();
            driverInfo.plateNo = driver.getNickname();
        }
    }

    @Override
    public final AccountStatus getAccountStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8847d2d2b7ed26725711295589eb56a1", 4611686018427387904L)) {
            return (AccountStatus) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8847d2d2b7ed26725711295589eb56a1");
        }
        // Assumes getDriver() returns a driver; unlike copyUserInfo, this path has no null check.
        return DriverManagerImpl.getInstance().getDriver().getAccountStatus();
    }

    @Override
    public final void saveDriverInfo(DriverInfo driverInfo) {
        Object[] objArr = {driverInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2209c6507798b97bfb58aaf0935fceec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2209c6507798b97bfb58aaf0935fceec");
            return;
        }
        // driverInfo must be non-null. Each setter below overwrites the stored driver's value with
        // the paired DriverInfo field.
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        driver.setMtid(driverInfo.driverName);
        driver.setRealName(driverInfo.color);
        driver.setDriverLevel(driverInfo.cityId);
        driver.setCarBrand(driverInfo.carTypeName);
        driver.setCarPlate(driverInfo.carPic);
        driver.setNickname(driverInfo.carBrandName);
        driver.setMtToken(driverInfo.portrait);
        driver.setAvatar(driverInfo.cityName);
        driver.setCity(driverInfo.carCityName);
        driver.setCompanyCode(driverInfo.phone);
        driver.setIdCard(driverInfo.plateNo);
        driver.setCarSeats(driverInfo.driverManagementType);
        driver.setJobNumber(driverInfo.jobNumber);
        driver.setPlatform(driverInfo.platform);
    }
}
