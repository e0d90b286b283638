/*
 * Forwards log events to Android's Log at the priority matching their level, using the logger name
 * as tag. Output depends on enabled, which starts false, is set by flush() and cleared by close();
 * open() and rotate() do nothing. An optional formatter builds the message text.
 */
package com.meituan.qcs.logger.impl.logcat;

import android.util.Log;

import com.meituan.qcs.logger.Level;
import com.meituan.qcs.logger.LogAdapter;
import com.meituan.qcs.logger.LogFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class LogcatLogger implements LogAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private LogFormatter delegate;
    private boolean enabled;

    @Override
    public final void open() {
    }

    @Override
    public final void rotate() {
    }

    public LogcatLogger() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c3c13f89eaadda2f79be73967694b51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c3c13f89eaadda2f79be73967694b51");
            return;
        }
        this.enabled = false;
    }

    @Override
    public final void write(String loggerName, long timestamp, Level level, String message, Throwable throwable) {
        Object[] objArr = {loggerName, new Long(timestamp), level, message, throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbd3dbf56d404eca6e9935a8fd4903d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbd3dbf56d404eca6e9935a8fd4903d0");
        } else if (this.enabled) {
            LogFormatter formatter = this.delegate;
            // With a formatter the formatted line is printed, otherwise the message itself.
            String line = formatter != null ? formatter.format2(loggerName, timestamp, level, message, throwable) : message;
            // DEBUG, INFO, WARN and ERROR map to Log.d, Log.i, Log.w and Log.e, while TRACE and
            // any other level go to Log.v. The throwable is also passed to Log, so with the impl
            // LogFormatter its toString appears in the line as well as in Log's stack trace
            // output.
            switch (level) {
                case DEBUG:
                    Log.d(loggerName, line, throwable);
                    break;
                case INFO:
                    Log.i(loggerName, line, throwable);
                    break;
                case WARN:
                    Log.w(loggerName, line, throwable);
                    break;
                case ERROR:
                    Log.e(loggerName, line, throwable);
                    break;
                case TRACE:
                default:
                    Log.v(loggerName, line, throwable);
                    break;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        this.enabled = false;
    }

    @Override
    public final void flush() throws IOException {
        // Only flush() turns output on, so write() calls before it are dropped without any error.
        this.enabled = true;
    }

    @Override
    public final boolean isOpen() {
        return this.enabled;
    }

    @Override
    public final void setFormatter(LogFormatter logFormatter) {
        this.delegate = logFormatter;
    }

    @Override
    public final LogFormatter getFormatter() {
        return this.delegate;
    }
}
