/*
 * Wraps a WeakPasswordFragment as a click listener whose onClick hands that fragment and the
 * clicked view to the static WeakPasswordFragment.onSubmitClick. onClick, create and createAction
 * each check PatchProxy first and, when patchRedirect supports that method, run or return the
 * patched result and skip the normal body.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeakPasswordAltClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Passed as the first argument on every unpatched click, so the listener keeps this fragment
     * reachable for as long as something holds the listener.
     */
    private final WeakPasswordFragment fragment;

    public WeakPasswordAltClickListener(WeakPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d46bfe040db05f40062c02a600cae2f6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d46bfe040db05f40062c02a600cae2f6");
        } else {
            WeakPasswordFragment.onSubmitClick(fragment, view);
        }
    }

    public static View.OnClickListener create(WeakPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "032834a4e9790d08925d9c1926714812", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "032834a4e9790d08925d9c1926714812");
        }

        return new WeakPasswordAltClickListener(fragment);
    }

    /**
     * Builds the same listener as create, but under its own patch key, so a patch can change one
     * factory without the other.
     */
    private static View.OnClickListener createAction(WeakPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "8fb5749f66ee3fa07d284146b500b8f4", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "8fb5749f66ee3fa07d284146b500b8f4");
        }

        return new WeakPasswordAltClickListener(fragment);
    }
}
