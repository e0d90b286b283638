/*
 * Adapts FaceDetectPresenter.setSession to an rx Func1: a fixed tag is bound at creation and, for
 * each String item, call returns whatever setSession(tag, item) returns, so the stream continues
 * with that result.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FaceDetectSessionSetter implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectPresenter presenter;
    /**
     * Bound once and passed unchanged with every item.
     */
    private final String tag;

    public FaceDetectSessionSetter(FaceDetectPresenter faceDetectPresenter, String str) {
        this.presenter = faceDetectPresenter;
        this.tag = str;
    }

    public static Func1 create(FaceDetectPresenter faceDetectPresenter, String str) {
        Object[] objArr = {faceDetectPresenter, str};
        // Builds a new instance per call; nothing is cached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fe66135c9f59c6d58dd914148f27a141", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fe66135c9f59c6d58dd914148f27a141") : new FaceDetectSessionSetter(faceDetectPresenter, str);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        // The item is cast to String, so any other type throws ClassCastException here; a null
        // item passes the cast.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "952b9dcc62fabc57da742e25cf228bd5", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "952b9dcc62fabc57da742e25cf228bd5") : this.presenter.setSession(this.tag, (String) obj);
    }
}
