/*
 * Holds one day's traffic totals for one network type, identified by a key built from the date and
 * the type so that entries for the same day and network can be recognised and merged. An instance
 * is created either fresh for the current day or from a stored database record whose JSON content
 * is parsed into a summary. mergeFrom then adds the other entry's duration and traffic only when
 * the keys match, and toJson writes the result out.
 */
package com.meituan.qcs.android.perf.nettraffic.bean;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.database.NetTrafficRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class DailyTraffic {
    public String date;
    public NetworkType networkType;
    public TrafficSummary traffic;
    public String key;
    public long timeLength = 0;

    public DailyTraffic(NetworkType type) {
        if (type == null) {
            throw new IllegalArgumentException();
        }
        // The date is the call's millisecond value formatted as yyyyMMdd in the default time zone;
        // traffic stays null until addTraffic is first called.
        this.date = new SimpleDateFormat("yyyyMMdd").format(new Date(com.meituan.android.time.d.b()));
        this.networkType = type;
        this.key = buildKey();
    }

    public DailyTraffic(@NonNull NetTrafficRecord record)
            throws JSONException {
        this.date = record.date;
        this.networkType = NetworkType.fromValue(record.network);
        this.key = buildKey();
        this.timeLength = record.timeLength;
        // A malformed content string makes the JSONObject constructor throw out of this
        // constructor, while a failure inside TrafficSummary is only printed and leaves traffic
        // null.
        if (record.content != null) {
            JSONObject jsonO = new JSONObject(record.content);
            try {
                this.traffic = new TrafficSummary(jsonO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public final long getTimeLength() {
        return timeLength;
    }

    public final String getDate() {
        return date;
    }

    public final NetworkType getNetworkType() {
        return networkType;
    }

    public final String getKey() {
        return key;
    }

    public final TrafficNode getTraffic() {
        return traffic;
    }

    private String buildKey() {
        // The key is the date, a dash, the type's string form and a trailing dash, so two entries
        // match only when both date and network type agree.
        return date + "-" + networkType + "-";
    }

    public final boolean matches(DailyTraffic m) {
        if (null == m) {
            return false;
        }
        return key.equals(m.key);
    }

    public final void addTraffic(TrafficSummary trafficSummary) {
        if (trafficSummary != null) {
            if (this.traffic == null) {
                // A zero summary is created first so that merging into an entry without traffic
                // yields exactly the incoming values.
                this.traffic = new TrafficSummary(0, 0);
            }
            this.traffic.mergeFrom(trafficSummary);
        }
    }

    public final void mergeFrom(DailyTraffic other) {
        if (this.matches(other)) {
            this.timeLength += other.timeLength;
            // this.traffic may be null here for a record loaded without content, or built with
            // only a type; addTraffic creates it in that case.
            addTraffic(other.traffic);
        }
    }

    public final String toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("date", date);
        obj.put("network", networkType.name());
        obj.put("timeLength", timeLength);
        if (traffic != null) {
            obj.put("traffic", traffic.toJson());
        }
        return obj.toString();
    }
}
