package com.dianping.networklog;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network log's entry point: {@link #init} starts {@link NetworkLogManager}, the write methods
 * queue one record each, {@link #upload} queues the files of the given days (yyyy-MM-dd) for upload.
 */
public final class LogWriter {

    /** Told the outcome of each upload (-103 uploaded, -104 failed, -105 nothing to send, ...). */
    public interface UploadListener {

        void onStatus(String name, int status);
    }

    public static volatile boolean debug;
    public static volatile boolean debugEnabled;
    public static volatile boolean useTestServer;
    public static volatile boolean cLoganEnabled;
    /** Write records queued beyond this many are dropped. */
    public static volatile int maxPendingSize = 2000;

    private static volatile Context context;
    private static volatile UploadListener uploadListener;
    /** Server task id per log day (or session), as the upload service answered it. */
    private static final Map<String, String> taskIds = new ConcurrentHashMap<>();
    /** The last measured throughput per host, in kbps. */
    private static final Map<String, Integer> hostSpeeds = new ConcurrentHashMap<>();

    private LogWriter() {
    }

    public static void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        NetworkLogManager.getInstance().init();
    }

    public static Context getContext() {
        return context;
    }

    public static void setUploadListener(UploadListener listener) {
        uploadListener = listener;
    }

    public static UploadListener getUploadListener() {
        return uploadListener;
    }

    public static void write(String content, int type) {
        write(content, type, 1, null);
    }

    public static void write(String content, int type, String[] tags) {
        write(content, type, 1, tags);
    }

    public static void write(String content, int type, int level, String[] tags) {
        long now = System.currentTimeMillis();
        write(content, type, level, tags, now, now);
    }

    public static void write(String content, int type, int level, String[] tags, long start, long end) {
        if (!LogConfig.isEnabled()) {
            return;
        }
        NetworkLogManager.getInstance().writeLog(content, type, level, null, tags, start, end);
    }

    /** A record of {@code tag} whose text is {@code message} followed by {@code params} as JSON. */
    public static void write(String tag, String message, Map<String, String> params) {
        String text = message;
        if (params != null && !params.isEmpty()) {
            text = message + " " + new JSONObject(params);
        }
        write(text, 3, 1, new String[]{tag});
    }

    /** Same as {@link #upload}. */
    public static void write(String[] days, String tag) {
        upload(days, tag);
    }

    public static void upload(String[] days, String tag) {
        NetworkLogManager.getInstance().sendLog(days, tag, 1, null, null);
    }

    /** Replays an upload that a past run left pending. */
    public static void dispatch(String[] days, String tag, int priority, String sessionId, LogExtras meta,
                                boolean uploaded, boolean realtime, String channel) {
        NetworkLogManager.getInstance().sendLogs(days, tag, uploaded, 0, priority, realtime, true, "", meta, channel);
    }

    public static void flush(Context ctx, int type) {
        NetworkLogManager.getInstance().flush();
    }

    public static void onEnterBackground() {
        NetworkLogManager.getInstance().flush();
    }

    public static void onMessage(String host, int kbps) {
        if (host != null) {
            hostSpeeds.put(host, kbps);
        }
    }

    public static Integer getHostSpeed(String host) {
        return host == null ? null : hostSpeeds.get(host);
    }

    /** Keeps (or, with null, forgets) the server's task id for a log day. */
    public static void updateTaskId(String key, String taskId) {
        if (key == null) {
            return;
        }
        if (taskId == null) {
            taskIds.remove(key);
        } else {
            taskIds.put(key, taskId);
        }
    }

    public static String getTaskId(String key) {
        return key == null ? null : taskIds.get(key);
    }
}
