/*
 * Callbacks for a saved picture path, accepting it, or retaking.
 */
package com.meituan.banma.bioassay.camera;

public interface PictureCallback {
    void onPictureSaved(String filePath);

    void onUsePicture(String filePath);

    void onRetryTakePicture();
}
