/*
 * Exposes the platform's Build.DISPLAY string as a Supplier through one shared instance. get
 * checks this class's patch hook, then a static hook registered under DeviceContext, and reads
 * Build.DISPLAY only when neither supplies a result.
 */
package com.meituan.android.common.fingerprint;

import android.os.Build;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuildDisplay implements Supplier {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created eagerly at class load; getInstance hands out this one object, which holds no state.
     */
    private static final BuildDisplay INSTANCE = new BuildDisplay();

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95e1677fa929e437bffe5b737a1f9169", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95e1677fa929e437bffe5b737a1f9169");
        }
        // DeviceContext keeps its own patch hook for this value
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // Checked as a static call with a null target, since the value does not depend on any
        // DeviceContext instance.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "301c26436325ea8f06812d0e118bbd25", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "301c26436325ea8f06812d0e118bbd25");
        }
        return Build.DISPLAY;
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }
}
