/*
 * Routes callers to the work-setting screen: one method launches WorkSettingActivity from a
 * fragment that awaits a result, the other only builds an Intent for the caller to start. Each
 * method first asks PatchProxy whether the static patchRedirect should handle the call, and if so
 * uses the dispatched result instead of the local body.
 */
package com.meituan.qcs.r.module.worksetting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter;
import com.meituan.qcs.r.module.worksetting.ui.WorkSettingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WorkSettingRouter implements IWorkSettingRouter {
    /**
     * Static, so one redirect target is consulted for every instance of this router.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter
    public final void startForResult(Fragment fragment, int requestCode) {
        // The request code passed on is the one the caller gives, so results must be
        // matched against that code.
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(requestCode)}, this, patchRedirect, false, "f35a62506e47c8bf93adcff5e7488ca4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(requestCode)}, this, patchRedirect, false, "f35a62506e47c8bf93adcff5e7488ca4");
        } else {
            // Launch details live in the activity, so this router keeps none of its own.
            WorkSettingActivity.showForResult(fragment, requestCode);
        }
    }

    @Override // com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter
    public final Intent createIntent(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "8efb0aac193c885aea411fc2cc0b69a1", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "8efb0aac193c885aea411fc2cc0b69a1");
        }
        // The explicit Intent is returned unstarted, leaving flags, extras and launching to the
        // caller.
        return new Intent(context, WorkSettingActivity.class);
    }
}
