/*
 * Builds one JSON event per write call and hands it to Statistics.keep, which stamps and stores
 * it. The public write methods differ only in the kind code they pass ("MC", "MV", "SC", "PV" or
 * "PD") and in whether a bid is given. The auto variants look up the page id through
 * Statistics.cidOf instead of taking it from the caller. No event is built until Statistics.init
 * has run.
 */
package com.meituan.android.common.statistics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One statistics channel (business line). Each write makes an event (its kind, page, bid, cid and
 * values, the environment and a sequence number) and hands it to {@link Statistics} to keep.
 */
public final class Channel {

    /**
     * Shared with Statistics, which logs under the same tag.
     */
    static final String TAG = "Statistics";

    /**
     * Written as the "category" of every event from this channel.
     */
    private final String name;

    Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void writeModelClick(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        write("MC", pageInfoKey, bid, cid, values);
    }

    public void writeModelView(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        write("MV", pageInfoKey, bid, cid, values);
    }

    public void writeSystemCheck(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        write("SC", pageInfoKey, bid, cid, values);
    }

    public void writePageView(String pageInfoKey, String cid, Map<String, Object> values) {
        write("PV", pageInfoKey, null, cid, values);
    }

    public void writePageDisappear(String pageInfoKey, String cid, Map<String, Object> values) {
        write("PD", pageInfoKey, null, cid, values);
    }

    public void writeAutoPageView(String pageInfoKey, Map<String, Object> values) {
        // cidOf gives null for a page never registered with a cid, and the event is then written
        // without "val_cid".
        write("PV", pageInfoKey, null, Statistics.cidOf(pageInfoKey), values);
    }

    public void writeAutoPageDisappear(String pageInfoKey, Map<String, Object> values) {
        write("PD", pageInfoKey, null, Statistics.cidOf(pageInfoKey), values);
    }

    /**
     * Before Statistics.init the event is dropped silently, not queued for later.
     */
    private void write(String nm, String pageInfoKey, String bid, String cid, Map<String, Object> values) {
        if (!Statistics.isInitialized()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("category", name);
            event.put("nm", nm);
            event.put("page", pageInfoKey);
            // Null bid or cid leaves the key out rather than writing null, so page views and
            // disappears, which pass a null bid, carry no "val_bid".
            if (bid != null) {
                event.put("val_bid", bid);
            }
            if (cid != null) {
                event.put("val_cid", cid);
            }
            if (values != null) {
                // Any JSONException or runtime failure while converting the values drops the whole
                // event with a warning, not just the bad field.
                event.put("val_lab", new JSONObject(values));
            }
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "event dropped: " + nm + " " + bid, e);
            return;
        }
        // Reached only when the event was built in full; keep adds seq, tm, env and uuid.
        Statistics.keep(event);
    }
}
