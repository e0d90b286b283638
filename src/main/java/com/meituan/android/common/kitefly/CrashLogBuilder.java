/*
 * Turns a Throwable into a crash Log whose message is the full printed stack trace, tagged and
 * categorised for performance reporting, and checks values against the black list in the shared
 * configuration.
 */
package com.meituan.android.common.kitefly;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Crash Log 组装器.
 *
 */
public final class CrashLogBuilder {

    /**
     * 构建错误日志.
     *
     * @param throwable 待上传的错误原因
     * @return 返回构建好的错误日志
     */
    public static Log buildCrashLog(Throwable throwable) {
        if (throwable == null) {
            return null;
        }

        try {
            StringWriter sw = new StringWriter();
            // The whole stack trace, including any causes, becomes the log message; any failure
            // while building is swallowed, printed only in debug mode, and gives null.
            throwable.printStackTrace(new PrintWriter(sw));
            Log.LogBuilder logBuilder = new Log.LogBuilder(sw.toString());
            logBuilder.tag = "catchexception";
            logBuilder.level = 1;
            logBuilder.category = "fe_perf_report";
            logBuilder.timestamp(System.currentTimeMillis());
            Map<String, Object> tagMap = new HashMap<>();
            tagMap.put("source", "kitefly crash");
            tagMap.put("crashVersion", "2.1.65");
            logBuilder.optional(tagMap);
            return logBuilder.build();
        } catch (Throwable t) {
            if (Config2.debug) {
                t.printStackTrace();
            }
            return null;
        }
    }

    public static boolean isBlacklisted(String value) {
        // If no configuration or black list is loaded, nothing counts as blacklisted.
        if(ConfigHolder.config != null && ConfigHolder.config.black_list != null) {
            return ConfigHolder.config.black_list.contains(value);
        }
        return false;
    }
}
