package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The face screen's handle for the camera and dialog listeners (preview start and stop, retry,
 * cancel, dismiss, error): the screen they act on.
 */
public final class FaceDetectionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaceDetectionLoginFragment fragment;

    public FaceDetectionCallback(FaceDetectionLoginFragment fragment) {
        this.fragment = fragment;
    }
}
