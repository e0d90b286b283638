/*
 * Click listener that passes every click, with its view, to DisplayCardNumActivity.onConfirmClick.
 * Instances come from the constructor or the two static builders. Each method first asks the patch
 * redirect whether it supports that call; if so, the call is handed over and the normal body is
 * skipped.
 */
package com.meituan.android.paybase.camera;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisplayCardNumClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity receiving the clicks, fixed for the listener's lifetime.
     */
    private final DisplayCardNumActivity activity;

    public DisplayCardNumClickListener(DisplayCardNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] objects = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "31ca45fddd3024efbebfe44269f719d2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "31ca45fddd3024efbebfe44269f719d2");
            return;
        }
        // Only reached when no patch handles the click.
        activity.onConfirmClick(view);
    }

    /**
     * Returns a fresh listener bound to the activity each time, or whatever the patch dispatch
     * returns when it supports this call.
     */
    public static View.OnClickListener createClickListener(DisplayCardNumActivity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "dba0936d886a2c643f3e750223e3f1a1", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "dba0936d886a2c643f3e750223e3f1a1");
        }
        return new DisplayCardNumClickListener(activity);
    }

    /**
     * Builds the same listener as createClickListener but is private and checked against its own
     * patch key.
     */
    private static View.OnClickListener buildClickListener(DisplayCardNumActivity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "f5814252ba60629a7eabb3f7a468c2a6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "f5814252ba60629a7eabb3f7a468c2a6");
        }
        return new DisplayCardNumClickListener(activity);
    }

}
