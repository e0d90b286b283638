/*
 * Sends one HTTP POST on the calling thread, blocking until the answer arrives or a timeout hits,
 * and reports the result through the callback: the full body on status 200, otherwise a failure
 * text.
 */
package com.tencent.map.geolocation.common.http;

import com.tencent.map.geolocation.common.utils.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a body to a URL on the calling thread and hands the answer (or the failure) to the callback. */
public class SimpleHttpCommClient {
    /**
     * Used for both connect and read, so a stalled server blocks the caller up to 15 seconds per
     * phase.
     */
    private static final int TIMEOUT_MS = 15000;

    public void onPostSyncComm(String url, byte[] data, HttpCommCallback callback) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            // A null body still opens and closes the output stream, sending an empty POST.
            if (data != null) {
                out.write(data);
            }
            out.close();
            int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, is reported as a failure with
            // text such as http code 404, and no body is read.
            if (code != HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    callback.onFail("http code " + code);
                }
                return;
            }
            in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            if (callback != null) {
                callback.onSuccess(body.toByteArray());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(String.valueOf(e));
            }
        } finally {
            IoUtil.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
