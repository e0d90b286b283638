/*
 * Func1 used as the flatMap step of ApiErrorHandler.retryOnCaptchaInActivity: it holds the retry
 * action, the triggering ServerException, the hosting FragmentActivity and the mode, and turns
 * each captcha string from the CaptchaDialogFragment into a rerun of the request. A failed rerun
 * goes to OrderTitleConfigRetry, which uses the same activity to show a fresh dialog when the new
 * error asks for a captcha.
 */
package com.meituan.epassport.network.errorhanding;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public final class OrderTitleConfig implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Func2 retryAction;
    public final ServerException serverException;
    public final FragmentActivity activity;
    public final int mode;

    public OrderTitleConfig(Func2 retryAction, ServerException serverException, FragmentActivity activity, int mode) {
        this.retryAction = retryAction;
        this.serverException = serverException;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object call(Object o) {
        final String token = (String) o;
        Object[] args = {token};
        ChangeQuickRedirect chag = OrderTitleConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "b8abe6304ff4328f9cec1ad4cd1c2ff1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "b8abe6304ff4328f9cec1ad4cd1c2ff1");
        }
        // Null and length 0 are treated alike and end the chain quietly with an empty Observable;
        // otherwise retryAction gets the user's captcha first and the token the server sent with
        // the error second.
        if (TextUtils.isEmpty(token)) {
            return Observable.empty();
        }
        // 接口验证码验证
        return ((Observable) retryAction.call(
                token, serverException.getCaptchaToken())).onErrorResumeNext(
                new OrderTitleConfigRetry(this)
        );
    }

    /**
     * Typed counterpart of call with identical checks and result.
     */
    public final Observable retryWithCaptcha(String token) {
        Object[] args = {token};
        ChangeQuickRedirect chag = OrderTitleConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "b8abe6304ff4328f9cec1ad4cd1c2ff1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, chag, false, "b8abe6304ff4328f9cec1ad4cd1c2ff1");
        }
        if (TextUtils.isEmpty(token)) {
            return Observable.empty();
        }
        // 接口验证码验证
        return ((Observable) retryAction.call(
                token, serverException.getCaptchaToken())).onErrorResumeNext(
                new OrderTitleConfigRetry(this)
        );
    }
}
