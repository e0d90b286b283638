/*
 * Small static helpers: finding the current process name from /proc, checking and reading text
 * files, testing for the main thread and testing whether a package is present. myProcessName takes
 * the pid, getProcessName checks the cmdline file with isFileExist, then reads it with readFile
 * and keeps the first NUL-separated field. A read failure is logged and turned into an empty
 * string, so callers get "" rather than an exception.
 */
package com.meituan.banma.shadow;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShadowUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag shared with ShadowXService.
     */
    public static final String TAG = "shadow";

    /**
     * 获取app进程
     */
    public static String myProcessName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d4de675e40156b1ba5ec817e1588b1ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d4de675e40156b1ba5ec817e1588b1ac");
        }
        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);
        return processName;
    }

    public static String getProcessName(int pid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pid)}, null, changeQuickRedirect, true, "4746eda9fc4bacde268f440e63bdb195", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(pid)}, null, changeQuickRedirect, true, "4746eda9fc4bacde268f440e63bdb195");
        }
        // The path is built in the result variable; if the file is missing or unreadable, the
        // method returns "" rather than this path.
        String processName = "/proc/" + pid + "/cmdline";
        if (isFileExist(processName)) {
            StringBuilder builder;
            try {
                builder = readFile(processName, "UTF-8");
                if (builder != null) {
                    // cmdline holds the arguments separated by NUL bytes, so the first field is
                    // the process name, e.g. "com.example.app:push\0" gives
                    // "com.example.app:push".
                    processName = builder.toString().split("\0")[0];
                    return processName;
                }
            } catch (Exception e) {
                // readFile wraps IOException in RuntimeException; catching Exception here logs it
                // and falls through to the empty result.
                ShadowLog.w(TAG, e);
            }
        }

        return "";
    }

    public static boolean isFileExist(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, "743f5e79e00bd045862c5ca32a7ccd9b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, "743f5e79e00bd045862c5ca32a7ccd9b");
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // Only regular files count; a directory at the path gives false.
        return file.exists() && file.isFile();
    }

    public static StringBuilder readFile(String filePath, String charsetName) {
        if (PatchProxy.isSupport(new Object[]{filePath, charsetName}, null, changeQuickRedirect, true, "2de2c136b587972cb924a7cf518ce053", 4611686018427387904L)) {
            return (StringBuilder) PatchProxy.accessDispatch(new Object[]{filePath, charsetName}, null, changeQuickRedirect, true, "2de2c136b587972cb924a7cf518ce053");
        }
        File file = new File(filePath);
        StringBuilder fileContent = new StringBuilder("");
        // null means the path is not a regular file, while a readable empty file gives an empty
        // builder; callers must tell these apart.
        if (!file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line = null;
            while ((line = reader.readLine()) != null) {
                // The separator is added only once content is non-empty, so leading empty lines
                // vanish: lines "", "a" give "a", but "a", "", "b" give "a\r\n\r\nb".
                if (!fileContent.toString().equals("")) {
                    fileContent.append("\r\n");
                }
                fileContent.append(line);
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            // The reader is closed again here so it is released even when reading throws; a second
            // close of the already closed reader has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return fileContent;
    }

    public static boolean isMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3036c9ad663917fd0cbd85444c58c611", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3036c9ad663917fd0cbd85444c58c611");
        }
        // True only on the thread that owns the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static boolean checkApkExist(Context context, String packName) {
        if (PatchProxy.isSupport(new Object[]{context, packName}, null, changeQuickRedirect, true, "28bedebd2ccad171ba8d92be06e45bbe", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, packName}, null, changeQuickRedirect, true, "28bedebd2ccad171ba8d92be06e45bbe");
        }
        if (TextUtils.isEmpty(packName)) {
            return false;
        } else {
            try {
                // The data directory is checked first; if it is absent or cannot be seen,
                // PackageManager decides.
                File file = new File("/data/data/" + packName);
                if (file.exists()) {
                    return true;
                }
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(packName, 0);
                return applicationInfo != null;
            } catch (Exception e) {
                // getApplicationInfo throws when the package is not installed, and that case, like
                // any other error, yields false.
                return false;
            }
        }
    }
}
