// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.Detector (not served by any registry).
package com.megvii.livenessdetection;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Liveness detector. It works only once initialized with a valid licence; no licence can be
 * checked here, so initialization refuses and the detector then ignores frames.
 */
public final class Detector {

    private final Context context;
    private final com.megvii.livenessdetection.a_2 config;
    private a_2 listener;
    private DetectionType detectionType = DetectionType.NONE;
    private boolean initialized;

    public Detector(Context context, com.megvii.livenessdetection.a_2 config) {
        this.context = context;
        this.config = config;
    }

    /** Initializes with licence data; false when the licence is not valid (always, here). */
    public boolean a(Context context, String licenseData, String modelPath) {
        initialized = false;
        return initialized;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Starts the given detection step. */
    public void a(DetectionType type) {
        detectionType = type;
    }

    /** Clears the current step. */
    public void d() {
        detectionType = DetectionType.NONE;
    }

    /** Looks at one camera frame; false when it was not looked at. */
    public boolean a(byte[] data, int width, int height, int orientation) {
        return initialized && listener != null && detectionType != DetectionType.NONE;
    }

    /** The result collected so far, with images no larger than the given size. */
    public com.megvii.livenessdetection.bean.a_2 a(int maxImageSize) {
        return new com.megvii.livenessdetection.bean.a_2("", new LinkedHashMap<String, byte[]>());
    }

    /** Releases the detector. */
    public void a() {
        initialized = false;
        listener = null;
    }

    public enum DetectionType {
        NONE,
        DONE,
        POS_PITCH,
        POS_YAW
    }

    public enum DetectionFailedType {
        TIMEOUT
    }

    /** Told what the detector found. */
    public interface a_2 {
        DetectionType onDetectionSuccess(DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        void onFrameDetected(long timeLeftMillis, DetectionFrame frame);
    }
}
