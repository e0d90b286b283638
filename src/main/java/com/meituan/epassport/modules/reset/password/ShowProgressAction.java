/*
 * Turns on the view's progress indicator; the presenter runs it when the change-password stream is
 * subscribed.
 */
package com.meituan.epassport.modules.reset.password;

import rx.functions.Action0;

class ShowProgressAction implements Action0 {
    private final ResetPasswordPresenter presenter;

    ShowProgressAction(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showProgress(true);
    }
}
