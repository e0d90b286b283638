/*
 * Filesystem helpers for device data collection: a byte total for a directory tree down to a fixed
 * depth, a digest of a file's text, an existence check, and readers that return a small file's
 * text or the number it holds. The methods turn their failures into a fallback such as 0,
 * "unknown" or false instead of throwing. getDirectorySize keeps the starting depth in the static
 * rootDepth field, so the call on the starting directory must pass isTopLevel true before its
 * recursive calls compare against it. readNumber is built on readFile and turns its "unknown"
 * fallback into 0.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import com.meituan.android.common.dfingerprint.utils.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;

public final class FileUtils {
    private static final String UNKNOWN = "unknown";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Segment count of the directory last passed with isTopLevel true; every nested call compares
     * its own count against it, so each new top-level call overwrites it.
     */
    private static long rootDepth;

    public static long getDirectorySize(File file, boolean isTopLevel) {
        Object[] objArr = {file, new Byte(isTopLevel ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4c979202687fba2c3e347e406283490a", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4c979202687fba2c3e347e406283490a")).longValue();
        } else if (file == null) {
            return 0;
        } else {
            // Splitting on the separator also counts the empty segment before the leading slash:
            // /data/app gives 3, so directories of up to 8 segments such as /data/app/a/b/c/d/e
            // are listed and deeper ones return 0.
            String[] split = file.getAbsolutePath().split(File.separator);
            long j = 0;
            // recursion stops five levels below the starting directory
            if (isTopLevel) {
                rootDepth = (long) split.length;
            } else if (((long) split.length) > rootDepth + 5) {
                return 0;
            }
            File[] listFiles;
            try {
                listFiles = file.listFiles();
                // An empty or unlistable directory, or a regular file passed in (listFiles gives
                // null), counts as 0.
                if (listFiles == null || listFiles.length == 0) {
                    return 0;
                }
            } catch (Throwable unused) {
                return 0;
            }
            for (File child : listFiles) {
                try {
                    // Files add their byte length and directories recurse with isTopLevel false;
                    // at the first child that throws, the loop stops and the sum so far is
                    // returned.
                    j += child.isDirectory() ? getDirectorySize(child, false) : child.length();
                } catch (Throwable unused) {
                    break;
                }
            }
            return j;
        }
    }

    public static synchronized String readFileDigest(String str) {
        String result;
        synchronized (FileUtils.class) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9a90fa02d566ef219d0addc123c8fd14", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9a90fa02d566ef219d0addc123c8fd14");
            }
            // A null or absent path returns "unknown" before any reader is opened.
            if (!fileExists(str)) {
                return "unknown";
            }
            BufferedReader bufferedReader = null;
            try {
                File file = new File(str);
                if (file.exists()) {
                    // A path that exists but is a directory skips reading and returns "unknown".
                    if (file.isFile()) {
                        StringBuilder sb = new StringBuilder();
                        bufferedReader = new BufferedReader(new FileReader(file));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            // Lines are appended without their line breaks, so a file holding
                            // "a\nb" digests the same as one holding "ab".
                            sb.append(readLine);
                        }
                        // The returned value is StringUtils.digest of the joined text; the reader
                        // is handed to closeQuietly on every exit path.
                        result = StringUtils.digest(sb.toString());
                        CommonUtils.closeQuietly((Closeable) bufferedReader);
                        return result;
                    }
                }
                CommonUtils.closeQuietly((Closeable) bufferedReader);
                return "unknown";
            } catch (Throwable unused) {
                CommonUtils.closeQuietly((Closeable) bufferedReader);
                return "unknown";
            }
        }
    }

    public static boolean fileExists(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a07983093e2537b547299e31cc8f2f70", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a07983093e2537b547299e31cc8f2f70")).booleanValue();
        }
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into false.
            if (new File(str).exists()) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
    /**
     * The text of a small system file, trimmed; "unknown" when it cannot be read.
     */
    public static String readFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with single newlines and none before the first, so the line
                // structure is kept apart from surrounding whitespace removed by trim.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
            return text.toString().trim();
        } catch (Throwable unused) {
            // Any failure, including a missing file or a null path, returns "unknown"; finally
            // passes the reader to closeQuietly even when opening failed and it is still null.
            return UNKNOWN;
        } finally {
            CommonUtils.closeQuietly((Closeable) reader);
        }
    }

    /**
     * The number a system file holds (such as a battery reading); 0 when it cannot be read.
     */
    public static long readNumber(String path) {
        try {
            // The "unknown" fallback, a decimal such as 36.5 or a value past the long range each
            // throw NumberFormatException and give 0, while "45000" gives 45000.
            return Long.parseLong(readFile(path).trim());
        } catch (NumberFormatException unused) {
            return 0L;
        }
    }
}
