/*
 * Func1 used as the flatMap step of ApiErrorHandler.retryOnCaptcha: it keeps the retry action, the
 * triggering ServerException, the BaseView and the mode, and turns each captcha string from the
 * view into a rerun of the request. A failed rerun is handed to OrderLinkConfigRetry, which reads
 * these fields back to start another captcha round.
 */
package com.meituan.epassport.network.errorhanding;

import com.meituan.epassport.base.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public final class OrderLinkConfig implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Func2 retryAction;
    public final ServerException serverException;
    public final BaseView view;
    public final int mode;

    public OrderLinkConfig(Func2 retryAction, ServerException serverException, BaseView view, int mode) {
        this.retryAction = retryAction;
        this.serverException = serverException;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final Object call(Object o) {
        String token = (String) o;
        Object[] args = {token};
        ChangeQuickRedirect chag = OrderLinkConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "d845693233cfb84b0683165394de5a6e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "d845693233cfb84b0683165394de5a6e");
        }
        // A null or empty captcha gives an Observable that completes without emitting, so the
        // request chain ends with neither result nor error. Otherwise retryAction receives the
        // user's captcha first and the server token from the exception second.
        if (token != null && token.length() != 0) {
            // 接口验证码验证
            return ((Observable) retryAction.call(token, serverException.getCaptchaToken())).onErrorResumeNext(new OrderLinkConfigRetry(this));
        }
        return Observable.empty();
    }

    /**
     * Typed counterpart of call with the same checks and result.
     */
    public final Observable retryWithCaptcha(String token) {
        Object[] args = {token};
        ChangeQuickRedirect chag = OrderLinkConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "d845693233cfb84b0683165394de5a6e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "d845693233cfb84b0683165394de5a6e");
        }
        if (token != null && token.length() != 0) {
            // 接口验证码验证
            return ((Observable) retryAction.call(token, serverException.getCaptchaToken())).onErrorResumeNext(new OrderLinkConfigRetry(this));
        }
        return Observable.empty();
    }
}
