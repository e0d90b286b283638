/*
 * Relays each checked-state change of a compound button to the static
 * DebugFragment.onGlobalDowngradeChanged. It passes along the button, the new state, and the
 * fragment stored when the listener was made. Callers get instances through create. The listener
 * keeps only the fragment reference. The factories and onCheckedChanged each give PatchProxy the
 * first chance to handle the call and skip their body when it does.
 */
package com.sankuai.ehcore.debug;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener to handle changes in the global downgrade switch.
 */
public final class FirstToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target of every forwarded change. It is set once and held strongly for as long as the
     * listener lives.
     */
    private final DebugFragment fragment;

    public FirstToggleListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FirstToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "755d20db7ed85968cbbd5fc395a651fa", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "755d20db7ed85968cbbd5fc395a651fa");
        }
        return new FirstToggleListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createAlternate(DebugFragment f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect = FirstToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "82f86e4222dcfd3ebcb9d281f14bcb2c", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "82f86e4222dcfd3ebcb9d281f14bcb2c");
        }
        return new FirstToggleListener(f);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is packed as a Byte of 1 or 0 so it fits the Object array the redirect check
        // receives.
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FirstToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "797a8e071c66ff0b7b2a9e46c671afc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "797a8e071c66ff0b7b2a9e46c671afc5");
            return;
        }
        // The static handler needs the fragment as an explicit argument.
        DebugFragment.onGlobalDowngradeChanged(this.fragment, buttonView, isChecked);
    }
}
