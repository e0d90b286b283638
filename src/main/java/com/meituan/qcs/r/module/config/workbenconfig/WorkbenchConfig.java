/*
 * Holds a static flag that says whether the workbench page uses Flutter. observeConfig loads the
 * last saved flag from preferences into enabled, applies the config HornConfigFetcher already
 * holds, then subscribes to later configs. Each applied config writes a new flag to preferences
 * but leaves enabled untouched, so the change reaches isEnabled only at a later observeConfig
 * call.
 */
package com.meituan.qcs.r.module.config.workbenconfig;

import android.content.Context;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.config.util.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public final class WorkbenchConfig {
    public static ChangeQuickRedirect redirect;
    /**
     * The preference key under which the flag from applyConfig is stored and read back.
     */
    private static final String enableKey = "workBenchEnable_250";
    /**
     * Static, so isEnabled works without an instance. Only observeConfig writes it.
     */
    private static boolean enabled = false;
    private static final String logTag = "WorkBenchConfig";
    /**
     * May be null. observeConfig then keeps the previous enabled value.
     */
    private Context context;

    // Lets the config subscriber reach the private applyConfig.
    public static void dispatchConfig(WorkbenchConfig workbenchConfig, LocationConfig locationConfig) {
        workbenchConfig.applyConfig(locationConfig);
    }

    public WorkbenchConfig(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da038c364bab1162c63e7dff0c79f8cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da038c364bab1162c63e7dff0c79f8cb");
        } else {
            this.context = context;
        }
    }

    public final void observeConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b800616c39a4b8c62cba1a1f6c10b5f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b800616c39a4b8c62cba1a1f6c10b5f3");
            return;
        }
        Context context = this.context;
        if (context != null) {
            enabled = PreferenceHelper.getInstance(context).getBoolean(enableKey, false);
        }
        Logger.trace(logTag, "workbench flutter,workbench page flutter enable:" + enabled);
        // Applying the current config first stores it without waiting for the next emission.
        applyConfig(HornConfigFetcher.getInstance().getConfig());
        Observable configObservable = HornConfigFetcher.getInstance().observeConfig();
        // The Subscription is not kept, so this listener stays until the stream ends.
        configObservable.subscribe(new Subscriber<LocationConfig>() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(LocationConfig locationConfig) {
                Object[] objArr2 = {locationConfig};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cadbf06e027aff1272b69b085e2d5df2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cadbf06e027aff1272b69b085e2d5df2");
                } else {
                    WorkbenchConfig.dispatchConfig(WorkbenchConfig.this, locationConfig);
                }
            }
        });
    }

    public static boolean isEnabled() {
        // False until observeConfig has read a saved value.
        return enabled;
    }

    private void applyConfig(LocationConfig locationConfig) {
        boolean flutterEnabled = true;
        Object[] objArr = {locationConfig};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39e2a8b7879c5218ce09c168c604e634", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39e2a8b7879c5218ce09c168c604e634");
            return;
        }
        // The flag is true only with a context and a config whose enableFlutterPage contains
        // "workbench". For example, a null config or null enableFlutterPage stores false.
        if (this.context == null || locationConfig == null || locationConfig.enableFlutterPage == null || !locationConfig.enableFlutterPage.contains("workbench")) {
            flutterEnabled = false;
        }
        // Reached with a null context when flutterEnabled is false; getInstance then gets null.
        PreferenceHelper.getInstance(this.context).putBoolean(enableKey, flutterEnabled);
        // The value logged is the one just saved, not the current enabled.
        Logger.trace(logTag, "workbench flutter,workbench page flutter enable from horn:" + flutterEnabled);
    }
}
