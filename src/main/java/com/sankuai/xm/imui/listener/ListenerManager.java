/*
 * Holds one shared registry of the kit's listeners. Download progress, success and failure are
 * broadcast to every download listener added by tag. Each session, keyed by SessionId.getKey(),
 * has at most one chat listener, which SessionFragment sets up and clears. Both maps are
 * concurrent, so callers on different threads can register and notify without extra locking.
 */
package com.sankuai.xm.imui.listener;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.listener.IChatListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the IM UI kit's listeners: file-download listeners by tag, chat listeners by session.
 */
public final class ListenerManager {
    private static final ListenerManager INSTANCE = new ListenerManager();

    /**
     * ConcurrentHashMap rejects null keys and values, which is why addListener and
     * setSessionListener check for null before putting.
     */
    private final Map<String, FileDownloadListener> downloadListeners = new ConcurrentHashMap<>();
    /**
     * Sessions are keyed by getKey(), so two SessionId objects with the same key share one slot,
     * and the later set replaces the earlier.
     */
    private final Map<String, IChatListener> sessionListeners = new ConcurrentHashMap<>();

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    /** Adds the listener under tag, replacing one added under the same tag. */
    public void addListener(String tag, FileDownloadListener listener) {
        if (tag != null && listener != null) {
            downloadListeners.put(tag, listener);
        }
    }

    public void removeListener(String tag) {
        if (tag != null) {
            downloadListeners.remove(tag);
        }
    }

    public void setSessionListener(SessionId sessionId, IChatListener listener) {
        if (sessionId == null) {
            return;
        }
        // A null listener clears the session's slot, because the map cannot store null.
        if (listener == null) {
            sessionListeners.remove(sessionId.getKey());
        } else {
            sessionListeners.put(sessionId.getKey(), listener);
        }
    }

    /** The chat listener of the session, or null. */
    public IChatListener getSessionListener(SessionId sessionId) {
        return sessionId == null ? null : sessionListeners.get(sessionId.getKey());
    }

    public void notifyDownloadProgress(String url, int progress) {
        for (FileDownloadListener listener : downloadListeners()) {
            listener.onProgress(url, progress);
        }
    }

    public void notifyDownloadSuccess(String url, String filePath) {
        for (FileDownloadListener listener : downloadListeners()) {
            listener.onSuccess(url, filePath);
        }
    }

    public void notifyDownloadFailure(String url, int code, String message) {
        for (FileDownloadListener listener : downloadListeners()) {
            listener.onFailure(url, code, message);
        }
    }

    private List<FileDownloadListener> downloadListeners() {
        // Works on a snapshot, so a listener that removes itself or adds another during a notify
        // does not change the current pass.
        return new ArrayList<>(downloadListeners.values());
    }
}
