/*
 * Takes the Boolean result of the rationale check that PermissionChecker2 starts after a denial
 * and turns it into the next step. When a rationale can be shown and the caller asked for one, it
 * calls requestPermissions again with showRationale true. When no rationale can be shown, it
 * reports to the callback only the permissions still not granted, found by asking the shared
 * checker one permission at a time.
 */
package com.meituan.qcs.r.module.homepage.permission.danger;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Raw Subscriber, so onNext receives Object and casts it to Boolean; any emission that is not a
 * Boolean fails that cast.
 */
public final class PermissionSubscriber extends Subscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final PermissionChecker2 checker;
    public final boolean showRationale;
    public final PermissionCallback callback;
    public final String[] permissions;

    public PermissionSubscriber(PermissionChecker2 permissionChecker, boolean showRationale, PermissionCallback onPermissionResultCallback, String[] permissions) {
        this.checker = permissionChecker;
        this.showRationale = showRationale;
        this.callback = onPermissionResultCallback;
        this.permissions = permissions;
    }

    @Override
    public final void onNext(Object obj) {
        if (PatchProxy.isSupport(new Object[]{(Boolean) obj}, this, patchRedirect, false, "0d049f6a80d83d8cbdf28a956f0944fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(Boolean) obj}, this, patchRedirect, false, "0d049f6a80d83d8cbdf28a956f0944fb");
            return;
        }
        Boolean bool = (Boolean) obj;
        // True means a rationale can be shown. With showRationale set, the whole request is
        // repeated; without it, the callback gets no call at all and only a trace is logged.
        if (bool.booleanValue()) {
            if (showRationale) {
                checker.requestPermissions(true, callback);
            }
            Logger.trace("PermissionChecker", "deny permission,and can show Rationale");
            return;
        }
        // False means no rationale can be shown, so the rejection carries only the permissions
        // still missing. Example: requesting the six permissions with camera and audio still
        // denied passes a two-element list.
        if (callback != null) {
            callback.onPermissionReject(getDeniedPermissions(permissions));
            Logger.trace("PermissionChecker", "deny permission,and can not show Rationale");
        } else {
            GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_workbench_permission_path", "callback_null");
        }
    }

    public final void handleResult(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "0d049f6a80d83d8cbdf28a956f0944fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "0d049f6a80d83d8cbdf28a956f0944fb");
            return;
        }
        // Same branching as onNext, taking a typed Boolean instead of an Object.
        if (bool.booleanValue()) {
            if (showRationale) {
                checker.requestPermissions(true, callback);
            }
            Logger.trace("PermissionChecker", "deny permission,and can show Rationale");
            return;
        }
        if (callback != null) {
            callback.onPermissionReject(getDeniedPermissions(permissions));
            Logger.trace("PermissionChecker", "deny permission,and can not show Rationale");
        } else {
            GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_workbench_permission_path", "callback_null");
        }
    }

    @Override
    public final void onError(Throwable th) {

    }

    private List<String> getDeniedPermissions(String[] requestedPermissions) {
        if (PatchProxy.isSupport(new Object[]{requestedPermissions}, this, patchRedirect, false, "a3600f3503db04ef0b7f770c56f8aa93", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{requestedPermissions}, this, patchRedirect, false, "a3600f3503db04ef0b7f770c56f8aa93");
        }
        // Checks each requested permission through the singleton, which is the same object as
        // checker because PermissionChecker2's constructor is private; an empty input gives an
        // empty list.
        ArrayList arrayList = new ArrayList();
        for (String str : requestedPermissions) {
            if (!PermissionChecker2.getInstance().hasPermission(str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    @Override
    public final void onCompleted() {
    }
}
