/*
 * Implements DetectionRouter by pointing both entry points at DetectionActivity. One starts it
 * directly from an existing Activity, and the other hands back an Intent for the caller to start.
 */
package com.meituan.qcs.r.module.detection.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.detection.api.DetectionRouter;
import com.meituan.qcs.r.module.detection.ui.DetectionActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetectionRouterImpl implements DetectionRouter {
    @Override
    public final void launchFrom(Activity activity) {
        // When PatchProxy reports a redirect on changeQuickRedirect, the call goes there and the
        // local body is skipped; the same guard opens each guarded method in these files.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "b35f220a179d1be6b2466f073025fc89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "b35f220a179d1be6b2466f073025fc89");
            return;
        }
        DetectionActivity.show(activity);
    }

    @Override
    public final Intent createIntent(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dfb7372989779a615db85d03fc93e582", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dfb7372989779a615db85d03fc93e582");
        }
        // Only builds the explicit Intent; no extras are added and nothing is started.
        return new Intent(context, DetectionActivity.class);
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
