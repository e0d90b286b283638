/*
 * Handles a plain send response on the ui thread: it hides progress and starts the new-number
 * countdown only when the data's result is 1.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PlainSendCodeSuccessAction implements Action1<BizApiResponse<PhoneResult>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public PlainSendCodeSuccessAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(BizApiResponse<PhoneResult> response) {
    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "8c9d4ffefde4d9e3fb6f3b6fe5970758", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "8c9d4ffefde4d9e3fb6f3b6fe5970758");
    } else {
      presenter.view.showProgress(false);
      // A null response, missing data or a result other than 1 ends with progress hidden and no
      // countdown.
      if (response != null && response.getData() != null && response.getData().getResult() == 1) {
        // false selects the new-number countdown, so ChangePhoneCountdownCallback calls
        // newSmsAlreadySend and newCountDown.
        BindPhonePresenter2.startCountdown(this.presenter, false);
      }

    }
  }
}
