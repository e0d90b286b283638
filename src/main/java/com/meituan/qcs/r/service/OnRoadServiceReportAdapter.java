/*
 * Single-method sink for reports carrying a key, level, type and message.
 */
package com.meituan.qcs.r.service;

public interface OnRoadServiceReportAdapter {
    void report(String key, int level, int type, String message);
}
