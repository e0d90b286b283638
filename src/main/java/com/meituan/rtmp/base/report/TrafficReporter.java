/*
 * Collects traffic records as JSON strings in memory, persists them in batches to shared
 * preferences and, once enough have built up, sums them per stream and upload type and reports the
 * totals. recordTraffic builds a record and passes it to cacheRecord, which adds it to a static
 * set. At 160 entries saveRecords merges that set into the stored string set, and at 2880 stored
 * entries flushStoredRecords aggregates the records, reports through ReportDispatcher and clears
 * the preferences. init must be called before the first getInstance or the constructor throws.
 * setAudioParams supplies the audio fields copied into each reported total; otherwise the
 * AudioParams defaults are used.
 */
package com.meituan.rtmp.base.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.rtmp.base.GsonProvider;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrafficReporter {

    public static final String TYPE_TRAFFIC = "traffic";
    public static final int BUFFER_SIZE = 1536;
    public static final int UPLOAD_TYPE_FIRST = 0;
    public static final int UPLOAD_TYPE_SECOND = 1;
    public static ChangeQuickRedirect patchRedirect;
    public static final String PREFS_NAME = "xvoice_traffic";
    public static final String KEY_REPORT_DATA = "traffic_report_data";
    private static final String KEY_STREAM_ID = "stream_id";
    private static final String KEY_AUDIO_DURATION = "audio_duration";
    private static final String KEY_SNTP_TIMESTAMP = "sntp_timestamp";
    private static final String KEY_UPLOAD_TYPE = "upload_type";
    private static final String KEY_DURATION_SP = "duration_sp";
    private static final String KEY_DURATION = "duration_key";
    /**
     * The stored size that triggers a flush; it is counted after merging, so it is a count of
     * distinct JSON strings.
     */
    private static final int MAX_STORED_RECORDS = 2880;
    /**
     * This matches the literal 160 that cacheRecord compares against; changing one does not change
     * the other.
     */
    private static final int FLUSH_THRESHOLD = 160;
    private static final String KEY_DURATION_ALT = "duration_key";
    private static volatile TrafficReporter instance;
    private static Context appContext;
    private static String appName = "";
    /**
     * Static and shared by every instance; as a set, it keeps identical JSON strings only once.
     */
    private static Set<String> pendingRecords = new HashSet();
    public AudioParams audioParams;
    private SharedPreferences prefs;

    public static void init(Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name}, null, patchRedirect, true, "1474629f5f61241cd7228056b886354e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, name}, null, patchRedirect, true, "1474629f5f61241cd7228056b886354e");
            return;
        }
        appContext = context.getApplicationContext();
        appName = name;
    }

    public TrafficReporter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f1721ab26b4f8ee68ad9fbe0842afe7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f1721ab26b4f8ee68ad9fbe0842afe7f");
        } else if (appContext == null) {
            // When this throws, getInstance never assigns the instance, so a later call made after
            // init can still succeed.
            throw new RuntimeException("TrafficReporter: must init before report");
        } else {
            this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static TrafficReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "8e6223c8d2927a87e36a090bc703c7a8", 4611686018427387904L)) {
            return (TrafficReporter) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "8e6223c8d2927a87e36a090bc703c7a8");
        }
        // The volatile field lets the unlocked first check see a fully built instance; the locked
        // second check prevents a duplicate.
        if (instance == null) {
            synchronized (TrafficReporter.class) {
                if (instance == null) {
                    instance = new TrafficReporter();
                }
            }
        }
        return instance;
    }

    public final synchronized void recordTraffic(long upStream, long downStream, String streamId, long timestamp, int uploadType) {
        if (PatchProxy.isSupport(new Object[]{new Long(upStream), 0L, streamId, new Long(timestamp), Integer.valueOf(uploadType)}, this, patchRedirect, false, "4767c35e9ec4980a3800486ed4981708", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(upStream), 0L, streamId, new Long(timestamp), Integer.valueOf(uploadType)}, this, patchRedirect, false, "4767c35e9ec4980a3800486ed4981708");
            return;
        }
        TrafficRecord trafficRecord = new TrafficRecord();
        trafficRecord.upStreamTraffic = upStream;
        trafficRecord.downStreamTraffic = 0;
        trafficRecord.currentStreamId = streamId;
        trafficRecord.sntpTimestamp = timestamp;
        trafficRecord.uploadType = uploadType;
        // Each record is stamped with the name last passed to init.
        trafficRecord.appName = appName;
        cacheRecord(trafficRecord);
    }

    public final synchronized void cacheRecord(TrafficRecord trafficRecord) {
        if (PatchProxy.isSupport(new Object[]{trafficRecord}, this, patchRedirect, false, "144c5ea3e39995f62b14bd5989d7cefb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trafficRecord}, this, patchRedirect, false, "144c5ea3e39995f62b14bd5989d7cefb");
            return;
        }
        // Any exception or linkage error is swallowed, so recording never fails the caller; a
        // string already added stays pending.
        try {
            pendingRecords.add(new Gson().toJson(trafficRecord));
            // The pending set is cleared only after a successful save. If prefs is null, the save
            // returns false, the set keeps growing, and every later add retries the save.
            if (pendingRecords.size() >= 160 && saveRecords(pendingRecords)) {
                pendingRecords.clear();
            }
        } catch (Exception | LinkageError e) {
        }
    }

    private boolean saveRecords(Set<String> set) {
        if (PatchProxy.isSupport(new Object[]{set}, this, patchRedirect, false, "5d5f6445825dfe4cf862811ff2f1ab2d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{set}, this, patchRedirect, false, "5d5f6445825dfe4cf862811ff2f1ab2d")).booleanValue();
        }
        if (this.prefs == null) {
            return false;
        }
        // The set from getStringSet is copied before editing, because Android does not allow the
        // returned set to be modified.
        Set hashSet = new HashSet(this.prefs.getStringSet(KEY_REPORT_DATA, new HashSet()));
        hashSet.addAll(set);
        this.prefs.edit().putStringSet(KEY_REPORT_DATA, hashSet).apply();
        // For example, 2800 stored plus 160 new distinct strings gives 2960, which is at least
        // 2880, so a flush runs. It sees the merged set because apply has already updated memory.
        if (hashSet.size() >= MAX_STORED_RECORDS) {
            flushStoredRecords();
        }
        // The method returns true whether or not a flush ran.
        return true;
    }

    // Groups stored records by stream id, sums them per upload type and reports the totals.
    private void flushStoredRecords() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eadcb16bca66153b6ff275f2d1dcf1d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eadcb16bca66153b6ff275f2d1dcf1d4");
            return;
        }
        // The set is read back from preferences rather than passed in, so the flush works on
        // everything stored.
        Set hashSet = new HashSet(this.prefs.getStringSet(KEY_REPORT_DATA, new HashSet()));
        if (hashSet.size() == 0) {
            return;
        }
        HashMap hashMap = new HashMap();
        Gson gson = new Gson();
        for (String json : (Set<String>) hashSet) {
            TrafficRecord trafficRecord = null;
            try {
                // A string that fails to parse is skipped and stays out of every total.
                trafficRecord = gson.fromJson(json, TrafficRecord.class);
            } catch (Exception e) {
            }
            if (trafficRecord != null) {
                // Records are grouped by stream id; records with a null id share one group,
                // because HashMap allows a null key.
                List list = (List) hashMap.get(trafficRecord.currentStreamId);
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(trafficRecord);
                hashMap.put(trafficRecord.currentStreamId, list);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            List records = (List) entry.getValue();
            if (records != null && records.size() != 0) {
                TrafficRecord firstRecord = new TrafficRecord();
                // A value of -1 marks that no record of this type was seen, so that total is not
                // reported.
                firstRecord.uploadType = -1;
                TrafficRecord secondRecord = new TrafficRecord();
                secondRecord.uploadType = -1;
                for (TrafficRecord record : (List<TrafficRecord>) records) {
                    if (record != null) {
                        if (record.uploadType == 0) {
                            firstRecord.uploadType = 0;
                            // Each total keeps the largest timestamp among its group's records.
                            if (record.sntpTimestamp > firstRecord.sntpTimestamp) {
                                firstRecord.sntpTimestamp = record.sntpTimestamp;
                            }
                            firstRecord.currentStreamId = record.currentStreamId;
                            // For example, three type-0 records with upstream 100, 250 and 50 give
                            // one total of 400.
                            firstRecord.upStreamTraffic += record.upStreamTraffic;
                            firstRecord.downStreamTraffic += record.downStreamTraffic;
                        } else if (record.uploadType == 1) {
                            secondRecord.uploadType = 1;
                            if (record.sntpTimestamp > secondRecord.sntpTimestamp) {
                                secondRecord.sntpTimestamp = record.sntpTimestamp;
                            }
                            secondRecord.currentStreamId = record.currentStreamId;
                            secondRecord.upStreamTraffic += record.upStreamTraffic;
                            secondRecord.downStreamTraffic += record.downStreamTraffic;
                        }
                    }
                }
                XVoiceLogger.logInfo("[traffic] report once");
                try {
                    if (firstRecord.uploadType != -1) {
                        // Audio settings are attached at report time, so they reflect the latest
                        // setAudioParams call, not the settings in force when the traffic was
                        // recorded.
                        fillAudioParams(firstRecord);
                        ReportDispatcher.reportRaw(TYPE_TRAFFIC, GsonProvider.getGson().toJson(firstRecord));
                    }
                    if (secondRecord.uploadType != -1) {
                        fillAudioParams(secondRecord);
                        ReportDispatcher.reportRaw(TYPE_TRAFFIC, GsonProvider.getGson().toJson(secondRecord));
                    }
                } catch (Exception | LinkageError e2) {
                }
                // clear removes every key in this preferences file, even if reporting threw.
                // Groups not yet reported keep reporting from the map already built in memory.
                this.prefs.edit().clear().apply();
            }
        }
    }

    private void fillAudioParams(TrafficRecord trafficRecord) {
        if (PatchProxy.isSupport(new Object[]{trafficRecord}, this, patchRedirect, false, "116c41cb26024ad324daed75839445cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trafficRecord}, this, patchRedirect, false, "116c41cb26024ad324daed75839445cd");
            return;
        }
        // With no parameters set, the defaults are created and copied into this record.
        if (this.audioParams != null) {
            trafficRecord.sampleRate = this.audioParams.sampleRate;
            trafficRecord.encoding = this.audioParams.encoding;
            trafficRecord.stereo = this.audioParams.stereo;
            trafficRecord.bitRate = this.audioParams.bitRate;
            trafficRecord.audioSource = this.audioParams.audioSource;
            return;
        }
        // The recursive call runs only once: audioParams is now non-null, so it takes the copy
        // branch. The defaults also stay in place for later reports.
        this.audioParams = new AudioParams(null);
        fillAudioParams(trafficRecord);
    }

    public final void setAudioParams(int sampleRate, int encoding, boolean stereo, int bitRate, int audioSource) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(sampleRate), Integer.valueOf(encoding), Byte.valueOf(stereo ? (byte) 1 : (byte) 0), Integer.valueOf(bitRate), Integer.valueOf(audioSource)}, this, patchRedirect, false, "27fd4ca9e1f0b73ff056d87e8fe0e303", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(sampleRate), Integer.valueOf(encoding), Byte.valueOf(stereo ? (byte) 1 : (byte) 0), Integer.valueOf(bitRate), Integer.valueOf(audioSource)}, this, patchRedirect, false, "27fd4ca9e1f0b73ff056d87e8fe0e303");
            return;
        }
        // A new object replaces the old one, so fields left out of this call fall back to nothing
        // from the earlier settings.
        AudioParams audioParams = new AudioParams(null);
        audioParams.sampleRate = sampleRate;
        audioParams.encoding = encoding;
        // The stereo flag is stored as 1 or 0 to match the integer field.
        audioParams.stereo = stereo ? 1 : 0;
        audioParams.bitRate = bitRate;
        audioParams.audioSource = audioSource;
        this.audioParams = audioParams;
    }

    public static final class AudioParams {
        public static ChangeQuickRedirect patchRedirect;
        public int audioSource;
        public int bitRate;
        public int encoding;
        public int sampleRate;
        public int stereo;

        public AudioParams() {
            // These defaults apply to any report made before setAudioParams is called.
            this.sampleRate = 16000;
            this.encoding = 2;
            this.stereo = 0;
            this.bitRate = 32768;
            this.audioSource = 1;
        }

        public AudioParams(Object obj) {
            // The argument is ignored; this constructor only applies the same defaults as the
            // no-argument one.
            this();
        }
    }
}
