/*
 * Lists the files this process has open, as text for crash records. listOpenFileLinks runs
 * readlink once per entry of /proc/<pid>/fd. listOpenFilesLsof runs /system/bin/lsof for this pid,
 * drops some lines, and keeps the path or last column of the rest. CrashHandler saves the lsof
 * output after a thread-creation OOM.
 */
package com.alletec.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileLinkUtil {
    private static final String tag = "FileLinkUtil";

    /**
     * One readlink subprocess is started per descriptor, so the cost grows with the fd count; an
     * entry that cannot be resolved contributes an empty line.
     */
    public static String listOpenFileLinks() {
        StringBuilder log = new StringBuilder();
        File file = new File("/proc/" + android.os.Process.myPid() + "/fd");
        File[] files = file.listFiles();
        if (files != null) {
            for (File fdFile : files) {
                log.append(readLink(fdFile.getAbsolutePath())).append("\n");
            }
        }
        return log.toString();
    }

    /**
     * Returns the command's standard output unchanged, or "" when starting or waiting fails.
     */
    public static String readLink(String path) {
        String sb = "";
        Process process = null;
        try {
            String cmd = "readlink " + path;
            process = Runtime.getRuntime().exec(cmd);
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuffer stringBuffer = new StringBuffer();
            char[] buffer = new char[4096];
            int len = 0;
            while ((len = reader.read(buffer)) > 0) {
                stringBuffer.append(buffer, 0, len);
            }
            sb = stringBuffer.toString();
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return sb;
    }

    /**
     * 通过lsof获取进程打开的文件
     */
    public static String listOpenFilesLsof() {
        Process process = null;
        try {
            ProcessBuilder pb = new ProcessBuilder("/system/bin/lsof", "-p", String.valueOf(android.os.Process.myPid()));
            // Error output is merged into the same stream, so lsof error messages are filtered and
            // collected like listing lines.
            pb.redirectErrorStream(true);
            process = pb.start();
            InputStream inputStream = process.getInputStream();
            InputStreamReader in = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(in);
            StringBuilder log = new StringBuilder();
            String line = "";
            int count = 0;
            while ((line = reader.readLine()) != null) {
                // A line is skipped if "deleted", "system" or "/dev/" appears anywhere in it, not
                // only in the path column.
                if (line.contains("deleted") || line.contains("system") || line.contains("/dev/")) {
                    continue;
                }

                // A line such as "app 123 u0 12u REG 253,0 4096 77 /data/data/app/f.db" keeps
                // "/data/data/app/f.db**". A line without '/' keeps everything from its last space
                // on, including that space.
                int index = line.indexOf("/");
                if (index > 0) {
                    log.append(line.substring(index));
                    log.append("**\n");
                    count++;
                    continue;
                }
                index = line.lastIndexOf(" ");
                if (index > 0) {
                    log.append(line.substring(index));
                    log.append("**\n");
                    count++;
                }
            }
            log.append(" count:").append(count);
            reader.close();
            inputStream.close();
            return log.toString();
        } catch (Throwable t) {
            String stackTrace = Log.getStackTraceString(t);
            return stackTrace;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
