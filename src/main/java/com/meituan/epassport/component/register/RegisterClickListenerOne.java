/*
 * Click listener bound to one AbsPrettyRegisterActivity that hands each click, with its view, to
 * that activity's _lambda$initViewAction$265 method, and the obtain factory creates the instance.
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
public final class RegisterClickListenerOne implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Held for the listener's lifetime, so the activity stays reachable as long as a view keeps
     * this listener.
     */
    private final AbsPrettyRegisterActivity activity;

    public RegisterClickListenerOne(AbsPrettyRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on every call; no instance is cached or shared between callers.
     */
    public static View.OnClickListener obtain(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "dfe90efe6fd40536325ce28af0c02619", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "dfe90efe6fd40536325ce28af0c02619");
        }
        return new RegisterClickListenerOne(activity);
    }

    private static View.OnClickListener obtainInternal(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "e222dab50502a5518d1de0e5863f2b7a", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "e222dab50502a5518d1de0e5863f2b7a");
        }
        return new RegisterClickListenerOne(activity);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "4585e99e172371368cd230d75ea0adb2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "4585e99e172371368cd230d75ea0adb2");
            return;
        }
        // The clicked view is passed through unchanged; what the click actually does is decided
        // entirely by the activity.
        activity._lambda$initViewAction$265(view);
    }
}
