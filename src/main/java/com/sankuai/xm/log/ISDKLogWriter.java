package com.sankuai.xm.log;

import android.content.Context;

/**
 * Writes the IM SDK's log lines to its own log files.
 */
public interface ISDKLogWriter {
    void init(String logDir, Context context);

    void writeLog(String level, String tag, String msg);

    void writeLine(String line);

    boolean isEncrypt();
}
