/*
 * Uploads a face image, then sends the returned image url with liveness action data for
 * verification, and reports the outcome to a view. uploadFile wraps the file as a multipart part
 * and passes it to the remote data source. When the upload emits a url, buildVerificationBody adds
 * action types read from the activity's intent and posts the result to the verification endpoint.
 * Work runs on the io scheduler and callbacks run on the main thread; the subscription is kept in
 * a CompositeSubscription that onDetachView clears. Every non-empty method first lets an installed
 * hot patch take the call.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.mt.api.IMtFaceService;
import com.meituan.qcs.r.module.face.mt.util.FaceMtLogger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.MediaType;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class FaceMtPresenter<T extends FaceMtContract.FaceUploadView> implements FaceMtContract.FaceUploadPresenter {
    // Hot-patch hook; when a patch is installed, calls are dispatched to it instead
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "Face_MtFace_Presenter";
    /**
     * Created in the constructor; it sends the image upload and supplies the patch hook for the
     * verification call.
     */
    FaceRemoteDataSource uploader;
    FaceMtContract.FaceUploadView view;

    /**
     * Holds in-flight requests so that detaching can cancel them; clear() leaves the composite
     * usable for later uploads.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private FragmentActivity activity;

    @Override
    public final void onAttachView(BaseView baseView) {
    }

    @Override
    public final void onDetachView(BaseView baseView) {
        // The argument is ignored by unsubscribe, so any detach cancels all in-flight work of this
        // presenter.
        unsubscribe((T) baseView);
    }

    public FaceMtPresenter(FragmentActivity fragmentActivity, FaceMtContract.FaceUploadView t) {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, t}, this, obj, false, "1848e353e27f1e40cbcc7d38b921f3fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, t}, this, obj, false, "1848e353e27f1e40cbcc7d38b921f3fc");
            return;
        }
        // Must exist before uploadFile or unsubscribe run, since both use it without a null check.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = t;
        this.activity = fragmentActivity;
        this.uploader = new FaceRemoteDataSource();
    }

    @Override
    public final void uploadFile(File file) {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{file}, this, obj, false, "39ef3c2925b0f42ae3abceaabff19748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, obj, false, "39ef3c2925b0f42ae3abceaabff19748");
            return;
        }
        Observable<String> upload = this.uploader.upload(createImagePart(file));
        // Loading is shown before subscribing; both callbacks below hide it again before reporting
        // the result.
        this.view.onStartLoading();
        // Once the image is uploaded, submit its url for verification
        Observable verifyObservable = upload.flatMap(new Func1<String, Observable<FaceVerifyInfo>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Observable<FaceVerifyInfo> call(String str) {
                ChangeQuickRedirect obj = patchRedirect;
                if (PatchProxy.isSupport(new Object[]{str}, this, obj, false, "d7541e2bc5c1d07fa1ac3a9f9e222f78", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, obj, false, "d7541e2bc5c1d07fa1ac3a9f9e222f78");
                }
                Logger.trace(FaceMtPresenter.LOG_TAG, "img url is " + String.valueOf(str));
                FaceRemoteDataSource faceRemoteDataSource = FaceMtPresenter.this.uploader;
                FaceDetectResult buildVerificationBody = FaceMtPresenter.this.buildVerificationBody(str);
                Object[] objArr = {buildVerificationBody};
                ChangeQuickRedirect changeQuickRedirect = FaceRemoteDataSource.changeQuickRedirect;
                // The patch check uses FaceRemoteDataSource's hook and key, not this class's; when
                // no patch applies, the body is posted to the verification endpoint through the
                // shared network service.
                return PatchProxy.isSupport(objArr, faceRemoteDataSource, changeQuickRedirect, false, "ea1f12be6612d90af392813dffa6da22", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, faceRemoteDataSource, changeQuickRedirect, false, "ea1f12be6612d90af392813dffa6da22") : NetworkServiceImpl.getInstance().create(IMtFaceService.class).faceMtVerification(buildVerificationBody);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // subscribeOn(io) keeps the upload and the verification off the main thread, and
        // observeOn(main) lets these callbacks touch the view; adding the subscription lets
        // onDetachView cancel it.
        this.subscriptions.add(verifyObservable.subscribe(new ApiCallback<FaceVerifyInfo>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(FaceVerifyInfo faceVerifyInfo) {
                ChangeQuickRedirect obj2 = patchRedirect;
                if (PatchProxy.isSupport(new Object[]{faceVerifyInfo}, this, obj2, false, "ef0cfc5961f607b0154339983a63ef99", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{faceVerifyInfo}, this, obj2, false, "ef0cfc5961f607b0154339983a63ef99");
                    return;
                }
                FaceMtPresenter.this.view.onStopLoading();
                FaceMtPresenter.this.view.onUploadSuccess(faceVerifyInfo);
                // The success report is sent only after the view has received the result.
                GlobalSniffer.getInstance().reportSuccess("qcs_r", "face_upload", "face_mt_upload_success");
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                ChangeQuickRedirect obj2 = patchRedirect;
                if (PatchProxy.isSupport(new Object[]{apiException}, this, obj2, false, "dc951082bf60a5721c5e7ca24ff05876", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, obj2, false, "dc951082bf60a5721c5e7ca24ff05876");
                    return;
                }
                Logger.trace(FaceMtPresenter.LOG_TAG, "onFailed: " + apiException.code + " " + apiException.msg);
                // The failure report carries the server message; the code appears only in the
                // trace log above.
                GlobalSniffer.getInstance().reportFailure("qcs_r", "face_upload", "face_mt_upload_failed", apiException.msg, "");
                FaceMtPresenter.this.view.onStopLoading();
                // Forwards the server code and message unchanged so the view can choose its own
                // handling.
                FaceMtPresenter.this.view.onUploadFailed(apiException.code, apiException.msg);
            }
        }));
    }

    /**
     * Does nothing; the view is set only through the constructor.
     */
    public final void attachView(T t) {
    }

    public final void unsubscribe(T t) {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{t}, this, obj, false, "f92360bef700a0d318e959b3fbfbf68f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, obj, false, "f92360bef700a0d318e959b3fbfbf68f");
        } else {
            // Unsubscribes and removes every pending request, so no callback reaches the view
            // after this.
            this.subscriptions.clear();
        }
    }

    /**
     * Builds the verification body; facePicUrl is always set, while the action fields are filled
     * only when an activity exists and its intent extras can be read.
     */
    final FaceDetectResult buildVerificationBody(String str) {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, obj, false, "2e5f349fef3f6dcecb0c040f8cfaed39", 4611686018427387904L)) {
            return (FaceDetectResult) PatchProxy.accessDispatch(new Object[]{str}, this, obj, false, "2e5f349fef3f6dcecb0c040f8cfaed39");
        }
        FaceDetectResult faceDetectResult = new FaceDetectResult();
        try {
            if (this.activity != null) {
                // Yields -1 when the intent has no best-frame action type.
                int intExtra = this.activity.getIntent().getIntExtra("bestFrameActionType", -1);
                List<Integer> arrayList = new ArrayList<>(1);
                // If the action list extra is absent, the call returns null, iterator() throws,
                // and the catch below logs the error, so neither action field is set.
                Iterator it = this.activity.getIntent().getParcelableArrayListExtra("bioassayActions").iterator();
                while (it.hasNext()) {
                    ActionBean actionBean = (ActionBean) it.next();
                    // Null entries are skipped; for example actions [type 2, null, type 5] give
                    // [2, 5].
                    if (actionBean != null) {
                        arrayList.add(Integer.valueOf(actionBean.type));
                    }
                }
                // Both fields are assigned only after the loop finishes, so an exception inside it
                // leaves both at their defaults.
                faceDetectResult.actionList = arrayList;
                faceDetectResult.optimalAction = intExtra;
            }
        } catch (Exception e) {
            FaceMtLogger.error(LOG_TAG, "buildFaceVerifaicationBody error:" + e.getMessage());
        }
        // Set outside the try so that the url is sent even when reading the intent fails.
        faceDetectResult.facePicUrl = str;
        return faceDetectResult;
    }

    private MultipartBody.Part createImagePart(File file) {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{file}, this, obj, false, "fea797899762ab4502275466a6958a4e", 4611686018427387904L)) {
            return (MultipartBody.Part) PatchProxy.accessDispatch(new Object[]{file}, this, obj, false, "fea797899762ab4502275466a6958a4e");
        }
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBodyBuilder.build(file, MediaType.parse("image/*").toString()));
    }
}
