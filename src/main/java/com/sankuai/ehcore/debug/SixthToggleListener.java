/*
 * Connects a compound button's checked-state callback to the static
 * DebugFragment.onHornDebugChanged. It forwards the button, the new state, and the fragment stored
 * at construction. create is the factory callers use, and the only field apart from the redirect
 * slot is that fragment. The factories and onCheckedChanged first let PatchProxy divert the call
 * and skip their own body when it does.
 */
package com.sankuai.ehcore.debug;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SixthToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly from construction on, so the fragment stays alive while this listener is
     * registered on a button.
     */
    private final DebugFragment fragment;

    public SixthToggleListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = SixthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2f3722a0da32a10f85fe2081b7aa3473", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2f3722a0da32a10f85fe2081b7aa3473");
        }
        return new SixthToggleListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createAlternate(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = SixthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0c5ff4420b1461b952a1e9f872d5fe70", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0c5ff4420b1461b952a1e9f872d5fe70");
        }
        return new SixthToggleListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is stored as a Byte of 1 or 0 in the array handed to the redirect check.
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SixthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd654709fef0917437a67cf508308269", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd654709fef0917437a67cf508308269");
            return;
        }
        // The fragment goes in as an explicit argument because the handler is static.
        DebugFragment.onHornDebugChanged(this.fragment, buttonView, isChecked);
    }
}
