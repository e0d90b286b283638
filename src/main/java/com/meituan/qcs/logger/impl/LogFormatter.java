/*
 * Turns one log event into a single text line: the logger name when non-empty, the timestamp, the
 * level in square brackets, the message when non-empty, then the throwable, with a space after
 * each part except the throwable.
 */
package com.meituan.qcs.logger.impl;

import android.text.TextUtils;

import com.meituan.qcs.logger.Level;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogFormatter implements com.meituan.qcs.logger.LogFormatter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String format2(String loggerName, long timestamp, Level level, String message, Throwable throwable) {
        Object[] objArr = {loggerName, new Long(timestamp), level, message, throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc770e8b34cfc1a8ade795279b66f683", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc770e8b34cfc1a8ade795279b66f683");
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(loggerName)) {
            sb.append(loggerName);
            sb.append(" ");
        }
        // A new SimpleDateFormat on each call means no instance of that non-thread-safe class is
        // shared; the pattern prints year/month/day hour:minute:second:millisecond in the default
        // locale.
        sb.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date(timestamp)));
        sb.append(" ");
        sb.append('[');
        sb.append(level);
        sb.append(']');
        sb.append(" ");
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
            sb.append(" ");
        }
        // Only the throwable's toString is appended, not its stack trace; with no throwable the
        // line ends in a trailing space.
        if (throwable != null) {
            sb.append(throwable);
        }
        return sb.toString();
    }
}
