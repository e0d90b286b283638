/*
 * Binds a WeakPasswordFragment to a View.OnClickListener so that each click reaches the static
 * WeakPasswordFragment.onLogoutClick with that fragment and the view. The static patchRedirect is
 * consulted by onClick, create and createAction, and a matching patch takes over the whole call.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeakPasswordClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final WeakPasswordFragment fragment;

    public WeakPasswordClickListener(WeakPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // isSupport receives the view and this instance, so a patch can act per click; when it
        // applies, onLogoutClick is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4f26a81b0af6d7d94af396b302517678", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4f26a81b0af6d7d94af396b302517678");
        } else {
            WeakPasswordFragment.onLogoutClick(fragment, view);
        }
    }

    /**
     * Nothing is cached: each call returns a new instance, so two calls give distinct listeners
     * that forward to the same fragment.
     */
    public static View.OnClickListener create(WeakPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "5ee2bf8b95d2d4698f79a3d4a3f8cc2b", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "5ee2bf8b95d2d4698f79a3d4a3f8cc2b");
        }

        return new WeakPasswordClickListener(fragment);
    }

    private static View.OnClickListener createAction(WeakPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "95d8700902615f982dbd04de56f58c98", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "95d8700902615f982dbd04de56f58c98");
        }

        return new WeakPasswordClickListener(fragment);
    }
}
