/*
 * Bridges RLoginService into RxJava as an Observable.OnSubscribe that keeps one service and one
 * EPassport response. On every subscription it hands both, plus the subscriber, to
 * service.handleLogin, which emits the result. create is the factory rLogin uses. In each method,
 * when PatchProxy.isSupport is true, the patched dispatch runs in place of the body.
 */
package com.meituan.qcs.r.module.login.ivi.network;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public final class LoginAction implements Observable.OnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final RLoginService service;
    private final BizApiResponse response;

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = LoginAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea94c30ba094402ebba6d0fe6d655e7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea94c30ba094402ebba6d0fe6d655e7c");
        } else {
            // The subscriber arrives as Object and is cast to Subscriber; handleLogin alone
            // decides between onNext with onCompleted, and onError.
            service.handleLogin(response, (Subscriber) obj);
        }
    }

    public LoginAction(RLoginService service, BizApiResponse response) {
        this.service = service;
        this.response = response;
    }

    public static Observable.OnSubscribe create(RLoginService service, BizApiResponse response) {
        ChangeQuickRedirect changeQuickRedirect = LoginAction.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{service, response}, null, changeQuickRedirect, true, "a7eb871a5bf27cc685952740a0f59a0e", 4611686018427387904L)) {
            return (Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{service, response}, null, changeQuickRedirect, true, "a7eb871a5bf27cc685952740a0f59a0e");
        }
        return new LoginAction(service, response);
    }
}
