/*
 * Forwards info lines to onEvent and error lines to onEventError of the AopEventListener taken
 * from AopHolder's config when LogRouter is first initialized. When that listener is null, both
 * methods drop the message without output. Where PatchProxy.isSupport reports a redirect, either
 * method's body is replaced by PatchProxy.accessDispatch.
 */
package com.meituan.qcs.android.aop.utils;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.aop.AopHolder;
import com.meituan.qcs.android.aop.interfaces.AopEventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogRouter {
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    private static AopEventListener logListener = AopHolder.getInstance().config;

    public static void logInfo(String tag, String log) {
        if (PatchProxy.isSupport(new Object[]{tag, log}, null, patchRedirect, true, "43068a9fc57eaea08d0b85072bbc47cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, log}, null, patchRedirect, true, "43068a9fc57eaea08d0b85072bbc47cc");
            return;
        }
        AopEventListener listener = logListener;
        if (listener != null) {
            listener.onEvent(tag, log);
        }
    }

    public static void logError(String tag, String log) {
        if (PatchProxy.isSupport(new Object[]{tag, log}, null, patchRedirect, true, "807a9dc050336fc437efc666db3ece93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, log}, null, patchRedirect, true, "807a9dc050336fc437efc666db3ece93");
            return;
        }
        AopEventListener listener = logListener;
        if (listener != null) {
            listener.onEventError(tag, log);
        }
    }
}
