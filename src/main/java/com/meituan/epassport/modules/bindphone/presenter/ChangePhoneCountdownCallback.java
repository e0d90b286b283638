/*
 * Passes the shared CountdownTimer's start and tick events to the view, choosing the old-number or
 * new-number methods by the flag fixed at construction, and cancels the timer itself when the
 * count reaches zero.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.utils.CountdownTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChangePhoneCountdownCallback implements CountdownTimer.CountdownCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;
  /**
   * true when started by LoggedInSendCodeSuccessAction, false when started by
   * PlainSendCodeSuccessAction.
   */
  public final boolean oldSms;

  public ChangePhoneCountdownCallback(BindPhonePresenter2 presenter, boolean oldSms) {
    this.presenter = presenter;
    this.oldSms = oldSms;
  }

  @Override
  public final void onStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0fd93a4a36cfd9242b97432179c5c60", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0fd93a4a36cfd9242b97432179c5c60");
    } else {
      // The start event only tells the view which SMS was sent; the countdown values come through
      // onTick.
      if (this.oldSms) {
        this.presenter.view.oldSmsAlreadySend();
      } else {
        this.presenter.view.newSmsAlreadySend();
      }

    }
  }

  @Override
  public final void onTick(Integer remainingSeconds) {
    if (PatchProxy.isSupport(new Object[]{remainingSeconds}, this, changeQuickRedirect, false, "ad55cf830d9a674fa3955470023442a4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{remainingSeconds}, this, changeQuickRedirect, false, "ad55cf830d9a674fa3955470023442a4");
    } else {
      // Every tick hides progress, so a spinner left from the send request is gone by the first
      // tick.
      presenter.view.showProgress(false);

      if (oldSms) {
        presenter.view.oldCountDown(remainingSeconds);
      } else {
        presenter.view.newCountDown(remainingSeconds);
      }

      // For ticks 3, 2, 1, 0 each value is shown, and the 0 tick also cancels the singleton timer.
      // remainingSeconds must not be null, since intValue is called on it.
      if (remainingSeconds.intValue() == 0) {
        CountdownTimer.getInstance().cancel();
      }

    }
  }
}
