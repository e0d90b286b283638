/*
 * Forwards countdown events to the SMS view of a LoginPresenter3: the start event marks the code
 * as sent, and each tick passes the current count to the view. LoginPresenter3.startCountdown
 * hands a new instance to RxUtils.startCountdown, and it does so only after an SMS request returns
 * result 1.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class LoginCountdownCallback implements RxUtils.CountdownCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginPresenter3 presenter;

    LoginCountdownCallback(LoginPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4ef5bbb76d81fdb71787442ef4bfbfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4ef5bbb76d81fdb71787442ef4bfbfe");
        } else {
            presenter.view.smsAlreadySend();
        }
    }

    @Override
    public void onTick(Integer count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "9e8facc820354e7ad54e684eb108105e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "9e8facc820354e7ad54e684eb108105e");
        } else {
            // The count is passed through unchanged; its range and direction are set by
            // RxUtils.startCountdown.
            presenter.view.countdown(count);
        }
    }

}
