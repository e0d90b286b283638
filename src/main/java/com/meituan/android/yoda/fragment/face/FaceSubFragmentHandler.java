package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.fragment.FaceDetectionVerifyListener;
import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.android.yoda.retrofit.Error;

import java.util.List;

/**
 * The face step's outcome handler as its listeners and tasks see it (FaceSub*): each entry does
 * what the face screen's own outcome handler (FaceDetectionVerifyListener) does for it.
 */
public final class FaceSubFragmentHandler {
    public final FaceDetectionVerifyListener callback;
    /** The request code of the face step, which a cancel names. */
    public final String requestCode;

    public FaceSubFragmentHandler(FaceDetectionVerifyListener callback, String requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** "Try again" in the dialog. */
    public static void onFirstClick(FaceSubFragmentHandler handler, View view) {
        FaceDetectionVerifyListener.performRetryClick(handler.callback, view);
    }

    /** "Cancel" in the dialog. */
    public static void onSecondClick(FaceSubFragmentHandler handler, View view) {
        FaceDetectionVerifyListener.performCancelClick(handler.callback, handler.requestCode, view);
    }

    /** Back to the preview from the dialog. */
    public static void onThirdClick(FaceSubFragmentHandler handler, View view) {
        FaceDetectionVerifyListener.performStopDetection(handler.callback);
    }

    public static void onErrorClick(FaceSubFragmentHandler handler, String requestCode, Error error, View view) {
        FaceDetectionVerifyListener.performErrorClick(handler.callback, requestCode, error, view);
    }

    /** Hands the faces to the host's face-detection listeners. */
    public static void handleItems(List list, FaceDetectionInfo[] items) {
        FaceDetectionVerifyListener.dispatchFaceDetectionResponse(list, items);
    }

    public static void runTask(FaceSubFragmentHandler handler) {
        FaceDetectionVerifyListener.performStopDetection(handler.callback);
    }

    /** The verification passed: the result listener and the face-detection listeners hear it. */
    public static void handleResult(FaceSubFragmentHandler handler, String requestCode, String responseCode, FaceDetectionInfo[] items) {
        FaceDetectionVerifyListener.performNotifyYodaResponse(handler.callback, requestCode, responseCode, items);
    }
}
