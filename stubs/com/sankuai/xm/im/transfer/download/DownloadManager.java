// Stands in for the IM SDK's download manager (com.sankuai.xm.im.transfer.download.DownloadManager): the listeners of
// the IM client's file downloads, and stopping a download by its url.
package com.sankuai.xm.im.transfer.download;

import com.sankuai.xm.im.IMClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadManager {
    public static final int STATUS_STOPPED = 3;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private DownloadManager() {
    }

    public void registerListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Stops the download of the url (if one runs); the listeners hear it stopped. */
    public void stop(String url) {
        IMClient.getInstance().cancelDownload(url);
        for (DownloadListener listener : listeners) {
            listener.onDownloadStatusChanged(url, null, STATUS_STOPPED);
        }
    }

    public void notifySuccess(String url, String path) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadSuccess(url, path);
        }
    }

    public void notifyFailure(String url, String path, String message) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadFailure(url, path, 0, message);
        }
    }
}
