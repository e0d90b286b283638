package com.sankuai.xm.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File and path helpers of the IM SDK: paths of its folders, file names for URLs, deleting old
 * files and zipping logs and databases for export.
 */
public final class ContextTags {

    private ContextTags() {
    }

    /**
     * The folder the SDK's log of this app is written to (LogFacade.init takes it as the log
     * directory): "xm_sdk_log" in the app's files folder; none without a context.
     */
    public static String getTag(Context context) {
        return context == null ? null : new File(context.getFilesDir(), "xm_sdk_log").getPath();
    }

    /** The folder of the given relative path under the app's files folder, created if missing. */
    public static File getFileDir(String relative) {
        Context context = ActivityLifecycleHolder.getInstance().getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, relative);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String joinPath(String parent, String child) {
        if (TextUtils.isEmpty(parent)) {
            return child;
        }
        if (TextUtils.isEmpty(child)) {
            return parent;
        }
        boolean slashEnd = parent.endsWith(File.separator);
        boolean slashStart = child.startsWith(File.separator);
        if (slashEnd && slashStart) {
            return parent + child.substring(1);
        }
        return slashEnd || slashStart ? parent + child : parent + File.separator + child;
    }

    public static String buildPath(String folder, String name) {
        return joinPath(folder, name);
    }

    /** The last path segment of the URL, without query or fragment. */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A file name for the URL's file that is unique per URL and safe on any file system. */
    public static String toFileName(String url) {
        String name = getFileNameFromUrl(url).replaceAll("[^A-Za-z0-9._-]", "_");
        String hash = Integer.toHexString(url == null ? 0 : url.hashCode());
        return name.isEmpty() ? hash : hash + "_" + name;
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /** Deletes the files under dir last changed before cutoff (epoch millis); folders stay. */
    public static void deleteOlderThan(File dir, long cutoff) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteOlderThan(child, cutoff);
            } else if (child.lastModified() < cutoff) {
                child.delete();
            }
        }
    }

    /** Writes the files and folders named by paths into a new zip file at zipPath. */
    public static boolean zip(String zipPath, String[] paths) {
        File target = new File(zipPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
            try {
                for (String path : paths) {
                    File source = new File(path);
                    if (source.exists()) {
                        addToZip(out, source, source.getName());
                    }
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    private static void addToZip(ZipOutputStream out, File source, String entryName) throws IOException {
        File[] children = source.listFiles();
        if (source.isDirectory() && children != null) {
            for (File child : children) {
                addToZip(out, child, entryName + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(source);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /** The file a file:// or media content:// URI stands for, or null when it names none. */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
