/*
 * Contract for launching face detection, either directly from an Activity or through a returned
 * Intent; the two constants name router implementations.
 */
package com.meituan.qcs.r.module.face.api;

import android.app.Activity;
import android.content.Intent;

public interface FaceActivityRouter {
    String MT_ROUTER_NAME = "FaceMtDetectActivityRouter";
    String PLUS_ROUTER_NAME = "FacePlusDetectActivityRouter";

    /**
     * 启动人脸检测
     */
    void startDetect(Activity activity);

    /**
     * 获取Intent
     * @param activity context
     * @return intent
     */
    Intent createIntent(Activity activity);
}
