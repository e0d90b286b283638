/*
 * Maps an error from the phone-binding request to whatever ErrorResolver.resolve returns for it.
 * call hides the view's loading state. It then gives resolve the view's FragmentActivity, the
 * throwable, the errorParams captured at construction and a PhoneBindFailureCallback built from
 * the presenter. The handler's changeQuickRedirect is checked first and the presenter's
 * patchRedirect second. A patch at either level returns its own Observable in place of the
 * resolver's result.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.core.error.ErrorResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PhoneBindErrorFunc implements rx.functions.Func1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BindPhonePresenter presenter;
  /**
   * Extra parameters passed unchanged to ErrorResolver.resolve on every error. The same map serves
   * all calls of this instance.
   */
  private final Map errorParams;

  public PhoneBindErrorFunc(BindPhonePresenter presenter, Map errorParams) {
    this.presenter = presenter;
    this.errorParams = errorParams;
  }

  public static rx.functions.Func1 create(BindPhonePresenter presenter, Map errorParams) {
    Object[] objArr = {presenter, errorParams};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4e8af678dd9e4758ae41a4b33837af8a", 4611686018427387904L)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4e8af678dd9e4758ae41a4b33837af8a");
    }
    return new PhoneBindErrorFunc(presenter, errorParams);
  }

  private static rx.functions.Func1 createNew(BindPhonePresenter presenter, Map errorParams) {
    Object[] objArr = {presenter, errorParams};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6ee374f9810f756944437553298f3aa3", 4611686018427387904L)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6ee374f9810f756944437553298f3aa3");
    }
    return new PhoneBindErrorFunc(presenter, errorParams);
  }

  @Override
  public final Object call(Object it) {
    Object[] objArr = {it};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d265f07663122888328a6009e7284e7", 4611686018427387904L)) {
      return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d265f07663122888328a6009e7284e7");
    }
    BindPhonePresenter presenter = this.presenter;
    Map errorParams = this.errorParams;
    // The input must be a Throwable; any other value throws ClassCastException.
    Throwable e = (Throwable) it;
    // Patch hook of the presenter's error mapping
    Object[] presenterArgs = {errorParams, e};
    ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "40249b13d7395e8c1feb57ca6887a8b0", 4611686018427387904L)) {
      // A presenter-level patch must return an rx.Observable, which becomes this function's
      // result. In that case hideLoading and resolution are skipped.
      return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "40249b13d7395e8c1feb57ca6887a8b0");
    }
    // Loading is hidden before resolution, whatever the resolver goes on to return.
    presenter.view.hideLoading();
    // The callback comes from PhoneBindFailureCallback.create with this same presenter. The
    // resolver receives it together with the error map, and the resolver's return value is
    // returned as is.
    return ErrorResolver.resolve(presenter.view.getFragmentActivity(), e, errorParams, PhoneBindFailureCallback.create(presenter));
  }
}
