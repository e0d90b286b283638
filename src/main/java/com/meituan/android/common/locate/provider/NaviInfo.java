/*
 * Holds a list of captured location fixes and turns them into JSON for reporting. Each NaviGpsInfo
 * copies an android Location's fields at capture time, plus sensor data, an id, a source type and
 * a trace id. getNaviInfoJson and getNaviNodeInRanges select the same window of the list from a
 * length and two counters; the first returns JSON and the second returns the objects.
 * getJsonFromObj serializes any given list the same way, and getNaviInfoJsonByType decides which
 * location fields each source type contributes. getObjFromJson parses stored JSON, keeps only
 * entries that are recent enough, and depends on the static preferences that the constructor sets.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviInfo {

    private static final String TAG = "NaviInfo ";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, and reassigned by every constructor call. getObjFromJson is static but reads it, so
     * at least one NaviInfo must have been built before that method runs.
     */
    private static SharedPreferences sp;
    private Context context;
    private int ver;
    public List<NaviGpsInfo> naviGpsInfoList;
    public RadioInfoProvider radioInfoProvider;

    public static class NaviGpsInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float accuracy;
        public long id;
        public float bearing;
        public long clientTime;
        public double lat;
        public double lon;
        public SensorInfoProvider.SensorDataModel sensorDataModel;
        public float speed;
        public String sourceType;
        public double altitude;
        public long traceId;

        /**
         * Copies values out of location once, so later changes to that Location do not affect this
         * entry. clientTime is the fix time from getTime, not the time this object was created.
         */
        public NaviGpsInfo(Location location, SensorInfoProvider.SensorDataModel sensorDataModel, long id, String sourceType, long traceId) {
            this.id = id;
            this.lat = location.getLatitude();
            this.lon = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.speed = location.getSpeed();
            this.bearing = location.getBearing();
            this.altitude = location.getAltitude();
            this.clientTime = location.getTime();
            this.sourceType = sourceType;
            this.sensorDataModel = sensorDataModel;
            this.traceId = traceId;
        }
    }

    public NaviInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35dea63f157d403ba3036280931ee9c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35dea63f157d403ba3036280931ee9c5");
            return;
        }
        this.ver = 1;
        this.naviGpsInfoList = new LinkedList();
        this.context = AppContext.getContext();
        this.radioInfoProvider = new RadioInfoProvider(this.context);
        sp = ListenerRegistry.getPreferences(this.context);
    }

    public synchronized JSONArray getNaviInfoJson(int length, AtomicLong nextCreateId, AtomicLong nextReportId) {
        Object[] objArr = {new Integer(length), nextCreateId, nextReportId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ca9cf1308fb93411af85d4853da32b5", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ca9cf1308fb93411af85d4853da32b5");
        }
        JSONArray ja = new JSONArray();
        try {
            // The window ends at length (exclusive) and starts (nextCreateId - nextReportId)
            // entries before it: the entries created but not yet reported, among the first length
            // items. Example: length 10, nextCreateId 25 and nextReportId 22 give start 7, so
            // entries 7, 8 and 9 are included. If the gap exceeds length, start is negative; those
            // indexes throw from get and the inner catch skips them.
            int i = length + (-((int) (nextCreateId.longValue() - nextReportId.longValue())));
            LogUtils.d("NaviInfo length " + length + " nextCreateId " + nextCreateId.longValue() + " nextReportId " + nextReportId.longValue());
            for (; i < length; i++) {
                try {
                    NaviGpsInfo info = this.naviGpsInfoList.get(i);
                    JSONObject ctemp = new JSONObject();
                    // Location fields are added first, and the common keys below are added for
                    // every source type. A null sourceType makes the hashCode call throw, and the
                    // inner catch then drops only this entry.
                    getNaviInfoJsonByType(info, ctemp);
                    ctemp.put("clientTime", info.clientTime);
                    ctemp.put("traceId", info.traceId);
                    ctemp.put("sourceType", info.sourceType);
                    if (info.sensorDataModel != null) {
                        // putOpt adds no key when getJsonObj returns null.
                        ctemp.putOpt("sensorData", info.sensorDataModel.getJsonObj());
                    }
                    ja.put(ctemp);
                } catch (Exception e) {
                    LogUtils.d("NaviInfo getNaviInfoJson add array failed " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogUtils.d("NaviInfo getNaviInfoJson failed " + e.getMessage());
        }
        return ja;
    }

    private void getNaviInfoJsonByType(NaviGpsInfo info, JSONObject ctemp) {
        Object[] objArr = {info, ctemp};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "adede34de6534e716e4c0fb9c219e144", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "adede34de6534e716e4c0fb9c219e144");
        } else if (info == null) {
            LogUtils.d("NaviInfo navi info is null");
        } else {
            String str = info.sourceType;
            // 65535 is the char form of -1 and means no match. The hashCode checks only narrow the
            // candidates and equals confirms each one, so a string with a colliding hash still
            // falls to default.
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != 70794) {
                if (hashCode != 2390773) {
                    if (hashCode == 1267258765 && str.equals("MarsCache")) {
                        c = 1;
                    }
                } else if (str.equals("Mars")) {
                    c = 2;
                }
            } else if (str.equals("GPS")) {
                c = 0;
            }
            switch (c) {
                case 0:
                    // GPS fixes carry all six fields. JSONObject.put throws for NaN or infinite
                    // doubles; keys put before the failure stay in ctemp, and the caller still
                    // emits the entry.
                    try {
                        ctemp.put("lat", info.lat);
                        ctemp.put("lon", info.lon);
                        ctemp.put("accuracy", (double) info.accuracy);
                        ctemp.put("speed", (double) info.speed);
                        ctemp.put("bearing", (double) info.bearing);
                        ctemp.put("altitude", info.altitude);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                // Mars and MarsCache share this branch and contribute only position and accuracy.
                // Any other source type adds no location keys, leaving only the common keys the
                // caller adds.
                case 1:
                case 2:
                    try {
                        ctemp.put("lat", info.lat);
                        ctemp.put("lon", info.lon);
                        ctemp.put("accuracy", (double) info.accuracy);
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    public JSONArray getJsonFromObj(List<NaviGpsInfo> objs) {
        Object[] objArr = {objs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e114c7f128920f4387e8d3afffaa3e3", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e114c7f128920f4387e8d3afffaa3e3");
        }
        JSONArray ja = new JSONArray();
        // Uses the same per-entry layout as getNaviInfoJson but covers the whole given list with
        // no window. A failing entry is logged and skipped.
        for (NaviGpsInfo obj : objs) {
            try {
                JSONObject ctemp = new JSONObject();
                getNaviInfoJsonByType(obj, ctemp);
                ctemp.put("clientTime", obj.clientTime);
                ctemp.put("traceId", obj.traceId);
                ctemp.put("sourceType", obj.sourceType);
                if (obj.sensorDataModel != null) {
                    ctemp.putOpt("sensorData", obj.sensorDataModel.getJsonObj());
                }
                ja.put(ctemp);
            } catch (Exception e) {
                LogUtils.d("NaviInfo getNaviInfoJson add array failed " + e.getMessage());
            }
        }
        return ja;
    }

    public static JSONArray getObjFromJson(String json) throws JSONException {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "7cb334ecbf916697058938ea53138ba5", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "7cb334ecbf916697058938ea53138ba5");
        }
        JSONArray array = new JSONArray(json);
        JSONArray storageValueJson = new JSONArray();
        long currentTime = System.currentTimeMillis();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject jOln = array.getJSONObject(i);
            // Keeps an entry only if it has clientTime and its age is at most
            // track_failed_store_time hours. With the default of 24 that limit is 24*60*60*1000 =
            // 86,400,000 ms. getString also accepts a numeric clientTime, but a value
            // Long.parseLong cannot read throws out of the method. An entry stamped in the future
            // has a negative age and is kept.
            if (jOln.has("clientTime") && currentTime - Long.parseLong(jOln.getString("clientTime")) <= sp.getLong("track_failed_store_time", 24) * 60 * 60 * 1000) {
                storageValueJson.put(jOln);
            }
        }
        return storageValueJson;
    }

    public synchronized ArrayList<NaviGpsInfo> getNaviNodeInRanges(int length, AtomicLong nextCreateId, AtomicLong nextReportId) {
        Object[] objArr = {new Integer(length), nextCreateId, nextReportId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "692c04ee4adaf263b0ceec76dddf79f2", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "692c04ee4adaf263b0ceec76dddf79f2");
        }
        ArrayList<NaviGpsInfo> ans = new ArrayList<>();
        try {
            // Uses the same window as getNaviInfoJson, but returns the stored objects themselves
            // rather than JSON copies, so callers share them with naviGpsInfoList.
            for (int i = length + (-((int) (nextCreateId.longValue() - nextReportId.longValue()))); i < length; i++) {
                // Like getNaviInfoJson, each index has its own catch. With a negative start, the
                // failing indexes are skipped and the remaining entries are still returned.
                try {
                    ans.add(this.naviGpsInfoList.get(i));
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return ans;
    }
}
