/*
 * Reads and writes the last recorded app version code as a string in the default PreferenceStore
 * under the app_version_code key. Each method first asks PatchProxy whether a replacement is
 * installed and, if so, dispatches to it instead of running its own body.
 */
package com.meituan.qcs.r.module.update.data;

import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.update.constans.Constants2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VersionStorage {
    public static ChangeQuickRedirect patchRedirect;

    public static String getAppVersionCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "661cf23676be954e8f80dd9470b6ba2b",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "661cf23676be954e8f80dd9470b6ba2b");
        }
        // Returns "-1" until a value has been stored, a value that String.valueOf never produces
        // for a version code of zero or above.
        return PreferenceStore.getDefault().getString(Constants2.VersionConstants.appVersionCodeKey, "-1");
    }

    public static void setAppVersionCode(String appVersionCode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{appVersionCode}, null, changeQuickRedirect, true,
                "7471c1d6b67ee20c625521b88eb34eae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{appVersionCode}, null, changeQuickRedirect, true,
                    "7471c1d6b67ee20c625521b88eb34eae");
        } else {
            // OrderLinkConfig writes String.valueOf of the current version here, so a version 7 is
            // stored as "7".
            PreferenceStore.getDefault().putString(Constants2.VersionConstants.appVersionCodeKey, appVersionCode);
        }
    }
}
