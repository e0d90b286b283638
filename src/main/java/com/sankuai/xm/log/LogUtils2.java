package com.sankuai.xm.log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Short forms of the IM SDK's log calls, all written through LogFacade under the "IM" tag, and the
 * picking of log files for an upload.
 */
public final class LogUtils2 {
    static final String TAG = "IM";

    private LogUtils2() {
    }

    public static void log(String message) {
        LogFacade.logInfo(TAG, message);
    }

    public static void logMessage(String message) {
        LogFacade.logInfo(TAG, message);
    }

    public static void logError(String message) {
        LogFacade.logError(TAG, message);
    }

    public static void d(String format, Object... args) {
        LogFacade.logDebug(TAG, format, args);
    }

    public static void error(Throwable throwable, String message) {
        LogFacade.logException(TAG, throwable, message);
    }

    public static void logException(Throwable throwable, String tag) {
        LogFacade.logException(tag, throwable);
    }

    /**
     * Adds to files the log files last written between start and end (epoch millis), newest
     * first and at most max of them, and returns their paths, one a line.
     */
    public static String uploadLog(List<File> files, long start, long end, int max) {
        String path = LogManager.logPath;
        File[] found = path == null ? null : new File(path).listFiles();
        if (found == null) {
            return "";
        }
        List<File> picked = new ArrayList<>();
        for (File file : found) {
            if (file.isFile() && file.lastModified() >= start && file.lastModified() <= end) {
                picked.add(file);
            }
        }
        Collections.sort(picked, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        StringBuilder paths = new StringBuilder();
        for (File file : picked.subList(0, Math.min(max, picked.size()))) {
            files.add(file);
            paths.append(file.getPath()).append('\n');
        }
        return paths.toString();
    }
}
