/*
 * Yields Constants.DEFAULT_STRING from one shared, stateless instance obtained through
 * getInstance. get first checks this class's PatchProxy hook, then DeviceContext's hook as a
 * static call, and either one may replace the constant with its own result.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Constants;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies a fixed string constant.
 *
 */
public final class ConstantStringSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly at class load; get reads no instance state, so this single object can serve
     * every caller.
     */
    private final static ConstantStringSupplier INSTANCE = new ConstantStringSupplier();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = ConstantStringSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "40b5827dca51f66b33c8847bf7a77e6b", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "40b5827dca51f66b33c8847bf7a77e6b");
        }
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "d5327817dedf3f798c894aaecb817045", 5188146770730811392L)) {
            // A patch at this point must return a String, since the result is cast before it is
            // returned.
            return (String) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "d5327817dedf3f798c894aaecb817045");
        }
        return Constants.DEFAULT_STRING;
    }
}
