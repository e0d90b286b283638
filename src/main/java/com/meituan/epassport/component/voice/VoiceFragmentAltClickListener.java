/*
 * Click listener that forwards a tap to YodaVoiceFragment.submitLoginFor, together with the
 * fragment it was built for and the clicked view. The static create factory builds one listener
 * per fragment, and onClick keeps no state beyond that fragment reference. Each method defers to a
 * Robust patch through PatchProxy when one is present.
 */
package com.meituan.epassport.component.voice;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceFragmentAltClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment handed back to submitLoginFor on every click; it is fixed when the listener is
     * built.
     */
    private final YodaVoiceFragment fragment;

    public VoiceFragmentAltClickListener(YodaVoiceFragment yodaVoiceFragment) {
        this.fragment = yodaVoiceFragment;
    }

    public static View.OnClickListener create(YodaVoiceFragment yodaVoiceFragment) {
        Object[] objArr = {yodaVoiceFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static factory, so PatchProxy receives null as the target and true for the static flag,
        // because no instance exists yet.
        return (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dbec2c5f23e0df68ec496f505c2b4784", 4611686018427387904L)) ? new VoiceFragmentAltClickListener(yodaVoiceFragment) : (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dbec2c5f23e0df68ec496f505c2b4784");
    }

    private static View.OnClickListener createAlternate(YodaVoiceFragment yodaVoiceFragment) {
        Object[] objArr = {yodaVoiceFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ce157532fd01dfc828739dd31f313b67", 4611686018427387904L)) ? new VoiceFragmentAltClickListener(yodaVoiceFragment) : (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ce157532fd01dfc828739dd31f313b67");
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdc35af1a83cdc4075d2d033fb955891", 4611686018427387906L)) {
            // Nothing happens here beyond the hand-off; the login submission itself lives in
            // YodaVoiceFragment.submitLoginFor.
            YodaVoiceFragment.submitLoginFor(this.fragment, view);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdc35af1a83cdc4075d2d033fb955891");
        }
    }
}
