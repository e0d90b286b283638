/*
 * Closes any Closeable, catching an IOException and printing its stack trace instead of throwing;
 * null is treated as nothing to close.
 */
package com.meituan.banma.base.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fits finally blocks, where a failing close must not replace an earlier exception or skip the
     * cleanup that follows.
     */
    public static void closeQuietly(Closeable closeable) {
        Object[] objArr = {closeable};
        ChangeQuickRedirect changeQuickRedirect = IoUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "44c39f8f0c8da59d7db49fdaa955c1f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "44c39f8f0c8da59d7db49fdaa955c1f2");
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
