/*
 * Final step of the refresh pipeline. A non-null response replaces the manager's cache and is
 * pushed to its observers, while errors are ignored, so the previous config stays in place.
 */
package com.meituan.qcs.r.module.config;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class ConfigCallback extends ApiCallback<DriverConfig> {
    public static ChangeQuickRedirect redirect;

    final CommonConfigManager manager;

    ConfigCallback(CommonConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(DriverConfig driverConfig) {
        Object[] objArr = {driverConfig};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9c872e9a7697d021d65fa626df45e88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9c872e9a7697d021d65fa626df45e88");
        } else if (driverConfig != null) {
            ConfigCallback.this.manager.cachedConfig = driverConfig;
            // Cache first, then emit, so an observer that calls getConfig sees the same object.
            ConfigCallback.this.manager.subject.onNext(driverConfig);
        }
    }

    @Override
    public final void onApiError(@NonNull ApiException apiException) {
    }
}
