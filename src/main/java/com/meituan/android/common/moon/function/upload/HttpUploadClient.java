package com.meituan.android.common.moon.function.upload;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public final class HttpUploadClient {

    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Posts params as a JSON object and returns the body on status 200, or null otherwise; empty
     * keys or values are dropped.
     */
    public static String postJson(String url, Map<String, String> params) {

        Exception error = null;
        String inStr = null;
        URL _url = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        DataOutputStream dos = null;
        int res = 0;

        try {
            _url = new URL(url);
            conn = (HttpURLConnection) com.meituan.metrics.traffic.hurl.b.a(_url.openConnection());
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");

            conn.setRequestProperty("Content-Type", "application/json");

            dos = new DataOutputStream(conn.getOutputStream());

            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            // JSONObject text is never empty ("{}" at minimum), so the body is always written.
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                // getBytes uses the platform charset, not the declared UTF-8.
                dos.write(jsonObject.toString().getBytes());
            }

            // Reading the response code sends the request; dos is not flushed first but its data
            // goes with the request.
            res = conn.getResponseCode();
            if (res == 200) {
                inputStream = conn.getInputStream();
                String readStream = readStream(inputStream);
                return readStream;
            }
        } catch (Exception e) {
            error = e;
        } finally {
            if (error != null) {
                error.printStackTrace();
            }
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
        return inStr;
    }

    /**
     * PUTs the file at urlPath to showUrl; true only on status 200, false for empty paths, missing
     * files or any exception.
     */
    public static boolean putFile(String showUrl, String urlPath) {
        boolean ret = false;
        if (TextUtils.isEmpty(urlPath)) {
            return ret;
        }
        URL url;
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        File file = new File(urlPath);
        if (!file.exists()) {
            return ret;
        }

        try {
            url = new URL(showUrl);
            conn = (HttpURLConnection) com.meituan.metrics.traffic.hurl.b.a(url.openConnection());
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("content-type", "application/zip");
            dos = new DataOutputStream(conn.getOutputStream());

            // fis is closed whether copying completes or throws.
            FileInputStream fis = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, count);
                }
            } finally {
                fis.close();
            }
            dos.flush();

            int res;
            res = conn.getResponseCode();

            if (res == 200) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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
        return ret;
    }

    /**
     * Decodes with the platform charset and returns null on any read error, which callers treat as
     * no response.
     */
    private static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bo.write(buffer, 0, len);
            }
            bo.close();
            is.close();

            byte[] bytes = bo.toByteArray();
            String ret = new String(bytes);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

}
