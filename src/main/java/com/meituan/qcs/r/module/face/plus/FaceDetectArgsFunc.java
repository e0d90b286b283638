/*
 * Provides one shared FuncN that hands the results of combined rx streams to
 * FaceDetectPresenter.zipResults, whose return value becomes the combined item.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.FuncN;

/**
 * Stateless combiner shared as one instance; it passes the whole argument array to
 * FaceDetectPresenter.zipResults.
 */
public final class FaceDetectArgsFunc implements FuncN {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final FaceDetectArgsFunc INSTANCE = new FaceDetectArgsFunc();

    /**
     * Every call returns the same instance.
     */
    public static FuncN getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.FuncN
    public final Object call(Object... objArr) {
        Object[] objArr2 = {objArr};
        // The varargs array is wrapped in another array so PatchProxy sees it as a single
        // argument.
        return PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "3eb0cce3f0c6243010f986c279220fab", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "3eb0cce3f0c6243010f986c279220fab") : FaceDetectPresenter.zipResults(objArr);
    }
}
