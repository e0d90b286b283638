/*
 * Buffers formatted log lines in memory and writes them to a rolling set of files in one
 * directory, handing batches to a background task so callers do not touch the disk. writeLog
 * appends each line to pendingLogs. Once 25 lines have piled up or a second has passed since the
 * last flush, dispatchCachedLogs moves the batch into a CachedLogWriteTask, which calls flushLogs.
 * flushLogs writes under fileLock, does its periodic flush once a second has elapsed, and after
 * that switches to a new timestamped file at 3 MB and trims old files. Until init has opened a
 * file, lines only accumulate. With encryption on, each file starts with a one-character flag
 * recording whether an empty key was used.
 */
package com.sankuai.xm.log;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 写日志到文件，先缓存日志数据，再在短时间内集中写日志，采用频率限制和缓存日志减少频繁写文件
 */
public class SDKLogWriter implements ISDKLogWriter {
    public static ChangeQuickRedirect changeRedirect;
    private static final int MAX_FILE_SIZE_MB = 3;



    // BufferedWriter 统一 buffer：64KB
    private static final int BUFFER_SIZE = 64 * 1024;

    // 至短刷盘间隔：1秒
    private static final long FLUSH_INTERVAL_MS = 1000;

    // 最多保留文件：5个
    private static final int MAX_FILE_COUNT = 5;

    // 最多同时待执行的 runnable 数：200
    private static final int MAX_RUNNABLE_COUNT = 200;

    // 短时间最多写入日志数量25条
    private static final int MAX_BURST_COUNT = 25;

    /**
     * Shared formatters are not thread-safe, so writeLog formats under a lock on LOG_TIME_FORMAT.
     * kk prints hours 1–24, while the file-name pattern uses HH (0–23).
     */
    private static final SimpleDateFormat LOG_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss:SSS");
    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private String logDir;
    File logFile;

    BufferedWriter writer;
    /**
     * volatile so other threads see the flag set by initLogDir; until it is true, writeLog only
     * caches lines.
     */
    private volatile boolean isReady = false;
    /**
     * Lines waiting for dispatch; this list's monitor also guards the resets of burstCount and
     * runnableCount when a batch is taken or dropped.
     */
    private ArrayList<String> pendingLogs = new ArrayList<String>();
    /**
     * elapsedRealtime of the last periodic flush in flushLogs; starting at 0 makes the first check
     * compare against time since boot, so the first batch is normally due at once.
     */
    long lastFlushTime = 0;

    private boolean encrypt = false;
    /**
     * Whether entries use an empty key; set from the current device id for a new file, or from the
     * file's first character for an existing one.
     */
    private boolean keyEmpty = true;
    /**
     * Guards writer and every write, flush and close on it, since batches, writeLine and rotation
     * can run on different threads.
     */
    Object fileLock = new Object();
    private AtomicInteger burstCount = new AtomicInteger(0); // 短时间内写入日志的条数
    private AtomicInteger runnableCount = new AtomicInteger(0);    //执行 dispatchCachedLogs() 派发的 runnable 数量
    private LogUtil2 encoder;
    /**
     * Characters written in encrypted mode since the last flush; reset by the flushes in flushLogs
     * and writeEntry.
     */
    int bytesWritten = 0;

    /**
     * Static accessor through which CachedLogWriteTask releases its dispatch slot.
     */
    public static AtomicInteger getRunnableCount(SDKLogWriter writer) {
        return writer.runnableCount;
    }

    public SDKLogWriter() {
        encoder = LogUtil2.getInstance();
    }

    public final String getLogDir() {
        return logDir;
    }

    /**
     * An empty directory marks the writer ready with no file open, so later batches are dispatched
     * but flushLogs writes nothing. Otherwise it reopens the newest -sdk-v2.txt file for
     * appending, or starts one named after the current time, and sets isReady only once the writer
     * exists.
     */
    public final void initLogDir(String logDir) {
        if (TextUtils.isEmpty(logDir)) {
            isReady = true;
            return;
        }

        this.logDir = logDir;
        File file = new File(this.logDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        String sdkLogFile = getLatestFileName();
        String logFileName = TextUtils.isEmpty(sdkLogFile) ? createFileName(System.currentTimeMillis()) : sdkLogFile;
        openWriter(joinPath(this.logDir, logFileName));
        isReady = true;
    }

    @Override
    public final void init(String logDir, Context context) {
        LOG_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        FILE_NAME_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        LogUtil2.init(context);
        initLogDir(logDir);
    }

    /**
     * Every call caches its line first; the rest decides whether to hand the cache to a background
     * task.
     */
    @Override
    public final void writeLog(String level, String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        String timeStr;
        synchronized (LOG_TIME_FORMAT) {
            timeStr = LOG_TIME_FORMAT.format(currentTimeMillis);
        }
        String log = new StringBuffer(timeStr).append(' ').append(level).append(' ').append(tag).append(' ').append(msg).append('\n').toString();
        synchronized (pendingLogs) {
            pendingLogs.add(log);
        }

        if (!isReady) {
            return;
        }

        // 短时间内条数未超限且未到刷盘间隔时，只缓存不写
        if (burstCount.incrementAndGet() <= MAX_BURST_COUNT && !isFlushDue()) {
            return;
        }

        // Reaching here means this was the 26th call since the last dispatch, or the flush
        // interval has elapsed. Each dispatch reserves a slot, released by CachedLogWriteTask or
        // by an empty dispatch. The 201st outstanding reservation is returned at once, and every
        // pending line is discarded instead of queuing more work.
        if (runnableCount.incrementAndGet() > MAX_RUNNABLE_COUNT) {
            synchronized (pendingLogs) {
                new StringBuilder().append("writeLogToFile::over max limit:MAX_RUNNABLE_COUNT thread:").append(String.valueOf(Thread.currentThread().getId()));
                runnableCount.decrementAndGet();
                burstCount.getAndSet(0);
                pendingLogs.clear();
            }
            return;
        }

        // The same timestamp later names the new file if this batch triggers a rotation.
        dispatchCachedLogs(currentTimeMillis);
    }

    /**
     * Copies and clears the cache in one locked step, so lines added meanwhile go to the next
     * batch; resetting burstCount restarts the 25-line count. An empty cache (e.g. a concurrent
     * call already took it) releases the reserved slot instead of scheduling a task.
     */
    private void dispatchCachedLogs(final long currentTimeMillis) {
        List<String> logList = new ArrayList<String>();

        synchronized (pendingLogs) {
            burstCount.getAndSet(0);
            if (pendingLogs.isEmpty()) {
                new StringBuilder().append("dealCacheLog::list is empty thread:").append(String.valueOf(Thread.currentThread().getId()));
                runnableCount.decrementAndGet();
                return;
            }
            logList.addAll(pendingLogs);
            pendingLogs.clear();
        }

        ThreadScheduler.Holder.INSTANCE.execute(21, new CachedLogWriteTask(this, logList, currentTimeMillis));
    }

    /**
     * Names start with the yyyy-MM-dd-HH-mm-ss time, so they begin with a digit and sort in time
     * order, which getLatestFileName and deleteFiles rely on.
     */
    private String createFileName(long timestamp) {
        String timeStr = FILE_NAME_FORMAT.format(timestamp);
        return new StringBuilder().append(timeStr).append("-sdk-v2.txt").toString();
    }

    /**
     * Adds a separator only when dir lacks a trailing one: "/a/logs" with "x.txt" gives
     * "/a/logs/x.txt", and "/a/logs/" gives the same.
     */
    private String joinPath(String dir, String name) {
        StringBuilder sb;
        if (dir.endsWith(File.separator)) {
            sb = new StringBuilder();
        } else {
            sb = new StringBuilder();
            sb.append(dir);
            dir = File.separator;
        }
        sb.append(dir);
        sb.append(name);

        return sb.toString();
    }

    /**
     * Picks the most recently modified file ending in -sdk-v2.txt whose name starts with a digit.
     * Returns null if the directory is missing or empty or has no such file, so initLogDir starts
     * a new one.
     */
    private String getLatestFileName() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        File lastFile = null;
        for (File file : files) {
            String fileName = file.getName();
            if (!TextUtils.isEmpty(fileName) && fileName.endsWith("-sdk-v2.txt") && Character.isDigit(fileName.charAt(0))) {
                if (lastFile == null) {
                    lastFile = file;
                } else {
                    if (file.lastModified() > lastFile.lastModified()) {
                        lastFile = file;
                    }
                }
            }
        }
        return lastFile != null ? lastFile.getName() : null;
    }

    /**
     * Takes fileLock per line rather than for the whole batch, so writeLine and other batches can
     * interleave between lines. Lines are dropped silently while no writer is open.
     */
    public final void flushLogs(List<String> lines, long timestamp) throws IOException {
        for (String line : lines) {
            synchronized (fileLock) {
                if (writer != null) {
                    writeEntry(writer, line);
                }
            }
        }

        // The size check runs only after a periodic flush, since logFile.length() counts only
        // bytes already flushed to disk.
        long now = SystemClock.elapsedRealtime();
        if (now - lastFlushTime >= FLUSH_INTERVAL_MS) {
            synchronized (fileLock) {
                if (writer != null) {
                    writer.flush();
                    bytesWritten = 0;
                }
            }
            lastFlushTime = now;

            // Rotate if file too large
            if (logFile != null && (logFile.length() >>> 20) >= MAX_FILE_SIZE_MB) {
                // length >>> 20 is whole mebibytes: 3,145,728 bytes gives 3 and rotates, 3,145,727
                // gives 2 and does not.
                rotateFile(timestamp);
                cleanupOldFiles();
            }
        }
    }

    /**
     * Flushes and closes the current writer before opening the new file, so buffered lines land in
     * the old file.
     */
    final void rotateFile(long timestamp) {
        closeWriter();
        String oldFileName = createFileName(timestamp);
        openWriter(joinPath(logDir, oldFileName));
    }

    /**
     * Opens the file in append mode behind a 64 KB buffer; errors creating or opening it are only
     * printed. encrypt must already be set when this runs, since only here is the header flag
     * written or read.
     */
    private void openWriter(String logFile) {
        boolean headerFlagCreate = false;
        this.logFile = new File(logFile);

        if (!this.logFile.exists()) {
            try {
                this.logFile.createNewFile();
                headerFlagCreate = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(this.logFile, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (fileWriter != null) {
            synchronized (fileLock) {
                writer = new BufferedWriter(fileWriter, BUFFER_SIZE);
            }
        }

        // A freshly created file gets a new flag; an existing file keeps the flag it was started
        // with.
        if (encrypt) {
            if (headerFlagCreate) {
                writeHeaderFlag();
            } else {
                readHeaderFlag();
            }
        }
    }

    /**
     * Selects .txt files that are not -sdk-v2.txt files and whose name before the first dot has at
     * least six dash-separated parts: "a-b-c-d-e-f.txt" is kept, "a-b.txt" is not. Errors while
     * scanning are printed, and the files collected so far are returned.
     */
    private List<File> filterLogFiles(File[] files) {
        List<File> list = new ArrayList<File>();

        if (files == null || files.length <= 0) {
            return list;
        }

        try {
            for (int index = 0; index < files.length; index++) {
                String fileName = files[index].getName();
                if (!TextUtils.isEmpty(fileName) && !fileName.endsWith("-sdk-v2.txt") && fileName.endsWith(".txt")) {
                    String[] names = fileName.substring(0, fileName.indexOf('.')).split("-");
                    if (names.length < 6) {
                        continue;
                    }
                    list.add(files[index]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Deletes every file chosen by filterLogFiles; runs at the start of each cleanup pass.
     */
    private void deleteOldFiles() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        List<File> fileList = filterLogFiles(files);
        if (fileList != null && fileList.size() > 0) {
            for (File oldFile : fileList) {
                new StringBuilder().append("deleteOldFiles 准备删除老版本file：").append(oldFile.getName());
                oldFile.delete();
            }
        }
    }

    /**
     * Gathers every -sdk-v2.txt file and, only when there are more than five, lets deleteFiles
     * keep the five newest. With seven such files, the two with the earliest names are deleted.
     */
    final void cleanupOldFiles() {
        deleteOldFiles();
        File dir = new File(logDir);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        List<File> fileList = new ArrayList<>();
        for (File file : files) {
            String filename = file.getName();
            if (filename.endsWith("-sdk-v2.txt")) {
                fileList.add(file);
            }
        }
        if (fileList.size() <= MAX_FILE_COUNT) {
            return;
        }
        File[] bakFiles = new File[fileList.size()];
        for (int i = 0; i < bakFiles.length; i++) {
            bakFiles[i] = fileList.get(i);
            new StringBuilder().append("deleteOldBakFiles 删除前file：").append(bakFiles[i].getName());
        }
        deleteFiles(bakFiles, MAX_FILE_COUNT);
    }

    private void deleteFiles(final File[] files, int index) {
        // 按文件名倒序排列，保留最新的 index 个
        Arrays.sort(files, new Comparator() {
            // Comparing second to first reverses natural order, so the name with the latest
            // timestamp sorts first.
            public final int compare(Object first, Object second) {
                return this.compareByName(((File) first), ((File) second));
            }

            public final int compareByName(File filename, File f) {
                return f.getName().compareTo(filename.getName());
            }
        });

        // Everything from position index on is older than the kept files; delete failures are
        // ignored.
        for (int i = index; i < files.length; i++) {
            File oldFile = files[i];
            new StringBuilder().append("deleteOldFiles 准备删除file：").append(oldFile.getName());
            oldFile.delete();
        }
    }

    /**
     * Writes one line directly and flushes it at once, bypassing the cache, the burst limit and
     * the task cap; the caller supplies any line ending.
     */
    @Override
    public final void writeLine(String line) {
        try {
            synchronized (fileLock) {
                if (writer != null) {
                    writeEntry(writer, line);
                    writer.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushing before close makes buffered lines reach the file; I/O errors are only printed.
     */
    private void closeWriter() {
        try {
            synchronized (fileLock) {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "1" as the file's first character when the device id is empty and "0" otherwise, and
     * sets keyEmpty to match so later entries in this file use the same mode.
     */
    private void writeHeaderFlag() {
        if (logFile == null) {
            return;
        }


        try {
            synchronized (fileLock) {
                if (writer != null) {
                    keyEmpty = TextUtils.isEmpty(LogUtil2.getDeviceIdRaw());
                    writer.write(keyEmpty ? "1" : "0");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first character of an existing file: "1" or an empty file means an empty key, and
     * any other character means a key was in use. A read error leaves keyEmpty unchanged.
     */
    private void readHeaderFlag() {
        if (logFile == null) {
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(logFile));
            char[] buff = new char[1];
            int len = reader.read(buff, 0, 1);
            if (len > 0) {
                keyEmpty = new String(buff).equalsIgnoreCase("1");
            } else {
                keyEmpty = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException ex) {
            // no-op
        }

        // So entries keep matching the file's flag, a file started with a key is left once the
        // device id is empty, and a new file is opened whose header records the empty key.
        if (!keyEmpty) {
            if (TextUtils.isEmpty(LogUtil2.getDeviceIdRaw())) {
                rotateFile(System.currentTimeMillis());
            }
        }
    }

    /**
     * Null writers and empty lines are skipped. In encrypted mode each entry is the ciphertext
     * length from LogUtil2.intToHex, then the ciphertext, then a fixed terminator; an empty
     * encryption result writes nothing. Plain mode writes the line as given.
     */
    final void writeEntry(BufferedWriter writer, String line) throws IOException {
        if (writer == null || TextUtils.isEmpty(line)) {
            return;
        }

        if (encrypt) {
            String result = encoder.encrypt(line, keyEmpty);
            if (!TextUtils.isEmpty(result)) {
                String entry = LogUtil2.intToHex(result.length()) + result + "x-={";
                writer.write(entry);
                bytesWritten += entry.length();
                // 单次 flush 阈值
                if (bytesWritten >= BUFFER_SIZE / 2) {
                    // bytesWritten counts characters, so the buffer is flushed once 32,768
                    // characters (half of BUFFER_SIZE) build up between flushes.
                    writer.flush();
                    bytesWritten = 0;
                }
            }
        } else {
            writer.write(line);
        }

    }

    /**
     * Same elapsedRealtime clock and one-second interval as the check in flushLogs.
     */
    private boolean isFlushDue() {
        return SystemClock.elapsedRealtime() - lastFlushTime >= FLUSH_INTERVAL_MS;
    }

    /**
     * Affects entries written after the call, but the header flag is only handled when a file is
     * opened, so set it before init.
     */
    public final void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public final boolean isEncrypt() {
        return encrypt;
    }
}
