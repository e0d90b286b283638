/*
 * Callback set on the get-code CountdownButton. When the button reports its countdown complete,
 * this listener calls PhoneSmsView.resetCountdown, which cancels the button's timer. It holds its
 * PhoneSmsView for as long as the button keeps the listener.
 */
package com.meituan.epassport.core.business.sms;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownCompletionListener implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PhoneSmsView owner;

    public CountdownCompletionListener(PhoneSmsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e43d4a452ea62b0fe3f131ea440a5b5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e43d4a452ea62b0fe3f131ea440a5b5d");
            return;
        }
        // Delegates to the owner's static helper rather than touching the button itself, so the
        // timer handling stays in PhoneSmsView.
        PhoneSmsView.resetCountdown(this.owner);
    }

    /**
     * Factory used by PhoneSmsView.initView; each call returns a new listener bound to smsView.
     */
    public static CountdownButton.OnCompletionListener create(PhoneSmsView smsView) {
        Object[] objArr = {smsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9dad69a070b9dc4ea8ed984eafb9b6a6", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9dad69a070b9dc4ea8ed984eafb9b6a6");
        }
        return new CountdownCompletionListener(smsView);
    }
}
