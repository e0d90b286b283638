package com.meituan.qcs.r.module.face.plus;

/**
 * Told when the preview surface becomes available.
 */
interface SurfaceAvailableListener {
    void a();
}
