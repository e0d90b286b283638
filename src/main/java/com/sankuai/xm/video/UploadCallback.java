package com.sankuai.xm.video;

/**
 * The caller's handle on a video download started through VideoManager.uploadWithCallback (the
 * download task keeps it; it calls nothing on it).
 */
public interface UploadCallback {
}
