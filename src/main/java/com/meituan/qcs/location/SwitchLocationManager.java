/*
 * Keeps one process-wide SwitchLocationProvider behind a lazily created singleton, built from the
 * context passed to the first getInstance call.
 */
package com.meituan.qcs.location;

import android.content.Context;

import com.meituan.qcs.android.location.switchh.SwitchLocationProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SwitchLocationManager {
    /**
     * Set on the first getInstance call and never reset afterwards.
     */
    private static SwitchLocationManager instance;

    public static ChangeQuickRedirect changeQuickRedirect;
    SwitchLocationProvider provider;

    /**
     * When PatchProxy takes the constructor call, provider stays null, and getProvider then
     * returns null.
     */
    public SwitchLocationManager(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "68994496813d68a9edbe5aee62e551c2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "68994496813d68a9edbe5aee62e551c2");
            return;
        }
        this.provider = new SwitchLocationProvider(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SwitchLocationManager getInstance(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4ae9c90088b730304344ee3297b3b3e1",
                4611686018427387904L)) {
            return (SwitchLocationManager) PatchProxy.accessDispatch(args, null, redirect, true,
                    "4ae9c90088b730304344ee3297b3b3e1");
        }
        if (instance == null) {
            instance = new SwitchLocationManager(context);
        }
        return instance;
    }

    public final SwitchLocationProvider getProvider() {
        return this.provider;
    }
}
