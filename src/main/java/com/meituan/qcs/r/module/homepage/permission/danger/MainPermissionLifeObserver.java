package com.meituan.qcs.r.module.homepage.permission.danger;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Ties the shared permission checker singleton to the main activity's lifecycle: bound when the
 * activity is ready, released when it is destroyed.
 */
public class MainPermissionLifeObserver implements IMainActivityLifeObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityCreate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b80e0f47c213d98b7dbf35640201cdf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b80e0f47c213d98b7dbf35640201cdf8");
            return;
        }
        // Both lifecycle hooks work on the same singleton instance, so a bind here is undone by
        // the release in onActivityDestroy.
        PermissionChecker2 checker = PermissionChecker2.Holder.INSTANCE;
        Object[] checkerArgs = new Object[0];
        ChangeQuickRedirect checkerRedirect = PermissionChecker2.changeQuickRedirect;
        // A patch on the checker side replaces the binding below and also ends this method early.
        if (PatchProxy.isSupport(checkerArgs, checker, checkerRedirect, false, "37e445b34de274df617164fd3395ec60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(checkerArgs, checker, checkerRedirect, false, "37e445b34de274df617164fd3395ec60");
            return;
        }
        FragmentActivity activity = checker.getCurrentActivity();
        // With no current activity nothing can be bound; the case is reported so it shows up in
        // monitoring rather than failing silently.
        if (activity == null) {
            GlobalSniffer.getInstance().report("qcs_r", "module_workbench_permission_path", "type_host_null");
            return;
        }
        // Bind the permission helper to the host activity only once.
        if (checker.permissionUtils == null) {
            checker.permissionUtils = new PermissionUtils(activity);
            checker.hostActivity = activity;
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityStart() {
        // The start, stop, resume and pause hooks do nothing beyond the patch hook.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf0afb91b92eb0cc62bf2381b7e55735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bf0afb91b92eb0cc62bf2381b7e55735");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2f115543d5edff1bd3f6377ac186c27d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2f115543d5edff1bd3f6377ac186c27d");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ecc5fcbf8ba041703b6157082a57cbdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ecc5fcbf8ba041703b6157082a57cbdf");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityPause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bab9a06f5410f089ea728bb6f2ab7d2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bab9a06f5410f089ea728bb6f2ab7d2f");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a4496514800674ed7567874e83556bec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a4496514800674ed7567874e83556bec");
            return;
        }
        PermissionChecker2 checker = PermissionChecker2.Holder.INSTANCE;
        Object[] checkerArgs = new Object[0];
        ChangeQuickRedirect checkerRedirect = PermissionChecker2.changeQuickRedirect;
        // When a patch handles the release, the fields below are left as they are.
        if (PatchProxy.isSupport(checkerArgs, checker, checkerRedirect, false, "07a5c8bea3585d320fdc00aaa1e1beb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(checkerArgs, checker, checkerRedirect, false, "07a5c8bea3585d320fdc00aaa1e1beb2");
            return;
        }
        // Release everything tied to the host activity.
        checker.permissionUtils = null;
        checker.callbacks.clear();
        checker.hostActivity = null;
    }

    public final void onFragmentAttach() {
    }

    public final void onFragmentDetach() {
    }
}
