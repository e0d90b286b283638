/*
 * Adapts FaceDetectPresenter.setStatus to an rx Func1: a fixed tag is bound at creation and, for
 * each String item, call returns whatever setStatus(tag, item) returns, so the stream continues
 * with that result.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FaceDetectStatusSetter implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectPresenter presenter;
    /**
     * Bound once and passed unchanged with every item.
     */
    private final String tag;

    public FaceDetectStatusSetter(FaceDetectPresenter faceDetectPresenter, String str) {
        this.presenter = faceDetectPresenter;
        this.tag = str;
    }

    public static Func1 create(FaceDetectPresenter faceDetectPresenter, String str) {
        Object[] objArr = {faceDetectPresenter, str};
        // Builds a new instance per call; nothing is cached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "692ef5b5cfb0b4d76c158e8b7521160c", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "692ef5b5cfb0b4d76c158e8b7521160c") : new FaceDetectStatusSetter(faceDetectPresenter, str);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        // The item is cast to String, so any other type throws ClassCastException here; a null
        // item passes the cast.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "adfb8385c21c85992f2201619b65b533", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "adfb8385c21c85992f2201619b65b533") : this.presenter.setStatus(this.tag, (String) obj);
    }
}
