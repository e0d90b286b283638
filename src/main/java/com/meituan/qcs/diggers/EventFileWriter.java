/*
 * Writes batches of events as newline-separated JSON into a gzip-buffered log file and decides
 * when to push it to disk. writeEvents opens a file lazily through ensureFileReady, records each
 * event uuid as pending and appends JSON in chunks. It flushes on a quick-flush event, after 10MB
 * written since the last flush, or when the writer last flushed over 15 seconds ago. When the
 * stream reports a flush through onFlush, every pending uuid is reported to RemoteDiggers and the
 * set is cleared. WriteStats times each sendBatch and feeds sample.
 */
package com.meituan.qcs.diggers;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;
import com.meituan.qcs.diggers.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 负责根据字节数或者时间调度，通过{@link GzipBufferedOutputStream#flush()}写入磁盘文件.
 */
public final class EventFileWriter extends LogFileManager implements GzipBufferedOutputStream.FlushListener,
        EventBatchSink {
    private static final String TAG = "o";

    /**
     * 写入GZipOutputStream的内部buffer的容量
     */
    private static final int BUFFER_SIZE2 = 256 * 1024;

    /**
     * 自上次flush以来写入的字节数达到此大小时，就flush到磁盘上
     */
    private static final int MAX_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * 定时flush间隔
     */
    private static final long FLUSH_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(15, TimeUnit.SECONDS);

    /**
     * 统计信息
     */
    private final WriteStats stats = new WriteStats();

    /**
     * Null until the first ensureFileReady and again after close; the next batch then opens a new
     * file.
     */
    private GzipBufferedOutputStream writer;

    /**
     * 记录本次flush后，当前文件到目前为止新写入的字节数
     * <p>
     * 只在写线程访问，直接用int
     */
    private int bytesSinceFlush = 0;

    /**
     * 用于在flush后通知日志已落盘
     */
    private RemoteDiggers remoteDiggers;

    public EventFileWriter(RemoteDiggers remoteDiggers, Context context, String logDirPath) {
        super(context.getApplicationContext(), logDirPath);
        this.remoteDiggers = remoteDiggers;

        DiggersLog.log(TAG, "logDirPath is:", logDirPath);
    }

    /**
     * Returning false tells EventUploader to keep the list. The batch's size is counted as lost at
     * that point.
     */
    @Override
    public final boolean sendBatch(@NonNull List<Event> eventList) {
        stats.startTime = SystemClock.elapsedRealtime();

        boolean writeOk = writeEvents(eventList);

        if (!writeOk) {
            DiggersMonitor.countLostLogs(eventList.size());
        }

        // 更新WriteStats统计信息
        stats.commit();

        return writeOk;
    }

    private boolean writeEvents(@NonNull List<Event> eventList) {
        // 如果没ready，就check一次，不行就return false
        if (!ensureFileReady()) return false;

        boolean quickFlush = false;

        if (!eventList.isEmpty()) {
            StringBuilder batch = new StringBuilder();
            int bufSize = 0;

            for (int i = 0, size = eventList.size(); i < size; i++) {
                try {
                    Event event = eventList.get(i);
                    if (event != null) {
                        if (event.quickFlush) {
                            quickFlush = true;
                        }

                        // 如果本条message有唯一标示，则将其记录到pending列表中
                        if (!TextUtils.isEmpty(event.uuid)) {
                            // The uuid is recorded before the write, and it is reported at the
                            // next flush.
                            recordPendingLog(event.uuid);
                        }

                        String jsonStr = gson.toJson(event);

                        // Measured in chars, not encoded bytes, so both bytesSinceFlush and the
                        // 5MB chunk limit count characters.
                        final int length = jsonStr.length();
                        bufSize += length;
                        bytesSinceFlush += length;

                        batch.append(jsonStr).append('\n');
                    }

                    // 到达末尾、或攒够5MB，则写入一次batch
                    if (i == size - 1 || bufSize >= 5 * 1024 * 1024) {
                        // getBytes uses the platform default charset.
                        byte[] bytes = batch.toString().getBytes();
                        writer.write(bytes);

                        stats.addPending(bytes.length);

                        batch.setLength(0);
                        bufSize = 0;
                    }
                } catch (IOException e) {
                    handleIoError(e);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        // 以下三种情况会flush
        // 1、每当包含一条quick flush消息
        // 2、或bytesSinceFlush超过最大fileSize
        // 3、或距离writer上次flush超过FLUSH_INTERVAL_MS
        if (quickFlush ||
                bytesSinceFlush >= MAX_FILE_SIZE ||
                SystemClock.elapsedRealtime() - writer.lastFlushTime > FLUSH_INTERVAL_MS) {

            DiggersLog.log(TAG, "saveEventInternal flush now");
            // Reset before flushing, so a failed flush still starts a fresh count.
            bytesSinceFlush = 0;
            try {
                flushWriter();
            } catch (IOException e) {
                handleIoError(e);
                return false;
            }
        }

        return true;
    }

    /**
     * On first use this cleans expired files, takes a new path, creates its directory and opens
     * the file with a 256KB gzip buffer. It returns false and leaves writer null when the
     * directory or the stream cannot be created, so the next batch tries again.
     */
    private boolean ensureFileReady() {
        // 首次启动，writer为null
        if (writer == null) {
            // 清理超出大小或者时间的log
            cleanExpiredFiles();

            // 创建log所在目录
            String absolutePath = newEventFilePath();
            File newFile = new File(absolutePath);
            if (!newFile.getParentFile().exists() && !newFile.getParentFile().mkdirs()) {
                DiggersLog.logTrace(TAG, "ensureFileIsReady cannot create dir for:", absolutePath);
                return false;
            }

            // 初始化writer
            try {
                // Opened in append mode, and this writer is registered as the listener so onFlush
                // fires after each flush.
                writer = new GzipBufferedOutputStream(new FileOutputStream(absolutePath, true), BUFFER_SIZE2);
                writer.flushListener = this;
                currentFile = newFile;
            } catch (IOException e) {
                e.printStackTrace();
                DiggersLog.logTrace(TAG, "ensureFileIsReady error", e);
                return false;
            }

            DiggersLog.log(TAG, "ensureFileIsReady，currentLogFile is:", absolutePath);
        }

        return true;
    }

    /**
     * Only prints the error; writer stays as it is, so the next batch uses the same stream.
     */
    private void handleIoError(@NonNull IOException e) {
        e.printStackTrace();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Throwable cause = e.getCause();
            if (cause instanceof ErrnoException) {
                if (((ErrnoException) cause).errno == OsConstants.ENOSPC) {
                    // 磁盘空间不足，暂不处理
                }
            }
        }
    }

    /**
     * Flushes first, so buffered data is written and pending uuids are reported before the stream
     * closes. Clearing the fields makes the next batch open a new file.
     */
    private void closeFile() {
        try {
            flushWriter();
        } catch (IOException e) {
            e.printStackTrace();
        }

        StreamUtil.closeQuietly(writer);
        writer = null;
        currentFile = null;
    }

    /**
     * checkDiskSpaceThrottled from LogFileManager runs before every flush.
     */
    private void flushWriter() throws IOException {
        if (writer != null) {
            checkDiskSpaceThrottled();
            writer.flush();
        }
    }

    /**
     * Adds the write totals to the parent's samples. writeKBPS is bytes divided by milliseconds:
     * for example, 512000 bytes in 500 ms gives 1024.0. It is skipped when no time was recorded.
     * The totals are then reset, so each sample covers one interval.
     */
    @Override
    public final void sample(int type, @NonNull Map<String, Object> params) {
        super.sample(type, params);

        long elapsedTime = stats.totalElapsed;
        long bytesWrote = stats.totalBytes;

        // write op stats
        params.put("persist.writeElapsedTime", elapsedTime);
        params.put("persist.writeByteCount", bytesWrote);
        if (elapsedTime != 0) {
            params.put("persist.writeKBPS", (float) bytesWrote / (float) elapsedTime);
        }

        stats.reset();
    }

    private void recordPendingLog(String logId) {
        pendingLogNames.add(logId);
    }

    /**
     * Reports every uuid recorded since the last flush, including those written just before it.
     */
    private void notifyAndClearPending() {
        for (String logId : pendingLogNames) {
            remoteDiggers.notifyLogFlushed(logId);
        }

        pendingLogNames.clear();
    }

    /**
     * 已写入但尚未通知flush的日志标识
     */
    private final Set<String> pendingLogNames = new ArraySet<>();

    @Override
    public final void close() {
        closeFile();
    }

    /**
     * Called by GzipBufferedOutputStream after a flush.
     */
    @Override
    public final void onFlush() {
        notifyAndClearPending();
    }

    /**
     * 保存磁盘写入相关数据
     */
    static final class WriteStats {
        /**
         * 总写入字节数
         */
        long totalBytes = 0;

        /**
         * 总写入时间
         */
        long totalElapsed = 0;

        /**
         * 本次写入的开始时间，在{@link #commit()}后置0
         */
        long startTime = 0;

        /**
         * 写入文件buffer但尚未计入{@link #totalBytes}的字节数，在{@link #commit()}时才记录到{@link #totalBytes}
         */
        long pendingBytes = 0;

        /**
         * Leaves startTime and pendingBytes alone, so a batch that is being timed is not
         * disturbed.
         */
        final void reset() {
            totalBytes = 0;
            totalElapsed = 0;
        }

        final void markStart() {
            startTime = SystemClock.elapsedRealtime();
        }

        final void addPending(long pendingBytes) {
            this.pendingBytes += pendingBytes;
        }

        /**
         * commit后重置{@link #startTime}和{@link #pendingBytes}
         */
        final void commit() {
            // 如果startTime或pendingBytes等于0，就不更新
            if (startTime == 0 || pendingBytes == 0) return;

            // For example, a start at 1000 and an end at 1040 add 40 ms; a pendingBytes of 2048
            // adds 2048 bytes.
            totalElapsed += SystemClock.elapsedRealtime() - startTime;
            startTime = 0;

            totalBytes += pendingBytes;
            pendingBytes = 0;
        }
    }
}
