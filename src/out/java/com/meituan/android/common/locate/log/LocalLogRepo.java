/*
 * Appends encrypted log records to files named by creation time in milliseconds, under one of two
 * per-process directories: type 0 for locate logs, type 1 for BLE logs. storeResult holds
 * currentLock for the whole write. It picks the current file, either the one cached in a volatile
 * field or the one with the largest numeric name. It starts a new file when the item counter
 * reaches the per-file limit or the file grows past the size limit. After each new file it trims
 * the directory to the configured file count, dropping the smallest names first. Both types share
 * one item counter kept in SharedPreferences.
 */
package com.meituan.android.common.locate.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.g;
import com.meituan.android.cipstorage.i;
import com.meituan.android.cipstorage.l;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.location.collector.LocationCollector;

import java.io.File;
import java.io.IOException;

public class LocalLogRepo {

    public static final String LOG_STORE_DIR = "locate_Alog_dir";
    public static final String LOG_STORE_BLE = "locate_Alog_bles_dir";
    private static final String TAG = "Alog Local";
    /**
     * Cached current file per type, so most writes skip listing the directory; it is used only
     * while it still exists on disk.
     */
    private static volatile File lastWriteFile2Locate;
    private static volatile File lastWriteFile2Ble;
    /**
     * storeResult holds this for the whole pick, create, write and cache sequence, so two writers
     * cannot both start a new file or interleave appends.
     */
    public static Object currentLock = new Object();

    public static File getStoreParentDirObj2Locate(Context context) {
        String dir = getStoreParentDir2Locate(context);
        l.a(LocationCollector.getMyContext(), CIPStorageCenterFileAdapter.CHANNEL, i.e, dir);
        return g.a(context, CIPStorageCenterFileAdapter.CHANNEL, dir, i.e);
    }

    public static File getStoreParentDirObj2Ble(Context context) {
        String dir = getStoreParentDir2Ble(context);
        l.a(LocationCollector.getMyContext(), CIPStorageCenterFileAdapter.CHANNEL, i.e, dir);
        return g.a(context, CIPStorageCenterFileAdapter.CHANNEL, dir, i.e);
    }

    private static String getStoreParentDir2Locate(Context context) {
        // The literal yields a relative path such as "locate_Alog_dir/ main/" for a short process
        // name of "main", including the space after the first slash.
        String dir = LOG_STORE_DIR + "/ " + ProcessInfo.getInstance(context).getShortProcessName() + "/";
        return dir;
    }

    private static String getStoreParentDir2Ble(Context context) {
        String dir = LOG_STORE_BLE + "/ " + ProcessInfo.getInstance(context).getShortProcessName() + "/";
        return dir;
    }

    /**
     * Null or empty results are dropped before the lock is taken; type picks the directory, and
     * only 0 and 1 are handled by the switches.
     */
    public static void storeResult(Context context, String result, int type) {
        if (TextUtils.isEmpty(result)) {
            LogUtils.d("content is empty!,not write");
            return;
        }
        synchronized (currentLock) {
            File dir = null;
            switch (type) {
                case 0:
                    dir = getStoreParentDirObj2Locate(context);
                    LogUtils.d("locate dir : " + dir.getAbsolutePath());
                    break;
                case 1:
                    dir = getStoreParentDirObj2Ble(context);
                    LogUtils.d("bles dir : " + dir.getAbsolutePath());
                    break;
            }
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            // If mkdirs could not create the directory, the record is silently dropped.
            if (!dir.exists()) {
                return;
            }
            File recordFile = findLatestFile(dir, type);
            // The counter is reset before the file is created, so the new file's count starts
            // again from 1.
            if (isNeedNewRecordFile(context, recordFile)) {
                FileItemCounter.resetCount(context);
                // Millisecond names make later files compare larger, which findLatestFile and
                // findOldFiles both rely on.
                recordFile = new File(dir, String.valueOf(System.currentTimeMillis()));
                try {
                    recordFile.createNewFile();
                    // Trimming runs only when a new file is made, and the listing it sees already
                    // includes that new file.
                    keepLatest30File(context, type);
                    LogUtils.d("create new file:" + recordFile.getName() + " ok");
                } catch (IOException e) {
                    LogUtils.d("create new file:" + recordFile.getName() + " failed.so write in failed");
                    return;
                }
            }
            // A null result ends the call with nothing written. If a file was just created, it
            // stays empty and the counter stays at its reset value.
            byte[] encryptData = FileUtils.encryptStr(result);
            if (encryptData == null) {
                return;
            }
            FileUtils.writeFile(recordFile, encryptData, true);
            LogUtils.d("write result to" + recordFile.getName() + "OK,size:" + result.length());
            FileItemCounter.increaseCount(context);
            // The cache is updated only after a successful append, so the next call reuses this
            // file without rescanning.
            switch (type) {
                case 0:
                    lastWriteFile2Locate = recordFile;
                    LogUtils.d("alog last locate file update");
                    break;
                case 1:
                    lastWriteFile2Ble = recordFile;
                    LogUtils.d("alog last ble file update");
                    break;
            }
        }
    }

    /**
     * 判断 是否需要新建一个记录文件
     *
     * @param recordFile 记录原子事件的文件
     * @return true 需要创建  false  不需要创建
     */
    private static boolean isNeedNewRecordFile(Context context, File recordFile) {
        // A missing context or no existing file both force a new file.
        if (context == null) return true;
        if (recordFile == null) return true;
        // 判断数量
        int itemCount = FileItemCounter.getCount(context);
        // The count starts at 1 and grows by one per write, so a file holds limit minus one
        // records. For example, a limit of 100 ends the file after 99 writes.
        if (itemCount >= ALogStrategy.MAX_ITEM_NUM_IN_ONE_FILE) {
            return true; // 达到单个文件的最大记录条数
        }
        if (!recordFile.exists()) {
            return true;
        }
        // 判断大小
        return recordFile.exists() && recordFile.length() > ALogStrategy.SINGLE_FILE_MAX_SIZE;
    }

    @SuppressLint("PrimitiveParseDetector")
    private static File findLatestFile(File dir, int type) {
        switch (type) {
            case 0:
                if (lastWriteFile2Locate != null && lastWriteFile2Locate.exists()) {
                    LogUtils.d("locate file lastWriteFile2Locate");
                    return lastWriteFile2Locate;
                }
                break;
            case 1:
                if (lastWriteFile2Ble != null && lastWriteFile2Ble.exists()) {
                    LogUtils.d("ble file lastWriteFile2Ble");
                    return lastWriteFile2Ble;
                }
                break;
        }

        // This is the fallback when no usable cached file exists. It returns null for an empty
        // directory, which makes storeResult create a file.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        File resultFile = null;
        long maxTime = 0;
        for (File file : files) {
            long currentFileTime = 0;
            try {
                // A name that is not a number is deleted. Its time stays 0, so it can never be
                // chosen.
                currentFileTime = Long.valueOf(file.getName());
            } catch (NumberFormatException e) {
                LogUtils.log(e);
                // 说明这里是获取到了非法的文件名，这里需要删除异常的文件
                checkAndCleanAbnormalFileName(file);
            }
            // maxTime starts at 0 and the test is strict, so only names above zero can win.
            if (currentFileTime > maxTime) {
                resultFile = file;
                try {
                    maxTime = Long.valueOf(file.getName());
                } catch (NumberFormatException e) {
                    LogUtils.log(e);
                    // 说明这里是获取到了非法的文件名，这里需要删除异常的文件
                    checkAndCleanAbnormalFileName(file);
                }
            }
        }
        return resultFile;
    }

    /**
     * 保持本地保存的日志文件个数不超过 MAX_LOCAL_RESULT_FILE_COUNT 个
     */
    private static void keepLatest30File(Context context, int type) {
        File dir = null;
        switch (type) {
            case 0:
                dir = getStoreParentDirObj2Locate(context);
                break;
            case 1:
                dir = getStoreParentDirObj2Ble(context);
                break;
        }
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // Nothing is removed while the count is at or below the limit.
        if (files == null || files.length <= ALogStrategy.MAX_LOCAL_RESULT_FILE_COUNT) {
            return; // 如果存储文件的个数小于最大的文件的个数，直接返回
        }
        // 先找到最早的几个文件，也就是前 files.length - MAX_LOCAL_RESULT_FILE_COUNT 个文件
        int spareCount = files.length - ALogStrategy.MAX_LOCAL_RESULT_FILE_COUNT;
        File[] oldFiles = null;
        try {
            // findOldFiles throws on any non-numeric name. Those files are then deleted and this
            // round ends without trimming, leaving the surplus for the next new file.
            oldFiles = findOldFiles(files, spareCount);
        } catch (NumberFormatException e) {
            // 当做文件删除的时候，有可能会throw出 number format exception，
            // 之所以出现这函数，是因为存在abnormal的文件名称, 需要删除异常的log文件名
            checkAndCleanAbnormalFileName(files);
            // 对这个函数而言，这里出现了错误，直接返回，不影响其他正常流程
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
            // 这里也出现了错误，也不影响其他正常流程，直接返回
        }
        if (oldFiles == null || oldFiles.length == 0) { // 未获取到旧的文件，可能产生异常
            return;
        }
        for (File file : oldFiles) {
            LogUtils.d("delete" + file.getName() + "because local file too much");
            // The result of delete is ignored; the deletion notice is posted either way.
            file.delete();
            recordFileDeleted(file.getName());
        }
    }

    /**
     * Only files whose names fail to parse as a long are deleted. Null entries and files that no
     * longer exist are skipped.
     */
    private static void checkAndCleanAbnormalFileName(File ...files) {
        for (File file: files) {
            if (file == null || !file.exists()) {
                continue;
            }
            try {
                Long.valueOf(file.getName());
            } catch (NumberFormatException e) {
                file.delete(); //异常文件名称 直接删除
            } catch (Throwable throwable) {
                LogUtils.log(throwable);
            }
        }
    }

    private static void recordFileDeleted(final String filename) {
        // The notice is queued on FakeMainThread rather than written while currentLock is held.
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Alog.writeLocateLog("Alog", "deleted file because too much:" + filename);
            }
        });
    }

    /**
     * 找到文件名字排序最小的那几个文件
     *
     * @param files      所有待选择的文件
     * @param spareCount 选择最小的文件个数
     * @return 根据文件名字最小的 spareCount 的文件
     */
    @SuppressLint("PrimitiveParseDetector")
    private static File[] findOldFiles(File[] files, int spareCount) {
        // 直接使用选择排序，取 spareCount个最小数字
        for (int i = 0; i < spareCount; i++) {
            // This is a partial selection sort that reorders the caller's array in place. After
            // pass i, files[i] holds the i-th smallest name; for example, names 5, 2, 9, 1 with
            // spareCount 2 leave 1, 2 in front.
            for (int j = i + 1; j < files.length; j++) {
                // Long.valueOf throws NumberFormatException on a non-numeric name;
                // keepLatest30File catches it.
                if (Long.valueOf(files[j].getName()) < Long.valueOf(files[i].getName())) {
                    File temp = files[j];
                    files[j] = files[i];
                    files[i] = temp;
                }
            }
        }
        File[] result = new File[spareCount];
        for (int i = 0; i < result.length; i++) {
            result[i] = files[i];
        }
        return result;
    }


    /**
     * One SharedPreferences key counts records in the current file, and it is shared by both log
     * types.
     */
    private static class FileItemCounter {
        public static final String SHARF_KEY_ITEM_NUM_IN_ONE_FILE = "alog_item_count";

        public FileItemCounter() {}

        public static void increaseCount(Context context) {
            SharedPreferences preferences = ListenerRegistry.getPreferences(context);
            // An absent key reads as 1, matching the value resetCount writes.
            int count = preferences.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1);
            count++;
            preferences.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, count).apply();
        }

        public static int getCount(Context context) {
            SharedPreferences preferences = ListenerRegistry.getPreferences(context);
            return preferences.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1);
        }

        private static void resetCount(Context context) {
            SharedPreferences preferences = ListenerRegistry.getPreferences(context);
            // The reset value is 1, not 0, which is why a file holds one record fewer than the
            // limit.
            preferences.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1).apply();
        }
    }
}
