package com.dianping.codelog.Utils;

import com.dianping.codelog.CodeLogEnvironment;
import com.dianping.codelog.CodelogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds the JSON of log entries and sends them: one entry at once ({@link #sendLog}) or a stored
 * batch ({@link #upload}), each wrapped with the app's id, union id and optional data.
 */
public final class LogJsonFactory {

    /** Longer messages are cut to this many characters. */
    static final int MAX_MESSAGE_LENGTH = 10 * 1024;

    private LogJsonFactory() {
    }

    public static String formatMessage(String message) {
        if (message == null) {
            return "";
        }
        return message.length() > MAX_MESSAGE_LENGTH ? message.substring(0, MAX_MESSAGE_LENGTH) : message;
    }

    public static JSONObject buildLog(String tag, long time, String category, String message) {
        return create(tag, time, category, message);
    }

    /**
     * One entry under the tag it was reported with (the store keeps that tag in its level column).
     */
    public static JSONObject create(String tag, long time, String category, String log) {
        JSONObject object = new JSONObject();
        try {
            object.put("tag", tag);
            object.put("time", time);
            object.put("category", category);
            object.put("log", log);
        } catch (JSONException e) {
            Logger.logWarning("LogJsonFactory", "log entry incomplete: " + e);
        }
        return object;
    }

    /** Sends one entry now (in the background); {@code error} marks it as an error entry. */
    public static void sendLog(final boolean error, final JSONObject log, final LifecycleListener listener) {
        if (log == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    log.put("error", error);
                } catch (JSONException ignored) {
                    // the entry goes without the flag
                }
                upload(new JSONArray().put(log).toString(), listener);
            }
        }, "codelog-send").start();
    }

    /**
     * Posts the entries (a JSON array) to the upload URL on the calling thread. The listener hears
     * onStart before and onStop only after the server took them; without an upload URL nothing is
     * sent.
     */
    public static void upload(String logs, LifecycleListener listener) {
        String url = CodelogManager.getUploadUrl();
        if (url == null || url.isEmpty() || logs == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        HttpURLConnection connection = null;
        try {
            JSONObject body = envelope(new JSONArray(logs));
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300 && listener != null) {
                listener.onStop();
            }
        } catch (IOException | JSONException | RuntimeException e) {
            Logger.logWarning("LogJsonFactory", "upload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static JSONObject envelope(JSONArray logs) throws JSONException {
        JSONObject body = new JSONObject();
        CodeLogEnvironment env = CodelogManager.getEnvironment();
        if (env != null) {
            body.put("appId", env.getAppId());
            body.put("unionId", env.getUnionId());
            JSONObject optional = env.getOptionalData();
            if (optional != null) {
                body.put("optional", optional);
            }
        }
        body.put("logs", logs);
        return body;
    }
}
