// Stands in for the IM SDK file module's FileBean (com.sankuai.xm.file.bean): one file transfer's record
// (what, where, how far, how it ended, the request's details).
package com.sankuai.xm.file.bean;

public class FileBean {
    public long taskId;
    public int type;
    public int channel;
    public String filePath;
    /** For a download: where it comes from, the prefix of its cache file and its expected length (-1: unknown). */
    public String url;
    public String cachePrefix;
    public long length = -1;
    public FileChecksum checksum = new FileChecksum();
    public long startOffset;
    public long endOffset;
    public long fileSize;
    public int state;
    public int priority;
    public int httpCode;
    public int errorCode;
    private final RequestInfo requestInfo = new RequestInfo();

    /** The request of the transfer: its url and the time spent hashing the file (ms). */
    public static class RequestInfo {
        public String url;
        public long md5Cost;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
