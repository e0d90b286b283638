package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.fragment.FaceDetectionLoginFragment$4;
import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.android.yoda.retrofit.Error;

import java.util.List;

/**
 * The face step's outcome handler as its listeners and tasks see it (FaceSub*): each entry does
 * what the face screen's own outcome handler (FaceDetectionLoginFragment$4) does for it.
 */
public final class FaceDetectionSubFragment2$2 {
    public final FaceDetectionLoginFragment$4 callback;
    /** The request code of the face step, which a cancel names. */
    public final String requestCode;

    public FaceDetectionSubFragment2$2(FaceDetectionLoginFragment$4 callback, String requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** "Try again" in the dialog. */
    public static void onFirstClick(FaceDetectionSubFragment2$2 handler, View view) {
        FaceDetectionLoginFragment$4.performRetryClick(handler.callback, view);
    }

    /** "Cancel" in the dialog. */
    public static void onSecondClick(FaceDetectionSubFragment2$2 handler, View view) {
        FaceDetectionLoginFragment$4.performCancelClick(handler.callback, handler.requestCode, view);
    }

    /** Back to the preview from the dialog. */
    public static void onThirdClick(FaceDetectionSubFragment2$2 handler, View view) {
        FaceDetectionLoginFragment$4.performStopDetection(handler.callback);
    }

    public static void onErrorClick(FaceDetectionSubFragment2$2 handler, String requestCode, Error error, View view) {
        FaceDetectionLoginFragment$4.performErrorClick(handler.callback, requestCode, error, view);
    }

    /** Hands the faces to the host's face-detection listeners. */
    public static void handleItems(List list, FaceDetectionInfo[] items) {
        FaceDetectionLoginFragment$4.dispatchFaceDetectionResponse(list, items);
    }

    public static void runTask(FaceDetectionSubFragment2$2 handler) {
        FaceDetectionLoginFragment$4.performStopDetection(handler.callback);
    }

    /** The verification passed: the result listener and the face-detection listeners hear it. */
    public static void handleResult(FaceDetectionSubFragment2$2 handler, String requestCode, String responseCode, FaceDetectionInfo[] items) {
        FaceDetectionLoginFragment$4.performNotifyYodaResponse(handler.callback, requestCode, responseCode, items);
    }
}
