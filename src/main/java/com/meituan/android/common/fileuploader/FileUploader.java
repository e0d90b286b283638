/*
 * Static helpers that compress one file into a single-entry zip archive, send such an archive as
 * the raw body of an HTTP PUT, and POST a string map as a JSON object, returning the response
 * text. Each method first asks PatchProxy, with its arguments and patchRedirect, whether a
 * dispatch applies; if so, it returns the dispatched result instead of running its own body.
 * Failures are printed and turned into false or null rather than thrown. The only state the class
 * holds is patchRedirect, and the zip path written by zipFile is the kind of path uploadZip takes.
 */
package com.meituan.android.common.fileuploader;

import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.HurlTrafficMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public final class FileUploader {
    /**
     * Passed to PatchProxy at the start of every method, including the private readStream, to
     * decide whether that method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used as both the connect and the read timeout by the two network methods. Each limit applies
     * to a single wait, so a slow transfer can take longer than ten seconds in total.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Writes the source file into a new archive at zipFilePath and returns true only when the
     * entry and the archive both close without error.
     */
    public static boolean zipFile(String filePath, String zipFilePath) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        Object[] objArr = {filePath, zipFilePath};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7ca305370ab36884d28a91ab5fc77845", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7ca305370ab36884d28a91ab5fc77845");
        }
        ZipOutputStream zos = null;
        FileInputStream fis = null;
        // Null or empty paths, or a missing source, give false before any file is opened or
        // deleted.
        if (TextUtils.isEmpty(filePath)
                || TextUtils.isEmpty(zipFilePath)) {
            return false;
        }
        File fileSrc = new File(filePath);
        if (!fileSrc.exists()) {
            return false;
        }
        File fileZip = new File(zipFilePath);
        // A previous archive at the target path is removed, so the result holds only this one
        // entry.
        if (fileZip.exists()) {
            fileZip.delete();
        }
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
            // The entry uses the source's simple name only, so /a/b/log.txt is stored as log.txt
            // at the archive root.
            zos.putNextEntry(new ZipEntry(fileSrc.getName()));
            fis = new FileInputStream(fileSrc);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
            // Closing the entry and stream writes the archive's trailing data, so a failure here
            // is caught below and gives false.
            zos.closeEntry();
            zos.close();
            // Clearing zos keeps the finally block from closing the already closed stream a second
            // time.
            zos = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    // The entry is closed before the stream; a failure in either is only printed,
                    // and false is returned on this path.
                    zos.closeEntry();
                    zos.close();
                } catch (IOException ioE) {
                    ioE.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioE) {
                    ioE.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Sends the map as a JSON POST body and returns the response text, taken from the error stream
     * for any status other than 200. Any failure, such as a null map or a bad URL, is printed and
     * yields null.
     */
    public static String postJson(String url, Map<String, String> params) throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        Object[] objArr = {url, params};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3000a1aea7a839409a00c37cb6e19392", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3000a1aea7a839409a00c37cb6e19392");
        }
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        InputStream inputStream = null;
        try {
            // The opened connection passes through HurlTrafficMonitor.wrap and is cast back, so
            // the monitor sees this request.
            conn = (HttpURLConnection) HurlTrafficMonitor.wrap((new URL(url)).openConnection()); // Open a HTTP  connection to  the URL
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setDoInput(true); // Allow  Inputs
            conn.setDoOutput(true); // Allow  Outputs
            conn.setUseCaches(false); // Don't  use a Cached Copy
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json");

            dos = new DataOutputStream(conn.getOutputStream());
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> valueEntry : entries) {
                // Entries with a null or empty key or value are dropped, so {a=1, b=} sends
                // {"a":"1"}.
                if (valueEntry != null && !TextUtils.isEmpty(valueEntry.getKey()) && !TextUtils.isEmpty(valueEntry.getValue())) {
                    jsonObject.put(valueEntry.getKey(), valueEntry.getValue());
                }
            }
            // An empty JSONObject still prints as {}, so this write happens even when every entry
            // was dropped.
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                dos.write(jsonObject.toString().getBytes());
            }
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
            } else {
                // getErrorStream can return null when there is no error body; readStream then
                // fails inside its own catch, and null is returned.
                inputStream = conn.getErrorStream();
            }
            // readStream closes the stream itself, and the finally block still attempts a second
            // close.
            return readStream(inputStream);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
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
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * PUTs the file's bytes unchanged as an application/zip body. It returns true only for status
     * 200, so 201 or 204 also give false. An empty path or a missing file gives false without
     * opening a connection.
     */
    public static boolean uploadZip(String url, String zipFilePath) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        Object[] objArr = {url, zipFilePath};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "31126ca0018f4db179e29013cddc261a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "31126ca0018f4db179e29013cddc261a")).booleanValue();
        }
        if (TextUtils.isEmpty(zipFilePath)) {
            return false;
        }
        File fileZip = new File(zipFilePath);
        if (!fileZip.exists()) {
            return false;
        }
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        FileInputStream fileInputStream = null;
        try {
            // A malformed or null url throws here and is caught, giving false.
            conn = (HttpURLConnection) HurlTrafficMonitor.wrap(new URL(url).openConnection()); // Open a HTTP  connection to  the URL
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setDoInput(true); // Allow  Inputs
            conn.setDoOutput(true); // Allow  Outputs
            conn.setUseCaches(false); // Don't  use a Cached Copy
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("content-type", "application/zip");
            dos = new DataOutputStream(conn.getOutputStream());
            int bytesRead = -1;
            int maxBufferSize = 1024 * 4;
            fileInputStream = new FileInputStream(fileZip);
            byte[] buffer = new byte[maxBufferSize]; // create a buffer of maximum size
            // The file is copied in 4 KB chunks, so its size does not affect memory use.
            while ( (bytesRead = fileInputStream.read(buffer)) != -1 ) {
                dos.write(buffer, 0, bytesRead);
            }
            // The file stream is closed here, and again in the finally block if copying throws.
            fileInputStream.close();
            dos.flush();
            // Reading the response code completes the request; the response body is never read.
            int serverResponseCode = conn.getResponseCode();
            return serverResponseCode == 200;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    /**
     * Copies the stream into memory in 4 KB reads, closes it and decodes the bytes with the
     * platform default charset. A null stream or any read error returns null with nothing printed.
     */
    private static String readStream(InputStream in) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        Object[] objArr = {in};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ff8a452ba5a4589f6ae8a352a9572fad", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ff8a452ba5a4589f6ae8a352a9572fad");
        }
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int l;
            while ((l = in.read(buffer)) != -1) {
                bo.write(buffer, 0, l);
            }
            bo.close();
            in.close(); // stream close
            byte[] outByte = bo.toByteArray();
            return new String(outByte);
        } catch (Exception e) {

        }
        return null;
    }
}
