package com.sankuai.xm.file.transfer.download.im;

import com.sankuai.xm.file.util.FileLog;

/**
 * An IM file download (where from, its size or -1, where to and under which name, the file id
 * and extra data); each kind applies its own state on top of the base step.
 */
public abstract class BaseImDownloadTask {
    protected final String url;
    protected final long size;
    protected final String localPath;
    protected final String fileName;
    protected final String fileId;
    protected final String extra;

    public BaseImDownloadTask(String url, long size, String localPath, String fileName, String fileId, String extra) {
        this.url = url;
        this.size = size;
        this.localPath = localPath;
        this.fileName = fileName;
        this.fileId = fileId;
        this.extra = extra;
    }

    /** The base step: the task's state change goes to the file log. */
    public void applyState() {
        FileLog.info("%s::applyState => file %s from %s to %s", getClass().getSimpleName(), fileId, url, localPath);
    }
}
