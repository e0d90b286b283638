/*
 * Decides whether debug mode is on from three sources: a stored preference flag, a marker file on
 * external storage, and a "debug" member of the Horn global config. The single instance comes from
 * getInstance. init must run first with a Context so that forced and offlineDebugEnabled are
 * filled in. isDebugOpen and shouldShowDebug then combine those fields with the Horn flag and the
 * environment check on every call. The constructor, init, isDebugOpen and shouldShowDebug each
 * offer the call to PatchProxy first and skip their own body when accessDispatch handles it.
 */
package com.sankuai.ehcore.debug;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.EnvironmentUtils;
import com.sankuai.ehcore.util.JsonUtils;

import java.io.File;

public final class DebugConfig {
    /**
     * Static redirect slot that the PatchProxy checks read, together with each method's fixed id
     * string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by init: true when the marker file exists, false when the lookup throws.
     */
    public boolean offlineDebugEnabled;
    public boolean forced;
    /**
     * Guards init so the package lookup and file check run once. It stays false if that lookup
     * throws, so a later init call retries.
     */
    public boolean initialized;

    /**
     * Private, so the only instance is the one InstanceHolder builds.
     */
    private DebugConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83ebcfba7647cc3b5e4c38ec7b97fc52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83ebcfba7647cc3b5e4c38ec7b97fc52");
            return;
        }
        this.initialized = false;
    }

    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DebugConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98f112f675dd1330dfbb21ee07862204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98f112f675dd1330dfbb21ee07862204");
            return;
        }
        if (isInitialized()) {
            return;
        }
        // The preference is read before the file check, so forced can be set even when the check
        // below throws.
        if (EnvironmentUtils.getPreferenceFlag(context, DebugFragment.debugKey)) {
            forceDebug(true);
        }
        try {
            // Offline debug is on when a marker file named after the version digits exists on external storage
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Example: versionName "10.2.400" becomes "102400" and then "102400666888", which is
            // looked for directly under the external storage root.
            StringBuilder builder = new StringBuilder(versionName.replace(".", "")).append("666888");
            this.offlineDebugEnabled = new File(Environment.getExternalStorageDirectory().getPath(), builder.toString()).exists();
            this.initialized = true;

            if (this.offlineDebugEnabled) {
                EhDebugLogger.info("eh offline debug open");
            }
        } catch (Exception e) {
            // A missing package, a null versionName or a failing storage call all end here, and
            // each counts as offline debug off.
            this.offlineDebugEnabled = false;
        }

    }

    private boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Nothing here clears forced, so once set it keeps isDebugOpen true unless the Horn flag is
     * on.
     */
    public void forceDebug(boolean forceDebug) {
        this.forced = true;
    }

    public boolean isDebugOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1fce9ff34614e175539b4fb20877aa9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1fce9ff34614e175539b4fb20877aa9");
        }
        // A "debug" flag in the Horn global config switches debug mode off
        HornConfig hornConfig = HornConfig.getInstance();
        Object[] hornArgs = new Object[0];
        ChangeQuickRedirect hornRedirect = HornConfig.changeQuickRedirect;
        boolean isGlobalDowngraded;
        // The HornConfig getter is run inline with its own redirect check. A patched getter wins;
        // otherwise the flag defaults to false when the member is absent.
        if (PatchProxy.isSupport(hornArgs, hornConfig, hornRedirect, false, "6d83893c1273216cc221adb1eca2a2c2", 4611686018427387904L)) {
            isGlobalDowngraded = (Boolean) PatchProxy.accessDispatch(hornArgs, hornConfig, hornRedirect, false, "6d83893c1273216cc221adb1eca2a2c2");
        } else {
            isGlobalDowngraded = JsonUtils.getBoolean(JsonUtils.getMember(HornConfig.getInstance().getGlobalConfig(), "debug"), false);
        }

        // The Horn flag has priority: while it is true, neither the marker file nor forced can
        // turn debug on.
        if (isGlobalDowngraded) {
            return false;
        } else {
            return this.offlineDebugEnabled || this.forced;
        }
    }

    public boolean shouldShowDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87e32cbaaadbe95dcb3f5e7eefc3c545", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87e32cbaaadbe95dcb3f5e7eefc3c545");
        }
        // Internal test environments show debug entry points even when isDebugOpen is false,
        // including when the Horn flag has switched debug off.
        return isDebugOpen() || EnvironmentUtils.isInternalTestEnv();
    }

    /**
     * The instance is built when InstanceHolder is first initialized, which getInstance triggers,
     * and JVM class initialization runs that once.
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static DebugConfig instance = new DebugConfig();
    }

    public static DebugConfig getInstance() {
        return InstanceHolder.instance;
    }
}
