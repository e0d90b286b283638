/*
 * Builds a text bundle of local log files for a time range, then either zips it and hands it to
 * the file uploader or asks the log facade for a remote upload instead. uploadLog picks between
 * the two. zipLogs rebuilds logs.txt in the log directory from the dated "-sdk-v2.txt" files whose
 * start times fall in or cover the range, appending them oldest first, decoding each one when the
 * facade reports encoded logs, and then zips the result into logs.zip. The two output files are
 * shared state in the log directory: each zip run deletes and recreates them, and deleteLogs
 * removes both. Errors are logged and turned into an empty string rather than thrown.
 */
package com.sankuai.xm.im.message.data;

import android.text.TextUtils;

import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.file.FileManager;
import com.sankuai.xm.log.LogFacade;
import com.sankuai.xm.log.LogUtil2;
import com.sankuai.xm.login.LoginManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LogUtils2 {

    /**
     * Both names are resolved against LogFacade.getLogPath(); logs.txt holds the merged range and
     * is the only entry zipped into logs.zip.
     */
    private static final String logTxtFileName = "logs.txt";
    private static final String logZipFileName = "logs.zip";

    /**
     * 压缩并上传日志
     *
     * @param displayId    用户的 displayId 列表
     * @param beginDateMs  开始时间戳 单位 ms
     * @param endDateMs    结束时间戳 单位 ms
     */
    public static String uploadLog(List<String> displayId, long beginDateMs, long endDateMs, int roomType) {
        try {
            // With remote upload enabled, no local file is built and the range and display ids are
            // not used; the returned value is the uid and app id joined by "_" that was passed to
            // requestRemoteUpload, not a file path.
            if (LogFacade.isUploadEnabled()) {
                String filePath = LoginManager.getInstance().getUid() + "_" + String.valueOf(LoginManager.getInstance().getAppId());
                LogFacade.requestRemoteUpload(filePath);
                return filePath;
            } else {
                // An empty result means no log file or zip was produced, so nothing is uploaded
                // and "" is returned.
                String zipFile = zipLogs(displayId, beginDateMs, endDateMs);
                if (!TextUtils.isEmpty(zipFile)) {
                    FileManager.getInstance().uploadLogFile(zipFile, logZipFileName, roomType);
                }
                return zipFile;
            }
        } catch (Exception e) {
            // Any failure, including one thrown by the upload call, yields "", so callers can
            // treat an empty result as failure.
            LogFacade.logError(LogUtils2.class, "uploadLog::" + e.getMessage());
        }

        return "";
    }

    /**
     * 压缩日志
     *
     * @param displayId    用户的 displayId 列表
     * @param beginDateMs  开始时间戳 单位 ms
     * @param endDateMs    结束时间戳 单位 ms
     * @return  压缩后文件的地址
     */
    public static String zipLogs(List<String> displayId, long beginDateMs, long endDateMs) {
        String logPath = LogFacade.getLogPath();
        try {
            //清除掉logs.txt旧文件
            ContextTags.deleteFile(new File(joinPath(logPath, logTxtFileName)));
            //把时间为beginDate~endDate的日志拷贝到logs.txt里
            copyLogsInRange(new File(logPath), logTxtFileName, displayId, beginDateMs, endDateMs);
            File logFile = new File(joinPath(logPath, logTxtFileName));
            // This also covers the case where no file matched the range, since copyLogsInRange
            // then writes nothing.
            if (!logFile.exists() || logFile.length() <= 0) {
                LogFacade.logError("LogUtils", "uploadLog !logFile.exists() || logFile.length() <= 0");
                return "";
            }
            // The old zip is deleted before zipping so that a failed zip leaves no file and the
            // check below returns "".
            ContextTags.deleteFile(new File(joinPath(logPath, logZipFileName)));
            //zip
            ContextTags.zip(joinPath(logPath, logZipFileName), new String[]{joinPath(logPath, logTxtFileName)});
            File zipFile = new File(joinPath(logPath, logZipFileName));
            if (!zipFile.exists() || zipFile.length() <= 0) {
                LogFacade.logError("LogUtils", "uploadLog !zipFile.exists() || zipFile.length() <= 0");
                return "";
            }

            return joinPath(logPath, logZipFileName);
        } catch (Exception e) {
            LogFacade.logError(LogUtils2.class, "uploadLog::" + e.getMessage());
        }

        return "";
    }

    /**
     * 删除日志文件及压缩日志
     */
    public static void deleteLogs() {
        String logPath = LogFacade.getLogPath();
        try {
            //清除掉logs.txt旧文件
            ContextTags.deleteFile(new File(joinPath(logPath, logTxtFileName)));
            ContextTags.deleteFile(new File(joinPath(logPath, logZipFileName)));
        } catch (Exception e) {
            LogFacade.logError(LogUtils2.class, "uploadLog::" + e.getMessage());
        }
    }


    /**
     * 连接路径字符串
     * @param prefix  路径开头部分
     * @param suffix  路径结尾部分
     * @return 返回连接路径字符串
     */
    private static String joinPath(String prefix, String suffix) {
        // Avoids a doubled separator: with "/" as separator, "dir/" and "dir" both join with
        // "logs.txt" to "dir/logs.txt". A null prefix throws here, and callers run it inside their
        // try blocks.
        if (prefix.endsWith(File.separator)) {
            return prefix + suffix;
        }
        return prefix + File.separator + suffix;
    }

    /**
     * 将date在[beginDateMs, endDateMs]时间范围内的日志拷贝到指定文件中
     *
     * @param parentFile   指定日志父目录
     * @param dstFileName  指定日志文件
     * @param displayIds    用户ID列表
     * @param beginDateMs  开始时间戳 单位 ms
     * @param endDateMs    结束时间戳 单位 ms
     */
    private static void copyLogsInRange(File parentFile, String dstFileName, List<String> displayIds, long beginDateMs, long endDateMs) {
        // A missing or empty directory leaves the destination untouched, so zipLogs then reports
        // that no log file exists.
        if (!parentFile.exists()) {
            return;
        }
        File[] files = parentFile.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        // Swapping lets callers pass the bounds in either order; for example, 500 and 100 are
        // handled as the range 100 to 500.
        if (beginDateMs > endDateMs) {
            long tmp = beginDateMs;
            beginDateMs = endDateMs;
            endDateMs = tmp;
        }

        //文件排序
        List<File> listFiles = filterLogFilesByTime(files, beginDateMs, endDateMs);
        if (listFiles.isEmpty()) {
            return;
        }

        File dstFile = new File(parentFile, dstFileName);
        // Both copy helpers open the destination in append mode, so it must start empty; files are
        // then appended in the ascending time order returned by the filter.
        ContextTags.deleteFile(dstFile);

        for (int i = 0; i < listFiles.size(); i++) {
            File fileUid = listFiles.get(i);
            copyLogFile(fileUid, dstFile);
        }
    }

    private static void copyLogFile(File srcFile, File dstFile) {
        // The encoded flag is read from the facade for each file, so it decides raw copy or
        // decoding per file.
        if (LogFacade.isEncodedLog()) {
            decodeLogFile(srcFile, dstFile);
        } else {
            copyFile(srcFile, dstFile);
        }
    }

    private static void copyFile(File srcFile, File dstFile) {
        FileInputStream fileInputStream = null;
        FileChannel fileChannelInput = null;

        FileOutputStream fileOutputStream = null;
        FileChannel fileChannelOutput = null;

        try {
            fileInputStream = new FileInputStream(srcFile);
            fileOutputStream = new FileOutputStream(dstFile, true);

            fileChannelInput = fileInputStream.getChannel();
            fileChannelOutput = fileOutputStream.getChannel();
            // Copies the raw bytes of the whole source onto the end of the destination without
            // decoding.
            fileChannelInput.transferTo(0, fileChannelInput.size(),
                    fileChannelOutput);
        } catch (FileNotFoundException e) {
            LogFacade.logError(LogUtils2.class, "copyToFile::" + e.getMessage());
        } catch (Exception e1) {
            LogFacade.logError(LogUtils2.class, "copyToFile::" + e1.getMessage());
        } finally {
            // Closing happens in finally so the handles are released even when the copy fails; an
            // IO error while closing is only logged.
            try {
                if (fileChannelInput != null) {
                    fileChannelInput.close();
                }
                if (fileChannelOutput != null) {
                    fileChannelOutput.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                LogFacade.logError(LogUtils2.class, "copyToFile::" + e.getMessage());
            }
        }
    }

    private static void decodeLogFile(File srcFile, File dstFile) {
        FileInputStream fileInputStream = null;
        FileChannel fileChannelInput = null;

        FileOutputStream fileOutputStream = null;
        FileChannel fileChannelOutput = null;

        try {
            fileInputStream = new FileInputStream(srcFile);
            fileOutputStream = new FileOutputStream(dstFile, true);

            fileChannelInput = fileInputStream.getChannel();
            fileChannelOutput = fileOutputStream.getChannel();

            LogUtil2 logUtil = LogUtil2.getInstance();
            String tip;
            //1. 读取加密/ 压缩方式
            ByteBuffer type = ByteBuffer.allocate(1);
            if (fileChannelInput.read(type) > 0) {
                type.flip();
                byte[] bytes = new byte[type.remaining()];
                type.get(bytes);
                //标记是否加密 true：加密， false：压缩
                boolean isEncrypt = new String(bytes).equalsIgnoreCase("1");
                // Compressed records need the device id key, so without it only a note line is
                // appended to the output and this file is skipped; the finally block still closes
                // the channels.
                if (!isEncrypt && TextUtils.isEmpty(LogUtil2.getDeviceIdRaw())) {
                    tip = "copyToFile::log file can not get device id key \n";
                    fileChannelOutput.write(ByteBuffer.wrap(new String(tip).getBytes()));
                    return;
                }

                // Each record starts with a length field of LogUtil2.getByteCount() bytes, which
                // is read into this buffer again for every record.
                ByteBuffer lenBuffer = ByteBuffer.allocate(LogUtil2.getByteCount());
                //2. 循环读取并处理日志数据
                while (fileChannelInput.read(lenBuffer) > 0) {
                    //2.1 读取数据长度
                    int length = LogUtil2.readHexInt(lenBuffer);
                    lenBuffer.clear();
                    // A length that is zero, negative or above LogUtil2.getMaxFileSize() is
                    // treated as corruption: a note is written and the scan jumps past the next
                    // marker, so one bad record does not end the file.
                    if (length <= 0 || length > LogUtil2.getMaxFileSize()) {
                        tip = "copyToFile::log file parse data length error \n";
                        fileChannelOutput.write(ByteBuffer.wrap(new String(tip).getBytes()));
                        seekHeaderMarker(fileChannelInput);
                        continue;
                    }

                    //2.2 读取数据体
                    ByteBuffer msgBuffer = ByteBuffer.allocate(length);
                    if (fileChannelInput.read(msgBuffer) > 0) {
                        String msgType = LogUtil2.readString(msgBuffer);
                        msgBuffer.clear();

                        // An empty body string is skipped without a note and without the marker
                        // scan, so the next bytes are read directly as a length.
                        if (TextUtils.isEmpty(msgType)) {
                            continue;
                        }

                        // The same mode flag, taken from the file's first byte, is passed for
                        // every record in the file.
                        String msg = logUtil.decrypt(msgType, isEncrypt);
                        if (!TextUtils.isEmpty(msg)) {
                            fileChannelOutput.write(ByteBuffer.wrap(msg.getBytes()));
                        } else {
                            tip = "copyToFile::log file parse data error \n";
                            fileChannelOutput.write(ByteBuffer.wrap(new String(tip).getBytes()));
                        }
                    }

                    // After each record the scan consumes bytes up to and including the next
                    // "x-={", leaving the channel at the following length field; at end of file it
                    // returns false and the next read ends the loop.
                    seekHeaderMarker(fileChannelInput);
                }

            } else {
                // An empty source file has no mode byte, so only this note is appended.
                tip = "copyToFile::log file read header error \n";
                fileChannelOutput.write(ByteBuffer.wrap(new String(tip).getBytes()));
            }
        } catch (FileNotFoundException e) {
            LogFacade.logError(LogUtils2.class, "copyToFile::" + e.getMessage());
        } catch (Exception e1) {
            LogFacade.logError(LogUtils2.class, "copyToFile::" + e1.getMessage());
        } finally {
            try {
                if (fileChannelInput != null) {
                    fileChannelInput.close();
                }
                if (fileChannelOutput != null) {
                    fileChannelOutput.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                LogFacade.logError(LogUtils2.class, "copyToFile::" + e.getMessage());
            }
        }
    }

    // 向后逐字节查找下一条日志的起始标记 "x-={"
    private static boolean seekHeaderMarker(FileChannel fileChannel) {
        if (fileChannel == null) {
            return false;
        }
        try {
            // The marker is matched with a sliding window: the first read takes four bytes, then
            // the limit is set to 1, so each later read adds one byte and the oldest character is
            // dropped.
            String marker = "";
            ByteBuffer markerBuffer = ByteBuffer.allocate(4);
            byte[] markerByteBuffer = new byte[4];
            while (fileChannel.read(markerBuffer) > 0) {
                markerBuffer.flip();
                int length = markerBuffer.remaining();
                markerBuffer.get(markerByteBuffer, 0, length);
                String markerElement = new String(markerByteBuffer, 0, length);
                markerBuffer.clear();

                markerBuffer.limit(1);

                marker += markerElement;
                if (marker.equals("x-={")) {
                    return true;
                }
                // For example, bytes "abx-={" give the window "abx-" (no match), then "bx-" plus
                // "=", then "x-=" plus "{", which matches, leaving the channel just after the
                // marker.
                marker = marker.substring(1);
            }
            // Reached when read returns -1 at end of file without the marker being found.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean containsAnyKeyword(String content, List<String> displayIds) {
        // A null list never matches, and empty ids are skipped so they do not match every string;
        // a match is a plain substring test.
        if (displayIds == null) {
            return false;
        }
        for (String displayId : displayIds) {
            if (TextUtils.isEmpty(displayId)) continue;
            if (content.contains(displayId)) {
                return true;
            }
        }
        return false;
    }

    //按照从小到大排序
    private static List<File> filterLogFilesByTime(File[] files, long begin, long end) {
        List<File> retFiles = new ArrayList<>();
        if (files == null) {
            return retFiles;
        }
        Map<Long, File> logFileMap = new HashMap<Long, File>();
        List<Long> logTimes = new ArrayList<Long>();
        for (int i = 0; i < files.length; i++) {
            String file = files[i].getName();

            if(TextUtils.isEmpty(file)) {
                continue;
            }

            // 获取日志文件时间的算法为：1. 截取日志文件名中第一个'.'之前的部分，2. 使用(-)分割
            if (!file.endsWith("-sdk-v2.txt"))  continue;

            // Takes the part before the first '.' and splits it on '-', so a name of the form
            // Y-M-D-h-m-s-sdk-v2.txt gives eight parts, of which the first six are the start time.
            file = file.substring(0, file.indexOf('.'));
            String[] split = file.split("-");

            if (split.length < 6) {
                // 不符合日志文件的命名规范
                continue;
            }

            // A field that is not a number becomes -1 through s2d; Calendar, which is lenient by
            // default, then rolls it into a neighbouring value instead of rejecting the name.
            int year = s2d(split[0]);
            // Calendar months are zero-based, so a month field of "3" becomes 2.
            int month = s2d(split[1]) - 1;
            int day = s2d(split[2]);
            int hour = s2d(split[3]);
            int minute = s2d(split[4]);
            int second = s2d(split[5]);

            // The time is read in the device's default time zone; set leaves the millisecond field
            // alone, so it keeps the milliseconds of the current time from getInstance.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day, hour, minute, second);

            // The map turns the sorted times chosen below back into their files.
            logFileMap.put(calendar.getTimeInMillis(), files[i]);
            logTimes.add(calendar.getTimeInMillis());
        }

        Long[] logTimeLongs = logTimes.toArray(new Long[logTimes.size()]);
        // Sorting is what makes findTimestampsInRange valid and gives the oldest-first order of
        // the result.
        Arrays.sort(logTimeLongs);
        List<Long> logTimeLongsRange = findTimestampsInRange(logTimeLongs, begin, end);
        for (Long item : logTimeLongsRange) {
            retFiles.add(logFileMap.get(item));
        }
        return retFiles;
    }

    private static int s2d(String s) {
        // Returns -1 for any text that does not parse, after logging the error.
        int d = -1;
        try {
            d = Integer.parseInt(s);
        } catch (Exception e) {
            LogFacade.logError(LogUtils2.class, "s2d::" + e.getMessage());
        }
        return d;
    }

    // 查找 times 数组内，位于 beginTime、endTime 范围内的元素，并将结果放入 result 中
    // 注意，times 仅支持从小到大的排序列表
    private static List<Long> findTimestampsInRange(Long[] times, long beginTime, long endTime) {
        List<Long> result = new ArrayList<Long>();
        if (times.length == 0) return result;
        // A range entirely after the newest file start returns only the newest file, which still
        // holds logs from its start onward. A range before the oldest one returns nothing. A
        // range that covers every start returns all times.
        if (beginTime > times[times.length - 1]) {
            result.add(times[times.length - 1]);
            return result;
        }
        if (endTime < times[0]) return result;
        if (beginTime < times[0] && endTime > times[times.length - 1]) {
            Collections.addAll(result, times);
            return result;
        }

        // beginPosition becomes the last start at or before beginTime, so the file already open at
        // beginTime is kept; it stays -1 only when beginTime is before the first start.
        int beginPosition = -1;
        for (int index = 0; index < times.length; index++) {
            Long time = times[index];
            if (time > beginTime) { beginPosition = index - 1; break; }
            if (times[index] == beginTime) { beginPosition = index; break; }
        }

        // endPosition becomes the last start at or before endTime; it stays -1 only when endTime
        // is after the last start.
        int endPosition = -1;
        for (int index = 0; index < times.length; index++) {
            Long time = times[index];
            if (time > endTime) { endPosition = index - 1; break; }
            if (times[index] == endTime) { endPosition = index; break; }
        }

        // A missing bound is widened to the array end; for example, times [100, 200, 300] with
        // begin 50 and end 250 give a begin of -1, changed to 0, and an end of 1, selecting 100
        // and 200.
        if (beginPosition != -1 || endPosition != -1) {
            if (beginPosition == -1) {
                beginPosition = 0;
            } else if (endPosition == -1) {
                endPosition = times.length - 1;
            }
        }

        if (beginPosition != -1 && endPosition != -1) {
            // For example, times [100, 200, 300] with begin 150 and end 250 give positions 0 and 1
            // and select 100 and 200, because the file starting at 100 covers 150.
            Long[] timesInRange = Arrays.copyOfRange(times, beginPosition, endPosition + 1);
            result.addAll(Arrays.asList(timesInRange));
        }
        return result;
    }
}
