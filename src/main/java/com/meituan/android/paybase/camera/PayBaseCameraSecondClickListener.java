/*
 * Click listener that passes every click, with its view, to PayBaseCameraActivity.onBackClick.
 * Instances come from the constructor or the two static builders. Each method first asks the patch
 * redirect whether it supports that call; if so, the call is handed over and the normal body is
 * skipped.
 */
package com.meituan.android.paybase.camera;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayBaseCameraSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity whose back handler runs on click, fixed for the listener's lifetime.
     */
    private final PayBaseCameraActivity activity;

    public PayBaseCameraSecondClickListener(PayBaseCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] objects = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "5ff8d9105420182fba84360c50cd6051", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "5ff8d9105420182fba84360c50cd6051");
            return;
        }
        // Only reached when no patch handles the click.
        activity.onBackClick(view);
    }

    /**
     * Returns a fresh listener bound to the activity each time, or whatever the patch dispatch
     * returns when it supports this call.
     */
    public static View.OnClickListener createClickListener(PayBaseCameraActivity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "6bf61e8eb19d10808fc0b18e046cc0e8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "6bf61e8eb19d10808fc0b18e046cc0e8");
        }
        return new PayBaseCameraSecondClickListener(activity);
    }

    /**
     * Builds the same listener as createClickListener but is private and checked against its own
     * patch key.
     */
    private static View.OnClickListener buildClickListener(PayBaseCameraActivity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "112882d8d682b5985c50a0a13eb6c94d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "112882d8d682b5985c50a0a13eb6c94d");
        }
        return new PayBaseCameraSecondClickListener(activity);
    }

}
