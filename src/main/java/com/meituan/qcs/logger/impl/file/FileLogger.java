/*
 * Writes log lines to one file on a background HandlerThread. flush() closes any earlier writer
 * and thread, makes sure the parent directory and the file exist (recreating the file once it
 * reached maxBytes), opens an appending PrintWriter and a new worker thread, then sets enabled.
 * write() only posts a task; that task formats the event through the optional formatter and prints
 * and flushes it on the worker thread, if enabled is set and a writer exists. close() closes the
 * writer, drops queued tasks and stops the thread; open() only deletes the file.
 */
package com.meituan.qcs.logger.impl.file;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.meituan.qcs.logger.Level;
import com.meituan.qcs.logger.LogAdapter;
import com.meituan.qcs.logger.LogFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public final class FileLogger implements LogAdapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read by write tasks on the worker thread; true only from the end of a successful flush()
     * until close() or the start of the next flush().
     */
    boolean enabled;
    private HandlerThread workerThread;
    private File file;
    LogFormatter formatter;
    private Handler handler;
    /**
     * Checked only in prepareFile(), so between flush() calls the file can grow past this size.
     */
    private long maxBytes;
    PrintWriter writer;

    private FileLogger(String path, long maxBytes) {
        Object[] objArr = {path, new Long(maxBytes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0827e428d337a08bcd35cc671198ee33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0827e428d337a08bcd35cc671198ee33");
            return;
        }
        // Only stores settings; no file, writer, handler or thread exists until flush().
        this.maxBytes = maxBytes;
        this.file = new File(path);
    }

    @Override
    public final void open() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1eaa6e10b86eaf948c586745707b7ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1eaa6e10b86eaf948c586745707b7ef");
            return;
        }
        // Deletes the log file; the enabled flag, writer and thread are left as they are.
        File file2 = this.file;
        if (file2 != null) {
            file2.delete();
        }
    }

    @Override
    public final void rotate() {
    }

    @Override
    public final void write(final String loggerName, final long timestamp, final Level level, final String message, final Throwable throwable) {
        Object[] objArr = {loggerName, new Long(timestamp), level, message, throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf2785625166d0a45f379ef485956538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf2785625166d0a45f379ef485956538");
            return;
        }
        // handler is created only in flush(), so flush() must run before the first write(); events
        // are written later, in posting order, on the worker thread.
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f490a83ccefa6dc2766469757b7110d5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f490a83ccefa6dc2766469757b7110d5");
                    return;
                }
                // Checked when the task runs, not when it is posted, so a task that runs after
                // enabled is cleared writes nothing.
                if (FileLogger.isEnabled(FileLogger.this) && FileLogger.getWriter(FileLogger.this) != null) {
                    String line = message;
                    // Without a formatter the raw message is written, and the logger name, level
                    // and throwable are dropped.
                    if (FileLogger.getFormatter(FileLogger.this) != null) {
                        line = FileLogger.getFormatter(FileLogger.this).format2(loggerName, timestamp, level, message, throwable);
                    }
                    FileLogger.getWriter(FileLogger.this).println(line);
                    // Flushing after each line hands it to the file before the next task runs.
                    FileLogger.getWriter(FileLogger.this).flush();
                }
            }
        });
    }

    @Override
    public final synchronized void close() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07af4e4b8e04827f0aca87595f37bc5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07af4e4b8e04827f0aca87595f37bc5e");
            return;
        }
        // Writer is closed first, then all pending tasks are removed so queued lines are discarded
        // rather than written, then the worker looper is stopped.
        if (this.writer != null) {
            this.writer.close();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.workerThread != null) {
            this.workerThread.quit();
        }
        this.enabled = false;
    }

    @Override
    public final synchronized void flush() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82e65518ba746e4670112d75e2965485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82e65518ba746e4670112d75e2965485");
            return;
        }
        // Cleared first so tasks still queued on the old thread stop writing while the writer is
        // replaced.
        this.enabled = false;
        if (this.writer != null) {
            this.writer.close();
        }
        if (this.workerThread != null) {
            this.workerThread.quit();
        }
        // If this throws, enabled stays false with the old writer closed and the old thread quit,
        // so nothing is written until a later flush() succeeds.
        prepareFile();
        // Opened in append mode, so a file still under the size limit continues after its existing
        // content.
        this.writer = new PrintWriter(new FileOutputStream(this.file, true));
        this.workerThread = new HandlerThread("file-log");
        this.workerThread.start();
        // Binding the handler to the new thread's looper makes write() tasks run on that thread.
        this.handler = new Handler(this.workerThread.getLooper());
        this.enabled = true;
    }

    private void prepareFile() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c98e5ffcee1bc9c129e162b42a099618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c98e5ffcee1bc9c129e162b42a099618");
            return;
        }
        File parentFile = this.file.getParentFile();
        // Fails with IOException when the parent directory neither exists nor can be created.
        if (parentFile.exists() || parentFile.mkdirs()) {
            // create the file when missing, or start over once it reached the size limit
            if (!this.file.exists() || (this.file.length() >= this.maxBytes && this.file.delete())) {
                // Example: with maxBytes 1048576 and a file of exactly 1048576 bytes, the file is
                // deleted and recreated empty; with the builder default of 0, any existing file,
                // even an empty one, is recreated on each flush(); if delete() fails, the old file
                // is kept and appended to.
                createLogFile(this.file);
                return;
            }
            return;
        }
        throw new IOException("parent file dictionary not exists");
    }

    private void createLogFile(File file2) throws IOException {
        Object[] objArr = {file2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6e6836ce6f68627b35b2201ae58259d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6e6836ce6f68627b35b2201ae58259d");
        } else if (!file2.createNewFile()) {
            throw new IOException("create file failed " + file2.getName());
        }
    }

    @Override
    public final boolean isOpen() {
        // Reports the enabled flag, so it is true only after a successful flush() and before
        // close().
        return this.enabled;
    }

    @Override
    public final void setFormatter(LogFormatter logFormatter) {
        // Affects write tasks that run after this call; null makes them write the raw message.
        this.formatter = logFormatter;
    }

    @Override
    public final LogFormatter getFormatter() {
        return this.formatter;
    }

    /**
     * Collects the path and size limit; build() only constructs the logger, so flush() is still
     * needed before writing.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        private long maxBytes;
        private String path;

        public final Builder setPath(String path) {
            Object[] objArr = {path};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4eec06b6fd36042fd07e2ff8cb0c6d76", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4eec06b6fd36042fd07e2ff8cb0c6d76");
            } else if (!TextUtils.isEmpty(path)) {
                this.path = path;
                return this;
            } else {
                throw new IllegalArgumentException("file path must not be empty");
            }
        }

        public final Builder setMaxBytes(long maxBytes) {
            Object[] objArr = {new Long(maxBytes)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d2fac3d530885399d822bd14e089119", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d2fac3d530885399d822bd14e089119");
            }
            // Not validated; zero or a negative value makes any existing file count as over the
            // limit in prepareFile().
            this.maxBytes = maxBytes;
            return this;
        }

        public final FileLogger build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5cf8e0893c6e2b04870b3c5c41950a1d", 4611686018427387904L)) {
                return (FileLogger) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5cf8e0893c6e2b04870b3c5c41950a1d");
            }
            return new FileLogger(this.path, this.maxBytes);
        }
    }

    /**
     * Static accessors that the write task's Runnable uses to read the outer instance's fields.
     */
    public static boolean isEnabled(FileLogger fileLogger) {
        return fileLogger.enabled;
    }

    public static PrintWriter getWriter(FileLogger fileLogger) {
        return fileLogger.writer;
    }

    public static LogFormatter getFormatter(FileLogger fileLogger) {
        return fileLogger.formatter;
    }
}
