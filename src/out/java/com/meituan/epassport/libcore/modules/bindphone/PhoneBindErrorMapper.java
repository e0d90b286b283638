/*
 * Converts a phone-binding error into the value BaseErrorResolver.resolve returns. call hides the
 * view's loading state. It then gives resolve the view's FragmentActivity, the throwable, the
 * errorParams fixed at construction and a callback from PhoneBindErrorCallback.create(presenter).
 * It follows the same steps as PhoneBindErrorFunc but uses BaseErrorResolver and
 * PhoneBindErrorCallback. A patch found first on changeQuickRedirect, then on the presenter's
 * patchRedirect, replaces the rest and returns its own Observable.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.libcore.modules.base.BaseErrorResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PhoneBindErrorMapper implements rx.functions.Func1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BindPhonePresenter presenter;
  /**
   * Passed to BaseErrorResolver.resolve on each error; nothing here reads or changes its entries.
   */
  private final Map errorParams;

  public PhoneBindErrorMapper(BindPhonePresenter presenter, Map errorParams) {
    this.presenter = presenter;
    this.errorParams = errorParams;
  }

  public static rx.functions.Func1 create(BindPhonePresenter presenter, Map errorParams) {
    Object[] objArr = {presenter, errorParams};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "23e9f932b05272e03abbac864e83cd50", 4611686018427387904L)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "23e9f932b05272e03abbac864e83cd50");
    }
    return new PhoneBindErrorMapper(presenter, errorParams);
  }

  private static rx.functions.Func1 createNew(BindPhonePresenter presenter, Map errorParams) {
    Object[] objArr = {presenter, errorParams};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1bf90abdc73194c231986ba597ff7703", 4611686018427387904L)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1bf90abdc73194c231986ba597ff7703");
    }
    return new PhoneBindErrorMapper(presenter, errorParams);
  }

  @Override
  public final Object call(Object throwable) {
    Object[] objArr = {throwable};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78ecc2821670ab8f33a1280f937375e5", 4611686018427387904L)) {
      return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78ecc2821670ab8f33a1280f937375e5");
    }
    BindPhonePresenter presenter = this.presenter;
    Map errorParams = this.errorParams;
    // The input must be a Throwable; other values throw ClassCastException.
    Throwable e = (Throwable) throwable;
    // Patch hook of the presenter's error mapping
    Object[] presenterArgs = {errorParams, e};
    ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "800834084329af290cbb7234871a001c", 4611686018427387904L)) {
      // The presenter hook's rx.Observable is returned as this function's result, skipping
      // hideLoading and resolution.
      return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "800834084329af290cbb7234871a001c");
    }
    // Loading ends here for every error that reaches resolution, before the resolver decides what
    // to return.
    presenter.view.hideLoading();
    // The callback comes from PhoneBindErrorCallback.create with this presenter. The resolver
    // receives it along with the activity, error and map, and its return value is returned
    // unchanged.
    return BaseErrorResolver.resolve(presenter.view.getFragmentActivity(), e, errorParams, PhoneBindErrorCallback.create(presenter));
  }
}
