/*
 * Callback that receives tagged reports with a short message and a detail message.
 */
package com.meituan.banma.bioassay;

public interface EventReporter {
    void report(String tag, String shortMsg, String detail);
}
