/*
 * Gathers statistics on the gzip event logs kept under the app's diggers/events directory.
 * getDiggersFileInfo lists the files named dig-<word>-<stamp>.gz. For each file it takes a start
 * time parsed from the name, an end time from the last readable Event inside the file, the file
 * length and the decompressed line count, and accumulates them into a DiggersFileInfo. Because the
 * file cannot be read backwards, findLastEvent scans back byte by byte for a position where a gzip
 * stream opens.
 */
package com.meituan.qcs.diggers.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.meituan.qcs.diggers.ContextHolder;
import com.meituan.qcs.diggers.Event;
import com.meituan.qcs.diggers.GsonProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class LogFileUtils {

    private static final String TAG = "b";

    /**
     * matches() must cover the whole name, and \\w+ excludes '-'. So group 1 ends at the second
     * hyphen, and group 2, the timestamp parsed with timestampFormat, runs up to the gz ending.
     */
    private static final Pattern fileNamePattern = Pattern.compile("dig-(\\w+)-(.+).gz");
    private static final DateFormat timestampFormat  = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US);
    static {
        timestampFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    public static boolean isLogFileName(String fileName) {
        return fileNamePattern.matcher(fileName).matches();
    }

    @NonNull
    public static DiggersFileInfo getDiggersFileInfo() {
        DiggersFileInfo result = new DiggersFileInfo();
        final String logsDir = new File(new File(ContextHolder.getContext()
                .getFilesDir(), "diggers"), "events").getAbsolutePath();
        // listFiles returns null for a missing or unreadable directory, which gives an all-zero
        // result. Its order is unspecified, and that order affects the one-day clamp below.
        File[] logFiles = new File(logsDir).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname != null
                        && LogFileUtils.isLogFileName(pathname.getName());
            }
        });

        if (logFiles != null) {
            for (File file : logFiles) {
                if (file == null) {
                    continue;
                }
                // Both times stay 0 when parsing fails. Such a file is then left out of durations,
                // ranges and timestamps, but it is still counted in the size and line totals.
                long fileStartTime = 0, fileEndTime = 0;
                try {
                    fileStartTime = parseCreateTimeFromName(file.getName());
                } catch (ParseException e) {
                    DiggersLog.logTrace(TAG, "getDiggersLogFileInfo, parseLogFileCreateTime:", e);
                }
                try {
                    fileEndTime = findLastEventTime(file);
                } catch (Exception e) {
                    DiggersLog.logTrace(TAG, "getDiggersLogFileInfo, parseLogFileEndTime:", e);
                }
                if (fileEndTime > fileStartTime && fileStartTime > 0) {
                    // Example of the clamp: an end of E with no earlier valid file gives start
                    // E-24h and 24h of duration. An earlier minTimestamp of E-2h gives start E-2h
                    // and 2h. A minTimestamp after E gives start E and 0. The result therefore
                    // depends on which files were seen first.
                    if (fileEndTime - fileStartTime > TimeUnit.DAYS.toMillis(1)) {
                        // 如果超过一天，则只计算最后一天，且不早于已有的最小时间戳
                        fileStartTime = Math.min(fileEndTime, Math.max(result.minTimestamp,
                                fileEndTime - TimeUnit.DAYS.toMillis(1)));
                    }
                    // Spans are summed per file, so overlapping files are counted twice.
                    result.totalLogDuration += fileEndTime - fileStartTime;
                    result.itemFileTimeRanges.add(new long[] {fileStartTime, fileEndTime});
                    // A minTimestamp of 0 means unset; Math.min against the initial 0 would never
                    // raise it.
                    if (result.minTimestamp > 0) {
                        result.minTimestamp = Math.min(result.minTimestamp, fileStartTime);
                    } else {
                        result.minTimestamp = fileStartTime;
                    }

                    result.maxTimestamp = Math.max(fileEndTime, result.maxTimestamp);
                }
                result.totalFileSize += file.length();

                // 累加log文件总行数
                result.totalLogCount += countLogLines(file);
            }
        }
        return result;
    }

    public static final class DiggersFileInfo {
        public long totalFileSize = 0;

        public long totalLogCount = 0;
        
        public long totalLogDuration = 0;

        public long minTimestamp = 0;
        public long maxTimestamp = 0;

        /**
         * Holds one {start, end} pair per file with a valid span, in listing order, with the start
         * already clamped.
         */
        @NonNull
        public final List<long[]> itemFileTimeRanges = new ArrayList<>();

        @Override
        public String toString() {
            return "DiggersFileInfo{" +
                    "totalFileSize=" + totalFileSize +
                    ", totalLogCount=" + totalLogCount +
                    ", totalLogDuration=" + totalLogDuration +
                    ", minTimestamp=" + minTimestamp +
                    ", maxTimestamp=" + maxTimestamp +
                    ", itemFileStartEndTime=" + formatTimeRanges(itemFileTimeRanges) +
                    '}';
        }

        /**
         * The pairs are joined with no separator, e.g. [1, 5][7, 9].
         */
        private String formatTimeRanges(List<long[]> ranges) {
            StringBuilder builder = new StringBuilder();
            for (long[] range : ranges) {
                builder.append(Arrays.toString(range));
            }
            return builder.toString();
        }
    }


    /** 解析日志文件创建时间 */
    public static long parseCreateTimeFromFile(@NonNull File file) throws ParseException {
        return parseCreateTimeFromName(file.getName());
    }

    /** 解析日志文件创建时间 */
    public static long parseCreateTimeFromName(@NonNull String fileName) throws ParseException {
        Matcher matcher = fileNamePattern.matcher(fileName);
        // A non-matching name and an unparseable stamp from DateFormat.parse both surface as
        // ParseException. getDiggersFileInfo logs it and leaves that file's start at 0.
        if (matcher.matches() && matcher.groupCount() >= 2) {
            return timestampFormat.parse(matcher.group(2)).getTime();
        }
        throw new ParseException("pattern doesn't match", 0);
    }

    /** 解析日志文件结束时间 */
    public static long findLastEventTime(File file) throws Exception {
        // A null result, which comes from finding no openable position or no parseable line,
        // becomes a thrown Exception.
        Event event = findLastEvent(file);
        if (event == null) {
            throw new Exception("cannot find last event in " + file);
        }
        return event.timestamp;
    }

    /** log 文件无法倒序解压，这里从文件末尾逐字节向前寻找可解压的位置，读取其后第一个可解析的 Event */
    @Nullable
    private static Event findLastEvent(@NonNull File file) {
        BufferedReader reader = null;
        long size = file.length();
        // Starts at the last byte and steps back one byte per failed attempt, reopening the file
        // each time. A file with no openable position therefore costs one open per byte.
        long pos = size - 1;
        try {
            while (pos >= 0) {
                FileInputStream ips = null;
                GZIPInputStream gzis = null;
                InputStreamReader isr = null;
                try {
                    ips = new FileInputStream(file);
                    ips.skip(pos);
                    // The GZIPInputStream constructor reads and checks the header. It throws
                    // IOException unless pos sits on something shaped like a gzip member start,
                    // and the first such position found from the end is used.
                    gzis = new GZIPInputStream(ips);
                    isr = new InputStreamReader(gzis);
                    reader = new BufferedReader(isr);
                    break;
                } catch (IOException ignored) {
                    StreamUtil.close(isr);
                    StreamUtil.close(gzis);
                    StreamUtil.close(ips);
                    pos--;
                }
            }

            if (reader == null) {
                return null;
            }

            DiggersLog.logDebug(TAG, "skipped bytes: ", size - 1 - pos);
            // Returns the first line after that position that Gson turns into a non-null Event,
            // which is not necessarily the file's last line. A decompression error while reading
            // is caught below and yields null.
            for (String line; (line = reader.readLine()) != null;) {
                Event event = null;
                try {
                    event = GsonProvider.get().fromJson(line, Event.class);
                } catch (JsonSyntaxException e) {
                    DiggersLog.logTrace(TAG, "findLastEvent parse error, line:", line, e);
                }
                if (event != null) {
                    return event;
                }
            }
        } catch (Exception e) {
            DiggersLog.logTrace(TAG, "findLastEvent parse error", e);
        } finally {
            // Closing the BufferedReader also closes the streams it wraps; failed attempts closed
            // their own streams in the catch.
            StreamUtil.close(reader);
        }
        return null;
    }

    /** 计算日志文件中的行数 */
    public static long countLogLines(@NonNull File logFile) {
        FileInputStream fis = null;
        GZIPInputStream gzis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        long count = 0;
        try {
            fis = new FileInputStream(logFile);
            gzis = new GZIPInputStream(fis);
            isr = new InputStreamReader(gzis);
            br = new BufferedReader(isr);

            // On a read error the lines counted so far are returned instead of failing, so a
            // damaged file gives a partial count.
            while (br.readLine() != null) {
                count++;
            }
        } catch (Exception e) {
            DiggersLog.logTrace(TAG, "parseLogCount error on ", logFile, e);
        } finally {
            StreamUtil.close(br);
            StreamUtil.close(isr);
            StreamUtil.close(gzis);
            StreamUtil.close(fis);
        }

        return count;
    }

    public static long getFreeSpace2() {
        final String logsDir = new File(new File(ContextHolder.getContext()
                .getFilesDir(), "diggers"), "events").getAbsolutePath();
        // Returns the free bytes on the partition that holds the events directory, not the size of
        // the logs.
        return new File(logsDir).getFreeSpace();
    }

}
