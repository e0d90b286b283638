/*
 * Receives a capture's result: the saved photo file, or an error message and exception.
 */
package com.meituan.banma.bioassay.camera;

import java.io.File;

public interface CaptureListener {
    void onPhotoSaved(File file);

    void onPhotoFailed(String errorMessage, Exception e);
}
