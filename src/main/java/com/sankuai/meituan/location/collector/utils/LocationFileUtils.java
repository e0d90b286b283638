/*
 * Provides gzip compression and decompression for byte arrays and input streams, creates and
 * returns the "location_info" storage file, and deletes files under a directory tree. The gzip
 * helpers are independent of each other and of the file methods, and they report failure by
 * returning null instead of throwing. getLocationInfoFile and deleteRecursively are static
 * synchronized, so they exclude each other through the class lock, while the gzip helpers take no
 * lock. Every method first runs the PatchProxy guard and skips its own body when a patch is
 * dispatched.
 */
package com.sankuai.meituan.location.collector.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.android.cipstorage.CipStorageCenterMode;
import com.meituan.android.cipstorage.CipStorageSetup;
import com.meituan.android.common.locate.util.LocationCacheManager;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * In every method the guard works the same way: when PatchProxy.isSupport accepts the arguments
 * and the current patchRedirect, PatchProxy.accessDispatch handles the call and its result is
 * returned, and the body below is skipped.
 */
public class LocationFileUtils {
    // Set by the Robust hotfix framework to redirect calls to a patch.
    public static ChangeQuickRedirect patchRedirect;

    private static final String LOCATION_INFO_FILE_NAME = "location_info";

    /**
     * Registers the storage name, obtains the File for it, and makes sure an empty file exists on
     * disk. Callers get the same File whether it was found or just created.
     */
    public static synchronized File getLocationInfoFile(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "431ec09582e10359d182529b48332d31",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "431ec09582e10359d182529b48332d31");
        }

        // Registration runs on every call, before CipStorageCenter.a is asked for the file under
        // the same prefix, name and mode.
        CipStorageSetup.register(context, LocationCacheManager.prefix, CipStorageCenterMode.DEFAULT, "location_info");
        File file = CipStorageCenter.a(context, LocationCacheManager.prefix, "location_info", CipStorageCenterMode.DEFAULT);
        LogUtils.d("ReportUtils getLocationInfoFile " + file.getPath());

        // An existing file is returned untouched, so data written by earlier calls is kept.
        if (file.exists()) {
            return file;
        }

        // If createNewFile throws, the error is only logged and the File is still returned, so
        // callers cannot assume it exists on disk.
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.log(LocationFileUtils.class, e);
        }

        return file;
    }

    /**
     * Gzips the whole array in memory and returns the compressed bytes, or null if anything
     * throws. A null input fails at write and also yields null. An empty array still produces a
     * small non-empty gzip stream. decompress reverses this output.
     */
    public static byte[] compress(byte[] data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "899c119c4552aa3a4ae835112b5fccc6",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "899c119c4552aa3a4ae835112b5fccc6");
        }

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // The gzip stream must be closed before the buffer is read, because closing finishes
            // the deflater and writes the gzip trailer. Reading the buffer earlier would give
            // truncated data that decompress rejects.
            gzipOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            // Logs both sizes so the compression ratio can be checked, for example 4000 input
            // bytes against the compressed length.
            LogUtils.d("ReporterUtils execute gz result: " + byteArray.length + ", original size: " + data.length);
            return byteArray;
        } catch (Exception e) {
            LogUtils.log(LocationFileUtils.class, e);
            return null;
        }
    }

    /**
     * Returns null if the input is not valid gzip or reading fails. Decompressed output is read in
     * 10240-byte chunks.
     */
    public static byte[] decompress(byte[] data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ab259d141f128386249193bab7e0a247",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "ab259d141f128386249193bab7e0a247");
        }

        byte[] result = null;
        byte[] buffer = new byte[10240];

        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            DataInputStream dataInputStream = new DataInputStream(gzipInputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            while (true) {
                // Each read returns up to 10240 bytes. For example, a 25000-byte payload arrives
                // as 10240, 10240 and 4520 bytes, followed by -1 to end the loop.
                int read = dataInputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }

            // Only the bytes actually read are kept, so an empty gzip payload yields a
            // zero-length array.
            result = byteArrayOutputStream.toByteArray();
            // The streams are closed from the outermost wrapper inward, and only after a
            // successful read. ByteArrayOutputStream needs no close.
            dataInputStream.close();
            gzipInputStream.close();
            byteArrayInputStream.close();
        } catch (Exception e) {
            // Any failure, including a null input, a bad header or a truncated stream, discards
            // whatever was already inflated, and result stays null.
            LogUtils.d("ReportUtils execute unzip error");
        }

        return result;
    }

    /**
     * Same chunked inflation as decompress, but the input comes from any stream, which is read to
     * its end. Returns null on any exception.
     */
    public static byte[] decompressStream(InputStream inputStream) {
        Object[] objArr = {inputStream};

        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fa2a69d4521aa9d5058638f95daa8669",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "fa2a69d4521aa9d5058638f95daa8669");
        }

        byte[] result = null;
        byte[] buffer = new byte[10240];

        try {
            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(gzipInputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            while (true) {
                int read = dataInputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }

            result = byteArrayOutputStream.toByteArray();
            dataInputStream.close();
            gzipInputStream.close();
            // On success the caller's stream is closed here as well, so callers must not read from
            // it afterwards.
            inputStream.close();
        } catch (Exception e) {
            LogUtils.d("ReportUtils execute unzip error");
        }

        return result;
    }

    /**
     * Deletes every regular file at or below the given path, depth first. Directory entries are
     * walked but not removed. A path that is neither a file nor a directory is left alone.
     */
    public static synchronized void deleteRecursively(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "21e405519a19f059eac56b3aafbae248",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "21e405519a19f059eac56b3aafbae248");
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be listed, and in that case the
            // branch is skipped without error.
            if (files != null) {
                int length = files.length;

                for (int i = 0; i < length; i++) {
                    // The recursive call re-enters the class lock, which the current thread
                    // already holds, so nesting does not block.
                    deleteRecursively(files[i]);
                }
            }
        }
    }
}
