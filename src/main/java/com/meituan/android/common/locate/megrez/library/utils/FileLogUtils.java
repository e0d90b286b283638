/*
 * Writes debug messages to logcat under one tag and appends them to a log file, when logging is
 * enabled. Callers use d(), which hands each message to a single-thread pool, so formatting and
 * file writes run off the calling thread. On the pool, printMsg lazily opens or reopens the writer
 * through setPath, then logInternal appends one timestamped line. The shared static path, log and
 * ps describe the current file and its writer.
 */
package com.meituan.android.common.locate.megrez.library.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogUtils {
    private static String path;

    private static PrintWriter ps;
    public static boolean logEnabled;
    private static File log;
    private static String packageName="";
    private static final String TAG = "sensor_tag";

    static {
        // Default target in the external storage root; used on the first message if no path was
        // set.
        try {
            log = new File(Environment.getExternalStorageDirectory(), "sensorLog.log");
        } catch (Exception e) {
        }
    }

    public static void setLogEnabled(boolean logEnabled) {
        FileLogUtils.logEnabled = logEnabled;
    }


    public static boolean isLogEnabled() {
        return logEnabled;
    }

    private static void printMsg(final String msg, final boolean error, final long tid) {
        if (!logEnabled) return;
        // The file was removed after being opened, so reopen the same path to recreate it.
        if (path != null && log != null && !log.exists()) {
            Log.d(TAG, "path is not null and log is not exists");
            setPath(path);
        }
        if (path == null && log != null) {
            Log.d(TAG, "path is null");
            setPath(log.getAbsolutePath());
        }
        // The size cap is 1024^3 = 1,073,741,824 bytes (1 GiB), which still fits in an int.
        if (logEnabled && (!TextUtils.isEmpty(msg)) && log.length() < 1024 * 1024 * 1024) {
            if (!error) {
                Log.d(TAG, msg);
            } else {
                Log.e(TAG, msg);
            }
            logInternal(msg, tid);
        }
    }
    public static void d(final String msg) {
        if (!logEnabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        // The id is read here because run() executes on the pool thread, not the caller's.
        final long tid = Thread.currentThread().getId();
        LocateSingleThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                printMsg(msg, false, tid);
            }
        });
    }
    private static void setPath(String path){
        Log.d(TAG, "setPath: " + path);
        FileLogUtils.path = path;
        try {
            FileOutputStream fos = new FileOutputStream(FileLogUtils.path, true);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            BufferedWriter bufferedWriter = new BufferedWriter(osw);
            // The old writer is closed only once the new stream has opened; if opening throws, ps
            // and log keep their previous values.
            if (ps != null) {
                ps.close();
            }
            ps = new PrintWriter(bufferedWriter, true);
            log = new  File(FileLogUtils.path);
            Log.d(TAG, "logPath "+ FileLogUtils.path);
        } catch (IOException e) {
            Log.d(TAG, "setPath exception: "+e.getMessage());
        }
    }

    private static void logInternal(String msg, long tid) {
        if (ps != null) {
            // Each line is prefixed with a stamp such as 2000-01-31 23:59:59.
            String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            try {
                ps.println(s + " Pid(): " + android.os.Process.myPid() + " T" + tid + " " + msg);
                ps.flush();
            } catch (Exception e) {
            }
        }
    }
}
