package com.meituan.qcs.r.android.module.sos.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.android.module.sos.model.LocationAddress;
import com.meituan.qcs.r.android.module.sos.model.SosCarInfo;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.meituan.qcs.r.android.module.sos.network.api.ISosService;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

public final class SosRepositoryImpl implements SosContract.SosDataSource {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Observable<LocationAddress> getSosGeoLocation(double latitude, double longitude, String cityId) {
        Object[] objArr = {new Double(latitude), new Double(longitude), cityId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this method, its result replaces the network call
        // completely. Its arguments are the boxed latitude, longitude and the raw cityId string.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed6c8d9c76606240b8faa047ca26957a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed6c8d9c76606240b8faa047ca26957a");
        }
        // cityId is converted with CityIdUtils.parseCityId before the request is made, so the
        // service receives the parsed form and not the string.
        return NetworkServiceImpl.getInstance().create(ISosService.class).getSosGeoLocation(latitude, longitude, CityIdUtils.parseCityId(cityId));
    }

    @NonNull
    @Override // com.meituan.qcs.r.android.module.sos.ui.SosContract.SosDataSource
    public final SosCarInfo getSosCarInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04ca6de0401958040e5a367dc6317310", 4611686018427387904L)) {
            return (SosCarInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04ca6de0401958040e5a367dc6317310");
        }
        // A fresh SosCarInfo is built on every call, and any field that fillCarInfo does not set
        // keeps its default value.
        SosCarInfo sosCarInfo = new SosCarInfo();
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        fillCarInfo(sosCarInfo, driver);
        return sosCarInfo;
    }

    @Override
    public final Observable<SosEmergencyContacts> getEmergencyContacts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4906cc60f67b896914fd04526973269", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4906cc60f67b896914fd04526973269");
        }
        return NetworkServiceImpl.getInstance().create(ISosService.class).getEmergencyContacts();
    }

    private void fillCarInfo(SosCarInfo sosCarInfo, Driver driver) {
        Object[] objArr = {sosCarInfo, driver};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86198e38498f8e1f3fcfa204d71ce37b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86198e38498f8e1f3fcfa204d71ce37b");
            return;
        }
        // Precondition: driver must be non-null. The result of getDriver() is passed in unchecked,
        // so a null driver throws here. The driver keeps the car brand name under getIdCard, the
        // car type name under getLicense and the plate number under getNickname.
        String carBrandName = driver.getIdCard();
        String carModelName = driver.getLicense();
        String plateNo = driver.getNickname();
        // When the brand is empty, carBrand keeps whatever value it already had.
        if (!TextUtils.isEmpty(carBrandName)) {
            sosCarInfo.carBrand = carBrandName;
        }
        sosCarInfo.carModel = carModelName;
        // plate parts parsed from the plate number, patchable on SosCarInfo
        Object[] objArr2 = {plateNo};
        ChangeQuickRedirect changeQuickRedirect2 = SosCarInfo.patchRedirect;
        // When this patch point is active, the method returns right here. province, city and carNo
        // are then left unset, while carBrand and carModel have already been written.
        if (PatchProxy.isSupport(objArr2, sosCarInfo, changeQuickRedirect2, false, "cfe55126d36c37af3c8497de0a8ec3e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, sosCarInfo, changeQuickRedirect2, false, "cfe55126d36c37af3c8497de0a8ec3e1");
            return;
        }
        // All three plate parts are parsed from the same plate number, which may be null or empty.
        sosCarInfo.province = sosCarInfo.extractProvince(plateNo);
        sosCarInfo.city = sosCarInfo.extractCity(plateNo);
        sosCarInfo.carNo = sosCarInfo.extractCarNo(plateNo);
    }
}
