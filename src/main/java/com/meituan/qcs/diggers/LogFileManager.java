/*
 * Names, prunes and reads the gzip event log files kept in one directory, so they can be exported
 * by time range. Files are named "dig-" + tag + "-" + a creation time in a fixed +08:00 zone, and
 * that name is later parsed back to decide a file's age and which time range it covers. Cleanup
 * deletes files older than seven days and, through the throttled disk check, the lowest-named
 * files until usage is back under budget. onFileReady picks the files whose spans overlap a
 * requested window, bisects each one by byte offset to find a starting point, and streams matching
 * JSON lines into one gzip destination. The file in currentFile is left out of both listing and
 * deletion.
 */
package com.meituan.qcs.diggers;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;
import com.meituan.qcs.diggers.util.LogFileUtils;
import com.meituan.qcs.diggers.util.StreamUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 日志文件管理类
 *  1.负责创建、命名
 *  2.存储空间限制
 */
public class LogFileManager extends ContextWrapper implements TimestampTrigger.SampleSource, UploadCallback {
    private static final String LOG_TAG = "l";
    private static final String FILE_PREFIX = "dig-";
    private static final String FILE_SUFFIX = ".gz";
    /**
     * the buffer size used to bisect one log file.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    /**
     * Seven days is 604,800,000 ms. Cleanup deletes a file only when its age is strictly greater
     * than this.
     */
    private static final long MAX_AGE_MS = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
    /**
     * 15 seconds.
     */
    private static final long CHECK_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(15, TimeUnit.SECONDS);
    /**
     * the format used to generate log file, don't change!
     */
    private static final DateFormat DATE_FORMAT;

    static {
        // Every field is zero-padded and the fields run from largest to smallest, so for one tag,
        // sorting names as strings also sorts them by creation time.
        DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US);
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }


    /**
     * The file currently being written, set by subclasses. Listing, expiry and trimming skip it;
     * when it is null, nothing is skipped.
     */
    @Nullable
    protected File currentFile;
    protected final Gson gson = GsonProvider.get();

    protected final String logDirPath;
    /**
     * Starting from construction time means the first throttled disk check runs only after
     * CHECK_INTERVAL_MS has passed.
     */
    private long lastCheckTime = SystemClock.elapsedRealtime();

    public LogFileManager(Context src, String logDirPath) {
        super(src);
        this.logDirPath = logDirPath;
    }

    /**
     * If formatting fails, the time part is empty and the name becomes "dig-" + tag + "-.gz".
     */
    private static String buildFileName(String tag, long time) {
        String formatedTime = "";
        try {
            formatedTime = DATE_FORMAT.format(time);
        } catch (Exception fatal) {
            DiggersMonitor.reportFileFormatError(fatal);
        }

        return FILE_PREFIX + tag + "-" + formatedTime + FILE_SUFFIX;
    }

    @NonNull
    static LinkedHashSet<File> filterFiles(long startTime, long endTime, File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                String name1 = o1.getName();
                String name2 = o2.getName();
                return name1.compareTo(name2);
            }
        });

        LinkedHashSet<File> matchFiles = new LinkedHashSet<>();
        for (int i = 0; i < files.length; ++i) {
            try {
                final String name = files[i].getName();
                if (!LogFileUtils.isLogFileName(name)) {
                    continue;
                }

                final long fileStartTime = LogFileUtils.parseCreateTimeFromName(name);
                long fileEndTime = Long.MAX_VALUE;

                // Skips names that are not log files or that fail to parse, so one bad name does
                // not cut the previous file's span short.
                for (int j = i + 1; j < files.length; ++j) {
                    try {
                        if (!LogFileUtils.isLogFileName(files[j].getName())) {
                            continue;
                        }
                        fileEndTime = LogFileUtils.parseCreateTimeFromName(files[j].getName());
                        break;
                    } catch (Exception e) {
                    }
                }

                if (overlaps(startTime, endTime, fileStartTime, fileEndTime)) {
                    matchFiles.add(files[i]);
                }
            } catch (Exception e) {
                DiggersLog.logTrace(LOG_TAG, "failed to parse a filename when filterFiles", e);
            }
        }

        DiggersLog.log(LOG_TAG, "filter file complete. matchFiles total ", matchFiles.size(), " files:", matchFiles);

        return matchFiles;
    }

    protected final void cleanExpiredFiles() {
        // best-effort removal of old database files.
        try {
            getDatabasePath("diggers").delete();
            getDatabasePath("diggers_temp").delete();
        } catch (Exception e) {
        }

        File logDir = new File(logDirPath);
        if (!logDir.exists() || !logDir.isDirectory()) {
            DiggersLog.log(LOG_TAG, "logDirPath does not exists or is not a dir");
            return;
        }

        // Wall-clock time is compared with the time parsed from the name. A name from the future
        // gives a negative age, so that file is kept.
        final long now = TimeUtils.currentTimeMillis();
        File[] expiredFiles = logDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                try {
                    if (!LogFileUtils.isLogFileName(name)) {
                        return false;
                    }

                    // The active file is never expired, however old its name is.
                    if (isCurrentFile(new File(dir, name))) {
                        return false;
                    }

                    final long createTime = LogFileUtils.parseCreateTimeFromName(name);
                    return (now - createTime) > MAX_AGE_MS;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        int deleteCount = 0;
        // listFiles returns null when the directory cannot be read; in that case nothing is
        // deleted and the count logged is 0.
        if (expiredFiles != null) {
            for (File file : expiredFiles) {
                if (file.delete()) {
                    deleteCount += 1;
                }
            }
        }
        DiggersLog.log(LOG_TAG, "delete ", deleteCount, " files, length: ", (expiredFiles != null ? expiredFiles.length : 0) + " now:" + now);
    }

    protected final void checkDiskSpaceThrottled() {
        // Uses elapsedRealtime, which is monotonic, so changes to the wall clock cannot skip or
        // force a check. lastCheckTime only moves forward after a check has actually run.
        final long now = SystemClock.elapsedRealtime();
        long duration = now - lastCheckTime;
        final boolean needCheck = duration > CHECK_INTERVAL_MS;
        if (needCheck) {
            enforceDiskLimit();
            lastCheckTime = now;
        }
    }

    public final void enforceDiskLimit() {
        // 600 * 1024 * 1024 = 629,145,600 bytes, which still fits in int arithmetic.
        final long maxUsedBytes = 600 * 1024 * 1024;
        final float targetStorageThreshold = 0.2f;
        onProgress(maxUsedBytes, targetStorageThreshold);
    }

    @Override
    public final void onProgress(long maxFileUsedBytes, float targetStorageThreshold) {
        DiggersLog.log(LOG_TAG, "freeDiskSpace start");
        long[] usedSize = new long[1];
        usedSize[0] = 0;
        File[] files = listLogFiles(usedSize);
        long usedBytes = usedSize[0];
        final long freeBytes = LogFileUtils.getFreeSpace2();
        // The long sum is multiplied by a float and the result cast back to long, so the target is
        // approximate when sizes are large.
        final long targetSize = Math.min(maxFileUsedBytes, (long) ((usedBytes + freeBytes) * targetStorageThreshold));

        // When usage equals the target, the method still goes on to delete files.
        if (usedBytes < targetSize) {
            DiggersLog.log(LOG_TAG, "disk space is fine.");
            return;
        }

        long leastBytesToFree = usedBytes - targetSize;
        DiggersLog.log(LOG_TAG, "size exceed limit. try to delete files to free ", leastBytesToFree, " bytes");

        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                String name1 = o1.getName();
                String name2 = o2.getName();
                return name1.compareTo(name2);
            }
        });

        long freedBytes = 0;
        int deleteCount = 0;

        for (File file : files) {

            if (isCurrentFile(file)) {
                continue;
            }
            if (file == null) {
                continue;
            }

            // The length is read before deleting, because a deleted file reports a length of 0.
            final long fileLen = file.length();
            if (file.delete()) {
                deleteCount += 1;
                freedBytes += fileLen;
            }

            // Checked after every file, including files whose delete failed, so the loop stops as
            // soon as enough space has been freed.
            if (freedBytes >= leastBytesToFree) {
                break;
            }
        }

        DiggersLog.log(LOG_TAG, "deleted ", deleteCount, " files, freed ", freedBytes + " bytes");
    }

    /**
     * sizes is a one-element out-parameter, because the anonymous filter cannot assign to a
     * captured local variable. sizes[0] accumulates the lengths of accepted files as a side effect
     * of listing. The result is null when the directory cannot be listed.
     */
    private File[] listLogFiles(final long[] sizes) {
        final File logDir = new File(logDirPath);
        File[] files = logDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                boolean logFile = LogFileUtils.isLogFileName(pathname.getName()) && !isCurrentFile(pathname);
                if (logFile && sizes != null) {
                    sizes[0] += pathname.length();
                }
                return logFile;
            }
        });
        return files;
    }

    private boolean isCurrentFile(File file) {
        // File.equals compares path names, so a differently written path to the same file does not
        // count as current.
        return currentFile != null && currentFile.equals(file);
    }

    /**
     * build a new log file path for the given tag
     */
    @NonNull
    protected final String newFilePath(@NonNull String tag) {
        final long now = TimeUtils.currentTimeMillis();
        return logDirPath + File.separator + buildFileName(tag, now);
    }

    /**
     * {@link UploadCallback#onFileReady(long, long, File)}
     */
    @Override
    public final boolean onFileReady(final long fileStartTime, final long fileEndTime, final File dest) {
        // Selects by prefix only. filterFiles then applies the full log-name check and the time
        // overlap.
        File[] files = new File(logDirPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isFile() && pathname.getName().startsWith(FILE_PREFIX);
            }
        });
        if (files == null || files.length == 0) {
            return false;
        }

        LinkedHashSet<File> matchFiles = filterFiles(fileStartTime, fileEndTime, files);
        if (matchFiles.isEmpty()) {
            DiggersMonitor.reportFileNotFound();
            return false;
        }

        // Bisection stops once the remaining byte window is at most 4096 bytes. For a 100,000-byte
        // file the window shrinks 100,000 → 50,000 → 25,000 → 12,500 → 6,250 → 3,125, so it reads
        // five events.
        final long offset_step = BUFFER_SIZE;

        long fileTotalEvent = 0;
        boolean destFailed = false;
        BufferedWriter output = null;
        try {
            output = new BufferedWriter(
                    new OutputStreamWriter(
                            new GZIPOutputStream(
                                    new FileOutputStream(dest))));
            for (File f : matchFiles) {
                final long fileSize = f.length();
                if (fileSize == 0) {
                    continue;
                }

                // binary search the file for filtering.
                long offset_start = 0;
                long offset_end = fileSize;
                long startSearchFileSize = fileSize;

                SearchStats stats = new SearchStats();

                // Relies on events inside a file being in ascending timestamp order. offset_start
                // only moves to points whose first event is earlier than fileStartTime, so
                // streaming from it does not miss matching events. An unreadable probe stops the
                // search at the last offset that was good.
                while (offset_end - offset_start > offset_step) {
                    final long offset_mid = offset_start + (offset_end - offset_start) / 2;
                    final Event event = readEventAt(f, offset_mid);
                    if (event != null) {
                        final long t = event.timestamp;
                        stats.record(event);
                        if (t < fileStartTime) {
                            offset_start = offset_mid;
                        } else {
                            offset_end = offset_mid;
                        }
                    } else {
                        break;
                    }
                }
                DiggersLog.log(LOG_TAG, "start point search done. ", stats.summary(), " at ",
                        offset_start + "/" + startSearchFileSize);

                BufferedReader reader = null;
                SearchStats detailSearch = new SearchStats();
                try {
                    // Streaming begins at the nearest gzip header at or after offset_start and
                    // reads every line from there.
                    reader = new BufferedReader(openReader(f, offset_start));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Event event;
                        try {
                            // Lines that fail to parse, or that parse to null, are counted nowhere
                            // and skipped.
                            event = gson.fromJson(line, Event.class);
                        } catch (JsonSyntaxException e) {
                            DiggersLog.logTrace(LOG_TAG, e);
                            event = null;
                        }

                        if (event == null) {
                            continue;
                        }

                        detailSearch.record(event);
                        // Both ends of the window are inclusive. The scan stops at the first event
                        // past fileEndTime, because later events cannot match.
                        if (event.timestamp >= fileStartTime && event.timestamp <= fileEndTime) {
                            try {
                                output.write(line);
                                output.write('\n');
                            } catch (IOException writeError) {
                                // The rethrown error is caught by the per-file handler below,
                                // which ends only this file. destFailed stays set, so the overall
                                // result is false.
                                destFailed = true;
                                throw writeError;
                            }
                            detailSearch.countFound();
                            fileTotalEvent += 1;
                        } else if (event.timestamp > fileEndTime) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    DiggersMonitor.reportFileIOError(e);
                    DiggersLog.logTrace(LOG_TAG, e);
                } finally {
                    StreamUtil.closeQuietly(reader);
                    DiggersLog.log(LOG_TAG, "file search finished:", detailSearch.summary());
                }
            }
            // Closing inside the try writes the gzip trailer and lets a close failure count as a
            // destination error. The quiet close in finally covers the earlier exits.
            output.close();
        } catch (IOException e) {
            destFailed = true;
            DiggersMonitor.reportFileIOError(e);
            DiggersLog.logTrace(LOG_TAG, e);
        } finally {
            StreamUtil.closeQuietly(output);
        }

        // An IOException on dest returns false even if some lines were written before it.
        boolean hasData = fileTotalEvent != 0 && !destFailed;
        DiggersMonitor.reportFileOperateResult(hasData);
        return hasData;
    }

    @NonNull
    private Reader openReader(File f, long offset) throws IOException {
        while (offset < f.length()) {
            FileInputStream fis = new FileInputStream(f);
            GZIPInputStream gsis = null;
            try {
                fis.skip(offset);
                gsis = new GZIPInputStream(fis);
                return new InputStreamReader(gsis);
            } catch (IOException e) {
                StreamUtil.closeQuietly(gsis);
                StreamUtil.closeQuietly(fis);
                offset += 1;
            }
        }
        return new InputStreamReader(new GZIPInputStream(new FileInputStream(f)));
    }

    /**
     * Returns the first event at or after offset, or null on I/O failure. After one invalid JSON
     * line it tries exactly one more line, and returns null if that line is also invalid.
     */
    private Event readEventAt(File f, long offset) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(openReader(f, offset));
            String line;
            try {
                line = reader.readLine();
                // At end of stream readLine returns null, which Gson turns into a null event. The
                // bisection treats that as a signal to stop.
                return gson.fromJson(line, Event.class);
            } catch (JsonSyntaxException eof) {
                // this json is invalid, reads again.
                line = reader.readLine();
                try {
                    return gson.fromJson(line, Event.class);
                } catch (JsonSyntaxException again) {
                    return null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtil.closeQuietly(reader);
        }
    }

    /**
     * The intervals are closed, so touching endpoints count as overlapping. For [100,200] and
     * [200,300], max 200 ≤ min 200.
     */
    static boolean overlaps(long start1, long end1, long start2, long end2) {
        return Math.max(start1, start2) <= Math.min(end1, end2);
    }

    /**
     * {@link TimestampTrigger.SampleSource#sample(int, Map)}
     */
    @Override
    public void sample(int tag, @NonNull Map<String, Object> attrs) {
        long diskFreeSpace = LogFileUtils.getFreeSpace2();

        long[] usedSize = new long[]{0};
        File[] files = listLogFiles(usedSize);

        attrs.put("ar.freeDiskSpace", diskFreeSpace);
        attrs.put("ar.usedDiskSpace", usedSize[0]);
        attrs.put("ar.fileCount", files != null ? files.length : 0);
    }

    /**
     * create a new file path for events
     *
     * @return 新文件路径
     */
    @NonNull
    protected final String newEventFilePath() {
        final long now = TimeUtils.currentTimeMillis();
        // Equivalent to newFilePath("event").
        return logDirPath + File.separator + buildFileName("event", now);
    }

    /**
     * Collects the range and count of the events seen during one search, for logging only. With no
     * records, summary prints the dates for Long.MAX_VALUE and Long.MIN_VALUE.
     */
    static final class SearchStats {
        private long minTime = Long.MAX_VALUE;
        private long maxTime = Long.MIN_VALUE;
        private long handledCount = 0;
        /**
         * event count that matches search condition (within time range)
         */
        long foundCount = 0;

        private SearchStats() {
        }

        final void record(Event event) {
            // Null events are ignored and do not change any counter.
            if (event == null) {
                return;
            }

            if (event.timestamp < minTime) {
                minTime = event.timestamp;
            }

            if (event.timestamp > maxTime) {
                maxTime = event.timestamp;
            }

            handledCount += 1;
        }

        final void countFound() {
            foundCount += 1;
        }

        final String summary() {
            return "found " + foundCount + ", handled " + handledCount + ", from " + new Date(minTime).toString() + " to " + new Date(maxTime).toString();
        }
    }

}
