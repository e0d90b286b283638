package com.sankuai.xm.file.transfer.download;

/**
 * Step methods for a download task, each returning whether that step succeeded.
 */
public interface DownloadTaskSteps {
    boolean checkResult();

    boolean downloadBlock();

    boolean initDownload();

    boolean isDownloadNeeded();

    boolean prepareTask();

    boolean verifyBlock();
}
