/*
 * Reacts to a CountdownButton finishing its countdown by calling
 * TickerInputText.startCountdownIfValid on the TickerInputText captured at construction. The
 * completion callback takes no arguments, so that stored reference is the listener's only input.
 * The constructor and the factories build the same listener. Every method first checks PatchProxy
 * through the static changeQuickRedirect hook and runs any registered replacement in place of its
 * own body.
 */
package com.meituan.epassport.core.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TickerInputTextCountdownListener implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TickerInputText tickerText;

    public TickerInputTextCountdownListener(TickerInputText tickerText) {
        this.tickerText = tickerText;
    }

    private static CountdownButton.OnCompletionListener createDelegate(TickerInputText tickerText) {
        Object[] objArr = {tickerText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3c9cc6aa209128cc74e33ddb4e668298", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3c9cc6aa209128cc74e33ddb4e668298");
        }
        return new TickerInputTextCountdownListener(tickerText);
    }

    public static CountdownButton.OnCompletionListener create(TickerInputText tickerText) {
        Object[] objArr = {tickerText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "52b2f338d68c4c00fe2fd2b0630dea3e", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "52b2f338d68c4c00fe2fd2b0630dea3e");
        }
        return new TickerInputTextCountdownListener(tickerText);
    }

    @Override // com.meituan.epassport.core.view.CountdownButton.OnCompletionListener
    public final void onCompletion() {
        // The callback has no parameters, so an empty array goes to the patch check, where the
        // click listeners pass a one-element array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b453cc447f9819ba11453efd7fa7616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b453cc447f9819ba11453efd7fa7616");
        } else {
            // The stored reference is passed on unchanged at each completion.
            TickerInputText.startCountdownIfValid(this.tickerText);
        }
    }
}
