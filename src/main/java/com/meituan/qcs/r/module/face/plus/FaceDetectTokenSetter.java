/*
 * Adapts FaceDetectPresenter.setToken to an rx Func1: a fixed tag is bound at creation and, for
 * each String item, call returns whatever setToken(tag, item) returns, so the stream continues
 * with that result.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FaceDetectTokenSetter implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectPresenter presenter;
    /**
     * Bound once and passed unchanged with every item.
     */
    private final String tag;

    public FaceDetectTokenSetter(FaceDetectPresenter faceDetectPresenter, String str) {
        this.presenter = faceDetectPresenter;
        this.tag = str;
    }

    public static Func1 create(FaceDetectPresenter faceDetectPresenter, String str) {
        Object[] objArr = {faceDetectPresenter, str};
        // Builds a new instance per call; nothing is cached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cb6ea0f9223f5c004319fdab183369a0", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cb6ea0f9223f5c004319fdab183369a0") : new FaceDetectTokenSetter(faceDetectPresenter, str);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        // The item is cast to String, so any other type throws ClassCastException here; a null
        // item passes the cast.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d016f53dceed602627d06a9a9b94ae03", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d016f53dceed602627d06a9a9b94ae03") : this.presenter.setToken(this.tag, (String) obj);
    }
}
