/*
 * Builds the request for the about page's configuration. It takes the shared network service and
 * the current driver and returns an Observable of AboutConfig from the settings API, keyed by the
 * driver's car-seat count.
 */
package com.meituan.qcs.r.android.module.setting.about;

import com.meituan.qcs.r.android.module.setting.api.ISettingApi;
import com.meituan.qcs.r.android.module.setting.model.AboutConfig;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class AboutInteractor implements AboutContract.SettingModelSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AboutInteractor";

    @Override // com.meituan.qcs.r.android.module.setting.about.AboutContract.SettingModelSource
    public final Observable<AboutConfig> fetchSettingModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96a99e8723cc65c124a2af9b904ce764", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96a99e8723cc65c124a2af9b904ce764");
        }
        NetworkService networkService = NetworkServiceImpl.getInstance();
        // The car-seat count is passed as the config id, so the options returned depend on it;
        // getDriver() must return a driver or this line throws.
        int configId = DriverManagerImpl.getInstance().getDriver().getCarSeats();
        return networkService.create(ISettingApi.class).getAboutConfig(configId);
    }
}
