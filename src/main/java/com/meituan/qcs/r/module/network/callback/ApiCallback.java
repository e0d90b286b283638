/*
 * Base subscriber for single API calls that funnels every outcome into two abstract hooks,
 * onSuccess and onApiError. onNext records that a value arrived and hands it to onSuccess. onError
 * turns any throwable into an ApiException before calling onApiError, and logs the error only when
 * a value had already been received. Completion does nothing, and empty() yields a callback that
 * ignores both outcomes.
 */
package com.meituan.qcs.r.module.network.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * 网络请求单次结果回调
 *
 */
public abstract class ApiCallback<T> extends Subscriber<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否成功获取过返回结果. 为真时, 出错回调会记录日志.
     */
    private volatile boolean hasValue;

    public ApiCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3432d017b3c8f3ffdeb29110bdaf0fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3432d017b3c8f3ffdeb29110bdaf0fe");
        } else {
            hasValue = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "d4bd29a112084cb14f75b20e7e4ad730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "d4bd29a112084cb14f75b20e7e4ad730");
        } else {
            // Errors that are already ApiException pass through unchanged; any other throwable is
            // given to a new ApiException, so subclasses only ever receive that type.
            if (e instanceof ApiException) {
                onApiError((ApiException) e);
            } else {
                onApiError(new ApiException(e));
            }
            // Logging runs after onApiError and only for an error that follows at least one
            // onNext; an error that comes before any value goes to the subclass alone.
            if (hasValue) {
                Logger.error("api", "", e);
            }
        }
    }

    /**
     * Left empty because the result is fully delivered through onSuccess or onApiError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(@Nullable T result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "9aa4960230ff7df11699bb3ce62587ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "9aa4960230ff7df11699bb3ce62587ce");
        } else {
            // Set before onSuccess runs and never cleared, so every error that arrives later on
            // this callback is logged.
            hasValue = true;
            onSuccess(result);
        }
    }

    /**
     * 调用成功回调
     */
    public abstract void onSuccess(@Nullable T data);

    /**
     * 调用出错回调
     */
    public abstract void onApiError(@NonNull ApiException e);

    /**
     * Returns a new no-op callback on each call, for subscribing to a request when neither its
     * result nor its error needs handling.
     */
    public static ApiCallback<Object> empty() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6928c1ac111464db8516f7abaccd4518", 4611686018427387904L)) {
            return (ApiCallback) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6928c1ac111464db8516f7abaccd4518");
        }
        return new ApiCallback<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {

            }

            @Override
            public void onApiError(@NonNull ApiException e) {

            }
        };
    }
}
