// Stands in for the IM SDK file module's TaskInfo (com.sankuai.xm.file.bean): a transfer's id and its timing.
package com.sankuai.xm.file.bean;

public class TaskInfo {
    public long taskId;
    private final Stats stats = new Stats();

    /** When the transfer started and how long its setup blocked it (ms). */
    public static class Stats {
        public long startTime;
        public long blockTime;
    }

    public Stats getStats() {
        return stats;
    }
}
