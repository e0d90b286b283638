package com.meituan.qcs.r.module.face.plus.util;

import android.app.Activity;
import android.content.Intent;

import com.meituan.qcs.r.module.face.api.FaceActivityRouter;
import com.meituan.qcs.r.module.face.plus.LivenessActivity;

/**
 * Starts the liveness check (registered as FaceActivityRouter.PLUS_ROUTER_NAME); the page asks
 * for the camera permission and the detector's licence itself.
 */
public class FacePlusDetectActivityRouter implements FaceActivityRouter {

    @Override
    public void startDetect(Activity activity) {
        LivenessActivity.show(activity);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, LivenessActivity.class);
    }
}
