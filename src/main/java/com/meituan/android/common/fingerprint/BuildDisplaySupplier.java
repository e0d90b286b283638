/*
 * Returns the platform build display string from one shared instance obtained through getInstance.
 * get runs two PatchProxy checks in order, first on this class's redirect hook with this as
 * receiver, then on DeviceContext's hook as a static call. The first check that reports support
 * supplies the result in place of Build.DISPLAY.
 */
package com.meituan.android.common.fingerprint;

import android.os.Build;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier of android build display.
 * {@link android.os.Build#DISPLAY}.
 *
 */
public final class BuildDisplaySupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static BuildDisplaySupplier INSTANCE = new BuildDisplaySupplier();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BuildDisplaySupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9786d398fe33c9e5629e80d42ebae9cf", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "9786d398fe33c9e5629e80d42ebae9cf");
        }
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        // A patch registered on DeviceContext's hook must return a String, or this cast throws
        // ClassCastException.
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "b9f2d8d91f581b713ded4cc6ecfb1327", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "b9f2d8d91f581b713ded4cc6ecfb1327");
        }
        return Build.DISPLAY;
    }
}
