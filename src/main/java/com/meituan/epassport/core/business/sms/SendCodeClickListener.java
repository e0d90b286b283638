/*
 * Sends an SMS code for the number typed into a SmsCodeView when its countdown button is clicked.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;

public final class SendCodeClickListener implements View.OnClickListener {
    private final SmsCodeView codeView;

    public SendCodeClickListener(SmsCodeView codeView) {
        this.codeView = codeView;
    }

    public static View.OnClickListener createSendCodeListener(SmsCodeView codeView) {
        return new SendCodeClickListener(codeView);
    }

    @Override
    public final void onClick(View v) {
        // Drops the first character of the country-code text and parses the rest as an integer, so
        // "+86" gives 86; a non-numeric remainder makes parseInt throw.
        codeView.sendSmsCode(Integer.parseInt(codeView.countryCodeText.getText().toString()
                .substring(1)), codeView.phoneInput.getText().toString());
    }
}
