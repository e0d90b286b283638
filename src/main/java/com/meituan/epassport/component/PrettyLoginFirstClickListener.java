/*
 * Routes a tap on the view it is attached to into AbsPrettyLoginActivity.onRegisterWarningClick,
 * passing the tapped view along. Callers get an instance from create and register it as the view's
 * click listener. Each method first asks PatchProxy whether a patched body should run instead.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrettyLoginFirstClickListener implements View.OnClickListener {
    /**
     * Patch hook shared by every PatchProxy guard in this class; with no patch installed, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final AbsPrettyLoginActivity activity;

    public PrettyLoginFirstClickListener(AbsPrettyLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AbsPrettyLoginActivity activity) {
        // If PatchProxy reports a patch for this method, its dispatched result is returned and no
        // listener is built here.
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "f82ebe0af3792c630e9efcae4b0d913f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "f82ebe0af3792c630e9efcae4b0d913f");
        }
        return new PrettyLoginFirstClickListener(activity);
    }

    /**
     * Returns a new listener on every call, the same as create; nothing is kept between calls.
     */
    private static View.OnClickListener createCached(AbsPrettyLoginActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "b2db9d73902b4f484ea7e4ea9c3f2984", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "b2db9d73902b4f484ea7e4ea9c3f2984");
        }
        return new PrettyLoginFirstClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        // A patched onClick replaces the forward below entirely, hence the early return.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "69cf97881e76e6bdd4f7d31e12ba15a5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "69cf97881e76e6bdd4f7d31e12ba15a5");
            return;
        }
        activity.onRegisterWarningClick(view);
    }
}
