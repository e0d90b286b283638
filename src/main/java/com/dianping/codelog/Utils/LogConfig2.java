/*
 * Compile-time constants for code logging: feature switches, log levels, a cache byte limit, the
 * upload endpoint, type labels, row capacity, batch size and retry count.
 */
package com.dianping.codelog.Utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogConfig2 {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * All four switches are final and true, so none of them can be turned off at run time.
     */
    protected static final boolean uploadEnabled = true;

    protected static final boolean normalLogEnabled = true;

    protected static final boolean errorLogEnabled = true;

    protected static final boolean crashReportEnabled = true;

    protected static final int[] logLevels = new int[]{0, 1};

    /**
     * 400 * 1024 = 409600 bytes.
     */
    protected static final long maxCacheBytes = 400 * 1024;

    protected static final String uploadUrl = "http://collector.example/broker-service/applog";

    protected static final String emptyString = "";

    protected static final String typeNormal = "normal";

    protected static final String typeError = "error";

    // 当日志数达到 5000 条后采用FIFO丢弃策略.
    protected static final int capacityThreshold = 5000;

    protected static final int maxCapacity = 10000;

    protected static final int batchSize = 50;

    protected static final int retryCount = 2;

}
