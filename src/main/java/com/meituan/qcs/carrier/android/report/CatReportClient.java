/*
 * Wraps one MonitorService in a process-wide singleton and turns app calls into pv or pv4
 * monitoring reports. Each method of CatReportClient first asks PatchProxy whether a redirect is
 * registered for it. If one is, the call is dispatched there and the body is skipped. Otherwise
 * the Checked variants forward to their plain forms, which add a fixed ±5000 offset and attach
 * either a caller tag or a JSON string of device model and OS release. Every path ends in
 * getMonitor, and any Throwable thrown while getting the monitor or sending is caught and logged.
 */
package com.meituan.qcs.carrier.android.report;

import android.os.Build;
import android.util.Log;

import com.dianping.monitor.impl.MonitorDebug;
import com.dianping.monitor.impl.MonitorService;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class CatReportClient {
    private static final String LOG_TAG = "CatReportClient";
    /**
     * Going through reportCode, these are shifted by -5000, so ERROR_CODE_PRIMARY reaches pv4 as
     * -5700 and ERROR_CODE_SECONDARY as -5800.
     */
    public static final int ERROR_CODE_PRIMARY = -700;
    public static final int ERROR_CODE_SECONDARY = -800;
    private static final int POSITIVE_OFFSET = 5000;
    private static final int NEGATIVE_OFFSET = -5000;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getMonitor and kept for the life of the singleton; read it only through
     * getMonitor, which guarantees a non-null value.
     */
    private MonitorService monitor;

    private CatReportClient() {
        // Runs once, when InstanceHolder is initialised, so the monitor library's debug flag is
        // already off before the first report.
        MonitorDebug.setDebug(false);
    }

    public static CatReportClient getInstance() {
        // When PatchProxy reports a registered redirect, the dispatched result replaces the holder
        // lookup; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2bd7b684df914d22db748c8d9fc285c0", 4611686018427387904L)) {
            return (CatReportClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2bd7b684df914d22db748c8d9fc285c0");
        }
        return CatReportClient.InstanceHolder.getInstance();
    }

    public final void reportCode(int value, String info) {
        if (PatchProxy.isSupport(new Object[]{value, info}, this, changeQuickRedirect, false, "c6151d1595da1566f5dfd53b65897efa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, info}, this, changeQuickRedirect, false, "c6151d1595da1566f5dfd53b65897efa");
        } else {
            // The device JSON is rebuilt on every call and used as the tag, so each code report
            // carries the current model and OS release.
            String json = this.getDeviceInfoJson();
            // The -5000 passed here has no effect on the sent code; value 12, for example, still
            // reaches pv4 as -4988.
            this.reportCodeDetailed(value, info, -5000, json);
        }

    }

    public final void reportCodeChecked(int value, String info) {
        if (PatchProxy.isSupport(new Object[]{value, info}, this, changeQuickRedirect, false, "b6983f59940608bd6f9356c3add4f029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, info}, this, changeQuickRedirect, false, "b6983f59940608bd6f9356c3add4f029");
        } else {
            // Adds nothing but its own PatchProxy guard before forwarding to reportCode.
            this.reportCode(value, info);
        }

    }

    public final void reportCodeDetailed(int value, String info, int type, String tag) {
        // type 不参与计算，固定使用 -5000 偏移
        if (PatchProxy.isSupport(new Object[]{value, info, -5000, tag}, this, changeQuickRedirect, false, "6a02331b839fa42fc087743ece7940b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, info, -5000, tag}, this, changeQuickRedirect, false, "6a02331b839fa42fc087743ece7940b0");
        } else {
            // The current time fills the first pv4 slot, whereas reportDurationCoded puts the
            // caller's value there.
            long now = TimeUtils.currentTimeMillis();

            try {
                // Plain int arithmetic: value -700 becomes -5700, and a value within 5000 of
                // Integer.MIN_VALUE would wrap to a large positive number.
                this.getMonitor().pv4(now, info, 0, 0, value - 5000, 0, 0, 0, null, tag, 100);
            } catch (Throwable throwable) {
                // Catching Throwable rather than Exception keeps errors from building the monitor
                // or sending away from the caller; only a log line with the stack trace remains.
                Logger.log("CatReportClient", Log.getStackTraceString(throwable));
            }

        }
    }

    public final MonitorService getMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "760db5b68c23df7c9d6beb1b0564fe7d", 4611686018427387904L)) {
            return (MonitorService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "760db5b68c23df7c9d6beb1b0564fe7d");
        } else {
            // The first call creates the service with the application context from MApplication;
            // later calls return the same object.
            if (this.monitor == null) {
                this.monitor = new MonitorService(MApplication.getContext(), 276) {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final String getUnionid() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66caca27d3061d18420ae9c15b76856a", 4611686018427387904L)) {
                            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66caca27d3061d18420ae9c15b76856a");
                        } else {
                            // The union id sent with reports is the UUID from UUIDProvider,
                            // fetched each time the service asks for it.
                            return UUIDProvider.getUuid();
                        }
                    }
                };
            }

            return this.monitor;
        }
    }

    public final void reportDuration(long value, String info, int type, long duration) {
        if (PatchProxy.isSupport(new Object[]{value, info, type, duration}, this, changeQuickRedirect, false, "2ef34f02bd6e0f53f550ed8b16b53767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, info, type, duration}, this, changeQuickRedirect, false, "2ef34f02bd6e0f53f550ed8b16b53767");
        } else {
            // The 5000 given as imitValue does not change the outcome; a type of 3 still reaches
            // pv4 as 5003.
            this.reportDurationCoded(value, info, type, duration, 5000);
        }

    }

    public final void reportDurationChecked(long value, String info, int type, long duration) {
        if (PatchProxy.isSupport(new Object[]{value, info, type, duration}, this, changeQuickRedirect, false, "199171cbad85d5eacd8494e643102a89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, info, type, duration}, this, changeQuickRedirect, false, "199171cbad85d5eacd8494e643102a89");
        } else {
            // Adds nothing but its own PatchProxy guard before forwarding to reportDuration.
            this.reportDuration(value, info, type, duration);
        }

    }

    private JSONObject buildDeviceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "913674a42952f0e08a24b7fad88c98a6", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "913674a42952f0e08a24b7fad88c98a6");
        } else {
            JSONObject deviceInfo = new JSONObject();

            try {
                // If a put throws JSONException, it is logged and the object is returned with only
                // the keys set before the failure, possibly none.
                deviceInfo.put("device", Build.MODEL);
                deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            } catch (JSONException e) {
                Logger.log("CatReportClient", Log.getStackTraceString(e));
            }

            return deviceInfo;
        }
    }

    private String getDeviceInfoJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "901b4c3a63023cdf2507a411baaa7255", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "901b4c3a63023cdf2507a411baaa7255");
        } else {
            // A fresh object is built on each call, so the device JSON is never cached between
            // reports.
            return this.buildDeviceInfo().toString();
        }
    }

    public final void reportDurationCoded(long value, String info, int type, long duration, int imitValue) {
        // imitValue 不参与计算，固定使用 5000 偏移
        if (PatchProxy.isSupport(new Object[]{value, info, type, duration, 5000}, this, changeQuickRedirect, false, "35d854fc2e4a5024916809e40bd6e5f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, info, type, duration, 5000}, this, changeQuickRedirect, false, "35d854fc2e4a5024916809e40bd6e5f2");
        } else {
            // A long-to-int cast keeps only the low 32 bits: durations up to Integer.MAX_VALUE
            // pass unchanged, while larger ones wrap, e.g. 2^32 + 10 becomes 10.
            int durationInt = (int) duration;

            try {
                // Here the caller's value fills the first slot, type + 5000 the code slot, the
                // truncated duration the eighth slot and the device JSON the tag slot.
                this.getMonitor().pv4(value, info, 0, 0, type + 5000, 0, 0, durationInt, null, this.getDeviceInfoJson(), 100);
            } catch (Throwable throwable) {
                Logger.log("CatReportClient", Log.getStackTraceString(throwable));
            }

        }
    }

    public final void reportEvent(long value, String category, int imitValue, int duration, int type, int index, int groupIndex, int hit, String eventName, String label, int val) {
        if (PatchProxy.isSupport(new Object[]{value, category, 0, 0, type, 0, 0, hit, eventName, label, val}, this, changeQuickRedirect, false, "27bc714efaf331f934a2efa9c22b7a96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, category, 0, 0, type, 0, 0, hit, eventName, label, val}, this, changeQuickRedirect, false, "27bc714efaf331f934a2efa9c22b7a96");
        } else {
            try {
                // imitValue, duration, index and groupIndex are replaced by zeros; type, hit,
                // eventName, label and val go through as given, with label in the slot other
                // methods use for device JSON.
                this.getMonitor().pv4(value, category, 0, 0, type, 0, 0, hit, eventName, label, val);
            } catch (Throwable throwable) {
                Logger.log("CatReportClient", Log.getStackTraceString(throwable));
            }

        }
    }

    public final void reportPvEvent(long value, String category, int imitValue, int duration, int type, int index, int groupIndex, int hit) {
        if (PatchProxy.isSupport(new Object[]{value, category, 0, 0, type, 0, 0, 0}, this, changeQuickRedirect, false, "4d1836a5fdd0fca1590d58f7c33401ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value, category, 0, 0, type, 0, 0, 0}, this, changeQuickRedirect, false, "4d1836a5fdd0fca1590d58f7c33401ff");
        } else {
            try {
                // Uses the shorter pv call, which has no tag; apart from value, category and type,
                // every argument, hit included, is sent as 0.
                this.getMonitor().pv(value, category, 0, 0, type, 0, 0, 0);
            } catch (Throwable throwable) {
                Logger.log("CatReportClient", Log.getStackTraceString(throwable));
            }

        }
    }

    public final void reportCount(String info, int value) {
        if (PatchProxy.isSupport(new Object[]{info, value}, this, changeQuickRedirect, false, "36921b6e0a0592577b545871e7cd431e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, value}, this, changeQuickRedirect, false, "36921b6e0a0592577b545871e7cd431e");
        } else {
            try {
                // The first slot is 0 and there is no tag, so only the name and the raw value are
                // sent, with no offset applied.
                this.getMonitor().pv4(0L, info, 0, 0, value, 0, 0, 0, null, null, 100);
            } catch (Throwable throwable) {
                Logger.log("CatReportClient", Log.getStackTraceString(throwable));
            }

        }
    }

    public final void reportCountWithInfo(String info, int value, String detail) {
        if (PatchProxy.isSupport(new Object[]{info, value, detail}, this, changeQuickRedirect, false, "5c66436fe92ff61796d7f0612033f961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, value, detail}, this, changeQuickRedirect, false, "5c66436fe92ff61796d7f0612033f961");
        } else {
            try {
                // Identical to reportCount except that detail fills the tag slot; a null detail
                // produces the same call as reportCount.
                this.getMonitor().pv4(0L, info, 0, 0, value, 0, 0, 0, null, detail, 100);
            } catch (Throwable throwable) {
                Logger.log("CatReportClient", Log.getStackTraceString(throwable));
            }

        }
    }

    /**
     * Holds the singleton. The JVM initialises this class, and so runs the private constructor, on
     * the first call to getInstance, which makes creation lazy and one-time without explicit
     * locking.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static CatReportClient INSTANCE = new CatReportClient();

        public InstanceHolder() {
        }

        public static CatReportClient getInstance() {
            return INSTANCE;
        }
    }
}
