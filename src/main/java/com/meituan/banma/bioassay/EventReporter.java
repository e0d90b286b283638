/*
 * Receives the three-string events that ReportUtil.report forwards.
 */
package com.meituan.banma.bioassay;

public interface EventReporter {
    void report(String str, String str2, String str3);
}
