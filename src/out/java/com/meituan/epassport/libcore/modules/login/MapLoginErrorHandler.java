/*
 * Rx Func1 that maps a login error to the result of ErrorHandler.handleError, using a retry action
 * that needs only the presenter. For each Throwable it hides the presenter's loading indicator. It
 * then passes the view's fragment activity, the error, the stored map and
 * ErrorRetryAction.create(presenter) to the handler. Robust PatchProxy checks on this class's
 * changeQuickRedirect and then on LoginPresenter's run first, and either can take over.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

/**
 * Error handler that hides loading and delegates to ErrorHandler with a retry action.
 */
public final class MapLoginErrorHandler implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed as is to ErrorHandler.handleError for every error.
     */
    private final Map errorParams;
    private final LoginPresenter presenter;


    public MapLoginErrorHandler(LoginPresenter presenter, Map map) {
        this.presenter = presenter;
        this.errorParams = map;
    }

    public static Func1 create(LoginPresenter presenter, Map map) {
        Object[] objArr = {presenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c841f359365490cae58df7f603bd297c", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c841f359365490cae58df7f603bd297c");
        }
        return new MapLoginErrorHandler(presenter, map);
    }

    private static Func1 createLater(LoginPresenter presenter, Map map) {
        Object[] objArr = {presenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a092611d1b4e96879133bfc4beb823f9", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a092611d1b4e96879133bfc4beb823f9");
        }
        return new MapLoginErrorHandler(presenter, map);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11740418a511abd059693e69121dd060", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11740418a511abd059693e69121dd060");
        }
        LoginPresenter loginPresenter = presenter;
        Map map = errorParams;
        // The item must be a Throwable or null; any other type throws ClassCastException here.
        Throwable throwable = (Throwable) obj;
        Object[] presenterArgs = {map, throwable};
        ChangeQuickRedirect presenterRedirect = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, loginPresenter, presenterRedirect, false, "6b073fa1af8ef3e4b5010f0badbc4688", 4611686018427387904L)) {
            // A presenter-level redirect gets the map and the error, and its result is cast to
            // rx.Observable.
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, loginPresenter, presenterRedirect, false, "6b073fa1af8ef3e4b5010f0badbc4688");
        }
        // Loading is hidden before delegation so the indicator is not still shown while the error
        // is handled.
        loginPresenter.view.hideLoading();
        // The retry action is built fresh for each error from the presenter alone, with no stored
        // credentials.
        return ErrorHandler.handleError(loginPresenter.view.getFragmentActivity(), throwable, map, ErrorRetryAction.create(loginPresenter));
    }
}
