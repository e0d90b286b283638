package com.meituan.qcs.diggers;

import android.support.annotation.WorkerThread;

import java.io.File;

/**
 * Callbacks used for uploading log files and reporting progress.
 */
public interface UploadCallback {
    /**
     * 上传进度回调
     *
     * @param fileSize 文件大小
     * @param fraction 上传进度
     */
    @WorkerThread
    void onProgress(long fileSize, float fraction);

    /**
     * 处理待上传的日志文件
     */
    boolean onFileReady(long startTime, long endTime, File file);
}
