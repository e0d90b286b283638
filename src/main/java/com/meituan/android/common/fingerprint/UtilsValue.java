/*
 * Supplies BuildUtils.getBuildValue through one shared instance. get consults only this class's
 * patch hook before delegating; unlike the other suppliers here, there is no second hook under
 * DeviceContext.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.BuildUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UtilsValue implements Supplier {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Eager singleton; getInstance returns it, and no other instance is created here.
     */
    private static final UtilsValue INSTANCE = new UtilsValue();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c8feaa235d9984ab36de58cad743903", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c8feaa235d9984ab36de58cad743903");
        }
        // Evaluated on each call, so whatever BuildUtils returns is passed on without caching.
        return BuildUtils.getBuildValue();
    }
}
