package com.sankuai.xm.file.transfer.download;

import android.text.TextUtils;

import com.sankuai.xm.file.util.LogUtil;
import com.sankuai.xm.network.analyse.NetAnalyser;
import com.sankuai.xm.network.http.HttpRequest;

import java.io.IOException;

/**
 * A download of one file into a cache file: its steps as hooks (task info, cache path, the
 * download, the length check, the move to its place, the cache removal) run in
 * AbstractDownloadTask's order; a failed length check drops the cache file.
 */
public abstract class FileDownloadTask extends AbstractDownloadTask {
    /** The request's network record, handed to the analyser when the download ends. */
    protected final NetAnalyser.NetRecord netRecord = new NetAnalyser.NetRecord();

    public FileDownloadTask(int taskType, long id) {
        super(taskType, id);
    }

    public abstract void initTaskInfo();

    public abstract boolean prepareCachePath();

    public abstract boolean downloadFile();

    public abstract boolean checkFileLength();

    public abstract boolean finishDownload();

    public abstract boolean removeCache();

    @Override
    public boolean prepareTask() {
        initTaskInfo();
        return taskInfo != null;
    }

    @Override
    public boolean initDownload() {
        return prepareCachePath();
    }

    @Override
    public boolean isDownloadNeeded() {
        return !TextUtils.isEmpty(taskInfo.file.url);
    }

    @Override
    public boolean downloadBlock() {
        return downloadFile();
    }

    @Override
    public boolean verifyBlock() {
        if (checkFileLength()) {
            return true;
        }
        removeCache();
        return false;
    }

    @Override
    public boolean checkResult() {
        return finishDownload();
    }

    /** Whether the server answered with the file (200, or 206 for a part); else the failure is reported. */
    protected boolean checkResponse(HttpRequest request) throws IOException {
        int code = request.getResponseCode();
        if (code == 200 || code == 206) {
            return true;
        }
        reportError("http code:" + code, taskInfo.getStats().requestId);
        return false;
    }

    protected void reportError(String message, String requestId) {
        LogUtil.error("FileDownloadTask::reportError => task %d: %s [requestId:%s]", taskInfo.taskId, message, requestId);
    }
}
