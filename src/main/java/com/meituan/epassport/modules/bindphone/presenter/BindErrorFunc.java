/*
 * Acts as the last error handler in the presenter's bind chain. A ServerException with code 1018
 * shows the view's bind dialog with the server message and returns the view's
 * publishBindObservable, flat-mapped so each emission runs ForceBindFunc to bind with forcebind 1.
 * Any other error passes through unchanged, and handleBindError and call share one body.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class BindErrorFunc implements Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the view for the dialog and, through ForceBindFunc, the bindParams and schedulers
     * for the forced bind.
     */
    public final BindPhonePresenter presenter;

    public BindErrorFunc(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    public final Observable<? extends BizApiResponse<PhoneResult>> handleBindError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch replaces the body below and supplies the returned Observable.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2832ed2e8c9344f1c1135b435ae73255", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2832ed2e8c9344f1c1135b435ae73255");
        }
        // error 1018: let the user confirm, then bind again with forcebind=1
        if (th instanceof ServerException) {
            ServerException serverException = (ServerException) th;
            if (serverException.code == 1018) {
                this.presenter.view.showBindDialogFragment(serverException.message);
                // The returned Observable emits nothing until publishBindObservable does, so the
                // presenter's result callbacks wait until then; the forced bind's response then
                // reaches the presenter's success handler.
                return this.presenter.view.publishBindObservable().flatMap(new ForceBindFunc(this));
            }
        }
        // Errors with any other code, and errors that are not ServerException, reach the
        // presenter's error callback as they are.
        return Observable.error(th);
    }

    /**
     * onErrorResumeNext in BindPhonePresenter.onMobileLogin invokes this entry point, which
     * repeats handleBindError.
     */
    @Override // rx.functions.Func1
    public final Observable<? extends BizApiResponse<PhoneResult>> call(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2832ed2e8c9344f1c1135b435ae73255", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2832ed2e8c9344f1c1135b435ae73255");
        }
        if (th instanceof ServerException) {
            ServerException serverException = (ServerException) th;
            if (serverException.code == 1018) {
                this.presenter.view.showBindDialogFragment(serverException.message);
                return this.presenter.view.publishBindObservable().flatMap(new ForceBindFunc(this));
            }
        }
        return Observable.error(th);
    }
}
