/*
 * Click listener bound to one AbsPrettyRegisterActivity that hands each click, with its view, to
 * that activity's _lambda$initViewAction$267 method, and the obtain factory creates the instance.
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
public final class RegisterClickListenerThree implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Held for the listener's lifetime, so the activity stays reachable as long as a view keeps
     * this listener.
     */
    private final AbsPrettyRegisterActivity activity;

    public RegisterClickListenerThree(AbsPrettyRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on every call; no instance is cached or shared between callers.
     */
    public static View.OnClickListener obtain(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "170a8f937f9683e09245d7d188b65ae8", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "170a8f937f9683e09245d7d188b65ae8");
        }
        return new RegisterClickListenerThree(activity);
    }

    private static View.OnClickListener obtainInternal(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "0a86c55ac4d98c33e3f1c0efdbbe1984", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "0a86c55ac4d98c33e3f1c0efdbbe1984");
        }
        return new RegisterClickListenerThree(activity);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "a32b2b7bf9efe9ceff997c9b6d1f798a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "a32b2b7bf9efe9ceff997c9b6d1f798a");
            return;
        }
        // The clicked view is passed through unchanged; what the click actually does is decided
        // entirely by the activity.
        activity._lambda$initViewAction$267(view);
    }
}
