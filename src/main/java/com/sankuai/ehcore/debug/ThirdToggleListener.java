/*
 * Delivers checked-state changes from a compound button to the static
 * DebugFragment.onFullOpenChanged. Each change is sent with the button, its new state, and the
 * fragment captured when the listener was created. create builds instances for callers, and the
 * listener stores nothing but that fragment. The factories and onCheckedChanged each check
 * PatchProxy first and return through accessDispatch when a redirect applies.
 */
package com.sankuai.ehcore.debug;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once and held strongly, so the fragment remains reachable while the listener is in
     * use.
     */
    private final DebugFragment fragment;

    public ThirdToggleListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = ThirdToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1c0ac5da79d5c0c88bfe54b1db56211f", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1c0ac5da79d5c0c88bfe54b1db56211f");
        }
        return new ThirdToggleListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createAlternate(DebugFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = ThirdToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bbf35860b4f5340ceb6854924e93ea09", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bbf35860b4f5340ceb6854924e93ea09");
        }
        return new ThirdToggleListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is represented as a Byte of 1 or 0 in the redirect's argument array.
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ThirdToggleListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3c990f4ab77dbac461e229621091156", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3c990f4ab77dbac461e229621091156");
            return;
        }
        // The static handler receives this listener's fragment explicitly along with the event.
        DebugFragment.onFullOpenChanged(this.fragment, buttonView, isChecked);
    }
}
