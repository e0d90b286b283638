/*
 * Shows the record-audio permission dialogs for the voice feature and answers whether that
 * permission is already granted. Both dialog methods build a PermissionHelper for
 * android.permission.RECORD_AUDIO and fill it with the same four xvoice string resources, but
 * showPermissionDialog requests the permission with a rationale while showPermissionRationale only
 * shows a dialog that reports back through the callback. Each public method first asks PatchProxy
 * whether a replacement is installed on changeQuickRedirect; if one is, the call is forwarded
 * through accessDispatch and the body is skipped.
 */
package com.meituan.qcs.r.module.xvoice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.module.toolkit.PermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoicePermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showPermissionDialog(FragmentActivity activity, PermissionHelper.PermissionCallback permissionCallback) {
        if (!PatchProxy.isSupport(new Object[]{activity, permissionCallback}, null, changeQuickRedirect, true, "fb8c85dbce0a3eb06e8d31ac1c05e5d6", 4611686018427387904L)) {
            // A null or finishing activity makes the method return without showing anything, so
            // the callback is never invoked in that case and callers must not wait on it.
            if (activity != null && !activity.isFinishing()) {
                PermissionHelper permissionHelper = new PermissionHelper(activity, "android.permission.RECORD_AUDIO");
                // The ids stay as plain ints here because the same values go into helperArgs, so a
                // replacement reached through the helper's redirect receives resource ids rather
                // than resolved text.
                int hintRes = R.string.xvoice_setting_record_permission_hint;
                int titleRes = R.string.xvoice_setting_title;
                int okRes = R.string.xvoice_setting_ok;
                int cancelRes = R.string.xvoice_setting_cancel;
                Object[] helperArgs = {hintRes, titleRes, okRes, cancelRes, permissionCallback};
                ChangeQuickRedirect helperRedirect = PermissionHelper.patchRedirect;
                // the helper's own hot-patch entry for the resource-id variant
                if (PatchProxy.isSupport(helperArgs, permissionHelper, helperRedirect, false, "1dc8c6269e0ee247f3408e38b454e0aa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(helperArgs, permissionHelper, helperRedirect, false, "1dc8c6269e0ee247f3408e38b454e0aa");
                    return;
                }
                // Resolves the strings through the helper's activity, the one passed
                // in above, so they follow that activity's locale.
                permissionHelper.requestPermissionWithRationale(permissionHelper.activity.getString(hintRes), permissionHelper.activity.getString(titleRes), permissionHelper.activity.getString(okRes), permissionHelper.activity.getString(cancelRes), permissionCallback);
                return;
            }
            return;
        }
        // Reached only when PatchProxy supports this method; the original arguments are handed to
        // the replacement and none of the code above runs.
        PatchProxy.accessDispatch(new Object[]{activity, permissionCallback}, null, changeQuickRedirect, true, "fb8c85dbce0a3eb06e8d31ac1c05e5d6");
    }

    public static void showPermissionRationale(FragmentActivity activity, PermissionHelper.PermissionCallback permissionCallback) {
        if (!PatchProxy.isSupport(new Object[]{activity, permissionCallback}, null, changeQuickRedirect, true, "60d75aff248c44ed16519a3be701956f", 4611686018427387904L)) {
            if (activity != null && !activity.isFinishing()) {
                // Unlike showPermissionDialog, the strings are resolved straight from the passed
                // activity and handed to showDialogWithCallback, with no redirect check on the
                // helper.
                new PermissionHelper(activity, "android.permission.RECORD_AUDIO").showDialogWithCallback(activity.getString(R.string.xvoice_setting_record_permission_hint), activity.getString(R.string.xvoice_setting_title), activity.getString(R.string.xvoice_setting_ok), activity.getString(R.string.xvoice_setting_cancel), permissionCallback);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{activity, permissionCallback}, null, changeQuickRedirect, true, "60d75aff248c44ed16519a3be701956f");
    }

    /**
     * Needs only a Context and has no finishing check, so it can be called from places where no
     * FragmentActivity is available.
     */
    public static boolean hasRecordPermission(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d815a372d09db3ba49238f455131f5ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d815a372d09db3ba49238f455131f5ed")).booleanValue();
        }
        return PermissionUtils.hasPermission(context, "android.permission.RECORD_AUDIO");
    }
}
