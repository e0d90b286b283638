/*
 * Formats log messages, number maps and throwables under a tag from LogTagFactory, and, only while
 * debugEnabled is true, sends each to NaviLog and appends it as a line to a file on external
 * storage. The public log methods drop empty input and build the tag with a kind code (0 for
 * messages, 1 for numbers, 2 for throwables). They then pass to the matching private write method,
 * and the write methods share ensureFile and appendLine, which open and close the file on every
 * call. Every method first asks PatchProxy whether to redirect the call and, if so, hands its
 * arguments to PatchProxy.accessDispatch instead of running its body.
 */
package com.meituan.qcs.android.navi.base.statistics;

import android.os.Environment;
import android.text.TextUtils;

import com.meituan.qcs.android.map.MapMonitor;
import com.meituan.qcs.android.navi.base.util.NaviLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public final class StatisticsLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gates every write method; while it is false the log methods still build tags but write
     * nothing.
     */
    private static boolean debugEnabled = false;

    /**
     * Resolved once at class load from the external storage root; logFile below wraps this path
     * and is shared by all write methods.
     */
    private static String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/meituan_qcs_tencentTTS.log";

    private static File logFile = new File(logPath);

    /**
     * Creates the file if missing and returns the same File either way. A failed creation is
     * reported through logMessage at level 0, and the caller still gets the File, so a later
     * append can fail in turn.
     */
    public static File ensureFile(File logFile) {
        if (!PatchProxy.isSupport(new Object[]{logFile}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    StatisticsLogger.logMessage(0, e.getMessage());
                }
            }
            return logFile;
        } else {
            return (File) PatchProxy.accessDispatch(new Object[]{logFile}, null, changeQuickRedirect, true, "");
        }
    }

    public static void appendLine(File logFile, String log) {
        if (!PatchProxy.isSupport(new Object[]{logFile, log}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            BufferedWriter bufferedWriter = null;
            try {
                // Opened in append mode, so earlier entries stay. The newline is written before
                // the text, so each entry starts on a new line and the file begins with an empty
                // line.
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(logFile, true)));
                bufferedWriter.newLine();
                bufferedWriter.write(log);
            } catch (Exception exception) {
                StatisticsLogger.logMessage(0, exception.getMessage());
            } finally {
                // Closing in finally flushes the buffered text and releases the stream even when
                // write fails; a null writer means opening failed and there is nothing to close.
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (IOException e) {
                        StatisticsLogger.logMessage(0, e.getMessage());
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{logFile, log}, null, changeQuickRedirect, true, "");
        }
    }

    public static void logMessage(int level, String message) {
        if (!PatchProxy.isSupport(new Object[]{level, message}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            // TextUtils.isEmpty treats null and "" alike, so neither is logged.
            if (TextUtils.isEmpty(message)) {
                return;
            }

            final String tag = LogTagFactory.buildReportName(level, 0, "");
            MapMonitor.getReporter();
            writeMessage(tag, message);
        } else {
            PatchProxy.accessDispatch(new Object[]{level, message}, null, changeQuickRedirect, true, "");
        }
    }

    public static void logMessageWithTag(int level, String message, String tagName) {
        if (!PatchProxy.isSupport(new Object[]{level, message, tagName}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            if (TextUtils.isEmpty(message)) {
                return;
            }

            // Same as logMessage except that the caller's tagName goes into the tag in place of an
            // empty string.
            final String tag = LogTagFactory.buildReportName(level, 0, tagName);
            MapMonitor.getReporter();
            writeMessage(tag, message);
        } else {
            PatchProxy.accessDispatch(new Object[]{level, message, tagName}, null, changeQuickRedirect, true, "");
        }
    }

    public static void reportInfo(final String key, final String value) {
        if (!PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            MapMonitor.getReporter();
        } else {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, "");
        }
    }

    public static void reportWarning(final String key, final String value) {
        if (!PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            MapMonitor.getReporter();
        } else {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, "");
        }
    }

    public static void logTiming(int level, String name, long millis) {
        if (!PatchProxy.isSupport(new Object[]{level, name, millis}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            if (name == null) return;

            // Wraps the single value in a one-entry map so timings share the numbers path, with
            // millis boxed as a Long. Example: logTiming(1, "route", 250) writes the tag followed
            // by "{route=250}".
            Map<String, Number> times = new HashMap<String, Number>(2);
            times.put(name, millis);
            logNumbers(level, times);
        } else {
            PatchProxy.accessDispatch(new Object[]{level, name, millis}, null, changeQuickRedirect, true, "");
        }
    }


    public static void logNumbers(int level, Map<String, Number> numbers) {
        if (!PatchProxy.isSupport(new Object[]{level, numbers}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            // numbers must not be null, since size() is called before any check; an empty map
            // writes nothing.
            if (numbers.size() == 0) {
                return;
            }

            final String tag = LogTagFactory.buildReportName(level, 1, "");
            MapMonitor.getReporter();
            writeNumbers(tag, numbers);
        } else {
            PatchProxy.accessDispatch(new Object[]{level, numbers}, null, changeQuickRedirect, true, "");
        }
    }

    public static void logThrowable(int level, Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{level, throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            if (throwable == null) return;

            final String tag = LogTagFactory.buildReportName(level, 2, "");
            MapMonitor.getReporter();
            writeThrowable(tag, throwable);
        } else {
            PatchProxy.accessDispatch(new Object[]{level, throwable}, null, changeQuickRedirect, true, "");
        }
    }

    private static void writeMessage(final String tag, final String message) {
        if (!PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            // NaviLog gets the tag and message joined by a colon, while the file line joins them
            // with no separator.
            if (debugEnabled && message != null) {
                NaviLog.reportEvent(StatisticsLogger.class.getSimpleName(), tag + ":" + message);
                appendLine(ensureFile(logFile), tag + "" + message);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "");
        }
    }

    private static void writeNumbers(final String tag, final Map<String, Number> numbers) {
        if (!PatchProxy.isSupport(new Object[]{tag, numbers}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            if (debugEnabled && numbers != null) {
                NaviLog.reportEvent(StatisticsLogger.class.getSimpleName(), tag + ":" + numbers.toString());
                appendLine(ensureFile(logFile), tag + "" + numbers.toString());
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{tag, numbers}, null, changeQuickRedirect, true, "");
        }
    }

    private static void writeThrowable(final String tag, final Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{tag, throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            // getLocalizedMessage may return null, which string concatenation renders as the text
            // "null"; no stack trace is recorded.
            if (debugEnabled && throwable != null) {
                NaviLog.reportWarning(StatisticsLogger.class.getSimpleName(), tag + ":" + throwable.getLocalizedMessage());
                appendLine(ensureFile(logFile), tag + "" + throwable.getLocalizedMessage());
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{tag, throwable}, null, changeQuickRedirect, true, "");
        }
    }
}
