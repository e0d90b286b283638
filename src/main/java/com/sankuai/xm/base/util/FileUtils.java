package com.sankuai.xm.base.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;

/**
 * File helpers of the IM screens.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's text in the encoding CharsetUtils finds for it; "" when it cannot be read. */
    public static String readText(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        Reader reader = null;
        try {
            InputStream in = new FileInputStream(file);
            reader = new InputStreamReader(in, CharsetUtils.detectCharset(file));
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /** The MIME type of the name's extension ("text/plain" for .txt), null when unknown. */
    public static String getMimeType(String name) {
        String extension = FileNameUtils.getExtension(name).toLowerCase(Locale.US);
        if (extension.isEmpty()) {
            return null;
        }
        if ("txt".equals(extension) || "log".equals(extension)) {
            return "text/plain";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The size for people: bytes, KB, MB or GB with one decimal (e.g. "1.5MB"). */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** Whether the path names an existing, readable, non-empty file. */
    public static boolean isValidFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /** Deletes the file at the path; true when it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** The extension of the path's file name, without the dot; "" when there is none. */
    public static String getExtension(String path) {
        return FileNameUtils.getExtension(path);
    }

    /** Copies the file; an existing target is replaced only with overwrite. True when the copy is there. */
    public static boolean copy(String from, String to, boolean overwrite) {
        if (from == null || to == null || !new File(from).isFile()) {
            return false;
        }
        File target = new File(to);
        if (target.exists() && !overwrite) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        java.io.OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new java.io.FileOutputStream(target);
            IOUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }
}
