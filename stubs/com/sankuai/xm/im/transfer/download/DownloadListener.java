// Stands in for the IM SDK's download listener (com.sankuai.xm.im.transfer.download.DownloadListener): hears of the
// IM client's file downloads (identifier: the url).
package com.sankuai.xm.im.transfer.download;

public interface DownloadListener {
    void onDownloadSuccess(String identifier, String filePath);

    /** fromType: where the download was started from (0 when not known). */
    void onDownloadFailure(String identifier, String filePath, int fromType, String message);

    void onDownloadStatusChanged(String identifier, String filePath, int status);

    /** progress: 0..100. */
    void onDownloadProgress(String identifier, String filePath, int progress);
}
