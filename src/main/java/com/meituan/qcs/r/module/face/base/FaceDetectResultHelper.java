/*
 * Turns a verification outcome into a FaceDetectResult, opens the finish screen with it and closes
 * the calling activity. showResult maps the server's FaceVerifyInfo onto result type 1, 2 or 3.
 * showFailure builds a fixed failed result from the token alone. Both pass the caller's token
 * through unchanged.
 */
package com.meituan.qcs.r.module.face.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.result.FaceDetectFinishActivity;
import com.meituan.qcs.r.module.face.result.FaceDetectResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectResultHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 跳转到最终结果页
     *
     * @param activity context.
     * @param info result.
     */
    public static void showResult(@NonNull Activity activity, FaceVerifyInfo info, String token) {
        if (PatchProxy.isSupport(new Object[]{activity, info, token}, null, changeQuickRedirect, true, "5abb335fc9719e1f4cd084501f11f613",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, info, token}, null, changeQuickRedirect, true, "5abb335fc9719e1f4cd084501f11f613");
            return;
        }
        // info must not be null, because its fields are read directly below.
        FaceDetectResult faceDetectResult = new FaceDetectResult();
        // 人脸认证结果，1表示通过，2表示不通过并且无申诉入口，3表示不通过并且有申诉入口
        if ("IDENTIFY_PASS".equals(info.verifyStatus)) {
            // 实人比对成功
            faceDetectResult.resultType = 1;
            // On a pass the counts are fixed at 2 remaining out of 3 rather than copied from info.
            faceDetectResult.identifyRestTimes = 2;
            faceDetectResult.identifyLimitTimes = 3;
        } else if (info.needAppeal) {
            // 实人比对失败，并且有申诉入口
            faceDetectResult.resultType = 3;
            // Failure branches copy the server counts, which stay -1 when the JSON omits them
            // because FaceVerifyInfo defaults both to -1.
            faceDetectResult.identifyRestTimes = info.identifyRestTimes;
            faceDetectResult.identifyLimitTimes = info.identifyLimitTimes;
        } else {
            // 实人比对失败，无申诉入口
            faceDetectResult.resultType = 2;
            faceDetectResult.identifyRestTimes = info.identifyRestTimes;
            faceDetectResult.identifyLimitTimes = info.identifyLimitTimes;
        }
        faceDetectResult.faceIdentifyType = info.faceIdentifyType;
        faceDetectResult.appealUrl = info.appealUrl;
        faceDetectResult.inspectionUrl = info.inspectionUrl;
        faceDetectResult.token = token;
        FaceDetectFinishActivity.show(activity, faceDetectResult);
        // Finishing after the finish screen starts takes the detection page off the back stack, so
        // Back does not return to it.
        activity.finish();
    }

    public static void showFailure(@NonNull Activity activity, String token) {
        if (PatchProxy.isSupport(new Object[]{activity, token}, null, changeQuickRedirect, true, "0e4c4d18fb2543e3538ee0b26a7a574f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, token}, null, changeQuickRedirect, true, "0e4c4d18fb2543e3538ee0b26a7a574f");
            return;
        }
        FaceDetectResult faceDetectResult = new FaceDetectResult();
        faceDetectResult.resultType = 2;
        // -1 marks the counts as unknown, matching FaceVerifyInfo's defaults; type 2 means failed
        // with no appeal entry.
        faceDetectResult.identifyRestTimes = -1;
        faceDetectResult.identifyLimitTimes = -1;
        faceDetectResult.appealUrl = "";
        faceDetectResult.faceIdentifyType = 1;
        faceDetectResult.inspectionUrl = "";
        faceDetectResult.token = token;
        FaceDetectFinishActivity.show(activity, faceDetectResult);
        activity.finish();
    }
}
