/*
 * Receiver for the numeric events and keyed string reports that ReportDispatcher forwards.
 */
package com.meituan.rtmp.base.report;

public interface ReportSink {
    int TYPE_ONE = 1;
    int TYPE_THREE = 3;
    int TYPE_TWO = 2;

    void onEvent(int type, int code, int extra1, int extra2, int extra3);

    void onReport(String key, String content);
}
