/*
 * Adapts a click on the action bar's left image into EPassportModifyAccountFragment.onBackClick,
 * which closes the host activity unless it is already finishing or destroyed. The fragment builds
 * one through create in onViewCreated, and the listener keeps that fragment for its whole
 * lifetime. Each method first asks PatchProxy whether a patch held in changeRedirect replaces it.
 * If one does, the call and its result go through accessDispatch; otherwise the local body runs.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Patch hook shared by every instance of this class; it stays null while no patch is loaded.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fragment whose static back handler receives every click; it is set once in the constructor.
     */
    private final EPassportModifyAccountFragment fragment;

    public static View.OnClickListener create(EPassportModifyAccountFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "77c3b3fbb752b0ccf669172fc0ae8d15", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "77c3b3fbb752b0ccf669172fc0ae8d15");
        }
        return new BackClickListener(fragment);
    }

    private static View.OnClickListener createDeferred(EPassportModifyAccountFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "e41b722455cf61ddf20b8d4108a2e92e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "e41b722455cf61ddf20b8d4108a2e92e");
        }
        return new BackClickListener(fragment);
    }

    public BackClickListener(EPassportModifyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Checking changeRedirect for null first short-circuits the lookup, so an unpatched build
        // goes straight to onBackClick; the view is forwarded so a patch can see it.
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "ce92fa9b2c236a520236a40d17daa0d1", 4611686018427387906L)) {
            EPassportModifyAccountFragment.onBackClick(this.fragment, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "ce92fa9b2c236a520236a40d17daa0d1");
        }
    }
}
