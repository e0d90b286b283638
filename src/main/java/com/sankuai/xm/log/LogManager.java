package com.sankuai.xm.log;

import android.content.Context;
import android.util.Log;

import com.sankuai.xm.extend.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * The IM SDK's log: lines at or above the set level go to logcat and to the SDK log files under
 * {@link #logPath}, and to the Logan integration when the app carries it.
 */
public class LogManager implements Logger {
    private static final String LOGAN_WRITER = "com.sankuai.xm.integration.logan.LoganWriter";
    private static final LogManager INSTANCE = new LogManager();

    public static volatile String logPath;
    public static volatile boolean debugMode;
    /** Whether the lines also go to logcat (the files get them either way). */
    public static volatile boolean logcatEnabled = true;

    private final ISDKLogWriter sdkWriter = new SDKLogWriter();
    private volatile ILoganWriter loganWriter;
    private volatile int level = Log.VERBOSE;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    /** Opens the SDK log files in the given directory and, when present, the Logan writer. */
    public void init(String path, Context context) {
        logPath = path;
        sdkWriter.init(path, context);
        try {
            ILoganWriter writer = (ILoganWriter) Class.forName(LOGAN_WRITER).newInstance();
            writer.init(path, context);
            loganWriter = writer;
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
            loganWriter = null;
        }
    }

    /** The lowest level (android.util.Log constants) that is written. */
    public void setLevel(int level) {
        this.level = level;
    }

    public void verbose(Object tag, String format, Object... args) {
        log(Log.VERBOSE, "V", tag, format(format, args));
    }

    public void debug(Object tag, String format, Object... args) {
        log(Log.DEBUG, "D", tag, format(format, args));
    }

    public void info(Object tag, String format, Object... args) {
        log(Log.INFO, "I", tag, format(format, args));
    }

    public void warn(Object tag, String format, Object... args) {
        log(Log.WARN, "W", tag, format(format, args));
    }

    public void error(Object tag, String format, Object... args) {
        log(Log.ERROR, "E", tag, format(format, args));
    }

    public void exception(Object tag, Throwable throwable) {
        log(Log.ERROR, "E", tag, stackTrace(throwable));
    }

    public void exception(Object tag, Throwable throwable, String format, Object... args) {
        log(Log.ERROR, "E", tag, format(format, args) + "\n" + stackTrace(throwable));
    }

    @Override
    public void logException(Object tag, Throwable throwable) {
        exception(tag, throwable);
    }

    @Override
    public void logException(Object tag, Throwable throwable, String format, Object... args) {
        exception(tag, throwable, format, args);
    }

    /** Writes a ready line to the SDK log file as it is. */
    public void write(String line) {
        sdkWriter.writeLine(line);
    }

    public boolean isLogEnabled() {
        return logPath != null;
    }

    public void writeLogan(String line) {
        ILoganWriter writer = loganWriter;
        if (writer != null) {
            writer.write(line);
        }
    }

    public boolean isUploadEnabled() {
        ILoganWriter writer = loganWriter;
        return writer != null && writer.isEnabled();
    }

    /** Has the Logan writer upload its log lines under the given name; nothing without one. */
    public void requestRemoteUpload(String reason) {
        ILoganWriter writer = loganWriter;
        if (writer != null) {
            writer.upload(reason);
        }
    }

    /** Whether the SDK log file's lines are stored encrypted. */
    public boolean isEncrypt() {
        return sdkWriter.isEncrypt();
    }

    private void log(int priority, String levelName, Object tag, String msg) {
        if (priority < level && !debugMode) {
            return;
        }
        String tagName = tagName(tag);
        if (logcatEnabled) {
            Log.println(priority, tagName, msg);
        }
        sdkWriter.writeLog(levelName, tagName, msg);
        ILoganWriter writer = loganWriter;
        if (writer != null) {
            writer.write(levelName, tagName, msg);
        }
    }

    private static String tagName(Object tag) {
        if (tag == null) {
            return "xm";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static String stackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
