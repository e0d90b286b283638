/*
 * Reports 1 if a file named su exists in any of eight fixed directories, else 0, and caches the
 * answer in the static DeviceContext.rootStatus. get on the shared instance tries this class's
 * PatchProxy hook, then DeviceContext's. Otherwise the file checks run only while the cached value
 * is null, and later calls return the stored value.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Supplier of root status.
 * 1 if an su binary exists in one of the known directories, else 0. The result is cached.
 *
 */
public final class RootStatusSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static RootStatusSupplier INSTANCE = new RootStatusSupplier();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RootStatusSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "19595623581f461553f1b12ce11be1ad", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "19595623581f461553f1b12ce11be1ad");
        }
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        int rootStatus;
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "97bb78cbafb2553314fae1286185a73d", 5188146770730811392L)) {
            rootStatus = (Integer) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "97bb78cbafb2553314fae1286185a73d");
        } else {
            // Null means not yet computed; once 0 or 1 is stored, the file system is not checked
            // again while the field stays set.
            if (DeviceContext.rootStatus == null) {
                String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                        "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
                // Each path ends with a slash, so appending su yields, for example,
                // /system/xbin/su. The loop stops at the first hit and stores 1.
                int i = 0;
                while (true) {
                    // The bound 8 is written out rather than taken from paths.length, so adding or
                    // removing a directory requires changing it too.
                    if (i >= 8) {
                        DeviceContext.rootStatus = 0;
                        break;
                    }
                    String path = paths[i];
                    if (new File(path + "su").exists()) {
                        DeviceContext.rootStatus = 1;
                        break;
                    }
                    i++;
                }
            }
            // Unboxes the cached Integer, which is set just above when it was null.
            rootStatus = DeviceContext.rootStatus;
        }
        return rootStatus;
    }
}
