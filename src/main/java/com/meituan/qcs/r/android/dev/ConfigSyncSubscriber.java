/*
 * Receives location configs from an Rx stream and saves each one, serialized to JSON by Gson, in
 * DevConfigManager's shared preferences under "horn_config_string", overwriting the previous
 * value; completion and errors are ignored.
 */
package com.meituan.qcs.r.android.dev;

import com.google.gson.Gson;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class ConfigSyncSubscriber extends Subscriber<LocationConfig> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(LocationConfig config) {
        saveHornConfig(config);
    }

    public final void saveHornConfig(LocationConfig locationConfig) {
        Object[] objArr = {locationConfig};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75748e0575095fa391caec8b5889b825", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75748e0575095fa391caec8b5889b825");
            return;
        }
        String json = new Gson().toJson(locationConfig);
        DevConfigManager instance = DevConfigManager.getInstance();
        // Skips the write when DevConfigManager's prefs have not been set, for example before
        // initDevTools assigns them; apply writes the change asynchronously.
        if (instance.prefs != null) {
            instance.prefs.edit().putString("horn_config_string", json).apply();
        }
    }
}
