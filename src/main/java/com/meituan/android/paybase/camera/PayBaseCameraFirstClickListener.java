/*
 * Click listener that passes every click, with its view, to PayBaseCameraActivity.toggleFlash.
 * Instances come from the constructor or the two static builders. Each method first asks the patch
 * redirect whether it supports that call; if so, the call is handed over and the normal body is
 * skipped.
 */
package com.meituan.android.paybase.camera;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayBaseCameraFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity whose flash toggle runs on click, fixed for the listener's lifetime.
     */
    private final PayBaseCameraActivity activity;

    public PayBaseCameraFirstClickListener(PayBaseCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] objects = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "51035c2c0edbb6028363c0e7e7830a0a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "51035c2c0edbb6028363c0e7e7830a0a");
            return;
        }
        // Only reached when no patch handles the click.
        activity.toggleFlash(view);
    }

    /**
     * Returns a fresh listener bound to the activity each time, or whatever the patch dispatch
     * returns when it supports this call.
     */
    public static View.OnClickListener createClickListener(PayBaseCameraActivity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "6ff94c5824ac2cd0514452568ddcfa70", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "6ff94c5824ac2cd0514452568ddcfa70");
        }
        return new PayBaseCameraFirstClickListener(activity);
    }

    /**
     * Builds the same listener as createClickListener but is private and checked against its own
     * patch key.
     */
    private static View.OnClickListener buildClickListener(PayBaseCameraActivity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "b7f49e044fb9848c4ff024fb31f8c8f9", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "b7f49e044fb9848c4ff024fb31f8c8f9");
        }
        return new PayBaseCameraFirstClickListener(activity);
    }

}
