/*
 * Scans the current process's own open file descriptors for a video file on external storage.
 * getProcessFileLink lists /proc/<pid>/fd and resolves each entry through getFileLink1
 * (Os.readlink) or getFileLink (a shell readlink). It probes each external-storage target with
 * MediaPlayer and records the first one that has video dimensions in ArbiterUtils.badVideo.
 * mergeFileLink, getFileHeader and bytesToHexString are separate helpers for de-duplicating link
 * names and hex-encoding a file's first bytes.
 */
package com.meituan.banma.shadow;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.system.Os;

import com.meituan.banma.arbiter.utils.ArbiterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FdUtils {
    /**
     * Every method first passes this redirect to PatchProxy.isSupport, and when that reports
     * support, it returns PatchProxy.accessDispatch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the absolute path of the first video found, "" when none is found, or "fd files is
     * null" when the fd directory cannot be listed. ArbiterUtils.badVideo is set to the found path
     * or cleared to "", except on that unlisted-directory path, where it is left unchanged.
     */
    public static String getProcessFileLink(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e5a0cf902bf750a132347619bb4914d2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "e5a0cf902bf750a132347619bb4914d2");
        }
        File[] listFiles = new File("/proc/" + android.os.Process.myPid() + "/fd").listFiles();
        String link = "";
        if (listFiles == null) {
            return "fd files is null";
        }
        String[] links = new String[listFiles.length];
        // Os.readlink exists only from API 21, so older devices fall back to spawning a readlink
        // process for each descriptor.
        boolean useOsReadlink = Build.VERSION.SDK_INT >= 21;
        if (listFiles != null) {
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                if (useOsReadlink) {
                    link = getFileLink1(listFiles[i].getAbsolutePath());
                } else {
                    // The shell output ends with a newline, so it is trimmed before the path
                    // checks below.
                    link = getFileLink(listFiles[i].getAbsolutePath()).trim();
                }
                // Socket and pipe targets carry per-instance inode numbers such as
                // "socket:[12345]", so they collapse to a single plain label.
                links[i] = link.contains("socket:[") ? "socket" : link.contains("pipe:[") ? "pipe" : link;
                if (links[i].contains("/storage/emulated/") || links[i].contains("/sdcard/")) {
                    // an open file on external storage that plays as a video is reported
                    try {
                        File file = new File(links[i]);
                        // MediaPlayer.create returns null when the file cannot be opened as media.
                        // The following call then throws, and the catch below logs it and moves on
                        // to the next descriptor.
                        MediaPlayer player = MediaPlayer.create(context, Uri.fromFile(file));
                        // Audio-only files report a width and height of 0, so both must be
                        // positive to count as video.
                        boolean isVideo = player.getVideoWidth() > 0 && player.getVideoHeight() > 0;
                        player.release();
                        if (isVideo) {
                            ShadowLog.e("shadow", "find bad device open file=" + links[i]);
                            ArbiterUtils.badVideo = file.getAbsolutePath();
                            return file.getAbsolutePath();
                        }
                    } catch (Exception e) {
                        ShadowLog.e("shadow", e.getMessage());
                    }
                }
                i++;
            }
        }
        ArbiterUtils.badVideo = "";
        return "";
    }

    /**
     * Returns the process's standard output unchanged, including its trailing newline, or "" on
     * any IO or interrupt failure.
     */
    public static String getFileLink(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3b0909c10d07e42709eeb3ca01cb78b2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "3b0909c10d07e42709eeb3ca01cb78b2");
        }
        String result = "";
        Process exec = null;
        BufferedReader bufferedReader = null;
        try {
            exec = Runtime.getRuntime().exec("readlink " + str);
            // The process is waited on before its output is read, so the loop below sees the
            // complete output.
            exec.waitFor();
            InputStream inputStream = exec.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            char[] chars = new char[4096];
            while (true) {
                int read = bufferedReader.read(chars);
                if (read <= 0) {
                    break;
                }
                stringBuffer.append(chars, 0, read);
            }
            result = stringBuffer.toString();
            bufferedReader.close();
            inputStream.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            // Destroying the process in finally runs on the success path too, after the return
            // value has already been computed.
            if (exec != null) {
                exec.destroy();
            }
        }
        return result;
    }

    /**
     * Returns "" below API 21, and also when readlink throws, for example for a descriptor closed
     * since the listing.
     */
    public static String getFileLink1(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "0f540d4409358e0139793a5462203e3d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "0f540d4409358e0139793a5462203e3d");
        }
        String result = "";
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                result = Os.readlink(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Counts each distinct link, but only the distinct keys are concatenated, in HashMap iteration
     * order, with no separator; the counts never reach the result. For example,
     * {"pipe","pipe","/a"} yields "pipe/a" or "/apipe". An empty array yields "".
     */
    public static String mergeFileLink(String[] links) {
        Object[] args = {links};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "992f69f84073ea5b3ecd59f58d6a12b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "992f69f84073ea5b3ecd59f58d6a12b8");
        }
        HashMap hashMap = new HashMap();
        for (int i = 0; i < links.length; i++) {
            if (hashMap.containsKey(links[i])) {
                hashMap.put(links[i], Integer.valueOf(((Integer) hashMap.get(links[i])).intValue() + 1));
            } else {
                hashMap.put(links[i], 1);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (entry != null) {
                sb.append((String) entry.getKey());
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first three bytes as six uppercase hex digits, or null if the file cannot be
     * opened or read. A file shorter than three bytes leaves zero bytes, so a one-byte file
     * holding 0x0A gives "0A0000".
     */
    public static String getFileHeader(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        String header = null;
        if (PatchProxy.isSupport(args, null, redirect, true, "3cdadd97e5ecad865c924595dc1893a0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "3cdadd97e5ecad865c924595dc1893a0");
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            byte[] bytes = new byte[3];
            fileInputStream.read(bytes, 0, 3);
            header = bytesToHexString(bytes);
        } catch (Exception e) {
            // When opening failed there is no stream to close, so null is returned at once. A read
            // failure falls through to the close below and also returns null.
            if (fileInputStream == null) {
                return header;
            }
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (IOException ignored) {
        }
        return header;
    }

    /**
     * Returns null for a null or empty array rather than "".
     */
    private static String bytesToHexString(byte[] bytes) {
        Object[] args = {bytes};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "405346da666be14309aeadface0e99a0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "405346da666be14309aeadface0e99a0");
        }
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 removes sign extension, so byte -1 becomes 255 and then "FF".
                String hex = Integer.toHexString(bytes[i] & 255).toUpperCase();
                // Single-digit values are left-padded, so 10 becomes "a", then "A", then "0A",
                // keeping two characters per byte.
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        return null;
    }
}
