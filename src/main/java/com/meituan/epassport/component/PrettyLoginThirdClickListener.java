/*
 * Delivers a click to AbsPrettyLoginActivity.onForgetTenantClick together with the clicked view.
 * The activity passed to create or the constructor is stored once and used on every click. Before
 * its own logic, each method lets PatchProxy decide whether a patched body runs instead.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrettyLoginThirdClickListener implements View.OnClickListener {
    /**
     * Shared by all PatchProxy guards in this class; without a patch set, the normal bodies run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final AbsPrettyLoginActivity activity;

    public PrettyLoginThirdClickListener(AbsPrettyLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AbsPrettyLoginActivity activity) {
        // If a patch covers this method, its dispatched listener is returned and the constructor
        // below is not reached.
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "fe82302b010cb874ed46beae81afbde7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "fe82302b010cb874ed46beae81afbde7");
        }
        return new PrettyLoginThirdClickListener(activity);
    }

    /**
     * Creates a new listener on each call, just as create does; no instance is reused.
     */
    private static View.OnClickListener createCached(AbsPrettyLoginActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "7193300fc76739a9742baeb1e64ebd5a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "7193300fc76739a9742baeb1e64ebd5a");
        }
        return new PrettyLoginThirdClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        // A patched body fully replaces the forward, so onForgetTenantClick is not called as well.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "9e3e072c0d6e4021cd17f3759cda1148", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "9e3e072c0d6e4021cd17f3759cda1148");
            return;
        }
        activity.onForgetTenantClick(view);
    }
}
