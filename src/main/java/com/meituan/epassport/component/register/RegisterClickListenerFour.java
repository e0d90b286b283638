/*
 * Click listener bound to one AbsPrettyRegisterActivity that hands each click, with its view, to
 * that activity's _lambda$initViewAction$268 method, and the obtain factory creates the instance.
 * As in the activity, each method first lets PatchProxy run a replacement body registered through
 * quickRedirect.
 */
package com.meituan.epassport.component.register;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards a click to the register activity.
 */
public final class RegisterClickListenerFour implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Held for the listener's lifetime, so the activity stays reachable as long as a view keeps
     * this listener.
     */
    private final AbsPrettyRegisterActivity activity;

    public RegisterClickListenerFour(AbsPrettyRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on every call; no instance is cached or shared between callers.
     */
    public static View.OnClickListener obtain(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "2728573d05ffeb8973349ee2d81581fd", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "2728573d05ffeb8973349ee2d81581fd");
        }
        return new RegisterClickListenerFour(activity);
    }

    private static View.OnClickListener obtainInternal(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "32093872112054dfd215e0ef3a433ce5", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "32093872112054dfd215e0ef3a433ce5");
        }
        return new RegisterClickListenerFour(activity);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "9e1e51d5e44e2fed9d5ca6e97d3d5038", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "9e1e51d5e44e2fed9d5ca6e97d3d5038");
            return;
        }
        // The clicked view is passed through unchanged; what the click actually does is decided
        // entirely by the activity.
        activity._lambda$initViewAction$268(view);
    }
}
