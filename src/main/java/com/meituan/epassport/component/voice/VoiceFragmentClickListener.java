/*
 * Click listener that forwards a tap to YodaVoiceFragment.onCloseClick, together with the fragment
 * it was built for and the clicked view. The static create factory builds one listener per
 * fragment, and onClick keeps no state beyond that fragment reference. Each method defers to a
 * Robust patch through PatchProxy when one is present.
 */
package com.meituan.epassport.component.voice;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceFragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment handed back to onCloseClick on every click; it is fixed when the listener is built.
     */
    private final YodaVoiceFragment fragment;

    public VoiceFragmentClickListener(YodaVoiceFragment yodaVoiceFragment) {
        this.fragment = yodaVoiceFragment;
    }

    public static View.OnClickListener create(YodaVoiceFragment yodaVoiceFragment) {
        Object[] objArr = {yodaVoiceFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static factory, so PatchProxy receives null as the target and true for the static flag,
        // because no instance exists yet.
        return (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "603994763cb1feb5277a18d132c0a1d3", 4611686018427387904L)) ? new VoiceFragmentClickListener(yodaVoiceFragment) : (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "603994763cb1feb5277a18d132c0a1d3");
    }

    private static View.OnClickListener createAlternate(YodaVoiceFragment yodaVoiceFragment) {
        Object[] objArr = {yodaVoiceFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0134e3e8ee82d5ba106d5b6f55d310cd", 4611686018427387904L)) ? new VoiceFragmentClickListener(yodaVoiceFragment) : (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0134e3e8ee82d5ba106d5b6f55d310cd");
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "236ec6b3a4b2e5268e7f2d17f055c514", 4611686018427387906L)) {
            // Nothing happens here beyond the hand-off; the close handling itself lives in
            // YodaVoiceFragment.onCloseClick.
            YodaVoiceFragment.onCloseClick(this.fragment, view);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "236ec6b3a4b2e5268e7f2d17f055c514");
        }
    }
}
