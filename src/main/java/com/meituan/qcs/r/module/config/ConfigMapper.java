/*
 * Middle step of refresh: persists each network response, then passes it on unchanged so
 * ConfigCallback can cache and emit it.
 */
package com.meituan.qcs.r.module.config;

import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

final class ConfigMapper implements Func1<DriverConfig, Observable<DriverConfig>> {
    public static ChangeQuickRedirect redirect;

    final CommonConfigManager manager;

    ConfigMapper(CommonConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final Observable<DriverConfig> call(DriverConfig driverConfig) {
        Object[] objArr = {driverConfig};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "715777201c60112c55741e3c06219348", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "715777201c60112c55741e3c06219348");
        }
        // Runs on the io thread before delivery. saveConfig only queues the write, so the value
        // moves on before it reaches disk.
        ConfigMapper.this.manager.saveConfig(driverConfig);
        // Wrapping the same object keeps the stream's value identical to what was saved.
        return Observable.just(driverConfig);
    }
}
