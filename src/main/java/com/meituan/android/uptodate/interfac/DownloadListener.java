package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * 下载进度监听器。
 */
public interface DownloadListener {
    /**
     * 下载进度更新。
     *
     * @param downloadedBytes 当前已经下载的字节数目
     * @param totalBytes      文件总字节数目
     */
    void onProgress(long downloadedBytes, long totalBytes);

    /**
     * 下载完成
     *
     * @param resultCode       结果码
     * @param versionInfoModel 更新数据模型
     */
    void onResult(int resultCode, VersionInfo versionInfoModel);

    /**
     * 查询下载是否已经被中断。
     *
     * @return true - 中断，false - 继续
     */
    boolean isCanceled();
}
