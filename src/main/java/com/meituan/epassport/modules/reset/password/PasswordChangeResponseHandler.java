/*
 * Handles a finished change-password response on the presenter's view by hiding progress and then
 * either reporting success or handing the whole response to the view.
 */
package com.meituan.epassport.modules.reset.password;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;

import rx.functions.Action1;

class PasswordChangeResponseHandler implements Action1<BizApiResponse<IntResult>> {

    private final ResetPasswordPresenter presenter;

    PasswordChangeResponseHandler(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BizApiResponse<IntResult> response) {
        presenter.view.showProgress(false);
        if (response.isSuccess()) {
            presenter.view.changeSuccess();
        } else {
            // The full response is passed along when isSuccess is false, so the view can choose
            // how to present the failure.
            presenter.view.changeFailed(response);
        }
    }
}
