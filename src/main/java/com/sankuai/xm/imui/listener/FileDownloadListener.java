package com.sankuai.xm.imui.listener;

/**
 * Hears the progress and end of the IM file downloads (by url).
 */
public interface FileDownloadListener {
    /** Progress in percent (0 to 100). */
    void onProgress(String url, int progress);

    void onSuccess(String url, String filePath);

    void onFailure(String url, int code, String message);
}
