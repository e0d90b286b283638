/*
 * Handles any error from the change-password stream, whatever its type, by hiding the progress
 * indicator and showing a network-unavailable toast.
 */
package com.meituan.epassport.modules.reset.password;

import com.meituan.epassport.R;

import rx.functions.Action1;

class PasswordChangeErrorHandler implements Action1<Throwable> {

    private final ResetPasswordPresenter presenter;

    PasswordChangeErrorHandler(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // Progress is hidden first, so the indicator turned on at subscribe does not stay up after
        // a failure.
        presenter.view.showProgress(false);
        presenter.view.showToast(R.string.epassport_network_unavailable_please_check);
    }
}
