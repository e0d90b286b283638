/*
 * Static file helpers for deleting directory trees, copying a file, and computing a file's MD5 as
 * hex. deleteRecursively and clearDirectory call each other to walk down a tree, emptying each
 * directory before removing it. copyFile and getFileMd5 stream through a buffer borrowed from the
 * shared bufferPool, and every stream is closed through closeQuietly. Each method first offers the
 * call to the patch hook in redirect; if a patch claims it, that result is returned and the body
 * below is skipped.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtils {
    public static ChangeQuickRedirect redirect;
    /**
     * Shared pool that copyFile and getFileMd5 borrow their read buffers from, asking for 1024
     * bytes each time.
     */
    public static final ByteArrayPool bufferPool = new ByteArrayPool(1024);

    public static void deleteRecursively(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "51ef0db29f389ef0d311dc6976728d00", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "51ef0db29f389ef0d311dc6976728d00");
            return;
        }
        try {
            // A null or empty path is ignored rather than resolved as a relative file.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The directory's contents are removed first because File.delete only succeeds on an
            // empty directory; on a plain file, clearDirectory returns false and the delete below
            // removes the file itself.
            clearDirectory(path);
            new File(path).delete();
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers get no signal that the tree was only
            // partly removed.
            e.printStackTrace();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        Object[] objArr = {closeable};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "093744e5d0b6dccb168228bad1cf69ef", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "093744e5d0b6dccb168228bad1cf69ef");
        } else if (closeable != null) {
            try {
                // Close failures are dropped, so this can run in finally blocks without hiding the
                // original exception.
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        Object[] objArr = {sourcePath, targetPath};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b125611e77bdc245c7f6d5455c6fd03", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b125611e77bdc245c7f6d5455c6fd03")).booleanValue();
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The source is opened before the target, so a missing source fails here and never
            // creates or truncates the target.
            fileInputStream = new FileInputStream(new File(sourcePath));
            // Opening a FileOutputStream truncates any existing target file.
            fileOutputStream = new FileOutputStream(new File(targetPath));
            byte[] buffer = bufferPool.borrow(1024);
            while (true) {
                int read = fileInputStream.read(buffer);
                // Reading stops only at end of stream (-1); a zero-length read just writes nothing
                // and loops again.
                if (read < 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                fileOutputStream.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Either stream may still be null if opening failed, which closeQuietly tolerates.
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    public static boolean clearDirectory(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c61d6358b0f22f5d18bc83b14b6a490", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c61d6358b0f22f5d18bc83b14b6a490")).booleanValue();
        }
        File file = new File(path);
        // Returns false for a missing path, a non-directory, or an unreadable listing, and true
        // once the children were visited, even if some deletes did not succeed.
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        for (int i = 0; i < listFiles.length; i++) {
            File child = listFiles[i];
            if (child.isFile()) {
                child.delete();
            }
            // Subdirectories go back through deleteRecursively, which clears them and then removes
            // them.
            if (child.isDirectory()) {
                deleteRecursively(child.getAbsolutePath());
            }
        }
        return true;
    }

    public static String getFileMd5(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c114c910211bf4cc8f9471c1d4d867d6", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c114c910211bf4cc8f9471c1d4d867d6");
        }
        byte[] buffer = bufferPool.borrow(1024);
        FileInputStream fileInputStream = null;
        try {
            try {
                File file = new File(path);
                // A missing path or a directory yields null rather than a digest.
                if (file.exists() && file.isFile()) {
                    fileInputStream = new FileInputStream(file);
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        messageDigest.update(buffer, 0, read);
                    }
                    // Since BigInteger drops leading zeros, the hex string is left-padded
                    // with zeros to 32 characters.
                    return String.format("%032x", new BigInteger(1, messageDigest.digest()));
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            // The buffer goes back to the pool on every path, including early returns and
            // exceptions.
            bufferPool.recycle(buffer);
            closeQuietly(fileInputStream);
        }
    }
}
