/*
 * Reports whether the app that would handle an Intent as an activity is signed with the same
 * certificates as the calling app.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntentSignatureChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSameSignatureActivity(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5b80ddd22a0b108706b2690d3662e059", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5b80ddd22a0b108706b2690d3662e059")).booleanValue();
        }
        PackageManager pm = context.getPackageManager();
        // resolveActivity returns null when no activity matches the intent, and that case yields
        // false.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        if (resolveInfo != null) {
            // Signatures are compared by the two apps' uids; checkSignatures returns 0
            // (PackageManager.SIGNATURE_MATCH) only when they match.
            return pm.checkSignatures(context.getApplicationInfo().uid, resolveInfo.activityInfo.applicationInfo.uid) == 0;
        }
        return false;
    }
}
