/*
 * Decides, once per app version, whether to prompt for the floating-window permission and for the
 * background permission, and records when each prompt was shown. Each read check first gates on
 * ROM and Android level, then returns false if the permission is already held, and otherwise
 * compares the current version name with the one stored in the "permission_guide" preference
 * store. A mismatch, including nothing stored (read as ""), means the prompt may show. The write
 * methods store the current version under the matching key, so their check stays false until the
 * version name changes. showGuide pairs with isGuideGranted, and dismissGuide with
 * shouldShowGuide.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.qcs.r.module.homepage.api.IGuidePermission;
import com.meituan.qcs.r.module.homepage.utils.PermissionUtils;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.BackgroundPermissionUtils;
import com.meituan.qcs.module.toolkit.OverlayPermissionUtils;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.RomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuidePermissionImpl implements IGuidePermission {


    /**
     * Patch hook: each method first asks PatchProxy whether a patch is registered here, and if so
     * returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect sRedirect;
    /**
     * Preference store holding both version stamps.
     */
    private static final String guideSpName = "permission_guide";
    /**
     * Written by showGuide and read by isGuideGranted.
     */
    private static final String floatWindowVersionKey = "permission_app_version_floatwindow";
    /**
     * 拉活弹窗
     */
    private static final String backgroundDialogVersionKey = "permission_app_version_background_dialog";

    /**
     * Despite its name, returns whether the floating-window prompt should show; it is false on
     * unsupported devices and when the permission is already granted.
     */
    @Override
    public final boolean isGuideGranted() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "8560ab605902f7e2c39e131ba5707268", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "8560ab605902f7e2c39e131ba5707268");
        }
        if (!isFloatWindowSupported()) {
            PermissionUtils.logPermission("GuidePermissionImpl", "readFloatDialogCanShow: can not show Float");
            return false;
        }
        if (OverlayPermissionUtils.hasFloatWindowPermission(AppContextHolder.appContext)) {
            PermissionUtils.logPermission("GuidePermissionImpl", "readFloatDialogCanShow: already has permission");
            return false;
        }
        String versionName = AppInfo.getVersionName();
        String spName = PreferenceStore.getInstance(guideSpName).getString(floatWindowVersionKey, "");
        PermissionUtils.logPermission("GuidePermissionImpl", "versionName:" + versionName + ",spVersion:" + spName);
        // Stored "5.2.0" with current "5.3.0" gives true; after showGuide stores "5.3.0", it gives
        // false until the next version.
        return !TextUtils.equals(versionName, spName);
    }

    /**
     * Stamps the floating-window key with the current version, which suppresses isGuideGranted for
     * this version.
     */
    @Override
    public final void showGuide() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "2e86cec91d8ad5614643e06a39c245fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "2e86cec91d8ad5614643e06a39c245fe");
            return;
        }
        PermissionUtils.logPermission("GuidePermissionImpl", "writeFloatDialogCanShow versionName:" + AppInfo.getVersionName());
        PreferenceStore.getInstance(guideSpName).putString(floatWindowVersionKey, AppInfo.getVersionName());
    }

    /**
     * Stamps the background-dialog key, not the floating-window one, so it suppresses
     * shouldShowGuide for this version.
     */
    @Override
    public final void dismissGuide() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "8e524bb04903b9c0e49ed7d41fade1b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "8e524bb04903b9c0e49ed7d41fade1b1");
            return;
        }
        PermissionUtils.logPermission("GuidePermissionImpl", "writeBackGroundDialogCanShow versionName:" + AppInfo.getVersionName());
        PreferenceStore.getInstance(guideSpName).putString(backgroundDialogVersionKey, AppInfo.getVersionName());
    }

    /**
     * Same three-step check as isGuideGranted, but for the background permission and its own key.
     */
    @Override
    public final boolean shouldShowGuide() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "933050649e8f6f2617b357575c010f89", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "933050649e8f6f2617b357575c010f89");
        }
        if (!isBackgroundDialogSupported()) {
            PermissionUtils.logPermission("GuidePermissionImpl", "readBackGroundDialogCanShow not show");
            return false;
        }
        if (BackgroundPermissionUtils.hasBackgroundPermission(AppContextHolder.appContext)) {
            PermissionUtils.logPermission("GuidePermissionImpl", "readBackGroundDialogCanShow alreadyHasPermission");
            return false;
        }
        String backgroundVersionName = AppInfo.getVersionName();
        String spVersionName = PreferenceStore.getInstance(guideSpName).getString(backgroundDialogVersionKey, "");
        PermissionUtils.logPermission("GuidePermissionImpl", "readBackGroundDialogCanShow versionName:" + backgroundVersionName + ",spVersionName:" + spVersionName);
        return !TextUtils.equals(backgroundVersionName, spVersionName);
    }

    /**
     * Only starts the background permission request; it writes no version stamp.
     */
    @Override
    public final void resetGuide() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "a407a8170a1c48927ca6fe0a3e80ef85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "a407a8170a1c48927ca6fe0a3e80ef85");
            return;
        }
        BackgroundPermissionUtils.requestBackgroundPermission();
    }

    /**
     * Vivo devices are always excluded; other devices qualify from Android Q (API 29) up.
     */
    private boolean isFloatWindowSupported() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "8ac5f332313139d0cbd578827e5c3ff5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "8ac5f332313139d0cbd578827e5c3ff5")).booleanValue();
        }
        if (RomUtils.isVivo()) {
            return false;
        }
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }

    private boolean isBackgroundDialogSupported() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "7e7893788536562132d59ba59bd4668b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "7e7893788536562132d59ba59bd4668b")).booleanValue();
        }

        // Needs a Vivo or MIUI ROM and Android O (API 26) or later; for example, MIUI on API 25
        // gives false.
        return (RomUtils.isVivo() || RomUtils.isMiui()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
