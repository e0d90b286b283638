/*
 * Click listener bound to one AbsPrettyRegisterActivity that hands each click, with its view, to
 * that activity's _lambda$initViewAction$266 method, and the obtain factory creates the instance.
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
public final class RegisterClickListenerTwo implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Held for the listener's lifetime, so the activity stays reachable as long as a view keeps
     * this listener.
     */
    private final AbsPrettyRegisterActivity activity;

    public RegisterClickListenerTwo(AbsPrettyRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on every call; no instance is cached or shared between callers.
     */
    public static View.OnClickListener obtain(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "008d0cd2f8670dff9815ef66af29f153", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "008d0cd2f8670dff9815ef66af29f153");
        }
        return new RegisterClickListenerTwo(activity);
    }

    private static View.OnClickListener obtainInternal(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "e0d16b70f5d9feabeab8aa84016c1f7e", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "e0d16b70f5d9feabeab8aa84016c1f7e");
        }
        return new RegisterClickListenerTwo(activity);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "1c108a467cd91ebec12ea3153d81eab8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "1c108a467cd91ebec12ea3153d81eab8");
            return;
        }
        // The clicked view is passed through unchanged; what the click actually does is decided
        // entirely by the activity.
        activity._lambda$initViewAction$266(view);
    }
}
