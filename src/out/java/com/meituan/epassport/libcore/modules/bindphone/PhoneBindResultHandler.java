/*
 * Finishes a successful phone-binding response. call hides the view's loading state, then calls
 * onPhoneBindSuccess when the BizApiResponse carries a PhoneResult whose result is 1. The
 * handler's own changeQuickRedirect is checked before the presenter's patchRedirect, and a patch
 * at either level takes over the rest of the call. Apart from the final view callback, it does the
 * same work as PhoneBindCompleteHandler.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneBindResultHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Presenter whose view field is read on every response.
   */
  private final BindPhonePresenter presenter;

  public PhoneBindResultHandler(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "618517b238aa7f5e57853064f89dc198", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "618517b238aa7f5e57853064f89dc198");
    }
    return new PhoneBindResultHandler(presenter);
  }

  private static rx.functions.Action1 createNew(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f1eb5e0710a4f22bd6b929ddef7d5f9d", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f1eb5e0710a4f22bd6b929ddef7d5f9d");
    }
    return new PhoneBindResultHandler(presenter);
  }

  @Override
  public final void call(Object phoneBindResult) {
    Object[] objArr = {phoneBindResult};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2c08112782a3bbd5ca99e278f89714d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2c08112782a3bbd5ca99e278f89714d");
      return;
    }
    BindPhonePresenter presenter = this.presenter;
    // The value must be a BizApiResponse. A null reaches getData below and throws
    // NullPointerException.
    BizApiResponse response = (BizApiResponse) phoneBindResult;
    // Patch hook of the presenter's response handling
    Object[] presenterArgs = {response};
    // A presenter-level patch here replaces hiding the loader and the result check.
    ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "cb49294d18502f0239587ad288b41450", 4611686018427387904L)) {
      PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "cb49294d18502f0239587ad288b41450");
      return;
    }
    // Loading is hidden for every response before the result is inspected, so it also ends on a
    // non-success result.
    presenter.view.hideLoading();
    // Example: if the data is null, only loading is hidden. A PhoneResult with result 2 also stops
    // here. Result 1 leads to onPhoneBindSuccess. Data of another type throws ClassCastException
    // at the cast.
    if (response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
      presenter.view.onPhoneBindSuccess();
    }
  }
}
