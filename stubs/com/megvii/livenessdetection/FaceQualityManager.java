// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.FaceQualityManager (not served by any registry).
package com.megvii.livenessdetection;

import java.util.ArrayList;
import java.util.List;

/**
 * Says what is wrong with the face in a frame, if anything.
 */
public final class FaceQualityManager {

    /** Eye closure likelihood above which the face counts as not whole. */
    public float m = 0.5f;
    public FaceQualityManager(float minFaceQuality, float maxFaceQuality) {
    }

    public List<FaceQualityErrorType> a(DetectionFrame frame) {
        List<FaceQualityErrorType> errors = new ArrayList<>();
        com.megvii.livenessdetection.bean.b face = frame == null ? null : frame.e();
        if (face == null) {
            errors.add(FaceQualityErrorType.FACE_NOT_FOUND);
            return errors;
        }
        if (face.B) {
            errors.add(FaceQualityErrorType.FACE_TOO_LARGE);
        }
        if (face.x > m || face.y > m || face.z > m) {
            errors.add(FaceQualityErrorType.FACE_NONINTEGRITY);
        }
        return errors;
    }

    public enum FaceQualityErrorType {
        FACE_NOT_FOUND,
        FACE_POS_DEVIATED,
        FACE_NONINTEGRITY,
        FACE_TOO_DARK,
        FACE_TOO_BRIGHT,
        FACE_TOO_SMALL,
        FACE_TOO_LARGE,
        FACE_TOO_BLURRY,
        FACE_OUT_OF_RECT
    }
}
