/*
 * onErrorResumeNext handler for an OrderTitleConfig rerun: the new error goes back to
 * ApiErrorHandler.retryOnCaptchaInActivity with the parent's activity, mode and retry action. A
 * captcha code adds another captcha fragment to that activity and starts a further round, while
 * other errors end as Observable.error.
 */
package com.meituan.epassport.network.errorhanding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

// 重试失败后再次进入验证码处理
public final class OrderTitleConfigRetry implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The creating OrderTitleConfig; only its activity, mode and retryAction are read here.
     */
    public final OrderTitleConfig parent;

    public OrderTitleConfigRetry(OrderTitleConfig orderTitleConfig) {
        parent = orderTitleConfig;
    }

    @Override
    public final Object call(Object o) {
        Throwable throwable = (Throwable) o;
        Object[] args = {throwable};
        ChangeQuickRedirect chag = OrderTitleConfigRetry.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "4bd98ad87d9b2d51ef207dfc96376350", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "4bd98ad87d9b2d51ef207dfc96376350");
        }
        return ApiErrorHandler.retryOnCaptchaInActivity(throwable, parent.activity, parent.mode, parent.retryAction);
    }

    /**
     * Typed counterpart of call with the same result.
     */
    public final Observable onRetryError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect chag = OrderTitleConfigRetry.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "4bd98ad87d9b2d51ef207dfc96376350", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "4bd98ad87d9b2d51ef207dfc96376350");
        }
        return ApiErrorHandler.retryOnCaptchaInActivity(throwable, parent.activity, parent.mode, parent.retryAction);
    }
}
