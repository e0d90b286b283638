/*
 * Checks and requests Android runtime permissions. Each has* check compares
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED, and the specific ones delegate to
 * hasPermission. requestPermissions runs that check for every requested permission and uses
 * allPermissionsGranted to decide whether it can answer at once. Otherwise it passes the request
 * to a helper fragment of the top activity, which it takes from ActivityLifecycleHolder.
 * shouldShowPermissionRationale reads the same top activity, and every method first lets
 * PatchProxy handle the call through changeQuickRedirect.
 */
package com.sankuai.xm.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.callback.CallbackUtils;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;

public final class PermissionUtils {
    /**
     * Redirect hook shared by all methods here; when PatchProxy.isSupport matches, the dispatched
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否获取了读取设备状态权限
     *
     * @param context 上下文
     * @return 是否获取了权限
     */
    public static boolean hasReadPhoneStatePermission(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7af92810e3fc4566a4cbd64c56e7aac8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7af92810e3fc4566a4cbd64c56e7aac8");
        }
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasPermission(Context context, String permission) {
        Object[] args = {context, permission};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ced86bc195f84e27b461851481217918", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ced86bc195f84e27b461851481217918");
        }
        // Only PERMISSION_GRANTED counts; any other check result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否获取了录音权限
     *
     * @param context 上下文
     * @return 是否获取了权限
     */
    public static boolean hasRecordAudioPermission(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ac4475e72322115779b15b3bb93a96d9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ac4475e72322115779b15b3bb93a96d9");
        }
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 判断是否获取了读取存储器权限
     *
     * @param context 上下文
     * @return 是否获取了权限
     */
    public static boolean hasReadExternalStoragePermission(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6d176cccaac4e25cab43cd87dc7f4498", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6d176cccaac4e25cab43cd87dc7f4498");
        }
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 查看权限是否都获取了
     *
     * @param grantResults 权限结果
     * @return 是否全部获取了权限
     */
    public static boolean allPermissionsGranted(int[] grantResults) {
        Object[] args = {grantResults};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "29fc72350b6f438ad133a357db8e61c6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "29fc72350b6f438ad133a357db8e61c6");
        }
        //noinspection SimplifiableIfStatement
        if ((grantResults == null) || (grantResults.length == 0)) {
            return false;
        }
        // Stops at the first entry that is not PERMISSION_GRANTED; for example, {GRANTED, DENIED,
        // GRANTED} returns false at the second entry.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     *
     * @param permissions 权限数组
     * @param callback    回调，参数为请求结果
     */
    public static void requestPermissions(final String[] permissions,
                                          final Callback<int[]> callback) {
        Object[] args = {permissions, callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "11449ddd01f124d4c9eb95016f5b15c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "11449ddd01f124d4c9eb95016f5b15c2");
            return;
        }
        // Permission state is read through the holder's context, so no activity is needed for this
        // first pass; a null permissions array throws at the allocation below.
        Context holder = ActivityLifecycleHolder.getInstance().getContext();
        // Matches permissions index by index and is the array the callback receives when no prompt
        // is shown.
        int[] checkPermissions = new int[permissions.length];
        int idx = 0;
        for (String permission : permissions) {
            int checkPermission = ContextCompat.checkSelfPermission(holder, permission);
            checkPermissions[idx++] = checkPermission;
        }

        boolean allGrant = allPermissionsGranted(checkPermissions);
        // Below API level M, the check array is passed to the success callback as it stands,
        // whatever it holds; at M or above, success here means every permission was already
        // granted.
        if (allGrant || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CallbackUtils.notifySuccess(callback, checkPermissions);
            return;
        }

        // Prompting needs an activity; if ActivityUtils.isValid rejects the top one, the callback
        // fails with code -1 and no message, and nothing is requested.
        Activity activity = ActivityLifecycleHolder.getInstance().getTopActivity();
        if (!ActivityUtils.isValid(activity)) {
            CallbackUtils.notifyFailure(callback, -1, null);
            return;
        }
        // The callback is handed on together with the permissions, so this method reports nothing
        // itself on this path.
        ActivityUtils.getHelperFragment(activity).requestPermissions(permissions, callback);
    }

    /**
     * 是否需要提示用户原因
     *
     * @param permissions 权限数组
     * @return 是否需要
     */
    public static boolean shouldShowPermissionRationale(String... permissions) {
        Object[] args = {permissions};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8bfc33acc0d42c9ecede07202df1c6a5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8bfc33acc0d42c9ecede07202df1c6a5");
        }
        // With no valid top activity the rationale flag cannot be read, so false is returned.
        Activity activity = ActivityLifecycleHolder.getInstance().getTopActivity();
        if (!ActivityUtils.isValid(activity)) {
            return false;
        }
        // Returns true as soon as one permission is both not granted and flagged by ActivityCompat
        // for a rationale. Granted permissions are skipped; for example, with A granted and B
        // denied and flagged, the result is true at B.
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        // This is also the result for an empty permissions list.
        return false;
    }


}
