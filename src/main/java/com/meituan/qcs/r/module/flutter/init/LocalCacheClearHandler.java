/*
 * Removes a caller-chosen set of keys from the default PreferenceStore whenever the current driver
 * logs out or its driver ID changes. init registers two listeners on the driver fetched at that
 * moment, and both capture the same keys array and call clear. Login, cancel and update events do
 * nothing, so only logout and ID changes trigger removal.
 */
package com.meituan.qcs.r.module.flutter.init;

import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.DriverIdListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocalCacheClearHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both listeners capture keys, and each later clear reads that array; passing no keys or null
     * makes every clear a no-op.
     */
    public static void init(final String... keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, null, changeQuickRedirect, true, "d390fcdfe964c72d63299e09c2f43385", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keys}, null, changeQuickRedirect, true, "d390fcdfe964c72d63299e09c2f43385");
            return;
        }
        // The listeners are attached to this driver object only.
        final Driver driver = DriverManagerImpl.getInstance().getDriver();
        driver.addLoginStateListener(new LoginStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLogin() {
            }

            @Override
            public final void onLogCancel() {
            }

            @Override
            public final void onLogUpdate() {
            }

            @Override
            public final void onLogout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa6e38cf17040077a4f27937ec42e1c6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa6e38cf17040077a4f27937ec42e1c6");
                } else {
                    // Logout is the only login-state event that removes the keys.
                    LocalCacheClearHandler.clear(keys);
                }
            }
        });
        driver.addDriverIdListener(new DriverIdListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDriverIdChanged(String oldDriverId, String newDriverId) {
                if (PatchProxy.isSupport(new Object[]{oldDriverId, newDriverId}, this, changeQuickRedirect, false, "0a424c3255af71e7f996b76916946e6e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{oldDriverId, newDriverId}, this, changeQuickRedirect, false, "0a424c3255af71e7f996b76916946e6e");
                } else {
                    // Fires on any change regardless of the old and new IDs, so switching from one
                    // driver ID to another also clears the keys.
                    LocalCacheClearHandler.clear(keys);
                }
            }
        });
    }

    /**
     * Removes the keys one by one in array order; a null or zero-length array removes nothing, and
     * a duplicate key leads to repeated remove calls.
     */
    private static void clear(String[] keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, null, changeQuickRedirect, true, "6b0ef94107ef3fc1aa1e2539cd87510f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keys}, null, changeQuickRedirect, true, "6b0ef94107ef3fc1aa1e2539cd87510f");
        } else if (keys != null && keys.length > 0) {
            for (String key : keys) {
                PreferenceStore.getDefault().remove(key);
            }
        }
    }
}
