/*
 * Supplies an AliasCallback whose callbacks do nothing of their own: each only consults the static
 * patch redirect and, when it applies, hands the arguments to PatchProxy.accessDispatch.
 */
package com.meituan.qcs.commonpush.utils;

import com.meituan.qcs.commonpush.interfaces.AliasCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoopPushLogger implements AliasCallback {
    /**
     * Static redirect read by both callbacks on every call; it is the only state the class holds.
     */
    public static ChangeQuickRedirect patchRedirect;

    public NoopPushLogger() {
    }

    @Override
    public final void onBind(String tag, String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without a supported redirect the method simply returns, so the tag and message are
        // dropped.
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, false, "4a850cbf94c97cabd85c75907d0e988a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, false, "4a850cbf94c97cabd85c75907d0e988a");
        }
    }

    @Override
    public final void onUnbind(String tag, String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Same pattern as onBind, with its own method key.
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, false, "4cca637311af0dbf81eb3cfdf3b33e8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, false, "4cca637311af0dbf81eb3cfdf3b33e8f");
        }
    }
}
