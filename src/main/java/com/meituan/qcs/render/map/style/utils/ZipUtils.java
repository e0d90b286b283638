/*
 * Extracts a zip archive into a directory and inspects directories for map style files, with all
 * three operations guarded by one read-write lock. unzip holds the write lock for the whole
 * extraction, while isDirectoryEmpty and listMapStyleFiles hold the read lock, so within this
 * process a reader waits for an extraction in progress to finish. Entries whose names would
 * resolve outside the target directory are skipped. Directory-reading errors are swallowed and
 * reported as empty results, whereas unzip passes its exceptions to the caller.
 */
package com.meituan.qcs.render.map.style.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.map.style.dynamic.MapStyleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private static final String TAG = "ZipUtils";

    /**
     * Static and shared by every path, so an extraction into one directory also blocks reads of
     * any other directory.
     */
    private static ReadWriteLock fileLock = new ReentrantReadWriteLock();

    public static boolean isDirectoryEmpty(String path) {
        fileLock.readLock().lock();
        File file = new File(path);
        try {
            // Missing paths and regular files count as empty, as do an unlistable directory below
            // and any exception thrown here.
            if (!file.isDirectory() || !file.exists()) {
                return true;
            }
            File[] files = file.listFiles();
            if (files == null || files.length <= 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return true;
        } finally {
            fileLock.readLock().unlock();
        }
    }

    /**
     * Overwrites existing files. Directory entries are skipped because parents are created on
     * demand. The streams are closed even if an error occurs.
     */
    public static void unzip(String filePath, String dirPath) throws Exception {

        fileLock.writeLock().lock();
        try {
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(filePath));
            try {
            File baseDir = new File(dirPath + File.separator);
            ZipEntry zipEntry;
            String szName;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                // Directory entries need no action because parent folders are created for each
                // file; the text check is a first filter before the canonical check below.
                if (szName.contains("../") || zipEntry.isDirectory()) {
                    continue;
                }
                Logger.trace(TAG, dirPath + File.separator + szName);
                File file = new File(dirPath + File.separator + szName);
                // Catches what the text check misses, such as absolute entry names; for dirPath
                // "/data/s" and entry "a/b.json" the canonical path "/data/s/a/b.json" passes.
                if (!isInsideDirectory(baseDir, file)) {
                    continue;
                }
                // Existing files are not deleted; the FileOutputStream below truncates them, so
                // old content is overwritten.
                if (!file.exists()) {
                    Logger.trace(TAG, "create the file:" + dirPath + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //获取文件输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the current entry, not of the archive, so this
                // loop copies exactly one entry before getNextEntry moves on.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
            } finally {
                inZip.close();
            }
        } finally {
            fileLock.writeLock().unlock();
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        // The canonical path drops a trailing separator, so it is added back; without it "/data/s"
        // would also accept "/data/s2/x".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @NonNull
    public static List<Map<MapStyleType, String>> listMapStyleFiles(String rootDirName) {
        fileLock.readLock().lock();
        List<Map<MapStyleType, String>> files = new ArrayList<>();
        try {
            File dir = new File(rootDirName);
            // listFiles returns null for a missing or unreadable directory, which yields an empty
            // list.
            File[] fileNames = dir.listFiles();
            if (fileNames == null) {
                return files;
            }
            files.clear();
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i] == null || TextUtils.isEmpty(fileNames[i].getName())) {
                    continue;
                }
                // Each matching child yields its own one-key map holding its absolute path; names
                // are compared ignoring case, and children matching none of the four style values
                // are left out.
                Map<MapStyleType, String> configMap = new HashMap<>();
                String filePath = fileNames[i].getAbsolutePath();
                if (fileNames[i].getName().equalsIgnoreCase(MapStyleType.mapStyleDay.getValue())) {
                    configMap.put(MapStyleType.mapStyleDay, filePath);
                    files.add(configMap);
                }
                if (fileNames[i].getName().equalsIgnoreCase(MapStyleType.mapTrafficStyleDay.getValue())) {
                    configMap.put(MapStyleType.mapTrafficStyleDay, filePath);
                    files.add(configMap);
                }
                if (fileNames[i].getName().equalsIgnoreCase(MapStyleType.mapStyleNight.getValue())) {
                    configMap.put(MapStyleType.mapStyleNight, filePath);
                    files.add(configMap);
                }
                if (fileNames[i].getName().equalsIgnoreCase(MapStyleType.mapTrafficStyleNight.getValue())) {
                    configMap.put(MapStyleType.mapTrafficStyleNight, filePath);
                    files.add(configMap);
                }
            }

        } catch (Exception e) {
            // ignored
        } finally {
            fileLock.readLock().unlock();
        }

        // After an exception the list holds the matches found before it; order follows listFiles,
        // which is unspecified.
        return files;
    }


}
