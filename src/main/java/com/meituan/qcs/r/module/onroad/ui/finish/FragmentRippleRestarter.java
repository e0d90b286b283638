/*
 * Adapts NextOrderCardFragment.restartRipple to a Runnable so the fragment can hand it to
 * View.postDelayed; createTask builds a new one on each call, and run forwards to the fragment it
 * holds.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentRippleRestarter implements Runnable {
    public static ChangeQuickRedirect patchRedirector;
    private final NextOrderCardFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        // When PatchProxy.isSupport reports a patch for this method, the call goes through
        // accessDispatch and the body is skipped; the same guard opens most methods in these
        // files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b95687450cc8ff5264ac3b3df4a940d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b95687450cc8ff5264ac3b3df4a940d");
        } else {
            // The fragment does its own checks, so this task can run even after the fragment has
            // been detached.
            this.fragment.restartRipple();
        }
    }

    public static Runnable createTask(NextOrderCardFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "423bae2637fa71069cb42d826ace1063", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "423bae2637fa71069cb42d826ace1063") : new FragmentRippleRestarter(fragment);
    }

    public FragmentRippleRestarter(NextOrderCardFragment fragment) {
        this.fragment = fragment;
    }
}
