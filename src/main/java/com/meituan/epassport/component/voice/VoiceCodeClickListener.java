/*
 * Adapts a VoiceSmsPresenter to the TickerInputText button-click interface, so each click on the
 * ticker's button goes, with the clicked view, to the presenter's static send handler. Instances
 * come from the static factory methods. Every method first asks PatchProxy whether a redirect
 * replaces its body.
 */
package com.meituan.epassport.component.voice;

import android.view.View;

import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceCodeClickListener implements TickerInputText.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; it supplies the phone fields and the send request that each click
     * uses.
     */
    private final VoiceSmsPresenter presenter;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6399cbdb32432f41df01ce92dba731c9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6399cbdb32432f41df01ce92dba731c9");
        } else {
            // Runs only when no redirect applies; the presenter must already have run initView,
            // because the send handler reads fields assigned there.
            VoiceSmsPresenter.onSendClick(this.presenter, view);
        }
    }

    public VoiceCodeClickListener(VoiceSmsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * VoiceSmsPresenter.initView calls this to build the listener it installs on the phone
     * container.
     */
    public static TickerInputText.OnButtonClickListener create(VoiceSmsPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "1047c46d4c7b804eebc024ef9212d0ce", 4611686018427387904L)) {
            return (TickerInputText.OnButtonClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "1047c46d4c7b804eebc024ef9212d0ce");
        }
        return new VoiceCodeClickListener(presenter);
    }

    private static TickerInputText.OnButtonClickListener newListener(VoiceSmsPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "49c91b0df96812edf253000d75b5a615", 4611686018427387904L)) {
            return (TickerInputText.OnButtonClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "49c91b0df96812edf253000d75b5a615");
        }
        return new VoiceCodeClickListener(presenter);
    }
}
