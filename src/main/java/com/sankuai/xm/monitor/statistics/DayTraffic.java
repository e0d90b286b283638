/*
 * Holds one day's network traffic, split by an integer type key into download and upload byte
 * counts, and converts a map of such days to and from JSON array text. toJson walks each
 * DayTraffic and writes its date plus one nested object per type whose total is nonzero, keyed by
 * the type number as a string. fromJson parses that array back, rebuilds each day through
 * setTraffic and keys the result map by date. Traffic2 does the per-type half of both conversions.
 * Most methods first ask PatchProxy.isSupport whether to redirect the call; if so, they return
 * PatchProxy.accessDispatch's result and skip their own body.
 */
package com.sankuai.xm.monitor.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每天流量
 */
public final class DayTraffic {
    /**
     * Static and shared by every instance; each guarded method passes it to PatchProxy.isSupport
     * before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DATE_KEY = "date";

    /**
     * Package-private so the static toJson and fromJson can read and assign it directly, bypassing
     * the accessors.
     */
    String date;
    /**
     * Keyed by traffic type. setTraffic never stores a null value, which getTotalTraffic relies on
     * when it calls getTotalSize on every value.
     */
    Map<Integer, Traffic2> trafficMap;

    public DayTraffic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0216ad46ad2acf95752b2ffbe365bac", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0216ad46ad2acf95752b2ffbe365bac");
            return;
        }
        // Every unredirected instance starts with an empty map, so setTraffic, getTotalTraffic and
        // toJson can use it without a null check.
        this.trafficMap = new HashMap();
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String str) {
        this.date = str;
    }

    public final Traffic2 getTraffic(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f34346b61b8c2e54ad7ca8e42b401328", 5188146770730811392L)) {
            return (Traffic2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f34346b61b8c2e54ad7ca8e42b401328");
        }
        // Gives null for a type that was never set, including types that fromJson found no entry
        // for.
        return this.trafficMap.get(Integer.valueOf(i));
    }

    public final void setTraffic(int i, Traffic2 traffic2) {
        Object[] objArr = {Integer.valueOf(i), traffic2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b572fc9bf1827c925e5ad4402df123cf", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b572fc9bf1827c925e5ad4402df123cf");
        } else if (traffic2 != null) {
            this.trafficMap.put(Integer.valueOf(i), traffic2);
        }
    }

    public final Map<Integer, Traffic2> getTrafficMap() {
        // Returns the field itself, so changes a caller makes to this map change this day's data
        // and what toJson writes.
        return this.trafficMap;
    }

    public static String toJson(Map<String, DayTraffic> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ee2df250980e7ad706839c2618d1dc81", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ee2df250980e7ad706839c2618d1dc81");
        } else if (map == null || map.size() == 0) {
            return "";
        } else {
            JSONArray jSONArray = new JSONArray();
            try {
                for (Map.Entry<String, DayTraffic> entry : map.entrySet()) {
                    DayTraffic value = entry.getValue();
                    // Null days are skipped and leave no element in the array.
                    if (value != null) {
                        JSONObject jSONObject = new JSONObject();
                        // The outer map key is not written; only the day's own date is, and
                        // fromJson rebuilds the map keys from that date.
                        jSONObject.put(DATE_KEY, value.date);
                        for (Map.Entry<Integer, Traffic2> entry2 : value.trafficMap.entrySet()) {
                            // Traffic2.toJson gives null for a zero total, so such types are left
                            // out. For example, type 2 with download 100 and upload 0 is written
                            // under key "2", while type 3 with both sizes 0 is omitted.
                            JSONObject json = Traffic2.toJson(entry2.getValue());
                            if (json != null) {
                                jSONObject.put(String.valueOf(entry2.getKey()), json);
                            }
                        }
                        jSONArray.put(jSONObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON failure discards the whole array, so the caller gets an empty string,
                // never a partial list.
                jSONArray = null;
            }
            if (jSONArray != null) {
                return jSONArray.toString();
            }
            return "";
        }
    }

    public static Map<String, DayTraffic> fromJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2a82a597cd5a0fc5d24bf9fc3018a687", 5188146770730811392L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2a82a597cd5a0fc5d24bf9fc3018a687");
        }
        HashMap hashMap = new HashMap();
        JSONArray jSONArray = null;
        try {
            // Text that does not parse as a JSON array is logged, and the method returns an empty
            // map.
            jSONArray = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jSONArray == null) {
            return hashMap;
        }
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            DayTraffic dayTraffic = new DayTraffic();
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            dayTraffic.date = optJSONObject.optString(DATE_KEY);
            // traffic entries are stored under the type keys -1 to 4
            dayTraffic.setTraffic(-1, Traffic2.fromJson(optJSONObject, "-1"));
            dayTraffic.setTraffic(0, Traffic2.fromJson(optJSONObject, "0"));
            dayTraffic.setTraffic(1, Traffic2.fromJson(optJSONObject, "1"));
            dayTraffic.setTraffic(2, Traffic2.fromJson(optJSONObject, "2"));
            dayTraffic.setTraffic(3, Traffic2.fromJson(optJSONObject, "3"));
            dayTraffic.setTraffic(4, Traffic2.fromJson(optJSONObject, "4"));
            // Keyed by date, so if two array elements carry the same date, the later one replaces
            // the earlier.
            hashMap.put(dayTraffic.date, dayTraffic);
        }
        return hashMap;
    }

    public final long getTotalTraffic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1d17a81cda541724b29e0f320d47f95", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1d17a81cda541724b29e0f320d47f95")).longValue();
        }
        // Sums both directions over every stored type. For example, type 0 with download 100 and
        // upload 50 plus type 1 with upload 30 gives 180.
        long j = 0;
        for (Traffic2 traffic2 : this.trafficMap.values()) {
            j += traffic2.getTotalSize();
        }
        return j;
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18fc0e60a9d9fbeab24db41b8df7d2cd", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18fc0e60a9d9fbeab24db41b8df7d2cd");
        }
        return "DayTraffic{mDate='" + this.date + "', mTrafficMap=" + this.trafficMap + '}';
    }

    public static final class Traffic2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final String DOWNLOAD_SIZE_KEY = "download_size";
        private static final String UPLOAD_SIZE_KEY = "upload_size";

        /**
         * Byte counts in each direction; getTotalSize adds them, and toJson uses that total to
         * decide whether to write the entry at all.
         */
        long mDownloadSize;
        long mUploadSize;

        public Traffic2() {
        }

        public final long getTotalSize() {
            // For example, a download of 100 and an upload of 50 give 150.
            return this.mDownloadSize + this.mUploadSize;
        }

        public final long getDownloadSize() {
            return this.mDownloadSize;
        }

        public final void setDownloadSize(long j) {
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b409b8f4fefb3ce8deb3fad5a9c5b22e", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b409b8f4fefb3ce8deb3fad5a9c5b22e");
                return;
            }
            this.mDownloadSize = j;
        }

        public final long getUploadSize() {
            return this.mUploadSize;
        }

        public final void setUploadSize(long j) {
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0117f194ee4f0f4d4e44a89ce3efbcc", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0117f194ee4f0f4d4e44a89ce3efbcc");
                return;
            }
            this.mUploadSize = j;
        }

        public static JSONObject toJson(Traffic2 traffic2) {
            Object[] objArr = {traffic2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c977861d4fbc5afbd98a400565275968", 5188146770730811392L)) {
                return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c977861d4fbc5afbd98a400565275968");
            } else if (traffic2 == null || traffic2.getTotalSize() == 0) {
                return null;
            } else {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(DOWNLOAD_SIZE_KEY, traffic2.mDownloadSize);
                    jSONObject.put(UPLOAD_SIZE_KEY, traffic2.mUploadSize);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On failure the caller receives null, and DayTraffic.toJson treats that the
                    // same as an empty entry.
                    jSONObject = null;
                }
                return jSONObject;
            }
        }

        public static Traffic2 fromJson(JSONObject jSONObject, String str) {
            Object[] objArr = {jSONObject, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a03935567cf9e0b729e5d740f37397c2", 5188146770730811392L)) {
                return (Traffic2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a03935567cf9e0b729e5d740f37397c2");
            } else if (jSONObject == null) {
                return null;
            } else {
                // Looks up the nested object stored under the type key, such as "-1" or "4"; if it
                // is missing or not an object, the method returns null.
                JSONObject optJSONObject = jSONObject.optJSONObject(str);
                if (optJSONObject == null) {
                    return null;
                }
                Traffic2 traffic2 = new Traffic2();
                // optLong gives 0 for a missing or non-numeric field, so a partial object still
                // yields a Traffic2 with the other size filled in.
                traffic2.setDownloadSize(optJSONObject.optLong(DOWNLOAD_SIZE_KEY));
                traffic2.setUploadSize(optJSONObject.optLong(UPLOAD_SIZE_KEY));
                return traffic2;
            }
        }

        @Override
        public final String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ff671a21fb76ea9b971bc1198892224", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ff671a21fb76ea9b971bc1198892224");
            }
            return "Traffic{mDownloadSize=" + this.mDownloadSize + ", mUploadSize=" + this.mUploadSize + '}';
        }
    }
}
