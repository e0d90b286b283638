/*
 * Sends log entries to Android logcat, choosing the priority from the level. Output is off after
 * construction. flush turns it on and close turns it off, while open and rotate do nothing. With a
 * formatter set, the logcat message is the formatted line, so it repeats the tag, time and level
 * that logcat records on its own.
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
        // Entries passed to write are dropped until flush sets this flag.
        this.enabled = false;
    }

    @Override
    public final void write(String str, long j, Level level, String str2, Throwable th) {
        Object[] objArr = {str, new Long(j), level, str2, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbd3dbf56d404eca6e9935a8fd4903d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbd3dbf56d404eca6e9935a8fd4903d0");
        } else if (this.enabled) {
            LogFormatter formatter = this.delegate;
            // With a formatter the formatted line is printed, otherwise the message itself.
            String line = formatter != null ? formatter.format2(str, j, level, str2, th) : str2;
            // The tag argument becomes the logcat tag, and the throwable is passed on so Log
            // appends its stack trace. For example, ERROR goes to Log.e, while TRACE and any level
            // not listed go to Log.v.
            switch (level) {
                case DEBUG:
                    Log.d(str, line, th);
                    break;
                case INFO:
                    Log.i(str, line, th);
                    break;
                case WARN:
                    Log.w(str, line, th);
                    break;
                case ERROR:
                    Log.e(str, line, th);
                    break;
                case TRACE:
                default:
                    Log.v(str, line, th);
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
        // This only turns output on. No buffer is flushed, and entries written earlier are not
        // replayed.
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
