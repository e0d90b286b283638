/*
 * Func1 that decides whether a failed bind-phone request is shown as business info or passed on as
 * an error. It maps a Throwable to an Observable. A ServerException with code 1018 makes the view
 * show the request params with the server message and yields an empty Observable. Every other
 * throwable is re-emitted with Observable.error. Both patch checks run before that decision, and
 * this handler never hides the loading indicator.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public final class ServerErrorFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindPhonePresenter presenter;
    /**
     * Params of the request. They are forwarded to showBizInfoParams only in the 1018 case.
     */
    private final Map params;

    public ServerErrorFunc(BindPhonePresenter bindPhonePresenter, Map map) {
        this.presenter = bindPhonePresenter;
        this.params = map;
    }

    /**
     * Builds one instance per request. A patch on changeQuickRedirect can return a different Func1
     * instead.
     */
    public static Func1 create(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = ServerErrorFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e4fc5c3cc574707ce8cf4b3c56826d76", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e4fc5c3cc574707ce8cf4b3c56826d76");
        }
        return new ServerErrorFunc(bindPhonePresenter, map);
    }

    private static Func1 createInternal(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = ServerErrorFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3f51f437dc5c39f1c0403bfc661f3b81", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3f51f437dc5c39f1c0403bfc661f3b81");
        }
        return new ServerErrorFunc(bindPhonePresenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ServerErrorFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92b208e27bfbeafd4b577d8a8edce6cb", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92b208e27bfbeafd4b577d8a8edce6cb");
        }
        BindPhonePresenter presenter = this.presenter;
        Map params = this.params;
        // The cast assumes a Throwable. A null value skips the instanceof branch and is wrapped by
        // Observable.error.
        Throwable e = (Throwable) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{params, e};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "77afcf4134b2015e0db8f8efbfdb2a4f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "77afcf4134b2015e0db8f8efbfdb2a4f");
        }
        // server code 1018 is handed to the view; anything else is passed on as an error
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // For example, a ServerException with code 1018 goes to the view. Code 1017, or any
            // throwable that is not a ServerException, falls through to Observable.error.
            if (serverException.code == 1018) {
                presenter.view.showBizInfoParams(params, serverException.message);
                // An empty Observable completes without emitting, so downstream subscribers see
                // neither a value nor this error.
                return Observable.empty();
            }
        }
        // Re-raises the original throwable unchanged, so later error handling in the chain still
        // receives it.
        return Observable.error(e);
    }
}
