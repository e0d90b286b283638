/*
 * Callback contract for reporting an event code with an extra string.
 */
package com.meituan.qcs.r.neworder.report;

public interface NewOrderReporter {
    void report(String eventCode, String extraJson);

}
