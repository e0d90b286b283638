/*
 * Forwards a compound button's checked-state changes to the static
 * DebugFragment.onDirectShowChanged. It hands over the button, its new state, and the fragment
 * captured in the constructor. create is the entry point callers use, and no state is kept apart
 * from that fragment. The factories and onCheckedChanged first ask PatchProxy whether a redirect
 * applies and return its result or skip their body if so.
 */
package com.sankuai.ehcore.debug;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FourthToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction and held strongly, keeping the fragment reachable while the
     * listener stays attached.
     */
    private final DebugFragment fragment;

    public FourthToggleListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FourthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "14b502cbcfb0f677a731dc431d5835c1", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "14b502cbcfb0f677a731dc431d5835c1");
        }
        return new FourthToggleListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createAlternate(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FourthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3be257d3e524747d0c24af6019b39610", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3be257d3e524747d0c24af6019b39610");
        }
        return new FourthToggleListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked travels to the redirect as a Byte of 1 or 0 inside the argument array.
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FourthToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0717fa82864d79ffc99235bec4758dad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0717fa82864d79ffc99235bec4758dad");
            return;
        }
        // The target handler is static, so the fragment is supplied as an argument.
        DebugFragment.onDirectShowChanged(this.fragment, buttonView, isChecked);
    }
}
