/*
 * Wraps a fixed String so it can be passed wherever a Supplier is expected. get() returns the
 * stored value unless a patch redirect claims the call first, either this class's own or a
 * DeviceContext helper's. The helper redirect receives the stored value as its argument.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConstantProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and never checked. A null passed in is handed back as null by
     * get().
     */
    private final String value;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3ce2c71f53b50aa0f3d953a4b69ca45", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3ce2c71f53b50aa0f3d953a4b69ca45");
        }
        String current = this.value;
        // patch hook of the inlined DeviceContext helper
        Object[] helperArgs = {current};
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, null, helperRedirect, true, "38209dfc5719201e71a53cc575bc8fcd", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, null, helperRedirect, true, "38209dfc5719201e71a53cc575bc8fcd");
        }
        return current;
    }

    public ConstantProvider(String value) {
        this.value = value;
    }

    /**
     * Factory. Without a patch, each call builds a new ConstantProvider, so repeated calls give
     * distinct objects that supply equal values.
     */
    public static Supplier of(String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e2d87320bbb66cd05e171fad620634a7", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e2d87320bbb66cd05e171fad620634a7") : new ConstantProvider(value);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofChecked(String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "301f8cf4c8ddd8220a92f4446f97365d", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "301f8cf4c8ddd8220a92f4446f97365d") : new ConstantProvider(value);
    }
}
