/*
 * A ReportCounter named by a caller-given tag that registers itself with DailyReporter when
 * constructed and ignores upload state.
 */
package com.meituan.qcs.carrier.monitor;

import android.support.annotation.NonNull;

public class NamedReportCounter extends ReportCounter {

    private String tag;

    public NamedReportCounter(String tag) {
        this.tag = tag;
        DailyReporter.getInstance().addItem(this); // 自动添加到日志上报程序上报
    }

    @Override
    @NonNull
    public final String getTag() {
        return tag;
    }

    @Override
    public final void setUploaded(boolean uploaded) {
        // 不会存储
    }
}
