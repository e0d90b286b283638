/*
 * A single daemon thread drains the shared task queue one task at a time, keeping one appender
 * open on the current day's file between writes and reopening it when the day changes. When the
 * queue is empty it flushes that appender and sleeps on a private lock until wake() or a
 * one-minute timeout, then polls again. Uploads leave this thread: send decides which file path
 * the record carries and submits an UploadTask to LogExecutor's single-thread executor.
 */
package com.dianping.networklog;

import android.os.Handler;
import android.text.TextUtils;

import com.dianping.networklog.stats.LogExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The network log's writer thread. It takes {@link LogTask}s from the queue that
 * {@link NetworkLogManager} fills: WRITE appends one JSON line to the file of the day (named by the
 * day's local-midnight millis) under the log directory, SEND hands a day's file to an
 * {@link UploadTask} (today's file as a copy, since it is still being written), FLUSH flushes.
 */
final class LogDispatcher extends Thread {

    static final String UPLOAD_SUFFIX = ".upload";
    /**
     * Longest idle sleep; even without a wake() the queue is polled again at least once a minute.
     */
    private static final long IDLE_WAIT_MS = 60 * 1000;

    private final ConcurrentLinkedQueue<LogTask> queue;
    private final String logDir;
    private final String internalLogDir;
    private final String externalLogDir;
    private final String deviceId;
    private final NetworkMonitor monitor;
    private final Handler handler;
    private final Object lock = new Object();

    private Writer writer;
    /**
     * Local-midnight millis of the day whose file the writer has open, compared on each write to
     * catch a day change.
     */
    private long writerDay;

    LogDispatcher(ConcurrentLinkedQueue<LogTask> queue, String logDir, String internalLogDir, String externalLogDir,
                  String deviceId, NetworkMonitor monitor, Handler handler) {
        super("networklog-writer");
        // Daemon, so a sleeping writer thread does not keep the process alive.
        setDaemon(true);
        this.queue = queue;
        this.logDir = logDir;
        this.internalLogDir = internalLogDir;
        this.externalLogDir = externalLogDir;
        this.deviceId = deviceId;
        this.monitor = monitor;
        this.handler = handler;
    }

    /** Tells the thread that tasks are waiting. */
    void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            LogTask task = queue.poll();
            if (task == null) {
                flushQuietly();
                synchronized (lock) {
                    // Checked again under the lock because wake() notifies under the same lock: a
                    // task queued after poll() returned null is seen here instead of its notify
                    // being missed, which would otherwise delay it until the one-minute timeout.
                    if (queue.isEmpty()) {
                        try {
                            lock.wait(IDLE_WAIT_MS);
                        } catch (InterruptedException e) {
                            // An interrupt while idle ends the thread here; an interrupt while a
                            // task runs ends it at the next loop check.
                            return;
                        }
                    }
                }
                continue;
            }
            try {
                handle(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void handle(LogTask task) throws IOException {
        if (task.type == null) {
            return;
        }
        switch (task.type) {
            case WRITE:
                if (task.logRecord != null && task.logRecord.hasContent()) {
                    write(task.logRecord);
                }
                break;
            case SEND:
                if (task.sendRecord != null) {
                    send(task.sendRecord);
                }
                break;
            case FLUSH:
                flushQuietly();
                break;
            default:
                break;
        }
    }

    private void write(LogRecord record) throws IOException {
        long day = LogUtils2.getTodayMillis();
        // On the first write, or the first write after local midnight, the old day's file is
        // closed and the new one is opened in append mode, so lines written earlier that day are
        // kept.
        if (writer == null || writerDay != day) {
            closeQuietly();
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, String.valueOf(day)), true), "UTF-8");
            writerDay = day;
        }
        JSONObject line = new JSONObject();
        try {
            line.put("c", record.content);
            line.put("f", record.type);
            line.put("d", record.count);
            line.put("l", record.startTime);
            line.put("e", record.endTime);
            line.put("n", record.extra);
            line.put("i", record.timestamp);
            line.put("m", record.retryable);
            if (!TextUtils.isEmpty(record.name)) {
                line.put("p", record.name);
            }
            if (record.tags != null) {
                JSONArray tags = new JSONArray();
                for (String tag : record.tags) {
                    tags.put(tag);
                }
                line.put("t", tags);
            }
        } catch (Exception e) {
            // If building the JSON fails, the record is dropped and the open file is left as it
            // was.
            return;
        }
        writer.write(line.toString());
        // One JSON object per line; the bytes may stay in the writer's buffer until the next
        // flush.
        writer.write('\n');
    }

    private void send(LogRecord2 record) throws IOException {
        File file = new File(logDir, record.deviceId);
        // Today's file is still open for appends, so it is flushed and copied to its name plus
        // ".upload", and the copy is sent. A past day's file is sent in place. With no file the
        // header is null, and RequestBuilder then posts an empty body.
        if (String.valueOf(LogUtils2.getTodayMillis()).equals(record.deviceId) && file.isFile()) {
            flushQuietly();
            File copy = new File(logDir, record.deviceId + UPLOAD_SUFFIX);
            copy(file, copy);
            record.header = copy.getAbsolutePath();
        } else if (file.isFile()) {
            record.header = file.getAbsolutePath();
        } else {
            record.header = null;
        }
        UploadTask uploadTask = new UploadTask(record);
        uploadTask.setListener(LogWriter.getUploadListener());
        // Uploads run one at a time on LogExecutor's single-thread executor, using the listener as
        // it was when the task was submitted.
        LogExecutor.executor.execute(uploadTask);
    }

    private static void copy(File from, File to) throws IOException {
        // The target is opened without append, so an earlier copy for the same day is overwritten;
        // both streams are closed even on failure.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void flushQuietly() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeQuietly() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared even when close fails, so the next write opens a fresh writer.
            writer = null;
        }
    }
}
