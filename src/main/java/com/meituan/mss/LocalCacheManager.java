/*
 * Keeps a local cache directory of upload folders within a size limit and an age limit on a
 * background thread, then submits what remains for upload. startCleanup applies the configured
 * limits and launches one worker only when stopped is true. The worker hands loose root files to
 * MssUrlManager and sizes each subfolder as its file count times one sampled file length. Folders
 * are ordered by their last listed file's modification time. On overflow the oldest folders are
 * removed whole and the next one partly, then expired folders are deleted and the rest are
 * uploaded file by file, oldest folder first. The stopped flag is shared: stopCleanup sets it and
 * interrupts, the scan loops poll it, and markFinished sets it when a run ends, so a later
 * startCleanup can start again.
 */
package com.meituan.mss;

import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.config.XVoiceConfig;
import com.meituan.rtmp.base.report.BusCache;
import com.meituan.rtmp.base.report.ReportDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class LocalCacheManager {
    /**
     * Patch redirect read by the methods below; when PatchProxy reports support for a method, the
     * call is forwarded and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private boolean enabled;
    /**
     * Size limit in bytes for the estimated total of all cache folders, compared in trimCacheDir
     * against the long totalSize; startCleanup replaces it from config.
     */
    public int maxTotalSize;
    /**
     * Age in days after which a folder expires, judged by its last listed file; a positive config
     * value replaces the default.
     */
    public int expireDays;
    /**
     * True means no worker is running. It starts false, so startCleanup launches a worker only
     * after stopCleanup or a finished run has set it; volatile because the worker thread polls it.
     */
    public volatile boolean stopped;
    /**
     * Thread of the current run; stopCleanup keeps the reference only long enough to interrupt it.
     */
    public Thread cleanThread;
    /**
     * Length of one sample file, taken from the first folder whose first file is non-empty and
     * never reset, so later folders and later runs are all sized with it; zero until such a file
     * is seen.
     */
    long singleFileSize;

    public LocalCacheManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "290af6a8cf663c41bae30f7cede2acd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "290af6a8cf663c41bae30f7cede2acd0");
            return;
        }
        this.maxTotalSize = 1073741824;
        this.expireDays = 7;
    }

    /**
     * Synchronized with stopCleanup and markFinished, so the check of stopped and the launch of
     * the worker cannot interleave with them; limits are refreshed on every call, even when no
     * worker is started.
     */
    public final synchronized void startCleanup(final String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, "31a451ca793002393ed6849051ec2936", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, "31a451ca793002393ed6849051ec2936");
            return;
        }
        XVoiceConfig config = ConfigManager.getInstance().config;
        if (config != null && config.fileCacheMaxSize > 0) {
            // The config value is in megabytes. The product is taken in long and capped at the int
            // maximum. The default of 1,073,741,824 equals 1,024 MB.
            this.maxTotalSize = (int) Math.min((long) config.fileCacheMaxSize * 1024 * 1024, Integer.MAX_VALUE);
            XVoiceLogger.logInfo("[file] change cache file max size:" + this.maxTotalSize);
        }
        // A missing config or a non-positive value keeps the current expiry days.
        if (config != null && config.fileDeleteDays > 0) {
            this.expireDays = config.fileDeleteDays;
        }
        if (this.stopped) {
            this.stopped = false;
            this.cleanThread = new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bedfe5e4e77935c5e5b123caae35bdef", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bedfe5e4e77935c5e5b123caae35bdef");
                        return;
                    }
                    // Any failure ends the worker; it is logged and the run is marked finished so a
                    // later startCleanup can launch a new worker.
                    try {
                        // On success trimCacheDir calls markFinished itself, so only the failure
                        // path needs the call here.
                        LocalCacheManager.this.trimCacheDir(path);
                    } catch (Exception e) {
                        XVoiceLogger.logInfo("[file] cleanup failed:" + e);
                        LocalCacheManager.this.markFinished();
                    }
                }
            });
            this.cleanThread.setName("xv_file");
            this.cleanThread.start();
        }
    }

    public final synchronized void stopCleanup() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4fd4d6f03f07c9e8ba7ecbc1c470fdfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4fd4d6f03f07c9e8ba7ecbc1c470fdfb");
            return;
        }
        this.stopped = true;
        if (this.cleanThread != null) {
            // Interrupting alone does not halt the scans. The worker loops poll stopped and the
            // interrupt between folders and files.
            this.cleanThread.interrupt();
            this.cleanThread = null;
        }
    }

    void trimCacheDir(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, "37ff5803139b52c5d1e5ec097ae763b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, "37ff5803139b52c5d1e5ec097ae763b4");
            return;
        }
        // A missing path or a non-directory leaves entries empty, so nothing is deleted or
        // uploaded, and the run still ends with markFinished.
        File file = new File(path);
        ArrayList<MssEntry> entries = new ArrayList<>();
        long totalSize = 0;
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    // Each subfolder becomes one entry; files lying directly in the root are not
                    // sized but handed to MssUrlManager.
                    if (file2.isDirectory()) {
                        String name = file2.getName();
                        File[] listFiles2 = file2.listFiles();
                        if (listFiles2 != null) {
                            if (listFiles2.length <= 0) {
                                // An empty folder is removed and gets no entry.
                                file2.delete();
                            } else {
                                if (this.singleFileSize <= 0 && listFiles2.length > 0) {
                                    // Folders scanned before a non-zero sample exists are sized as
                                    // zero and add nothing to the total.
                                    this.singleFileSize = listFiles2[0].length();
                                }
                                MssEntry mssEntry = new MssEntry();
                                mssEntry.label = name;
                                // status holds the file count, startTime the estimated byte size
                                // and message the folder path; for example, 30 files with a
                                // 1,048,576-byte sample give 31,457,280 bytes.
                                mssEntry.status = listFiles2.length;
                                mssEntry.startTime = this.singleFileSize * mssEntry.status;
                                // The last listed file's time stands for the whole folder in both
                                // the sort and the expiry test.
                                mssEntry.endTime = listFiles2[listFiles2.length - 1].lastModified();
                                mssEntry.message = file2.getAbsolutePath();
                                entries.add(mssEntry);
                                totalSize += mssEntry.startTime;
                            }
                        }
                    } else {
                        String name2 = file2.getName();
                        if (PatchProxy.isSupport(new Object[]{name2}, null, MssReporter.patchRedirect, true, "b54a7d75c0ca665f908b74774e5bf71f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{name2}, null, MssReporter.patchRedirect, true, "b54a7d75c0ca665f908b74774e5bf71f");
                        } else {
                            MssLog.log("upload cache mss url, fileName : " + name2);
                        }
                        MssUrlManager.getInstance().uploadMssUrlFromFile(file2);
                    }
                }
            }
        }
        // Oldest entries first
        Collections.sort(entries, new Comparator<MssEntry>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int compare(MssEntry mssEntry2, MssEntry mssEntry3) {
                MssEntry mssEntry4 = mssEntry2;
                MssEntry mssEntry5 = mssEntry3;
                if (PatchProxy.isSupport(new Object[]{mssEntry4, mssEntry5}, this, changeQuickRedirect, false, "b5ea421214c7fa4c997079ac97b5dcc9", 5188146770730811392L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{mssEntry4, mssEntry5}, this, changeQuickRedirect, false, "b5ea421214c7fa4c997079ac97b5dcc9")).intValue();
                }
                // Comparing the longs directly avoids the overflow that subtracting timestamps
                // could cause; equal times keep their scan order because Collections.sort is
                // stable.
                if (mssEntry4.endTime < mssEntry5.endTime) {
                    return -1;
                }
                return mssEntry4.endTime > mssEntry5.endTime ? 1 : 0;
            }
        });
        boolean overflow = false;
        int deleteCount = 0;
        // totalSize can only exceed the positive limit once singleFileSize was set above zero, so
        // the division below never divides by zero.
        if (totalSize > this.maxTotalSize) {
            // Overflow is flagged to BusCache and reported before any folder is removed.
            BusCache.getInstance().disable(-5003);
            ReportDispatcher.reportCode("xvoice_common", 2002, new HashMap());
            // Excess bytes become a whole number of files, rounded down: 1,153,433,600 bytes
            // against 1,073,741,824 with 1,048,576-byte files gives 79,691,776 / 1,048,576 = 76
            // files.
            deleteCount = (int) ((totalSize - this.maxTotalSize) / this.singleFileSize);
            if (PatchProxy.isSupport(new Object[]{new Long(totalSize), Integer.valueOf(deleteCount)}, null, MssReporter.patchRedirect, true, "3da8c549896119878abb173eae7d1938", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(totalSize), Integer.valueOf(deleteCount)}, null, MssReporter.patchRedirect, true, "3da8c549896119878abb173eae7d1938");
            } else {
                MssLog.log("local mss file overflow, curTotalSize : " + totalSize + ", deleteFileCount : " + deleteCount);
            }
            overflow = true;
        }
        ArrayList<MssEntry> keptEntries = new ArrayList<>();
        // With no overflow, or an excess smaller than one file, every folder is kept.
        if (!overflow || deleteCount <= 0) {
            keptEntries.addAll(entries);
        } else {
            int index = 0;
            // Walks oldest first, deleting a whole folder while the owed count stays positive
            // after subtracting its files; the folder that brings it to zero or below is kept and
            // only trimmed. With folders of 40, 30 and 50 files and 76 owed, 40 leaves 36 and 30
            // leaves 6, so both go, and 50 drives it to -44, stopping there.
            while (true) {
                if (index >= entries.size()) {
                    index = -1;
                    break;
                }
                MssEntry mssEntry2 = entries.get(index);
                deleteCount -= mssEntry2.status;
                if (deleteCount <= 0) {
                    break;
                }
                deleteRecursively(new File(mssEntry2.message));
                index++;
            }
            // This is the number of files still owed when the folder was reached. For example, if
            // 3 files are owed and the folder holds 10, 3 files are deleted from its start.
            int abs = deleteCount + entries.get(index).status;
            // Continuing that example, -44 + 50 = 6 files are removed from the 50-file folder.
            deleteFirstFiles(new File(entries.get(index).message), abs);
            // The trimmed folder and every newer one are kept; the trimmed folder keeps its
            // original count in status.
            while (index < entries.size()) {
                keptEntries.add(entries.get(index));
                index++;
            }
        }
        XVoiceLogger.logInfo("[file] filter file list:" + keptEntries.size());
        ArrayList<MssEntry> uploadEntries = new ArrayList<>();
        boolean expiredDeleted = false;
        int fileCount = 0;
        // Walks kept folders newest first, adding each folder's files to fileCount whether or not
        // it expires, deleting expired ones and collecting the rest newest first.
        for (int size = keptEntries.size() - 1; size >= 0; size--) {
            MssEntry mssEntry3 = keptEntries.get(size);
            fileCount += mssEntry3.status;
            if (isExpired(mssEntry3.endTime)) {
                expiredDeleted = true;
                String entryPath = mssEntry3.message;
                long lastModified = mssEntry3.endTime;
                if (PatchProxy.isSupport(new Object[]{entryPath, new Long(lastModified)}, null, MssReporter.patchRedirect, true, "bb4afe1b0c13f50cc4ce672ed47b2b9b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{entryPath, new Long(lastModified)}, null, MssReporter.patchRedirect, true, "bb4afe1b0c13f50cc4ce672ed47b2b9b");
                } else {
                    MssLog.log("local mss file timeout, fileAbsPath : " + entryPath + ", lastModifyedTime : " + lastModified);
                }
                XVoiceLogger.logInfo("[file] file delete dis with 7 day");
                deleteRecursively(new File(mssEntry3.message));
            } else {
                uploadEntries.add(mssEntry3);
            }
        }
        if (expiredDeleted) {
            BusCache.getInstance().disable(-5002);
        }
        if (fileCount > 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("files", Integer.valueOf(fileCount));
            ReportDispatcher.reportCode("xvoice_common", 2004, hashMap);
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(fileCount)}, null, MssReporter.patchRedirect, true, "6e15a30f8ef8d668928364dfb3fae1d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(fileCount)}, null, MssReporter.patchRedirect, true, "6e15a30f8ef8d668928364dfb3fae1d6");
            } else {
                MssLog.log("upload local mss file, fileMaxCnt : " + fileCount);
            }
        }
        // Iterating from the end reverses that order, so uploads start with the oldest surviving
        // folder.
        for (int size2 = uploadEntries.size() - 1; size2 >= 0; size2--) {
            // Checked before each folder; returning here skips markFinished, leaving stopped as
            // stopCleanup set it.
            if (this.stopped || Thread.currentThread().isInterrupted()) {
                return;
            }
            uploadCacheEntry(uploadEntries.get(size2));
        }
        // Reached only after every surviving folder was passed to uploadCacheEntry, so a later
        // startCleanup can begin a new run.
        markFinished();
    }

    /**
     * An interrupted worker leaves stopped alone, since stopCleanup already set it to true before
     * interrupting.
     */
    synchronized void markFinished() {
        if (!Thread.currentThread().isInterrupted()) {
            this.stopped = true;
        }
    }

    public final boolean isExpired(long lastModified) {
        if (PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, patchRedirect, false, "582513217923107dba172c02413f2660", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(lastModified)}, this, patchRedirect, false, "582513217923107dba172c02413f2660")).booleanValue();
        }
        // Age of the folder's last listed file in milliseconds.
        long now = TimeUtils.now() - lastModified;
        // A zero or negative age, as for a time in the future, never expires; the limit is
        // computed in long, 604,800,000 ms for 7 days.
        return now > 0 && now >= ((long) this.expireDays) * 24 * 60 * 60 * 1000;
    }

    /**
     * Deletes one level only: each direct child, then the folder itself; delete results are
     * ignored, so a file that cannot be removed stays and the caller goes on.
     */
    final void deleteRecursively(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, patchRedirect, false, "68208852b998509d954a65f97e59182a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, patchRedirect, false, "68208852b998509d954a65f97e59182a");
        } else if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        file2.delete();
                    }
                }
            }
            file.delete();
        }
    }

    // Deletes the first count files listed in the directory.
    final void deleteFirstFiles(File file, int count) {
        if (PatchProxy.isSupport(new Object[]{file, new Integer(count)}, this, patchRedirect, false, "3fdec439db8468ec7fd756e2bda47955", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, new Integer(count)}, this, patchRedirect, false, "3fdec439db8468ec7fd756e2bda47955");
        } else if (file.exists()) {
            XVoiceLogger.logInfo("[init] 删除目录下指定文件数:" + count);
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // Files are taken in the order File.listFiles returns them, which is not
                // guaranteed to be sorted; a count of zero or less deletes nothing.
                for (int i = 0; i < count; i++) {
                    listFiles[i].delete();
                }
            }
        }
    }

    /**
     * Submits each file of one folder as a parsed audio segment; the files are not deleted here.
     */
    final void uploadCacheEntry(MssEntry mssEntry) {
        File[] listFiles2;
        if (PatchProxy.isSupport(new Object[]{mssEntry}, this, patchRedirect, false, "5750bd99cc221fa55dfd96a3c0a76373", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mssEntry}, this, patchRedirect, false, "5750bd99cc221fa55dfd96a3c0a76373");
        } else if (mssEntry != null && !TextUtils.isEmpty(mssEntry.message)) {
            File file = new File(mssEntry.message);
            if (file.isDirectory() && (listFiles2 = file.listFiles()) != null) {
                for (File file2 : listFiles2) {
                    // Checked before each file, so a stop takes effect partway through a folder.
                    if (this.stopped || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    // The folder name kept in label is passed with each file's path and name;
                    // files that parse to null are skipped.
                    AudioSegment parse = AudioSegment.parse(mssEntry.label, file2.getAbsolutePath(), file2.getName());
                    if (parse != null) {
                        UploadManager.getInstance().submitUpload(parse);
                    }
                }
            }
        }
    }
}
