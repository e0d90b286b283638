/*
 * Click handler for the get-code button. It forwards the click and the clicked view to
 * PhoneSmsView.onGetCodeClick, which reads the dialing code and phone number and starts the send.
 * It is created through create in PhoneSmsView.initView, so one listener is bound to each view
 * instance.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GetCodeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PhoneSmsView owner;

    public GetCodeClickListener(PhoneSmsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e903bd084ae8469e75c8e8b92905a0e9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e903bd084ae8469e75c8e8b92905a0e9");
            return;
        }
        // The clicked view is passed along, but onGetCodeClick reads only fields of owner.
        PhoneSmsView.onGetCodeClick(this.owner, view);
    }

    /**
     * Returns a fresh listener on each call; no instance is shared between views.
     */
    public static View.OnClickListener create(PhoneSmsView smsView) {

        Object[] objArr = {smsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0b5e96c9ea5964d292dc1a521ec275c3", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0b5e96c9ea5964d292dc1a521ec275c3");
        }
        return new GetCodeClickListener(smsView);
    }
}
