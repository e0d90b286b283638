/*
 * Keeps crash records as files in one shared per-process directory obtained through CipStorage,
 * and uses a SharedPreferences instance both for the file-count limit and for the last write time
 * of each file. The directory is resolved lazily once and held in the static cacheDir, so every
 * instance uses the same directory. A caller gets a file with getFile, appends
 * separator-terminated records with appendRecord (which goes through writeBytes), and reads them
 * back as per-record counts with countEntries. A null prefs marks the store unusable, and getFile,
 * appendRecord and countEntries check it before doing anything.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.cipstorage.CipStorageMode;
import com.meituan.android.cipstorage.CipStorageSetup;
import com.meituan.android.common.locate.log.utils.LogFileUtils;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.util.LocationCacheManager;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class CrashFileStore {
    /**
     * Hook that PatchProxy checks at the top of each method; when isSupport reports a patch, the
     * dispatched result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Volatile so that the double-checked locking in resolveCacheDir publishes the File to other
     * threads safely.
     */
    public static volatile File cacheDir;
    private static final String logTag = "StoredCIPFile>";
    private static final String dirName = "locate_crash_dir";
    /**
     * Ends every record: appendRecord appends the same value as (char) 11 and countEntries splits
     * on it, so the two must stay equal.
     */
    private static final char separator = 11;
    /**
     * Null means the store is disabled; otherwise it also holds one write-time entry per file
     * name.
     */
    public SharedPreferences prefs;
    /**
     * Upper bound on directory entries before getFile stops creating new files; stays 0 when the
     * constructor got null prefs.
     */
    private int maxFiles;

    public static File resolveCacheDir() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "315b20ad82c570f71a81ff413cb197f8", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "315b20ad82c570f71a81ff413cb197f8");
        }
        // Double-checked locking: the lock is taken only while cacheDir is still null. If
        // getDirectory returns null, later calls register and try again.
        if (cacheDir == null) {
            synchronized (CrashFileStore.class) {
                if (cacheDir == null) {
                    String channel = LocationCacheManager.prefix;
                    // For a shortProcessName of "main" this gives "locate_crash_dir/main/", so
                    // each process writes to its own subdirectory.
                    String path = dirName + "/" + ProcessInfo.getInstance(AppContext.appContext).shortProcessName + "/";
                    CipStorageSetup.registerPath(AppContext.appContext, channel, CipStorageMode.DIR_MODE, path);
                    cacheDir = CipStorage.getDirectory(AppContext.appContext, channel, path, CipStorageMode.DIR_MODE);
                }
            }
        }
        return cacheDir;
    }

    /**
     * Replaces the directory for all instances; passing null makes the next resolveCacheDir
     * resolve it again.
     */
    public static void setCacheDir(File file) {
        cacheDir = file;
    }

    /**
     * Reads the static field without resolving it, so this is null until resolveCacheDir has
     * succeeded or setCacheDir was called.
     */
    public final File getCacheDir() {
        return cacheDir;
    }

    public final File getFile(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96d397d2a93526a24b5b41bbe5185e8d", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96d397d2a93526a24b5b41bbe5185e8d");
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (this.prefs != null) {
            File resolveCacheDir = resolveCacheDir();
            if (resolveCacheDir == null) {
                return null;
            }
            // The name is trimmed, so " a.log " and "a.log" refer to the same file.
            File file = new File(resolveCacheDir, str.trim());
            // An existing file is returned even when the directory is already at the limit.
            if (file.exists()) {
                return file;
            }
            File[] listFiles = resolveCacheDir.listFiles();
            // listFiles is null when the directory cannot be listed. It counts every entry,
            // subdirectories included. With maxFiles 10, nine entries allow a new file and ten
            // return null.
            if (listFiles != null && listFiles.length < this.maxFiles) {
                try {
                    file.createNewFile();
                    return file;
                } catch (Throwable th) {
                    LogUtils.log(th);
                    return null;
                }
            }
        }
        return null;
    }

    private void writeBytes(File file, byte[] bArr) {
        Object[] objArr = {file, bArr};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4eb6a1e623ec54f66ce5a7fb0f7a58b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4eb6a1e623ec54f66ce5a7fb0f7a58b");
            return;
        }
        FileOutputStream fileOutputStream = null;
        // Both values start at 0 before the try so the catch can compare them. If bArr is null,
        // byteCount stays 0, so a 40-byte file gives 40 + 0 > 40, which is false, and the file is
        // kept.
        long byteCount = 0L;
        long oldLength = 0L;
        boolean failed = false;
        try {
            try {
                // Example: oldLength 40 and 12 new bytes expect 52. Any later failure that leaves
                // the file shorter, even at 40 because the stream never opened, deletes the whole
                // file.
                oldLength = file.length();
                byteCount = bArr.length;
                fileOutputStream = new FileOutputStream(file, true);
                fileOutputStream.write(bArr);
                // Forces the appended bytes to storage before the write time is recorded.
                fileOutputStream.getFD().sync();
            } catch (Throwable th) {
                // a file left shorter than expected holds a partial record, so it is dropped
                if (oldLength + byteCount > file.length()) {
                    try {
                        file.delete();
                    } catch (Throwable th2) {
                        LogUtils.log(th2);
                    }
                }
                LogUtils.log(LogFileUtils.class, th);
                failed = true;
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtils.log(e);
                }
            }
            // the write time is only recorded when the append did not fail
            if (!failed) {
                // Reached only through appendRecord, which has already checked that prefs is
                // non-null.
                long currentTime = TimeSourceHolder.currentTime();
                LogUtils.d(logTag + "write '" + file.getName() + "' with bytes(" + byteCount + ") , time:" + currentTime);
                // apply() saves in the background; the key is the bare file name, so files with
                // the same name share one entry.
                this.prefs.edit().putLong(file.getName(), currentTime).apply();
            }
        }
    }

    public final boolean isAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46995204114510a588e90833e8c77dec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46995204114510a588e90833e8c77dec")).booleanValue();
        }
        // Also triggers lazy resolution of the directory, which may register it with CipStorage.
        File resolveCacheDir = resolveCacheDir();
        return this.prefs != null && resolveCacheDir != null && resolveCacheDir.exists();
    }

    /**
     * The shared directory is resolved and created here. The store is disabled by nulling prefs
     * when prefs was null or the directory cannot be obtained or created.
     */
    public CrashFileStore(SharedPreferences sharedPreferences) {
        Object[] objArr = {sharedPreferences};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2b7cfc673e3e5190103fe908dc7f14b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2b7cfc673e3e5190103fe908dc7f14b");
            return;
        }
        this.prefs = sharedPreferences;
        if (this.prefs == null) {
            return;
        }
        // Defaults to 10 when "crash_file_number" has never been stored.
        this.maxFiles = sharedPreferences.getInt("crash_file_number", 10);
        File resolveCacheDir = resolveCacheDir();
        if (resolveCacheDir == null) {
            this.prefs = null;
            return;
        }
        if (!resolveCacheDir.exists() || !resolveCacheDir.isDirectory()) {
            resolveCacheDir.mkdirs();
        }
        // Checked again after mkdirs so that a failed creation disables the store instead of
        // failing later in getFile.
        if (!resolveCacheDir.exists()) {
            this.prefs = null;
        }
    }

    public final void appendRecord(File file, StringBuilder sb) {
        Object[] objArr = {file, sb};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3be7d75eddf3ccc38eb1f803ce27a872", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3be7d75eddf3ccc38eb1f803ce27a872");
            return;
        }
        // A null file, a null builder or an empty builder is rejected, and only a log line is
        // written.
        if (this.prefs != null && file != null && sb != null && sb.length() > 0) {
            // This changes the caller's builder, so reusing it afterwards carries the separator
            // along.
            sb.append((char) 11);
            // getBytes uses the platform default charset, the same one countEntries' new String
            // uses to decode.
            writeBytes(file, sb.toString().getBytes());
            return;
        }
        LogUtils.d("crash CIP file is invalid");
    }

    // splits the file at each separator and counts how often every record occurs
    public final Hashtable<String, Integer> countEntries(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87f59acf675943dcabd77ccb788f5e9c", 4611686018427387904L)) {
            return (Hashtable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87f59acf675943dcabd77ccb788f5e9c");
        }
        if (this.prefs != null && file != null) {
            byte[] readBytes = LogFileUtils.readBytes(file);
            // A file that cannot be read gives null, the same result as a disabled store.
            if (readBytes == null) {
                return null;
            }
            Hashtable<String, Integer> hashtable = new Hashtable<>(100);
            int recordStart = 0;
            // Bytes after the last separator are not counted. The bytes A, sep, B, sep, A, sep, C
            // give A=2 and B=1, and the trailing C is ignored. Two adjacent separators count an
            // empty string as a record.
            for (int index = 0; index < readBytes.length; index++) {
                if (readBytes[index] == separator) {
                    String record = new String(readBytes, recordStart, index - recordStart);
                    if (hashtable.containsKey(record)) {
                        hashtable.put(record, Integer.valueOf(hashtable.get(record).intValue() + 1));
                    } else {
                        hashtable.put(record, 1);
                    }
                    recordStart = index + 1;
                }
            }
            // A file with no separator gives null rather than an empty table.
            if (hashtable.size() > 0) {
                return hashtable;
            }
        }
        return null;
    }
}
