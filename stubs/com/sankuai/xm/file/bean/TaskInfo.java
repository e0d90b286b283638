// Stands in for the IM SDK file module's TaskInfo (com.sankuai.xm.file.bean): a transfer's id and its timing.
package com.sankuai.xm.file.bean;

public class TaskInfo {
    public long taskId;
    public int type;
    /** The kind of file (6: image, 7: other file). */
    public int fileType;
    public String localPath;
    /** The file transferred (for a download: its url, cache prefix and expected length). */
    public FileBean file = new FileBean();
    public long offset;
    public long blockSize;
    public long totalLength;
    public int state;

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setState(int state) {
        this.state = state;
    }
    private final Stats stats = new Stats();

    /** When the transfer started and how long its setup blocked it (ms). */
    public static class Stats {
        public long startTime;
        public long blockTime;
        public String url;
        public String requestId;
        public long downloadedBytes;
        public int networkType;
    }

    public Stats getStats() {
        return stats;
    }
}
