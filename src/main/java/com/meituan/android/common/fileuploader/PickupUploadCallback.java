package com.meituan.android.common.fileuploader;

import java.net.URL;

/** Told where an uploaded file can be fetched from, or why the upload failed. */
public interface PickupUploadCallback {
    void onSuccess(URL url);

    void onFailed(Throwable t);
}
