/*
 * Adapts LeftInfoPresenter.fallbackError to an RxJava Func1, so it can be passed to
 * onErrorResumeNext on the turn-type stream. After an error, the stream is replaced by a single
 * -1, which the presenter's non-negative check ignores, and then it completes.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class DefaultErrorFunc implements Func1<Throwable, Observable<Integer>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DefaultErrorFunc INSTANCE = new DefaultErrorFunc();

    @Override
    public final Observable<Integer> call(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "d523326cb461b2273e38dd09f4161549", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "d523326cb461b2273e38dd09f4161549");
        }
        return LeftInfoPresenter.fallbackError(throwable);
    }

    /**
     * Returns the one shared instance as a raw Func1; since the function keeps no state, a single
     * instance serves every caller.
     */
    public static Func1 getInstance() {
        return INSTANCE;
    }
}
