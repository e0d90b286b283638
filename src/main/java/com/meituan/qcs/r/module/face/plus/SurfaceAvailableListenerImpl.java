package com.meituan.qcs.r.module.face.plus;

/**
 * Starts the camera preview of the liveness page once its surface is available.
 */
final class SurfaceAvailableListenerImpl implements SurfaceAvailableListener {
    private final LivenessActivity activity;

    private SurfaceAvailableListenerImpl(LivenessActivity activity) {
        this.activity = activity;
    }

    static SurfaceAvailableListener create(LivenessActivity activity) {
        return new SurfaceAvailableListenerImpl(activity);
    }

    @Override
    public void a() {
        activity.doPreview();
    }
}
