package com.meituan.qcs.r.module.face.plus.util;

import com.meituan.qcs.logger.Logger;

/**
 * Log of the liveness page's steps (camera, session, frames, upload).
 */
public final class FaceLogUtils {
    private FaceLogUtils() {
    }

    public static void log(String tag, String message) {
        Logger.trace(tag, message);
    }
}
