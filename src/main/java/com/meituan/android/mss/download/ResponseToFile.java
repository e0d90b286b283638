/*
 * Copies a retrofit response body into a local file in one of two ways. writeBodyToFile replaces
 * the whole file. appendRangeToFile reads the start offset from the response's Content-Range
 * header, through parseRangeStart, and writes the body at that position while leaving the rest of
 * the file in place. Both copy through a 4096-byte buffer and report success or failure as a
 * boolean rather than throwing IOException.
 */
package com.meituan.android.mss.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;

public final class ResponseToFile {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false without touching the file when the body is null or when no start offset can be
     * read from Content-Range.
     */
    public static boolean appendRangeToFile(Response<ResponseBody> response, String path) {
        Object[] objArr = {response, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "4977cf63167dbfd2771647fb5c543b05", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "4977cf63167dbfd2771647fb5c543b05")).booleanValue();
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return false;
        }
        String range = "";
        // Takes the first header whose name equals "Content-Range" exactly, case included; if no
        // header matches, range stays "" and parseRangeStart rejects it.
        Iterator<Header> it = response.headers().iterator();
        while (true) {
            if (it.hasNext()) {
                Header header = it.next();
                if ("Content-Range".equals(header.getName())) {
                    range = header.getValue();
                    break;
                }
            } else {
                break;
            }
        }
        // Write offset is the start position taken from the Content-Range value
        long lRange = parseRangeStart(range);
        // A negative value means the start was missing, malformed or not numeric, so nothing is
        // written.
        if (lRange < 0) {
            return false;
        }
        try {
            // Mode "rw" creates the file if it is missing and does not truncate it, so bytes
            // written earlier outside this range survive; seeking past the current end lets the
            // write extend the file.
            RandomAccessFile randomAccessFile = new RandomAccessFile(new File(path), "rw");
            randomAccessFile.seek(lRange);
            byte[] buffer = new byte[4096];
            InputStream source = null;
            try {
                source = responseBody.source();
                // Copies chunks until read returns -1; if a read or write fails partway, the bytes
                // already written stay in the file and false is returned.
                for (int readLength = source.read(buffer); readLength != -1; readLength = source.read(buffer)) {
                    randomAccessFile.write(buffer, 0, readLength);
                }
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // An IOException thrown by close here replaces any pending return value and is
                // caught by the outer handler, so a failed close yields false even after a full
                // copy.
                if (source != null) {
                    source.close();
                }
                randomAccessFile.close();
            }
        } catch (IOException e2) {
            return false;
        }
    }

    /**
     * Parses the number between the first space and the next dash. For "bytes 200-399/1000" the
     * space is at 5 and the dash at 9, so "200" gives 200. Without a space, parsing starts at
     * index 0, so "200-399" also gives 200. Returns -1 for null, for no dash or a dash right after
     * the space (as with "" or "bytes -5"), and for a non-numeric piece.
     */
    private static long parseRangeStart(String range) {
        if (range == null) {
            return -1;
        }
        int space = range.indexOf(' ');
        int dash = range.indexOf('-', space + 1);
        if (dash <= space + 1) {
            return -1;
        }
        try {
            return Long.parseLong(range.substring(space + 1, dash).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * FileOutputStream creates or truncates the file, so the body replaces all earlier content
     * from offset 0. Returns false on a null body or on any IO failure, including a failure to
     * close either stream.
     */
    public static boolean writeBodyToFile(Response<ResponseBody> response, String path) {
        Object[] objArr = {response, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "6c702b4a6b8aeb7f69c577db1d5b6262", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "6c702b4a6b8aeb7f69c577db1d5b6262")).booleanValue();
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return false;
        }
        File file = new File(path);
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                inputStream = responseBody.source();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    int size = read;
                    if (read == -1) {
                        outputStream.flush();
                        return true;
                    }
                    outputStream.write(buffer, 0, size);
                }
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e2) {
            return false;
        }
    }
}
