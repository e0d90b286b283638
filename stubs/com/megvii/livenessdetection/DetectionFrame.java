// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.DetectionFrame (not served by any registry).
package com.megvii.livenessdetection;

/**
 * One camera frame the detector looked at.
 */
public final class DetectionFrame {

    private final byte[] data;
    private final int width;
    private final int height;
    private final com.megvii.livenessdetection.bean.b faceInfo;

    DetectionFrame(byte[] data, int width, int height, com.megvii.livenessdetection.bean.b faceInfo) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.faceInfo = faceInfo;
    }

    /** The face seen in this frame, or null when none was found. */
    public com.megvii.livenessdetection.bean.b e() {
        return faceInfo;
    }
}
