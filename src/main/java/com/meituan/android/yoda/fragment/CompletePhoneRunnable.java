/*
 * Wraps a CompletePhoneFragment in a Runnable whose run calls the fragment's focusPhone. Each
 * method first asks PatchProxy whether the shared patchRedirect hook supplies a replacement for
 * it. When it does, accessDispatch handles the call and the local body is skipped; otherwise the
 * plain body runs.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompletePhoneRunnable implements Runnable {
    /**
     * Static and read fresh on every call, so setting it changes the behaviour of instances that
     * already exist, not only of new ones.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment stays reachable for as long as this Runnable is referenced.
     */
    private final CompletePhoneFragment fragment;

    public CompletePhoneRunnable(CompletePhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The result comes from the patch when one is installed, so callers should rely only on the
     * Runnable type.
     */
    public static Runnable create(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "15ab257c9298dabe65a132c5d7313e44", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "15ab257c9298dabe65a132c5d7313e44");
        }
        return new CompletePhoneRunnable(fragment);
    }

    private static Runnable createHelper(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "515ecf22c9a4a332d86d09b7577338b1", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "515ecf22c9a4a332d86d09b7577338b1");
        }
        return new CompletePhoneRunnable(fragment);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2020eb8c178090fa298bdafd50faf1e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2020eb8c178090fa298bdafd50faf1e6");
            return;
        }
        // Reached only when no patch claimed the call.
        this.fragment.focusPhone();
    }
}
