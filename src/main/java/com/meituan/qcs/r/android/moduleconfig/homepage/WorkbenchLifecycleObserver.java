/*
 * Receives Application activity lifecycle callbacks but acts only on
 * FlutterContainerWorkbenchActivity instances. When one is created it binds the
 * WorkBenchPermissionAgency singleton to it, giving the agency a PermissionUtils built on that
 * activity and a reference to it as host; when one is destroyed it clears both fields. Each step
 * checks the agency's own patch hook inline first, and both steps log the event through Carrier.
 * The other five callbacks are empty.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerWorkbenchActivity;
import com.meituan.qcs.r.module.homepage.agency.WorkBenchPermissionAgency;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WorkbenchLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b66f80b3a227aefc5a8d3bbd86aab6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b66f80b3a227aefc5a8d3bbd86aab6f");
            return;
        }
        // Any other activity falls through with no effect and no log.
        if (activity instanceof FlutterContainerWorkbenchActivity) {
            // Bind the permission agency to the newly created workbench
            WorkBenchPermissionAgency agency = WorkBenchPermissionAgency.SingletonHolder.INSTANCE;
            // The cast requires the workbench activity to be a FragmentActivity; otherwise a
            // ClassCastException is thrown here.
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            Object[] objArr2 = {fragmentActivity};
            ChangeQuickRedirect changeQuickRedirect3 = WorkBenchPermissionAgency.patchRedirect;
            // If the agency's patch hook applies, it replaces the binding below, but the Carrier
            // event is still logged.
            if (PatchProxy.isSupport(objArr2, agency, changeQuickRedirect3, false, "a51490ae2e861e615885dbc6f3904014", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, agency, changeQuickRedirect3, false, "a51490ae2e861e615885dbc6f3904014");
            } else {
                // The agency holds one workbench at a time: a second creation replaces the first
                // binding, and the destroy branch below clears the fields whichever workbench is
                // destroyed.
                agency.rxPermissionsHelper = new PermissionUtils(fragmentActivity);
                agency.hostActivity = fragmentActivity;
                Logger.trace("WorkBenchPermissionAgency",
                        "onFlutterWorkBenchActivityCreate:".concat(String.valueOf(fragmentActivity)));
            }
            // Logged whether the binding ran or a patch took over.
            Carrier.logEvent("qcs_r", "FlutterMainActivityLifeCycle", "onActivityCreated");
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ea6094076866dec6a991e6d2c7487eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ea6094076866dec6a991e6d2c7487eb");
            return;
        }
        // Matched by type alone, so the destroy of any workbench instance clears the agency.
        if (activity instanceof FlutterContainerWorkbenchActivity) {
            // Release the agency's references to the destroyed workbench
            WorkBenchPermissionAgency agency = WorkBenchPermissionAgency.SingletonHolder.INSTANCE;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = WorkBenchPermissionAgency.patchRedirect;
            if (PatchProxy.isSupport(objArr2, agency, changeQuickRedirect3, false, "b0adbfcf794dac03c5decef60ad0b3cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, agency, changeQuickRedirect3, false, "b0adbfcf794dac03c5decef60ad0b3cd");
            } else {
                // Nulling both fields drops the agency's references to the destroyed activity so
                // it can be garbage collected; the agency then has no host until the next
                // workbench is created.
                agency.rxPermissionsHelper = null;
                agency.hostActivity = null;
                Logger.trace("WorkBenchPermissionAgency", "onFlutterWorkBenchActivityDestroy:");
            }
            // Logged after the fields are cleared, or after the patch has run instead.
            Carrier.logEvent("qcs_r", "FlutterMainActivityLifeCycle", "onActivityDestroyed");
        }
    }
}
