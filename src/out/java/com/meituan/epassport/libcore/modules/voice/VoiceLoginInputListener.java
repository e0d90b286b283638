/*
 * Routes button clicks from a TickerInputText to EPassportVoiceLoginFragment.handleSendCodeClick
 * for one fragment. createInputListener wraps the fragment. onClick forwards the clicked View with
 * that fragment after the PatchProxy check, which can run a patch in place of the body.
 */
package com.meituan.epassport.libcore.modules.voice;

import android.view.View;

import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceLoginInputListener implements TickerInputText.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment bound at construction and never reassigned; it receives every click forwarded here.
     */
    private final EPassportVoiceLoginFragment fragment;

    public VoiceLoginInputListener(EPassportVoiceLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on each call unless a patch supplies one, so two calls with one
     * fragment give two listener objects.
     */
    public static TickerInputText.OnButtonClickListener createInputListener(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "d645795181dd8f0ab96f07f508686765", 4611686018427387904L)) {
            return (TickerInputText.OnButtonClickListener) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "d645795181dd8f0ab96f07f508686765");
        }
        return new VoiceLoginInputListener(fragment);
    }

    private static TickerInputText.OnButtonClickListener createInputListenerFor(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "5cf305b29bfccd9ccaf1e94502dab700", 4611686018427387904L)) {
            return (TickerInputText.OnButtonClickListener) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "5cf305b29bfccd9ccaf1e94502dab700");
        }
        return new VoiceLoginInputListener(fragment);
    }

    /**
     * Runs on each button click of the TickerInputText this listener is set on. The View argument
     * is forwarded unchanged together with the stored fragment.
     */
    @Override
    public final void onClick(View input) {
        Object[] objArray = new Object[]{input};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "dfd3ccf96bf1155905467cc559dc2442", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "dfd3ccf96bf1155905467cc559dc2442");
            return;
        }
        EPassportVoiceLoginFragment.handleSendCodeClick(this.fragment, input);
    }
}
