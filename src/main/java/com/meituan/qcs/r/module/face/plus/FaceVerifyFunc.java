/*
 * Runs once all image uploads have emitted, as the flatMap step of the upload chain. It appends
 * the two stored image paths to the presenter's request and returns the verifyFace call, whose
 * result UploadCallback receives.
 */
package com.meituan.qcs.r.module.face.plus;

import android.text.TextUtils;

import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public final class FaceVerifyFunc implements Func1<Object, Observable<FaceVerifyInfo>> {
    public static ChangeQuickRedirect changeRedirect;
    private final FaceDetectPresenter presenter;

    public FaceVerifyFunc(FaceDetectPresenter p) {
        presenter = p;
    }

    @Override
    public Observable<FaceVerifyInfo> call(Object uploadAvatarInfo) {
        // The list is created on first use and appended to afterwards, first path before second.
        if (presenter.faceModel.imagePaths == null) {
            presenter.faceModel.imagePaths = new ArrayList<>();
        }

        // Null or empty paths are skipped. If only the first path is set, the request carries a
        // one-element list.
        if (!TextUtils.isEmpty(presenter.firstImagePath)) {
            presenter.faceModel.imagePaths.add(presenter.firstImagePath);
        }

        if (!TextUtils.isEmpty(presenter.secondImagePath)) {
            presenter.faceModel.imagePaths.add(presenter.secondImagePath);
        }
        return presenter.faceRepository.verifyFace(presenter.faceModel);
    }
}
