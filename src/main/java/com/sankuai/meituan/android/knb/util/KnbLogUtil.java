/*
 * Static logging entry points. logMessage, init and traceWithTag have empty bodies, and trace only
 * forwards its message to a patch through PatchProxy.
 */
package com.sankuai.meituan.android.knb.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KnbLogUtil {
    public static ChangeQuickRedirect patchRedirect;

    public static void logMessage(String msg) {
    }

    public static void init(Context context) {
    }

    public static void trace(String msg) {
        // If no patch supports this method, the call returns without doing anything.
        if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, "");
            return;
        }
    }

    public static void traceWithTag(String tag, String content) {
    }
}
