/*
 * Adapts the logging interface to LogWriter. Construction starts LogWriter with the application
 * context. write turns each entry into one string and passes on only TRACE and ERROR entries.
 * flush pushes buffered output for the stored type, and rotate asks LogWriter to upload the
 * current day's log under the stored tag. open and close do nothing and isOpen reports true in
 * every state, so the adapter is usable right after construction with no call order to follow.
 */
package com.meituan.qcs.logger.logan;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.networklog.LogWriter;
import com.meituan.qcs.logger.Level;
import com.meituan.qcs.logger.LogAdapter;
import com.meituan.qcs.logger.LogFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LoganLogger implements LogAdapter {
    private int logType;
    public static ChangeQuickRedirect patchRedirect;

    private Context appContext;
    /**
     * Optional: when it is null, write uses the raw message or throwable text instead of format2.
     * setFormatter can swap it at any time.
     */
    public LogFormatter formatter;


    /**
     * Passed to LogWriter.upload by rotate as the tag for the upload.
     */
    private String logTag;

    public LoganLogger(Context context, int logType, String logTag) {
        Object[] objArr = {context, new Integer(logType), logTag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7aaa2fd4128e4d9d20328fe54ac42edc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7aaa2fd4128e4d9d20328fe54ac42edc");
            return;
        }
        // The passed type is kept and used when flushing.
        this.logType = logType;
        // Only the application context is kept, so the adapter never holds on to a shorter-lived
        // context such as an activity; a null context fails here with NullPointerException.
        this.appContext = context.getApplicationContext();
        this.logTag = logTag;
        // The network log this adapter writes to starts here (once per process).
        LogWriter.init(this.appContext);
    }

    @Override
    public final void open() {
    }

    @Override
    public final void write(String loggerName, long timestamp, Level level, String message, Throwable throwable) {
        Object[] objArr = {loggerName, new Long(timestamp), level, message, throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dc56dc38f4c8c42973c95cfe4dbeeaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dc56dc38f4c8c42973c95cfe4dbeeaf");
            return;
        }
        // Without a formatter, the throwable's message is used when message is null or empty. If both
        // are missing, nothing is written.
        String json = this.formatter != null ? this.formatter.format2(loggerName, timestamp, level, message, throwable) : !TextUtils.isEmpty(message) ? message : throwable != null ? throwable.getMessage() : null;
        if (json != null) {
            // TRACE goes out with type 3 and ERROR with type 7; every other level returns without
            // writing, even when a string was built.
            switch (level) {
                case TRACE:
                    LogWriter.write(json, 3);
                    return;
                case ERROR:
                    LogWriter.write(json, 7);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5db67de502c16dbc55d0621cabb9e20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5db67de502c16dbc55d0621cabb9e20");
            return;
        }
        LogWriter.flush(this.appContext, this.logType);
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final void setFormatter(LogFormatter logFormatter) {
        this.formatter = logFormatter;
    }

    @Override
    public final LogFormatter getFormatter() {
        return this.formatter;
    }

    @Override
    public final void rotate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f29d7fc93314f19bf87598a67d90cfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f29d7fc93314f19bf87598a67d90cfc");
        } else {
            // The date string comes from the clock at call time with pattern yyyy-MM-dd in the
            // default locale, so the upload covers the day on which rotate runs, not a day held by
            // the adapter.
            LogWriter.upload(new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()))}, this.logTag);
        }
    }
}
