/*
 * Decides, for each error it is handed, whether a delayed retry should happen. It normalizes the
 * throwable to an ApiException and stops at once for codes 3 and 4. Otherwise it bumps the retry
 * count kept in the shared RetryWithDelay, then emits an error once that count passes the limit,
 * or else a timer of the configured delay. Every handler built from one RetryWithDelay reads and
 * updates that same object, so all of them count against one total.
 */
package com.meituan.crtmp.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.sankuai.meituan.retrofit2.exception.ConversionException;

import rx.Observable;
import rx.functions.Func1;

public final class RetryErrorHandler implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Task object.
     */
    public final RetryWithDelay retry;

    /**
     * Increments go to the passed object's own retryCount, so handlers built on one RetryWithDelay
     * share a single count.
     */
    public RetryErrorHandler(RetryWithDelay retry) {
        this.retry = retry;
    }

    @Override
    public final Object call(Object t) {
        Object[] objArr = {t};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the result comes from the patch and the
        // body below is skipped; handleError checks the same key.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6c563dec89845ec39950fee2dbed7e65", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "6c563dec89845ec39950fee2dbed7e65");
        }
        // A non-Throwable argument fails this cast with ClassCastException.
        Throwable error = (Throwable) t;
        // Normalises to ApiException: used directly, unwrapped from a ConversionException whose
        // cause is one, or else wrapped, so apiError is never null.
        ApiException apiError = error instanceof ApiException ? (ApiException) error : (!(error instanceof ConversionException) || !(error.getCause() instanceof ApiException)) ? new ApiException(error) : (ApiException) error.getCause();
        // Codes 3 and 4 end the chain without touching the count, and they emit the normalized
        // exception rather than the original throwable.
        if (apiError.code == 3 || apiError.code == 4) {
            return Observable.error(apiError);
        }
        // The count rises before the check, so with a limit of 2 the third failure gives 3 > 2 and
        // ends the chain with the original throwable.
        RetryWithDelay.incrementRetryCount(this.retry);
        if (this.retry.retryCount > RetryWithDelay.getMaxRetries(this.retry)) {
            return Observable.error(error);
        }
        XVoiceLogger.logInfo("[loop] query data");
        // Example: a delay of 2 with TimeUnit.SECONDS emits one item after two seconds; the loop
        // message is logged on every retry that gets this far.
        return Observable.timer((long) RetryWithDelay.getDelay(this.retry), RetryWithDelay.getDelayUnit(this.retry));
    }

    /**
     * Runs the same steps as call with typed parameters, and both paths update the same shared
     * count.
     */
    public final Observable<?> handleError(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6c563dec89845ec39950fee2dbed7e65", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "6c563dec89845ec39950fee2dbed7e65");
        }
        ApiException apiError = error instanceof ApiException ? (ApiException) error : (!(error instanceof ConversionException) || !(error.getCause() instanceof ApiException)) ? new ApiException(error) : (ApiException) error.getCause();
        if (apiError.code == 3 || apiError.code == 4) {
            return Observable.error(apiError);
        }
        RetryWithDelay.incrementRetryCount(this.retry);
        if (this.retry.retryCount > RetryWithDelay.getMaxRetries(this.retry)) {
            return Observable.error(error);
        }
        XVoiceLogger.logInfo("[loop] query data");
        return Observable.timer((long) RetryWithDelay.getDelay(this.retry), RetryWithDelay.getDelayUnit(this.retry));
    }
}
