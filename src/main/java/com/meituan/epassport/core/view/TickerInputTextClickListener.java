/*
 * Turns a plain View click into a call to TickerInputText.onButtonClick, passing the
 * TickerInputText captured at construction and the clicked view. Instances come from the
 * constructor or the static factories. The factories return a new listener each time, unless the
 * PatchProxy check on the static changeQuickRedirect hook supplies a replacement result.
 */
package com.meituan.epassport.core.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TickerInputTextClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TickerInputText tickerText;

    public TickerInputTextClickListener(TickerInputText tickerText) {
        this.tickerText = tickerText;
    }

    private static View.OnClickListener createDelegate(TickerInputText tickerText) {
        Object[] objArr = {tickerText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dc58b3b3ba4a00e86b1244f602e4e757", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dc58b3b3ba4a00e86b1244f602e4e757");
        }
        return new TickerInputTextClickListener(tickerText);
    }

    public static View.OnClickListener create(TickerInputText tickerText) {
        Object[] objArr = {tickerText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The replacement receives the same argument array and is marked static by the null target
        // and true flag; its return value is cast to View.OnClickListener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d56e94b8cad51826cbc959c0ba6422b9", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d56e94b8cad51826cbc959c0ba6422b9");
        }
        return new TickerInputTextClickListener(tickerText);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no replacement registered, control falls to the else branch and onButtonClick.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e54c4a2c5e953e3ab93f409a4bf41d07", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e54c4a2c5e953e3ab93f409a4bf41d07");
        } else {
            TickerInputText.onButtonClick(this.tickerText, view);
        }
    }
}
