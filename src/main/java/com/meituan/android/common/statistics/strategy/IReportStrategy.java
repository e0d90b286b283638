package com.meituan.android.common.statistics.strategy;

/**
 * Decides whether stored events are reported now.
 */
public interface IReportStrategy {

    boolean needReport();

    /** Whether {@code count} stored events are reported now. */
    boolean needReport(int count);
}
