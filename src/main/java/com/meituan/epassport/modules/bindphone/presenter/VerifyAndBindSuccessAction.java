/*
 * Final success consumer of the verify-and-bind chain, which may receive the response of an
 * unforced, captcha or forced bind. It hides progress and, when the result is 1, hands the view
 * the full number.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class VerifyAndBindSuccessAction implements Action1<BizApiResponse<PhoneResult>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public VerifyAndBindSuccessAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(BizApiResponse<PhoneResult> response) {
    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2ff914dbf679cdf90f05dc3e00a06dc8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2ff914dbf679cdf90f05dc3e00a06dc8");
    } else {
      presenter.view.showProgress(false);
      // A null response, missing data or a result other than 1 ends with progress hidden and no
      // success call.
      if (response != null && response.getData() != null && response.getData().getResult() == 1) {
        // Plain concatenation with no separator: intercode "86" and mobile "5551234" give
        // "865551234", and a missing key appears as "null".
        presenter.view.verifyNewSmsSuccess(this.presenter.bindParams.get("intercode") + this.presenter.bindParams.get("mobile"));
      }

    }
  }
}
