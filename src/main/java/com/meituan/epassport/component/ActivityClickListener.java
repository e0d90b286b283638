/*
 * Adapts a V2LoginActivity to View.OnClickListener: the constructor or create binds one activity,
 * and each later click passes its view to that activity's onWarningClick. onClick, create and
 * createAction each first ask PatchProxy whether patchRedirect carries a replacement for that
 * method and, if so, run it instead of their own body.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Routes a click to the login activity's warning-text handler without holding a lambda.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Static and shared by all instances; while it holds no patch for a method, isSupport fails
     * and the plain body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fixed at construction; a null activity is accepted here but makes an unpatched onClick throw
     * NullPointerException.
     */
    private final V2LoginActivity activity;

    public ActivityClickListener(V2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "11cfe15515c05b2a1ea4b60a568788b2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "11cfe15515c05b2a1ea4b60a568788b2");
        } else {
            // The click goes to the activity's warning-text handler.
            activity.onWarningClick(view);
        }
    }

    /**
     * Returns a fresh listener on each call unless a patch supplies the result.
     */
    public static View.OnClickListener create(V2LoginActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "4ccd482aeb231def3025cb3cee7869d9", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "4ccd482aeb231def3025cb3cee7869d9");
        }

        return new ActivityClickListener(activity);
    }

    private static View.OnClickListener createAction(V2LoginActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "af2841d4709ffa22951d59894f72ec1a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "af2841d4709ffa22951d59894f72ec1a");
        }

        return new ActivityClickListener(activity);
    }
}
