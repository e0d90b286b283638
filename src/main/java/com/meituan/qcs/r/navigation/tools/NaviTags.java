/*
 * Builds log tags by putting a fixed prefix before a caller-supplied tag, with one method per
 * navigation area. Each method first lets a registered patch redirect handle the call, and only
 * otherwise builds the string itself.
 */
package com.meituan.qcs.r.navigation.tools;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviTags {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String prefixCoreTag(@NonNull String tag) {
        Object[] obj = new Object[]{tag};
        ChangeQuickRedirect changeQuickRedirect = NaviTags.changeQuickRedirect;
        // When PatchProxy reports support for this method, the dispatched result is returned
        // unchanged and the prefix below is skipped.
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "da84176ad7616174d27e9c37091ea970", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "da84176ad7616174d27e9c37091ea970");
        }
        // For example, tag "init" gives "NAVI-CORE-init".
        return "NAVI-CORE-" + tag;
    }

    public static String prefixRouteChooseTag(@NonNull String tag) {
        Object[] obj = new Object[]{tag};
        ChangeQuickRedirect changeQuickRedirect = NaviTags.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "aa0076594d7fcd1f82a4b3eb1c18d276", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "aa0076594d7fcd1f82a4b3eb1c18d276");
        }
        // For example, tag "init" gives "NAVI-ROUTE-CHOOSE-init".
        return "NAVI-ROUTE-CHOOSE-" + tag;
    }
}
