/*
 * Turns a failed SMS-code request into the Observable that replaces it. The function is built with
 * a presenter and that request's map. On each error it passes both, together with the Throwable,
 * to RegisterPresenterImpl.handleRequestError. RegisterPresenterImpl installs it with
 * onErrorResumeNext, so the Observable returned here decides what the subscriber sees next.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class RequestErrorHandler implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final RegisterPresenterImpl presenter;
    /**
     * The same map instance that was sent, so ErrorHandler sees exactly the fields of the failed
     * request.
     */
    private final Map params;

    public RequestErrorHandler(RegisterPresenterImpl registerPresenterImpl, Map map) {
        this.presenter = registerPresenterImpl;
        this.params = map;
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c39fe51ffac32039b064cdd773a8df34", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c39fe51ffac32039b064cdd773a8df34");
        }
        // The cast holds because onErrorResumeNext hands this function only Throwables.
        return RegisterPresenterImpl.handleRequestError(this.presenter, this.params, (Throwable) obj);
    }

    /**
     * Used by requestSmsCode; each call returns a new handler bound to that request's map.
     */
    public static Func1 create(RegisterPresenterImpl registerPresenterImpl, Map map) {
        Object[] objArr = {registerPresenterImpl, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f0f1de262daa73ba1570448369dad499", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f0f1de262daa73ba1570448369dad499");
        }
        return new RequestErrorHandler(registerPresenterImpl, map);
    }

    private static Func1 newInstance(RegisterPresenterImpl registerPresenterImpl, Map map) {
        Object[] objArr = {registerPresenterImpl, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c053d7b197b00976c6a24e27e7ffa398", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c053d7b197b00976c6a24e27e7ffa398");
        }
        return new RequestErrorHandler(registerPresenterImpl, map);
    }
}
