/*
 * Error handler for onErrorResumeNext after an OrderLinkConfig rerun: it passes the new error back
 * to ApiErrorHandler.retryOnCaptcha with the parent's view, mode and retry action. A captcha code
 * therefore reopens the dialog and repeats the cycle, with no count of rounds kept, while any
 * other error comes back as Observable.error.
 */
package com.meituan.epassport.network.errorhanding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

// 重试失败后再次进入验证码处理
public final class OrderLinkConfigRetry implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The OrderLinkConfig that created this handler; only its view, mode and retryAction are read,
     * since the next round builds a new OrderLinkConfig around the new error and its captcha
     * token.
     */
    public final OrderLinkConfig parent;

    public OrderLinkConfigRetry(OrderLinkConfig orderLinkConfig) {
        parent = orderLinkConfig;
    }

    @Override
    public final Object call(Object o) {
        Throwable throwable = (Throwable) o;
        Object[] args = {throwable};
        ChangeQuickRedirect chag = OrderLinkConfigRetry.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "e33bb1b22f31d9d4598780c88317c71e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "e33bb1b22f31d9d4598780c88317c71e");
        }
        return ApiErrorHandler.retryOnCaptcha(parent.view, throwable, parent.mode, parent.retryAction);
    }

    public final Observable onRetryError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect chag = OrderLinkConfigRetry.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "e33bb1b22f31d9d4598780c88317c71e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "e33bb1b22f31d9d4598780c88317c71e");
        }
        return ApiErrorHandler.retryOnCaptcha(parent.view, throwable, parent.mode, parent.retryAction);
    }
}
