/*
 * Downloads a URL into a local file through one shared OkHttp client, and refuses when less than
 * 100 MB of data-partition storage is free. downloadFile checks its arguments, gets the free space
 * from getAvailableSpaceMb, creates the file, then copies the response body in 4096-byte chunks.
 * On any exception during the transfer it deletes the file and rethrows. Both methods first hand
 * the call to PatchProxy.accessDispatch when PatchProxy.isSupport accepts it.
 */
package com.meituan.android.common.horn;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.meituan.metrics.traffic.reflection.OkHttpTrafficReflection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every download uses this one client, built once in the static block and registered with
     * OkHttpTrafficReflection before it is assigned.
     */
    private static OkHttpClient httpClient;

    static {
        OkHttpClient httpClient2 = new OkHttpClient();
        OkHttpTrafficReflection.register(httpClient2);
        httpClient = httpClient2;
    }

    /**
     * Returns FALSE for a null file, an empty url or an unsuccessful response, and TRUE once the
     * body has been fully written; throws on low space or transfer errors.
     */
    public static Boolean downloadFile(String url, File file) throws Exception {
        InputStream inputStream = null;
        Object[] args = {url, file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2a907270f854f33911837949b332a63f", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "2a907270f854f33911837949b332a63f");
        } else if (file == null || TextUtils.isEmpty(url)) {
            return Boolean.FALSE;
        } else {
            Object[] spaceArgs = new Object[0];
            ChangeQuickRedirect spaceRedirect = changeQuickRedirect;
            // Repeats the same redirect check inline and otherwise calls getAvailableSpaceMb.
            double doubleValue = PatchProxy.isSupport(spaceArgs, null, spaceRedirect, true, "257fde6fa2da04ea26682a4c95aba330", 5188146770730811392L) ? ((Double) PatchProxy.accessDispatch(spaceArgs, null, spaceRedirect, true, "257fde6fa2da04ea26682a4c95aba330")).doubleValue() : getAvailableSpaceMb();
            // Refuse to download when less than 100 MB of internal storage is free
            if (doubleValue < 100.0d) {
                throw new Exception("Rom space is less than 100M");
            }
            // The file is created before the request, so an unsuccessful response returns FALSE
            // with the empty file still in place.
            file.createNewFile();
            OutputStream outputStream = null;
            try {
                Request request = new Request.Builder().url(url).build();
                OkHttpClient client = httpClient;
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    // Closing the body lets OkHttp release the connection even though nothing is
                    // read.
                    response.body().close();
                    return Boolean.FALSE;
                }
                byte[] buffer = new byte[4096];
                inputStream = response.body().byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    // A result that is not positive, such as -1 at end of stream, ends the loop
                    // with TRUE.
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        return Boolean.valueOf(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes the partly written file before rethrowing the original exception.
                file.delete();
                throw e;
            } finally {
                // Also runs after the TRUE return, so the output is flushed and closed before the
                // caller sees the result; errors while closing are only printed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    private static double getAvailableSpaceMb() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "257fde6fa2da04ea26682a4c95aba330", 5188146770730811392L)) {
            return ((Double) PatchProxy.accessDispatch(args, null, redirect, true, "257fde6fa2da04ea26682a4c95aba330")).doubleValue();
        }
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        // Casting to long before multiplying avoids int overflow; for example, 4096-byte blocks ×
        // 51200 free blocks = 209715200 bytes, which /1024/1024 gives 200. Integer division drops
        // any fraction before the conversion to double.
        return (double) ((((long) statFs.getBlockSize()) * statFs.getAvailableBlocks()) / 1024 / 1024);
    }
}
