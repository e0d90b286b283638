/*
 * Declares four callbacks: two take a file path, plus start and stop.
 */
package com.meituan.rtmp.file;

public interface FileCallback {
    void onFileError(String filePath, String message);

    void onFileOpened(String filePath);

    void onStart();

    void onStop();
}
