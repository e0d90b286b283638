/*
 * Empties every entry in a fixed set of app-private shared-preference files, unless a patch
 * registered through PatchProxy takes the call instead.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushPreferenceCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String[] prefNames = {"dppushservice", "medusa"};

    public static void clearPushPreferences(Context context) {
        Object[] objArr = {context};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d903e421cff3023bd0b18b50e06d9b4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d903e421cff3023bd0b18b50e06d9b4c");
            return;
        }
        for (String name : prefNames) {
            // apply clears the in-memory preferences at once and writes to disk in the background,
            // so the method returns before the files are rewritten.
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
