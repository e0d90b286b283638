/*
 * Passes each checked-state change of a compound button on to the static
 * DebugFragment.onGlobalAutoShowChanged. It sends the button, its new state, and the fragment
 * remembered from construction. Instances come from create, and nothing besides the fragment
 * reference is stored. The factories and onCheckedChanged each let PatchProxy take the call first
 * and skip their body when it does.
 */
package com.sankuai.ehcore.debug;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener for handling changes in the global auto show switch.
 */
public final class SecondToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. The strong reference keeps the fragment reachable for as long
     * as the listener is attached.
     */
    private final DebugFragment fragment;

    public SecondToggleListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = SecondToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3c09016fd25970e897e40bfa09184132", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3c09016fd25970e897e40bfa09184132");
        }
        return new SecondToggleListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createAlternate(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = SecondToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "502ee17bddb2c1ca87d627b688a76402", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "502ee17bddb2c1ca87d627b688a76402");
        }
        return new SecondToggleListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state is encoded as a Byte of 1 or 0 for the redirect's argument array.
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SecondToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c1d996993d6fee92dda448bdf32945c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c1d996993d6fee92dda448bdf32945c");
            return;
        }
        // The handler is static, so this listener's fragment is passed in with the event.
        DebugFragment.onGlobalAutoShowChanged(this.fragment, buttonView, isChecked);
    }
}
