/*
 * Second error handler of the verify-and-bind chain. A ServerException with code 1018 shows the
 * bind dialog with the server's message and then waits on the view's bind observable, turning each
 * emission into a forced bind. Every other error passes on unchanged to VerifyAndBindErrorAction.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class VerifyAndBindForceDialogFunc implements Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public VerifyAndBindForceDialogFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Observable<? extends BizApiResponse<PhoneResult>> call(Throwable t) {
    if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "103ae2215d579bdf930fba84f0f76ebe", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "103ae2215d579bdf930fba84f0f76ebe");
    } else {
      // 1018: the phone is already bound elsewhere; ask the user before binding by force
      if (t instanceof ServerException && ((ServerException) t).code == 1018) {
        // The dialog is shown before the wait starts. Nothing is sent until publishBindObservable
        // emits, so the subscription stays open until then or until onComplete clears it.
        presenter.view.showBindDialogFragment(((ServerException) t).message);
        return presenter.view.publishBindObservable()
          .flatMap(new VerifyAndBindForceBindFunc(this));
      } else {
        // Re-raising the original Throwable lets VerifyAndBindErrorAction handle it exactly as it
        // arrived.
        return Observable.error(t);
      }
    }
  }
}
