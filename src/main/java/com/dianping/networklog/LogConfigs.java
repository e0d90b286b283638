/*
 * Mirrors a map of unfinished uploads into one preferences string holding a JSON array. load fills
 * the map from it, record adds, replaces or removes one entry and rewrites the whole array, and
 * getPendingLogs hands out a copy of the list. Entries are keyed by session id and tag, and prefs
 * must be set before load or save has any effect.
 */
package com.dianping.networklog;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the uploads that have not finished in preferences (one JSON entry per log day and remote
 * path), so that {@link NetworkLogManager} and {@link NetworkChangeReceiver} can send them again.
 */
public final class LogConfigs {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_PENDING = "pending_uploads";
    private static final LogConfigs INSTANCE = new LogConfigs();

    final AtomicBoolean initFlag = new AtomicBoolean(false);
    SharedPreferences prefs;
    /**
     * Insertion-ordered; replacing an existing key keeps its original position.
     */
    private final Map<String, PendingLogEntry> pending = new LinkedHashMap<>();

    private LogConfigs() {
    }

    public static LogConfigs getInstance() {
        return INSTANCE;
    }

    /** Reads the stored entries; called once after {@link #prefs} is set. */
    synchronized void load() {
        pending.clear();
        if (prefs == null) {
            return;
        }
        String json = prefs.getString(KEY_PENDING, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PendingLogEntry entry = new PendingLogEntry();
                entry.sessionId = item.optString("day");
                entry.remotePath = item.optString("path");
                entry.extra = item.optString("extra");
                entry.uploaded = item.optBoolean("uploaded");
                entry.count = item.optInt("count");
                // A stored entry without "priority" gets 1; a missing "extra" reads as "", and a
                // missing "channel" as null.
                entry.priority = item.optInt("priority", 1);
                entry.realtime = item.optBoolean("realtime");
                entry.message = item.optString("channel", null);
                // Everything read back counts as failed, so it stays pending until a later record
                // marks it done; files and tag are rebuilt because neither they nor the state are
                // stored.
                entry.state = PendingLogEntry.UploadState.UPLOAD_FAIL;
                complete(entry);
                pending.put(key(entry), entry);
            }
        } catch (Exception e) {
            // A bad element ends the loop; entries read before it stay in the map.
            e.printStackTrace();
        }
    }

    /** Stores an upload's state: a finished upload (sent, or no file) is forgotten, any other kept. */
    public synchronized void record(PendingLogEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.sessionId)) {
            return;
        }
        complete(entry);
        if (entry.state == PendingLogEntry.UploadState.UPLOAD_SUCCESS
                || entry.state == PendingLogEntry.UploadState.NOFile) {
            pending.remove(key(entry));
        } else {
            // A duplicate key replaces the earlier entry rather than adding a second one.
            pending.put(key(entry), entry);
        }
        save();
    }

    public synchronized List<PendingLogEntry> getPendingLogs() {
        // Only the list is copied; the entries are the stored objects, so changing one alters what
        // the next save writes.
        return new ArrayList<>(pending.values());
    }

    private static void complete(PendingLogEntry entry) {
        // Missing files default to the session id alone, and a missing tag to the remote path, so
        // the tag that save writes under "path" comes back as the tag after load.
        if (entry.files == null) {
            entry.files = new String[]{entry.sessionId};
        }
        if (entry.tag == null) {
            entry.tag = entry.remotePath;
        }
    }

    private static String key(PendingLogEntry entry) {
        // For session "s1" and tag "/logs" the key is "s1|/logs".
        return entry.sessionId + "|" + entry.tag;
    }

    private void save() {
        if (prefs == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (PendingLogEntry entry : pending.values()) {
                JSONObject item = new JSONObject();
                item.put("day", entry.sessionId);
                item.put("path", entry.tag);
                item.put("extra", entry.extra);
                item.put("uploaded", entry.uploaded);
                item.put("count", entry.count);
                item.put("priority", entry.priority);
                item.put("realtime", entry.realtime);
                // org.json drops a key that is put with a null value, so a null channel is saved
                // as absent and loads back as null.
                item.put("channel", entry.message);
                array.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply writes the preferences asynchronously; the in-memory map is already current.
        prefs.edit().putString(KEY_PENDING, array.toString()).apply();
    }
}
