/*
 * Keeps each string value in its own file, named by its key, inside a private app directory. get
 * and put run under the class monitor and an exclusive FileLock on a companion "<key>.lock" file,
 * then read or write the value file, then free the lock through releaseLock. exist and delete use
 * the value file directly, without either lock. getFile creates a missing file, so reading a key
 * that was never written leaves an empty file behind. Each static method first offers its
 * arguments to PatchProxy, and returns the dispatched result when changeQuickRedirect takes the
 * call.
 */
package com.meituan.banma.shadow.dao;

import android.content.Context;

import com.meituan.banma.shadow.ShadowLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public class FileSharedPreference {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FileSharedPreference";
    /**
     * Passed to Context.getDir with mode 0 (MODE_PRIVATE), which creates the directory if needed;
     * the value and lock files sit directly inside it.
     */
    private static String FILE_DIR = "shadow_file_sp";

    public static boolean exist(Context context, String key) {
        Object[] args = {context, key};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "88b942ec66fa131761feb36205dd66cf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "88b942ec66fa131761feb36205dd66cf")).booleanValue();
        }
        // No lock is taken here, and since get creates the file, a key that was only read reports
        // true.
        return new File(context.getDir(FILE_DIR, 0), key).exists();
    }

    public static void delete(Context context, String key) {
        Object[] args = {context, key};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "747f91bbec14b9623d0416e4faca80e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "747f91bbec14b9623d0416e4faca80e0");
        } else {
            // Removes only the value file; "<key>.lock" stays, and the boolean from File.delete is
            // ignored.
            new File(context.getDir(FILE_DIR, 0), key).delete();
        }
    }

    public static synchronized String get(Context context, String key) {
        Object[] args = {context, key};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "60f958a5c8399d77b7fd0bbcb827a6b2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "60f958a5c8399d77b7fd0bbcb827a6b2");
        }
        // The class monitor serializes threads in this process and the file lock serializes
        // processes that take the same lock; if lock returns null, the read still runs without the
        // file lock.
        FSPLock lock = lock(context, key);
        // A key that was never written yields an empty string, because getFile creates an empty
        // file; null comes back only when read hits an IOException.
        String read = read(getFile(context, key));
        releaseLock(lock);
        return read;
    }

    public static synchronized void put(Context context, String key, String value) {
        Object[] args = {context, key, value};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "718be873e37c2fb745e5bc41a4a205df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "718be873e37c2fb745e5bc41a4a205df");
        } else if (context == null) {
        } else {
            // A null context fell into the empty branch above, so put did nothing. A null value is
            // stored as an empty string through a nested put; the class monitor is reentrant, so
            // the nested call does not deadlock.
            if (value == null) {
                put(context, key, "");
                return;
            }
            FSPLock lock = lock(context, key);
            write(getFile(context, key), value);
            releaseLock(lock);
        }
    }

    private static void write(File file, String value) {
        Object[] args = {file, value};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "123c59087a9d4fbb8d32bc542568c6c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "123c59087a9d4fbb8d32bc542568c6c3");
            return;
        }
        // getBytes here and new String in read both use the platform default charset, so the
        // stored text round-trips.
        byte[] bytes = value.getBytes();
        FileOutputStream fileOutputStream = null;
        try {
            // Opening without append truncates the file first, so writing "ab" over a stored
            // "abcd" leaves exactly 2 bytes.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            ShadowLog.w(TAG, e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    ShadowLog.w(TAG, e);
                }
            }
        }
    }

    private static File getFile(Context context, String key) {
        Object[] args = {context, key};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ad18b01319358fa585cfad75c0b2cae0", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ad18b01319358fa585cfad75c0b2cae0");
        }
        // The key is used as the file name as is; lock passes key + ".lock", so key "token" uses
        // the files "token" and "token.lock".
        File file = new File(context.getDir(FILE_DIR, 0), key);
        if (!file.exists()) {
            try {
                // A failed creation is only logged and the File is still returned, so the later
                // open fails and is logged there.
                file.createNewFile();
            } catch (IOException e) {
                ShadowLog.w(TAG, "getFile:" + e.toString());
            }
        }
        return file;
    }

    private static String read(File file) {
        Object[] args = {file};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cb24c0eeeb38d1a5c8711091d87f19b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cb24c0eeeb38d1a5c8711091d87f19b1");
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from the file length cast to int and filled by one read call: a
            // 3-byte file gives a 3-byte buffer, and an empty file gives an empty string.
            byte[] buffer = new byte[(int) file.length()];
            fileInputStream.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            ShadowLog.w(TAG, e);
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    ShadowLog.w(TAG, e);
                }
            }
        }
    }

    public static FSPLock lock(Context context, String key) {
        Object[] args = {context, key};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "906f8b05d3fe9080e85d2574985e9716", 4611686018427387904L)) {
            return (FSPLock) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "906f8b05d3fe9080e85d2574985e9716");
        }
        // Returns null when the lock file cannot be opened or locked
        try {
            File file = getFile(context, key + ".lock");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // FileChannel.lock() takes an exclusive lock on the whole file and blocks until it is
            // granted. The stream is kept because closing it closes the channel, which drops the
            // lock.
            return new FSPLock(fileOutputStream.getChannel().lock(), fileOutputStream);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void releaseLock(FSPLock fspLock) {
        Object[] args = {fspLock};
        ChangeQuickRedirect changeQuickRedirect = FileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "db6087842afcf7fb8345bb7995c14e38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "db6087842afcf7fb8345bb7995c14e38");
            return;
        }
        // Accepts the null that lock returns on failure. The lock is released before its stream is
        // closed, and each step catches its own exception, so one failure does not skip the other.
        if (fspLock != null) {
            if (fspLock.fl != null) {
                try {
                    fspLock.fl.release();
                } catch (Exception e) {
                    ShadowLog.w(TAG, e);
                }
            }
            if (fspLock.fos != null) {
                try {
                    fspLock.fos.close();
                } catch (Exception e) {
                    ShadowLog.w(TAG, e);
                }
            }
        }
    }

    /**
     * Pairs a FileLock with the stream whose channel holds it, so releaseLock can free both.
     */
    static class FSPLock {
        public static ChangeQuickRedirect changeQuickRedirect;
        public FileLock fl;
        public FileOutputStream fos;

        public FSPLock(FileLock fileLock, FileOutputStream fileOutputStream) {
            this.fl = fileLock;
            this.fos = fileOutputStream;
        }
    }
}
