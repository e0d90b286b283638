/*
 * Routes taps on a view to EPassportVoiceLoginFragment.handleCloseClick for one fragment.
 * createClickListener wraps the fragment. onClick passes the tapped View and the stored fragment
 * on, unless the PatchProxy check hands the call to a patch.
 */
package com.meituan.epassport.libcore.modules.voice;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceLoginClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment bound at construction and never reassigned; every tap handled here goes to it.
     */
    private final EPassportVoiceLoginFragment fragment;

    public VoiceLoginClickListener(EPassportVoiceLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener each time unless a patch supplies one, so this factory never hands
     * two callers the same listener object.
     */
    public static View.OnClickListener createClickListener(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "531ae44989d147f034a5e1da2a8156a9", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "531ae44989d147f034a5e1da2a8156a9");
        }
        return new VoiceLoginClickListener(fragment);
    }

    private static View.OnClickListener createClickListenerFor(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "04457b4c786ac55737f4b7e6e91c0260", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "04457b4c786ac55737f4b7e6e91c0260");
        }
        return new VoiceLoginClickListener(fragment);
    }

    /**
     * The tapped View is forwarded unchanged, so handleCloseClick receives the same view the click
     * framework passed in.
     */
    @Override
    public final void onClick(View input) {
        Object[] objArray = new Object[]{input};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "79dac7c7a423bbfb3a28cf63b1d1516a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "79dac7c7a423bbfb3a28cf63b1d1516a");
            return;
        }
        EPassportVoiceLoginFragment.handleCloseClick(this.fragment, input);
    }
}
