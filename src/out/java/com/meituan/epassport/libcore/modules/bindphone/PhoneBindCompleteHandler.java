/*
 * Completes a phone-binding request from its BizApiResponse. call hides the view's loading state.
 * When the response data is a PhoneResult whose result is 1, it also tells the view the binding is
 * complete through onPhoneBindComplete. Two patch checks run in order, first the handler's own
 * changeQuickRedirect and then the presenter's patchRedirect, so a patch at either level can
 * replace the rest of the work. The presenter is held from construction and its view field is read
 * on each call.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneBindCompleteHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Presenter whose view receives hideLoading and onPhoneBindComplete.
   */
  private final BindPhonePresenter presenter;

  public PhoneBindCompleteHandler(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "61a83b06d5518b11952804e7a5a2a68e", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "61a83b06d5518b11952804e7a5a2a68e");
    }
    return new PhoneBindCompleteHandler(presenter);
  }

  private static rx.functions.Action1 createNew(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b0ffab9a793b769d33756df6d1ca1d96", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b0ffab9a793b769d33756df6d1ca1d96");
    }
    return new PhoneBindCompleteHandler(presenter);
  }

  @Override
  public final void call(Object result) {
    Object[] objArr = {result};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "180b875f85fd8e5def5f1d56376f6fef", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "180b875f85fd8e5def5f1d56376f6fef");
      return;
    }
    BindPhonePresenter presenter = this.presenter;
    // The value must be a BizApiResponse. A null reaches getData below and throws
    // NullPointerException.
    BizApiResponse response = (BizApiResponse) result;
    // Patch hook of the presenter's response handling
    Object[] presenterArgs = {response};
    // The presenter's patch slot is checked after this handler's own. A patch registered on the
    // presenter therefore also overrides this path.
    ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "73761e28c0563ea0f3f57b336b70f249", 4611686018427387904L)) {
      PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "73761e28c0563ea0f3f57b336b70f249");
      return;
    }
    // Loading is hidden on every response that reaches here, before the result code is inspected.
    // It therefore also ends when binding did not succeed.
    presenter.view.hideLoading();
    // Example: if the data is null, the first test stops here and only loading was hidden. A
    // PhoneResult with result 0 does nothing further. Result 1 also calls onPhoneBindComplete.
    // Data of another type throws ClassCastException at the cast.
    if (response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
      presenter.view.onPhoneBindComplete();
    }
  }
}
