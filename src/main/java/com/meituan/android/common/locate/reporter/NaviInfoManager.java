package com.meituan.android.common.locate.reporter;

import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;

import java.util.UUID;

/**
 * Keeps the navigation track that is being recorded: a track starts with its tag, the id it is
 * linked to and its extra JSON, and gets an id of its own; each start and stop goes to the SDK's
 * event log.
 */
public class NaviInfoManager {
    private volatile String currentTrackId;

    /** The id of the track being recorded, or "NULL" between tracks. */
    public String getCurrentTrackId() {
        String id = currentTrackId;
        return id == null ? "NULL" : id;
    }

    public void onTrackStart(String tag, String niceId, String extJson) {
        currentTrackId = UUID.randomUUID().toString();
        Alog.logEvent("NaviTrack", "start " + currentTrackId + " tag:" + tag
                + (TextUtils.isEmpty(niceId) ? "" : " niceid:" + niceId)
                + (TextUtils.isEmpty(extJson) ? "" : " ext:" + extJson));
    }

    public void onTrackStop() {
        Alog.logEvent("NaviTrack", "stop " + getCurrentTrackId());
        currentTrackId = null;
    }
}
