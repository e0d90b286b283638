/*
 * Routes a compound button's checked-state callback to the static DebugFragment.onDebugChanged. It
 * passes along the fragment captured at construction, plus the button and its new state. create is
 * the public factory, and the listener holds no state beyond that fragment. The factories and
 * onCheckedChanged each offer the call to PatchProxy first and skip their body when a redirect
 * handles it.
 */
package com.sankuai.ehcore.debug;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FifthToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and held strongly, so the fragment stays reachable while this listener
     * is attached to a button.
     */
    private final DebugFragment fragment;

    public FifthToggleListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FifthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "60d26245165c9c3dcf73f1038dd502fd", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "60d26245165c9c3dcf73f1038dd502fd");
        }
        return new FifthToggleListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createAlternate(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FifthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ce5ca3a88255be4568afcfae0948ecac", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ce5ca3a88255be4568afcfae0948ecac");
        }
        return new FifthToggleListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is carried as a Byte of 1 or 0 in the redirect's argument array.
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FifthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3ad331f83006567b337d63b8476f244", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3ad331f83006567b337d63b8476f244");
            return;
        }
        // The handler is static, so the target fragment is passed in explicitly.
        DebugFragment.onDebugChanged(this.fragment, buttonView, isChecked);
    }
}
