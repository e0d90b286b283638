package com.sankuai.xm.base;

/**
 * Base of the SDK's event reporters that measure from a start moment: {@link #startTime} is the
 * time in milliseconds when the measured phase began, 0 while none was recorded.
 */
public class TimedReporter {
    protected volatile long startTime;
}
