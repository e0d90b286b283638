/*
 * Implements the home page's permission interface by delegating permission requests to the
 * WorkBenchPermissionAgency singleton. It opens Android system settings screens from the top
 * activity reported by ActivityLifecycleTracker. checkPermissions expands each short name through
 * the agency and tests it against the application context, while isPermissionGranted reports only
 * whether GPS is enabled. Each method first offers itself to a patch redirect and skips its body
 * if a patch handles it. The settings launches catch any exception and log it as an event instead
 * of letting it propagate.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.AppSettingsNavigator;
import com.meituan.qcs.r.module.homepage.agency.WorkBenchPermissionAgency;
import com.meituan.qcs.r.module.homepage.api.IApplyPermission;
import com.meituan.qcs.r.module.homepage.api.listener.MapListener;
import com.meituan.qcs.r.module.homepage.utils.LocateUtils;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class WorkBenchPermissionImpl implements IApplyPermission {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void requestPermissions(List<String> permissions, boolean justOnce, final MapListener listener) {
        Object[] objArr = {permissions, justOnce ? (byte) 1 : (byte) 0, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4e0b821f114019159baf6da976a2839", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4e0b821f114019159baf6da976a2839");
            return;
        }
        // The list, the justOnce flag and the listener pass through unchanged; the agency owns the
        // request flow and the callbacks.
        WorkBenchPermissionAgency.getInstance().applyPermissions(permissions, justOnce, listener);
    }

    @Override
    public final boolean isPermissionGranted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The result comes from LocateUtils.isGpsEnabled and does not depend on any permission
        // list.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b404b1e21e2e2e79a99bfe0a1640b209", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b404b1e21e2e2e79a99bfe0a1640b209")).booleanValue() : LocateUtils.isGpsEnabled();
    }

    @Override
    public final boolean checkPermissions(List<String> permissions) {
        Object[] objArr = {permissions};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be2e4b3de6e748e354f3c281771fd910", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be2e4b3de6e748e354f3c281771fd910")).booleanValue();
        }
        WorkBenchPermissionAgency instance = WorkBenchPermissionAgency.getInstance();
        Context context = AppContextHolder.appContext;
        Object[] agencyArgs = {permissions, context};
        ChangeQuickRedirect changeQuickRedirect2 = WorkBenchPermissionAgency.patchRedirect;
        boolean allGranted = true;
        // Repeats the agency's own patch check, so a patch installed on the agency's method also
        // takes over this call.
        if (PatchProxy.isSupport(agencyArgs, instance, changeQuickRedirect2, false, "e295a54e59df0415dbf4fcf48a40cdea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(agencyArgs, instance, changeQuickRedirect2, false, "e295a54e59df0415dbf4fcf48a40cdea")).booleanValue();
        } else if (context == null || permissions == null) {
            return false;
        } else {
            // An empty list leaves allGranted true. Because && short-circuits, once one entry
            // fails isGranted is skipped for later entries, though toFullPermission still runs.
            // With ["a","b"] and "a" denied, the result is false and "b" is never tested.
            for (String str : permissions) {
                String fullPermission = instance.toFullPermission(str);
                allGranted = allGranted && PermissionUtils.isGranted(context, fullPermission);
            }
            return allGranted;
        }
    }

    @Override
    public final void dismissDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93375892f1d238237575073bafc7d615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93375892f1d238237575073bafc7d615");
        } else {
            // Opens this app's details page in system settings through AppSettingsNavigator, for
            // whichever activity is currently on top.
            AppSettingsNavigator.openAppDetails(ActivityLifecycleTracker.getInstance().getTopActivity());
        }
    }

    @Override
    public final void openSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db3d3d6b03bb1e5928f1c8b90aa207a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db3d3d6b03bb1e5928f1c8b90aa207a3");
        } else {
            // The top activity can be null; goToPermissionPage's catch block absorbs the resulting
            // exception.
            goToPermissionPage(ActivityLifecycleTracker.getInstance().getTopActivity());
        }
    }

    @Override
    public final void cancelRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57466cf0c7b838baa637f7ae79530436", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57466cf0c7b838baa637f7ae79530436");
            return;
        }
        try {
            Activity topActivity = ActivityLifecycleTracker.getInstance().getTopActivity();
            // Skips the launch when no activity is tracked or the top one is finishing, since
            // there is no usable activity to start from.
            if (topActivity != null && !topActivity.isFinishing()) {
                topActivity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
            }
        } catch (Exception e) {
            // Failures such as an ActivityNotFoundException when no activity handles the intent
            // are logged rather than thrown.
            Carrier.logEvent("WorkBenchPermissionImpl", "openDeveloperOption", e.getMessage());
        }
    }

    public final void goToPermissionPage(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c09a432172a8aa6b9daf0ce46276020a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c09a432172a8aa6b9daf0ce46276020a");
            return;
        }
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is needed when the caller is
            // not an activity task context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package URI points the settings screen at this app's own details page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            // A null activity fails at getPackageName, and that failure is logged here like any
            // launch error.
            Carrier.logEvent("WorkBenchPermissionImpl", "goToPermissionPage", e.getMessage());
        }
    }
}
