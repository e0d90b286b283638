/*
 * Ends a successful logged-in verification on the ui thread: it hides progress and, when the
 * result is 1, tells the view that the old number's SMS check passed.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoggedInVerifyCodeSuccessAction implements Action1<BizApiResponse<PhoneResult>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInVerifyCodeSuccessAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(BizApiResponse<PhoneResult> response) {
    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "4731a397803b8f9587bd9a984c5f672a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "4731a397803b8f9587bd9a984c5f672a");
    } else {
      presenter.view.showProgress(false);
      // A null response, missing data or a result other than 1 leaves progress hidden and makes no
      // success call; result 0, for example, shows nothing.
      if (response != null && response.getData() != null && response.getData().getResult() == 1) {
        presenter.view.verifyOldSmsSuccess();
      }

    }
  }
}
