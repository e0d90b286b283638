/*
 * Copies bundled assets, files and streams onto disk. copyAsset builds a target path and hands it
 * to copyAssetToFile, which writes only when the target is absent. copyFile, both
 * writeStreamToPath overloads and the two-argument writeStreamToFile all end in
 * writeStreamToFile(File, InputStream, boolean). That method creates parent folders through
 * createParentDirs and getParentPath, overwrites the target, closes the input stream and turns I/O
 * failures into RuntimeException. The boolean flags on these methods are not read, and each is
 * replaced by false.
 */
package com.meituan.banma.bioassay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies asset assetName to dir plus a separator plus assetName. The asset name may contain
     * subfolders, and copyAssetToFile creates them. z is not passed on.
     */
    public static void copyAsset(Context context, String assetName, String dir, boolean z) throws IOException {
        Object[] objArr = {context, assetName, dir, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "13b149e691e4d77c2e392dff65af6160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "13b149e691e4d77c2e392dff65af6160");
        } else {
            copyAssetToFile(context, assetName, new File(dir + File.separator + assetName), false);
        }
    }

    /**
     * An existing file is left untouched and nothing is reported, so an asset copied once is not
     * refreshed by later calls.
     */
    public static void copyAssetToFile(Context context, String assetName, File file, boolean z) throws IOException {
        Object[] objArr = {context, assetName, file, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a68cfbd76a9cad5a7a8498cda9437a80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a68cfbd76a9cad5a7a8498cda9437a80");
        } else if (!file.exists()) {
            // The mkdirs result is not checked. If the folder still cannot be made, the
            // FileOutputStream below throws FileNotFoundException, which reaches the caller as an
            // IOException.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Opened before the try, so if open fails there is no stream to close and the
            // exception goes straight to the caller.
            InputStream input = context.getAssets().open(assetName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Copies in 1 KB chunks: a 2,500-byte asset takes reads of 1024, 1024 and 452
                    // bytes, and then read returns -1.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            fileOutputStream.flush();
                            // Returning from inside the loop still runs both finally blocks,
                            // closing the output first and then the input.
                            return;
                        }
                    }
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                input.close();
            }
        }
    }

    /**
     * Copies the file at srcPath to destPath, replacing any content there. A missing source
     * becomes a RuntimeException rather than false.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        Object[] objArr = {srcPath, destPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5f9dbdbbacebdbaebea646d5855b19d9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5f9dbdbbacebdbaebea646d5855b19d9")).booleanValue();
        }
        try {
            // The FileInputStream opened here is closed by writeStreamToFile.
            return writeStreamToPath(destPath, new FileInputStream(srcPath));
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }
    }

    public static boolean writeStreamToPath(String path, InputStream inputStream) {
        Object[] objArr = {path, inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "17a79887d149c90778e28ea1b12bf41f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "17a79887d149c90778e28ea1b12bf41f")).booleanValue();
        }
        return writeStreamToPath(path, inputStream, false);
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        Object[] objArr = {file, inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cd3a60d9c937ad7a2283b33941445682", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cd3a60d9c937ad7a2283b33941445682")).booleanValue();
        }
        return writeStreamToFile(file, inputStream, false);
    }

    public static boolean writeStreamToPath(String path, InputStream inputStream, boolean z) {
        Object[] objArr = {path, inputStream, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "012453242e47f97f1fd5f8306d719ffe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "012453242e47f97f1fd5f8306d719ffe")).booleanValue();
        }
        // A null path is passed on as a null File rather than rejected here.
        return writeStreamToFile(path != null ? new File(path) : null, inputStream, false);
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream, boolean z) {
        Object[] objArr = {file, inputStream, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "92e63262edc77d6d1666e38305ea1265", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "92e63262edc77d6d1666e38305ea1265")).booleanValue();
        }
        // Declared outside the try so the finally block can tell whether the output was ever
        // opened.
        OutputStream outputStream = null;
        try {
            // The boolean from createParentDirs is ignored; a missing parent shows up when the
            // stream below is opened.
            createParentDirs(file.getAbsolutePath());
            // append is false, so any existing content is truncated before writing.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            // Only ever returns true; every failure is thrown as a RuntimeException that wraps the
            // cause.
            return true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            // The input stream is closed even when the output file could not be opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false when the path has no parent part and true when the parent is already a
     * directory. Otherwise it returns the mkdirs result, which is false if the parent exists as a
     * plain file or cannot be made.
     */
    public static boolean createParentDirs(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "81ce1a24c293b960f8a6e3c2d3a540ab", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "81ce1a24c293b960f8a6e3c2d3a540ab")).booleanValue();
        }
        String parentPath = getParentPath(path);
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        File file = new File(parentPath);
        if (!file.exists() || !file.isDirectory()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * Cuts the path at its last separator: "/sdcard/a/b.jpg" gives "/sdcard/a", "b.jpg" gives "",
     * and "/b.jpg" also gives "" because the separator is at index 0. Null or empty input comes
     * back unchanged.
     */
    public static String getParentPath(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fcc18c02e7da3bbe45eedbdba0d0fcb6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fcc18c02e7da3bbe45eedbdba0d0fcb6");
        } else if (TextUtils.isEmpty(path)) {
            return path;
        } else {
            int separatorIndex = path.lastIndexOf(File.separator);
            if (separatorIndex == -1) {
                return "";
            }
            return path.substring(0, separatorIndex);
        }
    }
}
