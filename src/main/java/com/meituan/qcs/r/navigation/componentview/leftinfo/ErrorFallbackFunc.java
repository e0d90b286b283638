/*
 * Same shape as DefaultErrorFunc, but wired to the remaining-distance stream in
 * LeftInfoPresenter.bind. On any error it delegates to errorFallbackValue, which emits a single
 * -1. That -1 fails the non-negative check in onPositionChanged, so the view keeps its last size,
 * and the stream then completes without resubscribing.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class ErrorFallbackFunc implements Func1<Throwable, Observable<Integer>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ErrorFallbackFunc INSTANCE = new ErrorFallbackFunc();

    @Override
    public final Observable<Integer> call(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "6a3e624232e50cbfb506507712bbd2cd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "6a3e624232e50cbfb506507712bbd2cd");
        }
        return LeftInfoPresenter.errorFallbackValue(throwable);
    }

    /**
     * Stateless, so one static instance serves every bind call.
     */
    public static Func1 getInstance() {
        return INSTANCE;
    }
}
