/*
 * Re-enables the send-code button of a given SmsCodeView once its countdown completes;
 * SmsCodeView.initView installs it on that button.
 */
package com.meituan.epassport.core.business.sms;

import com.meituan.epassport.core.view.CountdownButton;

public final class CountdownFinishListener implements CountdownButton.OnCompletionListener {
    private final SmsCodeView codeView;

    public CountdownFinishListener(SmsCodeView codeView) {
        this.codeView = codeView;
    }

    public static CountdownButton.OnCompletionListener createFinishListener(SmsCodeView codeView) {
        return new CountdownFinishListener(codeView);
    }

    @Override
    public final void onCompletion() {
        // Reads the view's package-private button field, so initView must have run before the
        // countdown can finish.
        codeView.countdownButton.enableButton();
    }
}
