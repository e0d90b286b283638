/*
 * Handles a logged-in send response on the ui thread: it hides progress and starts the old-number
 * countdown only when the data's result is 1.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoggedInSendCodeSuccessAction implements Action1<BizApiResponse<PhoneResult>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInSendCodeSuccessAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(BizApiResponse<PhoneResult> response) {
    if (PatchProxy.isSupport(
        new Object[] {response},
        this,
        changeQuickRedirect,
        false,
        "e5628b50ed5e975e17bdb3af74a57d4b",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[] {response},
          this,
          changeQuickRedirect,
          false,
          "e5628b50ed5e975e17bdb3af74a57d4b");
    } else {
      this.presenter.view.showProgress(false);
      // A null response or missing data ends quietly with progress hidden; a result of 0 likewise
      // starts no countdown.
      if (response != null
          && response.getData() != null
          && response.getData().getResult() == 1) {
        // true selects the old-number countdown, so ChangePhoneCountdownCallback calls
        // oldSmsAlreadySend and oldCountDown.
        BindPhonePresenter2.startCountdown(this.presenter, true);
      }
    }
  }
}
