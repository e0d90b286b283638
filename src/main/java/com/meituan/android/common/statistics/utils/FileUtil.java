/*
 * Reads and writes whole UTF-8 text files under a "statistics" folder of the app's files dir.
 * fileOf builds every path, so reads and writes agree on the location. writeFile replaces the
 * file's content, creating the folder first. readFile reads the whole file back into one buffer
 * sized from the file length. A null context or name, or null content, gives false or null rather
 * than an exception.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text files of the statistics SDK in the app's files folder.
 */
public final class FileUtil {

    /**
     * For example, name "cfg" maps to files/statistics/cfg.
     */
    private static final String DIR = "statistics";

    private FileUtil() {
    }

    private static File fileOf(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name);
    }

    /**
     * False both for a missing file and for a directory with that name.
     */
    public static boolean hasFile(Context context, String name) {
        return context != null && name != null && fileOf(context, name).isFile();
    }

    /** Writes {@code content} to file {@code name}; false when there is nothing to write or it fails. */
    public static boolean writeFile(Context context, String name, String content) {
        if (context == null || name == null || content == null) {
            return false;
        }
        File file = fileOf(context, name);
        File dir = file.getParentFile();
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists, which would otherwise count as a failure.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Opened without append, so shorter new content leaves no tail of the old file.
            out = new FileOutputStream(file, false);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed even when the write threw, and a failing close does not change the result
            // already chosen.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The text of file {@code name}, or null when it is missing or unreadable. */
    public static String readFile(Context context, String name) {
        if (!hasFile(context, name)) {
            return null;
        }
        File file = fileOf(context, name);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized once from the length at open time.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A read may return fewer bytes than asked, so the loop repeats; a 10-byte file might
            // come as 6 and then 4. It stops at end of stream (-1) if the file shrank, and only
            // the bytes read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
