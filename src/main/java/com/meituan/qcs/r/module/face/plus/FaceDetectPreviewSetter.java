/*
 * Adapts FaceDetectPresenter.setPreview to an rx Func1: a fixed tag is bound at creation and, for
 * each String item, call returns whatever setPreview(tag, item) returns, so the stream continues
 * with that result.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FaceDetectPreviewSetter implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectPresenter presenter;
    /**
     * Bound once and passed unchanged with every item.
     */
    private final String tag;

    public FaceDetectPreviewSetter(FaceDetectPresenter faceDetectPresenter, String str) {
        this.presenter = faceDetectPresenter;
        this.tag = str;
    }

    public static Func1 create(FaceDetectPresenter faceDetectPresenter, String str) {
        Object[] objArr = {faceDetectPresenter, str};
        // Builds a new instance per call; nothing is cached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "82ee6b847bd9387b67a95146525c7cdc", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "82ee6b847bd9387b67a95146525c7cdc") : new FaceDetectPreviewSetter(faceDetectPresenter, str);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        // The item is cast to String, so any other type throws ClassCastException here; a null
        // item passes the cast.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac57ace5fa5abfdc7dff5243806ff794", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac57ace5fa5abfdc7dff5243806ff794") : this.presenter.setPreview(this.tag, (String) obj);
    }
}
