/*
 * Click handler for the dialing-code area. It forwards to PhoneSmsView.showCountryCodePopup, which
 * opens the country-code list. PhoneSmsView.initView attaches it to interCodeContainer through
 * create, with one listener bound to each view.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterCodeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PhoneSmsView owner;

    public InterCodeClickListener(PhoneSmsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ec907555e550541308e22a9347bff08", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ec907555e550541308e22a9347bff08");
            return;
        }
        // Needs the owner's countryCodePopup to exist, and initView creates it only when host was
        // non-null.
        PhoneSmsView.showCountryCodePopup(this.owner, view);
    }

    /**
     * Each call builds a new listener for smsView.
     */
    public static View.OnClickListener create(PhoneSmsView smsView) {

        Object[] objArr = {smsView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7dcae59a2fa108a3c2f255ae7ee54c1f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7dcae59a2fa108a3c2f255ae7ee54c1f");
        }
        return new InterCodeClickListener(smsView);
    }
}
