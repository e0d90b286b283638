/*
 * Callbacks for an upload's start, stop, failure text and per-file success.
 */
package com.meituan.mss;

public interface UploadListener {
    void onFail(String message);

    void onStart();

    void onStop();

    void onUploadSuccess(String path, String url);
}
