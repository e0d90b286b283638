/*
 * Defines a no-argument callback and a static helper that runs any object implementing it, so
 * callers can pass an untyped value.
 */
package com.meituan.android.yoda.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface Action2 {
    void run();

    final class ActionDispatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void dispatch(Object action) {
            Object[] args = {action};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When PatchProxy reports that a patch handles this call, the patch runs instead and
            // the code below is skipped.
            if (PatchProxy.isSupport(args, null, redirect, true, "1602a761c957332801fc33358bb8dd09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, null, redirect, true, "1602a761c957332801fc33358bb8dd09");
                return;
            }
            // Objects that are not Action2, including null, are ignored without error.
            if (action instanceof Action2) {
                ((Action2) action).run();
            }
        }
    }
}
