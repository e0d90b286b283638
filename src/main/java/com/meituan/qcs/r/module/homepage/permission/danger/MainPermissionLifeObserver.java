/*
 * Ties a singleton permission checker to the main activity's lifecycle: creation calls
 * initRxPermissions on it and destruction calls clear, while start, stop, resume and pause do
 * nothing beyond the patch check. Because the checker is reached through getInstance each time,
 * this observer holds no state of its own, and the create-then-destroy order pairs the setup with
 * its teardown. Each lifecycle hook first offers the call to a registered patch through
 * PatchProxy, skipping the body when the patch takes it.
 */
package com.meituan.qcs.r.module.homepage.permission.danger;


import com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainPermissionLifeObserver implements IMainActivityLifeObserver {
    /**
     * Static patch hook; when accepted by PatchProxy.isSupport, it replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityCreate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The early return means a patch fully replaces initialization, so the checker is then not
        // set up by this method.
        if (PatchProxy.isSupport(args, this, redirect, false, "b80e0f47c213d98b7dbf35640201cdf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b80e0f47c213d98b7dbf35640201cdf8");
            return;
        }
        // Both lifecycle hooks work on the same singleton checker, so the bind here is undone by
        // the release in onActivityDestroy.
        PermissionChecker2.getInstance().initRxPermissions();
    }

    @Override // com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver
    public final void onActivityStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // No return follows the dispatch here because the method has no body left to skip.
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
            // Returning here leaves the checker uncleared, so a patch that takes this call must do
            // its own release.
            return;
        }
        // Release everything tied to the host activity.
        PermissionChecker2.getInstance().clear();
    }

    /**
     * Fragment attach and detach are accepted as no-ops with no patch check.
     */
    public final void onFragmentAttach() {
    }

    public final void onFragmentDetach() {
    }
}
