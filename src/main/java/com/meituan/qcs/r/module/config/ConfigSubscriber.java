/*
 * Receives the config read from preferences at startup. It places that config in the manager's
 * cache and subject, and it ignores completion and errors.
 */
package com.meituan.qcs.r.module.config;

import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

final class ConfigSubscriber extends Subscriber<DriverConfig> {
    public static ChangeQuickRedirect redirect;

    final CommonConfigManager manager;

    ConfigSubscriber(CommonConfigManager manager) {
        this.manager = manager;
    }

    /**
     * The source emits once and then completes, so there is nothing to clean up.
     */
    @Override
    public final void onCompleted() {
    }

    /**
     * A failed read leaves the cache empty, and getConfig will load from preferences again on
     * demand.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(DriverConfig driverConfig) {
        Object[] objArr = {driverConfig};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9e86f1ad5db9273c0638cf1347e7f1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9e86f1ad5db9273c0638cf1347e7f1e");
        } else if (driverConfig != null) {
            ConfigSubscriber.this.manager.cachedConfig = driverConfig;
            ConfigSubscriber.this.manager.subject.onNext(driverConfig);
        }
    }
}
