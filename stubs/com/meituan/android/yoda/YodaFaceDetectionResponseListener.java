// Stands in for the verification SDK's face detection listener (com.meituan.android.yoda.YodaFaceDetectionResponseListener): told of the faces found and of the detection's outcome.
package com.meituan.android.yoda;

import com.meituan.android.yoda.model.FaceDetectionInfo;

public interface YodaFaceDetectionResponseListener {
    void onFaceDetectionResponse(FaceDetectionInfo[] info);

    void onFaceDetSuccess();

    void onFaceDeFail();

    void onFaceDeFail(int errorCode, String type);
}
