/*
 * Contract for report sinks, plus the map keys used for command reports.
 */
package com.meituan.qcs.r.plugins.report;

import android.support.annotation.NonNull;

import java.util.Map;

public interface ReportHandler {

    String KEY_COMMAND = "command";
    String KEY_CODE = "code";

    void report(@NonNull Map<String, Object> data);
}
