/*
 * Groups three package-private interfaces for the face upload flow. The view receives loading,
 * failure and success callbacks. The presenter is bound to that view and takes a file to upload.
 * The data source's upload and verify calls each return an rx Observable.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.MultipartBody;

import java.io.File;

public final class FaceMtContract {
    public static ChangeQuickRedirect changeQuickRedirect;


    interface FaceUploadView extends BaseView {
        /**
         * 数据开始加载
         */
        void onStartLoading();

        /**
         * 数据加载完成
         */
        void onStopLoading();

        /**
         * 文件校验异常
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onUploadFailed(int code, String message);

        /**
         * 上传成功
         *
         * @param faceVerifyInfo 返回校验信息
         */
        void onUploadSuccess(FaceVerifyInfo faceVerifyInfo);
    }


    interface FaceUploadPresenter<T extends FaceUploadView> extends Presenter<T> {

        /**
         * 上传文件
         */
        void uploadFile(File file);

    }


    /**
     * FaceRemoteDataSource implements this with network service calls; verify declares its
     * FaceDetectResult argument as non-null.
     */
    interface FaceDataSource {
        rx.Observable<String> upload(MultipartBody.Part file);

        rx.Observable<FaceVerifyInfo> verify(@NonNull FaceDetectResult detectResult);
    }

}
