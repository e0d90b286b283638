package com.sankuai.xm.file.transfer.download;

/**
 * File-level download operations, each reporting success as a boolean.
 */
public interface DownloadFileOps {
    boolean checkFileLength();

    boolean downloadFile();

    boolean finishDownload();

    boolean prepareCachePath();

    boolean removeCache();
}
