package com.meituan.qcs.r.module.face.plus.util;

import android.app.Activity;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;
import com.meituan.qcs.r.module.face.plus.R;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The actions asked for in one liveness session, and the step text that tells the user the action
 * in progress.
 */
public class FaceDetectionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Detector.DetectionType> detectionTypes;
    private final TextView stepView;

    public FaceDetectionHelper(Activity activity, TextView stepView) {
        this.stepView = stepView;
    }

    public void showDetectionType(Detector.DetectionType type) {
        if (stepView == null) {
            return;
        }
        switch (type) {
            case POS_PITCH:
                stepView.setText(R.string.face_meglive_pitch);
                break;
            case POS_YAW:
                stepView.setText(R.string.face_meglive_yaw);
                break;
            default:
                stepView.setText(null);
                break;
        }
    }

    /** Ends the session: no actions left and no step shown. */
    public void clear() {
        if (detectionTypes != null) {
            detectionTypes.clear();
        }
        if (stepView != null) {
            stepView.setText(null);
        }
    }
}
