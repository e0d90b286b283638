package com.meituan.epassport.core.business.sms;

import android.view.View;

/**
 * Opens the country code popup when the label is tapped.
 */
public final class CountryArrowClickListener implements View.OnClickListener {
    private final SmsCodeView codeView;

    public CountryArrowClickListener(SmsCodeView codeView) {
        this.codeView = codeView;
    }

    public static View.OnClickListener createCountryArrowListener(SmsCodeView codeView) {
        return new CountryArrowClickListener(codeView);
    }

    @Override
    public final void onClick(View v) {
        // countryPopup is null if the view had no host when it was set up; then do nothing.
        if (codeView.countryPopup == null) {
            return;
        }
        codeView.countryPopup.showPopup(true);
    }
}
