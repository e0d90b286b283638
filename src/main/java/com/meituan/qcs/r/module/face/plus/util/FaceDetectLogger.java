package com.meituan.qcs.r.module.face.plus.util;

import com.meituan.qcs.logger.Logger;

/**
 * Log of the liveness check's failures (permissions, licence, detector).
 */
public final class FaceDetectLogger {
    private FaceDetectLogger() {
    }

    public static void log(String tag, String message) {
        Logger.warn(tag, message);
    }
}
