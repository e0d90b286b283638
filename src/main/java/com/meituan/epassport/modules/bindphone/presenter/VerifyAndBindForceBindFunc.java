/*
 * Runs when the view's bind observable emits after the force-bind dialog. It sends a bind with
 * forcebind 1 for the mobile and intercode in bindParams and applies the response transformer and
 * io scheduling, as the retry requests do.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public final class VerifyAndBindForceBindFunc implements Func1<Void, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Leads to the presenter for bindParams and rxSchedulers.
   */
  public final VerifyAndBindForceDialogFunc parent;

  public VerifyAndBindForceBindFunc(VerifyAndBindForceDialogFunc parent) {
    this.parent = parent;
  }

  /**
   * The emitted Void value is ignored; through flatMap, each emission from publishBindObservable
   * starts one forced bind request.
   */
  @Override public final Observable<BizApiResponse<PhoneResult>> call(Void ignored) {
    if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, false, "65afd489c35803856211be9929b11d89", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, false, "65afd489c35803856211be9929b11d89");
    } else {
      HashMap<String, String> requestParams = new HashMap<>();
      // Set to 1, where every other bind request in this package sends 0.
      requestParams.put("forcebind", "1");
      requestParams.put("mobile", parent.presenter.bindParams.get("mobile"));
      requestParams.put("intercode", parent.presenter.bindParams.get("intercode"));
      // flatMap subscribes this request on the thread of the emission, so subscribeOn moves it
      // onto io.
      return EPassportApiProxy.getInstance()
              .bindMobile(requestParams)
              .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
              .subscribeOn(parent.presenter.rxSchedulers.io());
    }
  }
}
