/*
 * File and byte helpers: recursive deletion, whole-file string read and write, GZIP compression
 * and decompression of arrays or streams, and Base64 encoding. The three file methods are static
 * synchronized, so they share the class lock and never run concurrently with one another. The byte
 * methods take no lock. Failures are logged and come back as false or null, not as exceptions.
 * Every method except encodeBytes first checks PatchProxy for a redirect through
 * changeQuickRedirect and returns the dispatched result when one applies.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtils {

    /**
     * The redirect looked up by every redirect-checking method in this class before its local body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Expects a non-null argument. delete() is called only on regular files; for a directory, each
     * child from listFiles gets a recursive call. The recursive call re-enters the class lock,
     * since Java monitors are reentrant.
     */
    public static synchronized void deleteRecursively(java.io.File fileOrDirectory) {
        Object[] objArr = new Object[] {fileOrDirectory};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0276c43c3dc0b0250f6206d5686af77b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0276c43c3dc0b0250f6206d5686af77b");
            return;
        } else {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {

                java.io.File[] files = fileOrDirectory.listFiles();
                // listFiles returns null on an I/O error or when the path cannot be listed, and
                // then the loop is skipped.
                if (files != null) {
                    for (java.io.File child : files) {
                        deleteRecursively(child);
                    }
                }
            }
        }
    }

    /**
     * 写入一段字符串到文件
     */
    public static synchronized boolean writeStringToFile(java.io.File file, String content, boolean append) {

        Object[] objArr = new Object[] {file, content, new Byte((byte) (append ? 1 : 0))};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fe4d0ac795b0acd312f4d8ab74103942", 4611686018427387904L)) {
            return ((Boolean) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "fe4d0ac795b0acd312f4d8ab74103942")))
                            .booleanValue();
        }

        FileWriter fileIO = null;
        try {
            // FileWriter encodes with the platform default charset. append true adds to the end of
            // the file; false truncates it first.
            fileIO = new FileWriter(file, append);

            fileIO.write(content);
            fileIO.close();
            // Clearing the reference after a successful close tells the finally block there is
            // nothing left to flush or close.
            fileIO = null;
            // Returns true only after the content has been flushed and the writer closed.
            return true;
        } catch (Exception e) {
            LogUtils.log(FileUtils.class, e);
            return false;
        } finally {
            // A live writer reaches this point only when writing or closing threw after
            // construction. A failure here is only logged, and the method still returns false.
            if (fileIO != null) {
                try {
                    fileIO.flush();
                    fileIO.close();
                } catch (IOException e) {
                    LogUtils.log(FileUtils.class, e);
                }
            }
        }
    }

    /**
     * 读一个文件将文件内容以字符串返回
     */
    public static synchronized String readFileToString(java.io.File file) {

        Object[] objArr = new Object[] {file};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d7e0996026a9e3d5ba1c99c830ff6972", 4611686018427387904L)) {
            return ((String) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "d7e0996026a9e3d5ba1c99c830ff6972")));
        }

        // A null or missing file yields null, the same as a read failure, so the return value does
        // not tell these cases apart.
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }
        FileReader fr = null;
        BufferedReader br = null;

        try {
            StringBuilder sbBuffer = new StringBuilder();
            fr = new FileReader(file);
            br = new BufferedReader(fr);

            String line;
            // readLine strips line terminators and none are added back, so a file holding lines
            // "a" and "b" returns "ab". An existing empty file returns an empty string.
            while ((line = br.readLine()) != null) {
                sbBuffer.append(line);
            }

            return sbBuffer.toString();
        } catch (Exception e) {
            LogUtils.log(FileUtils.class, e);
            return null;
        } finally {
            try {
                // If fr.close throws, br.close is skipped and the exception is only logged.
                if (fr != null) {
                    fr.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException ioEx) {
                LogUtils.log(FileUtils.class, ioEx);
            }
        }
    }

    /**
     * 压缩数据
     */
    public static byte[] gzipCompress(byte[] content) {
        Object[] objArr = new Object[] {content};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b46c6737227eba3692c20612f53fbfff", 4611686018427387904L)) {
            return ((byte[]) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "b46c6737227eba3692c20612f53fbfff")));
        }

        byte[] zipData = null;
        try {
            // Zip压缩
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            // Closing the GZIP stream finishes compression and writes the trailer, so the byte
            // array is taken only after close. Bytes read earlier would lack the end of the data.
            GZIPOutputStream zo = new GZIPOutputStream(bo);
            // A null input throws here and reaches the catch, so the method returns null.
            zo.write(content);
            zo.close();
            zipData = bo.toByteArray();
            bo.close();
            LogUtils.d("ReporterUtils execute gz result: " + zipData.length + ", original size: " + content.length);
        } catch (Exception e) {
            LogUtils.log(FileUtils.class, e);
            zipData = null;
        }
        return zipData;
    }

    /**
     *  解压数据
     */
    public static byte[] gzipDecompress(byte[] compressed) {
        Object[] objArr = new Object[] {compressed};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8a4e90b53836739cec8aeb025be13ede", 4611686018427387904L)) {
            return ((byte[]) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "8a4e90b53836739cec8aeb025be13ede")));
        }
        // Each read asks for at most 51200 / 25 = 2048 bytes, capped by the free space left in
        // tmpbuf.
        int GZIP_READ_BUFFERSIZE = 50 * 1024;

        byte[] plain = null;
        try {
            // The buffer starts at 50 KB and doubles whenever the decompressed data fills it.
            byte[] tmpbuf = new byte[GZIP_READ_BUFFERSIZE];
            ByteArrayInputStream inbyte = new ByteArrayInputStream(compressed);
            GZIPInputStream ingzip = new GZIPInputStream(inbyte);
            DataInputStream in = new DataInputStream(ingzip);
            int offset = 0;
            int l = 0;
            // tmpbuf doubles as soon as it fills, so the requested length is never zero and read
            // returns -1 only at the end of the data. With full reads, 25 reads of 2048 bytes fill
            // 51200 bytes and the buffer grows to 102400.
            while ((l = in.read(tmpbuf, offset, Math.min(GZIP_READ_BUFFERSIZE / 25, tmpbuf.length - offset))) != -1) {
                offset += l;
                if (offset == tmpbuf.length) {
                    tmpbuf = Arrays.copyOf(tmpbuf, tmpbuf.length * 2);
                }
            }
            // Copying exactly offset bytes trims the unused tail of the buffer. Empty decompressed
            // content gives a zero-length array.
            plain = new byte[offset];
            System.arraycopy(tmpbuf, 0, plain, 0, offset);
            in.close();
            ingzip.close();
            inbyte.close();
        } catch (Exception e) {
            // Any failure, including a null argument, leaves plain null and discards the bytes
            // read so far.
            LogUtils.d("ReportUtils execute unzip error");
        }
        // Null means corrupt input or input that is not GZIP.
        return plain;
    }

    /**
     * Runs the same read-and-grow loop as gzipDecompress over a stream the caller supplies. This
     * method closes that stream after a successful read; when an exception occurs, it does not
     * close it.
     */
    public static byte[] gunzipStream(InputStream stream) {

        Object[] objArr = new Object[] {stream};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a4c351f7ec1161d1b03948f79580a972", 4611686018427387904L)) {
            return ((byte[]) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "a4c351f7ec1161d1b03948f79580a972")));
        }
        // The stream variant starts with a 10 KB buffer and reads 409 bytes per call, growing the
        // buffer as needed.
        int GZIP_READ_BUFFERSIZE = 10 * 1024;

        byte[] plain = null;
        try {
            byte[] tmpbuf = new byte[GZIP_READ_BUFFERSIZE];
            GZIPInputStream ingzip = new GZIPInputStream(stream);
            DataInputStream in = new DataInputStream(ingzip);
            int offset = 0;
            int l = 0;
            // With 409-byte requests, 25 full reads reach 10225 bytes. The cap then cuts the next
            // request to the 15 bytes left, and the buffer doubles to 20480.
            while ((l = in.read(tmpbuf, offset, Math.min(GZIP_READ_BUFFERSIZE / 25, tmpbuf.length - offset))) != -1) {
                offset += l;
                if (offset == tmpbuf.length) {
                    tmpbuf = Arrays.copyOf(tmpbuf, tmpbuf.length * 2);
                }
            }
            plain = new byte[offset];
            System.arraycopy(tmpbuf, 0, plain, 0, offset);
            in.close();
            ingzip.close();
            stream.close();
        } catch (Exception e) {
            LogUtils.d("ReportUtils execute unzip error");
        }
        return plain;
    }


    /** The bytes in Base64 (no line breaks), as the locate server takes request bodies. */
    public static byte[] encodeBytes(byte[] content) {
        // Null is passed back as null and never reaches android.util.Base64.encode.
        if (content == null) {
            return null;
        }
        return android.util.Base64.encode(content, android.util.Base64.NO_WRAP);
    }
}
