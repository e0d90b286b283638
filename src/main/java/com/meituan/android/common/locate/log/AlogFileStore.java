/*
 * Appends encrypted text records to rolling log files, keeping one directory per record type (0
 * locate, 1 bluetooth, 2 ALS) under a per-process subfolder. Each file is named by its creation
 * time in milliseconds, and that name is parsed to find the newest file, decide day rollover and
 * choose the oldest files to delete. writeLog holds LOCK and drives the rest: it resolves the
 * directory, reuses the newest file or rolls to a new one via needsNewFile, and prunes old files
 * after each rollover. A single item counter in SharedPreferences, shared by all three types, and
 * three cached "last file" references are the state carried between calls.
 */
package com.meituan.android.common.locate.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.android.cipstorage.CipStorageCenterMode;
import com.meituan.android.cipstorage.CipStorageSetup;
import com.meituan.android.common.locate.log.utils.LogFileUtils;
import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.DateUtils;
import com.meituan.android.common.locate.util.LocationCacheManager;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.location.collector.LocationCollector;

import java.io.File;
import java.io.IOException;

public final class AlogFileStore {

    /**
     * Each type has its own directory name, so rollover and cleanup never mix files of different
     * types.
     */
    public static final String LOCATE_DIR_NAME = "locate_Alog_dir";
    public static final String BLES_DIR_NAME = "locate_Alog_bles_dir";
    public static final String ALS_DIR_NAME = "locate_Alog_als_dir";
    private static final String TAG = "Alog Local";


    /**
     * Every write, rollover and cleanup runs under this monitor, so the cached files and the
     * shared item counter are only changed by one thread at a time.
     */
    public static Object LOCK = new Object();



    /**
     * Last file written for each type, so findLatestFile can skip listing the directory while that
     * file still exists on disk.
     */
    private static volatile File lastLocateFile;
    private static volatile File lastBleFile;
    private static volatile File lastAlsFile;



    /**
     * The relative path is the directory name, then "/ ", then the short process name and "/", so
     * each process writes to its own subfolder. The name is registered with CipStorageSetup under
     * LocationCacheManager.prefix before the storage call whose File is returned.
     */
    public static File getLocateDir(Context context) {

        String sp = LocationCacheManager.prefix;
        String locate_dir_name = LOCATE_DIR_NAME + "/ " + (ProcessInfo.getInstance(context).shortProcessName) + "/";
        CipStorageSetup.register(LocationCollector.getMyContext(),
                sp, CipStorageCenterMode.DEFAULT, locate_dir_name );
        return CipStorageCenter.a(context, sp, locate_dir_name, CipStorageCenterMode.DEFAULT);

    }

    /**
     * Same lookup as getLocateDir, but for the bluetooth directory name.
     */
    public static File getBlesDir(Context context) {

        String sp = LocationCacheManager.prefix;
        String bles_dir_name =BLES_DIR_NAME + "/ " + (ProcessInfo.getInstance(context).shortProcessName) + "/";
        CipStorageSetup.register(LocationCollector.getMyContext(),
                sp, CipStorageCenterMode.DEFAULT,bles_dir_name );
        return CipStorageCenter.a(context, sp,bles_dir_name, CipStorageCenterMode.DEFAULT);

    }

    /**
     * Same lookup as getLocateDir, but for the ALS directory name.
     */
    public static File getAlsDir(Context context) {
        String sp = LocationCacheManager.prefix;
        String als_dir_name = ALS_DIR_NAME + "/ " + (ProcessInfo.getInstance(context).shortProcessName) + "/";
        CipStorageSetup.register(LocationCollector.getMyContext(),
                sp, CipStorageCenterMode.DEFAULT, als_dir_name);
        return CipStorageCenter.a(context, sp, als_dir_name, CipStorageCenterMode.DEFAULT);
    }



    /**
     * Counts records in the current file through one preferences key. A missing key reads as 1,
     * and a reset writes 1. The read-then-write in incrementItemCount is not atomic by itself;
     * writeLog calls it while holding LOCK.
     */
    static final class AlogItemCounter{
        public static final String ITEM_COUNT_KEY = "alog_item_count";

        public AlogItemCounter() {}

        private static void initItemCount(final Context context) {
            SharedPreferences sp = ListenerRegistry.getPreferences(context);
            sp.edit().putInt(ITEM_COUNT_KEY,1).apply();
        }

        public static void incrementItemCount(Context context) {
            SharedPreferences sp = ListenerRegistry.getPreferences(context);
            // A missing key reads as 1, the same value a reset stores.
            int count = sp.getInt(ITEM_COUNT_KEY,1);
            count++;
            sp.edit().putInt(ITEM_COUNT_KEY,count).apply();
        }

        public static void resetItemCount(Context context) {
            SharedPreferences sp = ListenerRegistry.getPreferences(context);
            sp.edit().putInt(ITEM_COUNT_KEY,1).apply();
        }

        public static int getItemCount(Context context) {
            SharedPreferences sp = ListenerRegistry.getPreferences(context);
            return sp.getInt(ITEM_COUNT_KEY,1);
        }
    }

    /**
     * 写数据
     * @param content 要写得位置信息 字符串
     * @param type 类型：0 定位，1 蓝牙，2 ALS
     */
    public static void writeLog(Context context,String content,int type) {
        // Null or empty content is dropped before the lock is taken, so nothing is written and the
        // counter is unchanged.
        if(TextUtils.isEmpty(content)) {
            LogUtils.d("content is empty!,not write");
            return;
        }
        synchronized (LOCK) {
            File dir = null;
            switch (type) {
                case 0:
                    dir = getLocateDir(context);
                    LogUtils.d("locate dir : " + dir.getAbsolutePath());
                    break;
                case 1:
                    dir = getBlesDir(context);
                    LogUtils.d("bles dir : " + dir.getAbsolutePath());
                    break;
                case 2:
                    dir = getAlsDir(context);
                    LogUtils.d("ALs dir : " + dir.getAbsolutePath());
                    break;
                default:
                    break;
            }
            // Creates missing parent folders too. If creation fails, the exists check below ends
            // the write quietly.
            if(!dir.exists() || !dir.isDirectory()) {
                //创建阿尔目录
                dir.mkdirs();
            }
            if(!dir.exists()) {
                //创建阿尔文件夹失败
                return;
            }
            // Null means no usable file yet, which needsNewFile treats as a reason to roll over.
            File file = findLatestFile(dir,type);
            // On rollover the counter goes back to 1 before the new file gets its first record.
            if (needsNewFile(context,file)) {
                AlogItemCounter.resetItemCount(context);
                //创建新的可写文件
                long date = System.currentTimeMillis();
                // The name is the current millis, so a larger name means a newer file.
                // findLatestFile, needsNewFile and selectOldestFiles all rely on this.
                file = new File(dir,String.valueOf(date));
                try {
                    file.createNewFile();
                    // Cleanup runs only after a new file is created, so old files are pruned at
                    // most once per rollover.
                    cleanOldFiles(context,type);
                    LogUtils.d("create new file:" + file.getName() + " ok");
                } catch (IOException e) {
                    LogUtils.d("create new file:" + file.getName() + " failed.so write in failed");
                    return;
                }
            }
            // If encryption returns null the record is skipped. A file created just above stays
            // empty, and the counter stays at 1.
            byte[] data = LogFileUtils.encryptString(content);
            if(data == null) {
                return;
            }
            LogFileUtils.appendBytes(file, data, true);
            LogUtils.d("write result to" + file.getName() + "OK,size:" + content.length());
            // The counter grows only after an append. After a reset and k records it reads k + 1.
            AlogItemCounter.incrementItemCount(context);

            // Caches the file just used so the next write of the same type can reuse it without
            // listing the directory.
            switch (type) {
                case 0:
                    lastLocateFile = file;
                    LogUtils.d("alog last locate file update");
                    break;
                case 2:
                    lastAlsFile = file;
                    LogUtils.d("alog last locate file update");
                    break;
                case 1:
                    lastBleFile = file;
                    LogUtils.d("alog last ble file update");
                    break;
                default:
                    break;
            }


        }
    }



    //是否需要写新的文件
    private static boolean needsNewFile(Context context,File file) {
        // Null context or null file forces a new file before the counter is read.
        if(context == null) {
            return true;
        }
        if(file == null) {
            return true;
        }
        // The counter is 1 after a reset and k + 1 after k records, so with a maxLogCount of 100
        // the check trips once a file holds 99 records.
        int mCount = AlogItemCounter.getItemCount(context);
        if(mCount >= AlogStrategy.maxLogCount)
        {
           //达到最大条目数 就要创建新的文件了
          return true;
        }

        if(!file.exists()) {
            return true;
        }

        if(file.exists() && file.length() > AlogStrategy.maxUploadBytes) {
            //文件大于允许的最大字节数，就要创建新的文件了
            return true;
        }

        // A name that does not parse as a number is logged and the file is kept for writing,
        // because the method falls through to false.
        try {
            long createTime = Long.parseLong(file.getName());
            long now = System.currentTimeMillis();
            boolean isSameDay = DateUtils.isSameDay(createTime,now);
            if(!isSameDay) {
                //如果已经不同一天了，只能创建新的文件了
                return true;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return false;
    }

    /**
     * 查找目录下最后写的文件，根据文件命名规则
     * @param dir 某个目录
     * @param type 日志类型
     */
    @SuppressLint("PrimitiveParseDetector")
    private static File findLatestFile(File dir,int type) {
        // The cached file is preferred only while it exists; otherwise the directory is scanned.
        switch (type) {
            case 0:
                if(lastLocateFile != null && lastLocateFile.exists()) {
                    LogUtils.d("locate file lastWriteFile2Locate");
                    return lastLocateFile;
                }
                break;
            case 1:
                if(lastBleFile != null && lastBleFile.exists()) {
                    LogUtils.d("ble file lastWriteFile2Ble");
                   return lastBleFile;
                }
                break;
            case 2:
                if(lastAlsFile != null && lastAlsFile.exists()) {
                    LogUtils.d("ble file lastWriteFile2AL");
                    return lastAlsFile;
                }
                break;

        }
        File[] files = dir.listFiles();
        File file = null;
        if(files == null || files.length == 0) {
            return file;
        }
        //找出目录下的文件中最大的值(创建时间)，就是最后修改文件
        long latest = 0;
        for(File f : files) {
            try {
                // Any file whose name is not a number is deleted during the scan and never chosen.
                long tmp = Long.valueOf(f.getName());
                if(tmp > latest) {
                    latest = tmp;
                    file = f;
                }
            } catch (NumberFormatException e) {
                LogUtils.log(e);
                //不符合命名规则
                deleteInvalidFiles(new File[] {f});
            }
        }
        return file;
    }

    /**
     * 清日志，剔除无效日志 ，剔除过期日志，剔除超过最大文件数的日志
     * @param context 上下文
     * @param type 日志类型
     */
    private static void cleanOldFiles(Context context,int type) {
        File dir = null;
        switch (type) {
            case 0:
                dir = getLocateDir(context);
                break;
            case 1:
                dir = getBlesDir(context);
                break;
            case 2:
                dir = getAlsDir(context);
                break;
            default:
                break;
        }
        if(dir == null) {
            return;
        }
        if(!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if(files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // 21 days is 21 × 86,400,000 = 1,814,400,000 ms before now. Files that
        // LogFileUtils.isWithinPeriod rejects against this cutoff are deleted.
        long overLineTime = now - 21 * 24 * 60 * 60 * 1000L;
        //剔除过期日志
        int overLines = 0;
        for(File tmp: files) {
            if(tmp == null) {
                continue;
            }
            if(!LogFileUtils.isWithinPeriod(tmp,overLineTime)) {
                tmp.delete();
                overLines++;
            }
        }
        // Files deleted above stay in the files array; overLines only lowers the count compared
        // with maxFileCount.
        int remain = files.length - overLines;
        if(remain <= AlogStrategy.maxFileCount) {
            return;
        }
        //剔除超过文件数量
        File[] deleteFiles = null;
        // Example: 12 files, 2 expired, so remain is 10. With a maxFileCount of 8, deleteCount is
        // 2. A non-numeric name makes the sort throw, so only invalid names are removed and no
        // oldest files are selected this time.
        try {
            int deleteCount = remain - AlogStrategy.maxFileCount;
            deleteFiles = selectOldestFiles(files,deleteCount);
        } catch (NumberFormatException e) {

            //存在非法文件
            deleteInvalidFiles(files);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        if(deleteFiles == null || deleteFiles.length == 0){
            return;
        }
        LogFileUtils.deleteFiles(deleteFiles);
    }

    /**
     * 移除非法文件
     */
    private static void deleteInvalidFiles(File[] files) {
        // Deletes only entries whose names fail to parse as a Long. Null, missing or numeric
        // entries are left alone.
        for(File file: files) {
            if(file != null && file.exists()) {
                //非法文件
                try {
                    Long.valueOf(file.getName());
                } catch (NumberFormatException e) {
                    file.delete();
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
        }
    }

    /**
     * 选择最老的X个文件
     * @param files 文件集合
     * @param count 最老的X个
     */
    @SuppressLint("PrimitiveParseDetector")
    private static File[] selectOldestFiles(File[]files,int count) {
        //冒泡一下,文件数量少
        for(int i=0;i<count;i++) {
            // Partial selection by swapping: after pass i, files[i] holds the smallest name among
            // positions i onward. For names 30, 10, 20 and count 1, pass 0 swaps to 10, 30, 20 and
            // returns [10]. The caller's array is reordered in place.
            for(int j=i+1;j<files.length; j++) {
                if(Long.valueOf(files[j].getName()) < Long.valueOf(files[i].getName())) {
                    File tmpFile = files[j];
                    files[j] = files[i];
                    files[i] = tmpFile;
                }
            }
        }
        // The first count positions now hold the oldest names in ascending order. This assumes
        // count is no larger than files.length.
        File[] res = new File[count];
        for(int i=0;i<count;i++) {
            res[i] = files[i];
        }
        return res;
    }

}
