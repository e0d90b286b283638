/*
 * Keeps per-day, per-network-type totals of upload and download bytes, saves them to preferences
 * as JSON, and turns them into "net_traffic2" events sent through Monitor.log. The single instance
 * is built on first getInstance(), and its constructor loads the saved totals into dailyStats.
 * recordTraffic adds each pair of sizes to today's entry. It also reports past days, and today
 * once it is large enough, by building a TrafficBean for each network type and calling submit(),
 * which comes back into reportTraffic. setContext must have received a non-null Context before
 * recordTraffic counts anything, and reportTraffic logs only after setValid(true).
 */
package com.sankuai.xm.monitor.statistics;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.base.util.net.NetUtil;
import com.sankuai.xm.log.LogFacade;
import com.sankuai.xm.monitor.Monitor;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrafficStatisticsContext {

    public static ChangeQuickRedirect patchRedirect;
    private static final int saveIntervalMillis = 3 * 60 * 1000;
    private static final String KEY_TRAFFIC_CACHE = "traffic_size2";

    /**
     * Map keys are yyyyMMdd strings from formatDate. recordTraffic and getStats read and change
     * the map under the instance lock, and a reported day is removed from it.
     */
    private Map<String, DayTraffic> dailyStats;
    /**
     * Starts at 0, so the first recordTraffic after the process starts always writes to
     * preferences, since the current time minus 0 is more than 180000 ms.
     */
    private long lastSaveTime;
    /**
     * Volatile because reportTraffic reads it without taking the instance lock. It is false until
     * setValid(true) is called.
     */
    public volatile boolean valid;
    /**
     * Holds the application context from setContext. recordTraffic does nothing while it is null,
     * and reportTraffic passes it to NetUtil when a bean has no network value.
     */
    public Context context;

    private TrafficStatisticsContext() {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; the same guard opens the other
        // methods in the file.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ed81981056bd8eee0b18f6ed2bb0d7d7", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ed81981056bd8eee0b18f6ed2bb0d7d7");
            return;
        }
        // Reporting starts out disabled, so nothing reaches Monitor.log until setValid(true).
        this.valid = false;
        loadLocalCache();
    }

    private void loadLocalCache() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ccac7dd25ca8fee0ec916adfc0bb8db6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ccac7dd25ca8fee0ec916adfc0bb8db6");
            return;
        }
        // The map is created before any early return, so dailyStats is never null, even when the
        // cache is absent or cannot be parsed.
        dailyStats = new LinkedHashMap<>();
        String trafficSize = ServiceRegistry.getPreferences().getString(KEY_TRAFFIC_CACHE, null);
        if (TextUtils.isEmpty(trafficSize)) {
            LogFacade.logDebug("TrafficStatisticsContext", "TrafficStatisticsContext::initLocalCache:: not have data");
            return;
        }
        // A null or empty parse result leaves the map empty rather than failing construction.
        Map<String, DayTraffic> jsonTrafficSize = DayTraffic.fromJson(trafficSize);
        if (jsonTrafficSize == null || jsonTrafficSize.size() == 0) {
            LogFacade.logDebug("TrafficStatisticsContext", "TrafficStatisticsContext::initLocalCache:: convert fail");
            return;
        }
        // putAll into the LinkedHashMap keeps the order in which DayTraffic.fromJson yields its
        // entries.
        dailyStats.putAll(jsonTrafficSize);
        LogFacade.logDebug("TrafficStatisticsContext", "TrafficStatisticsContext::initLocalCache:: " + dailyStats.toString());
    }

    public static TrafficStatisticsContext getInstance() {
        // InstanceHolder is initialized on first access, and the JVM runs that initialization
        // once. This makes the constructor, and its preference read, run lazily on the first call.
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        public static TrafficStatisticsContext instance = new TrafficStatisticsContext();
    }

    public final void setContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ed05ba9f295eccebd78acc0cdf4cf1db", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ed05ba9f295eccebd78acc0cdf4cf1db");
            return;
        }
        // A null argument is ignored and the context set earlier is kept. Storing the application
        // context keeps the singleton from holding a shorter-lived Context.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public final synchronized void recordTraffic(long upSize, long dnSize) {
        if (PatchProxy.isSupport(new Object[]{new Long(upSize), new Long(dnSize)}, this, patchRedirect, false, "6dd315b70a223539c098bd89b4f9447c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(upSize), new Long(dnSize)}, this, patchRedirect, false, "6dd315b70a223539c098bd89b4f9447c");
            return;
        }
        // Without a context, NetUtil cannot pick the network type, so the sizes are dropped and
        // not stored.
        if (context == null) {
            return;
        }
        // Today's key uses the default time zone (see formatDate), so the day changes at local
        // midnight.
        String dateString = formatDate(System.currentTimeMillis());
        DayTraffic dayTraffic = dailyStats.get(dateString);
        if (dayTraffic == null) {
            synchronized (this) {
                // The method holds the instance lock, so no other caller can put a DayTraffic for
                // the same date between the read and this check.
                if (dayTraffic == null) {
                    dayTraffic = new DayTraffic();
                    dayTraffic.date = dateString;
                    dailyStats.put(dateString, dayTraffic);
                }
            }
        }
        // The network type is read at record time, so bytes are filed under whichever network is
        // active when recordTraffic is called.
        int networkType = NetUtil.getNetworkType(context);
        DayTraffic.Traffic2 traffic = dayTraffic.getTraffic(networkType);
        if (traffic == null) {
            synchronized (this) {
                // Same as above: the method holds the instance lock, so only one Traffic2 is
                // installed for the network type.
                if (traffic == null) {
                    traffic = new DayTraffic.Traffic2();
                    dayTraffic.setTraffic(networkType, traffic);
                }
            }
        }
        // Sizes are added as given; a negative argument lowers the stored total.
        traffic.setDownloadSize(traffic.getDownloadSize() + dnSize);
        traffic.setUploadSize(traffic.getUploadSize() + upSize);
        // The keys are eight-digit yyyyMMdd numbers, so comparing them as ints matches calendar
        // order.
        int today = Integer.valueOf(dateString);
        Iterator<Map.Entry<String, DayTraffic>> it = dailyStats.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DayTraffic> next = it.next();
            // A key that is not all digits, for example one loaded from a damaged cache, makes
            // parseInt throw out of recordTraffic before the save step.
            int day = Integer.parseInt(next.getKey());
            // A key later than today, as left behind when the device clock moves back, is removed
            // without being reported.
            if (day > today) {
                it.remove();
            } else {
                DayTraffic value = next.getValue();
                // past days are always reported; today only once it exceeds 10 KB
                boolean shouldReport = day < today || value.getTotalTraffic() > 10240;
                if (shouldReport) {
                    // One bean is sent for each network type recorded that day, each carrying that
                    // type's own upload and download totals.
                    for (Map.Entry<Integer, DayTraffic.Traffic2> entry : value.trafficMap.entrySet()) {
                        DayTraffic.Traffic2 traffics = entry.getValue();
                        try {
                            // The host and path in the event come from this fixed URL, whichever
                            // connection the bytes came from.
                            TrafficBean trafficBean = TrafficBean.create().parseUrl(new URL("https://api.messenger.example/sdk/socket"));
                            trafficBean.time = String.valueOf(day);
                            trafficBean.network = String.valueOf(entry.getKey());
                            // 101 replaces the default code 102 that the TrafficBean constructor
                            // sets.
                            trafficBean.code = 101;
                            trafficBean = trafficBean.setUploadSize(traffics.getUploadSize());
                            trafficBean = trafficBean.setDownloadSize(traffics.getDownloadSize());
                            // submit() goes through reportTraffic, which drops the event while
                            // valid is false.
                            trafficBean.submit();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    // Removal goes through the iterator so the loop can continue; map.remove here
                    // would make the next it.next() throw ConcurrentModificationException. A day
                    // whose total was just reported therefore starts again from a new DayTraffic
                    // on the next call.
                    it.remove();
                }
            }
        }
        // Saves to preferences at most once every 180000 ms (3 minutes); an empty map is written
        // too, so a stored cache does not outlive the in-memory data being cleared.
        if (System.currentTimeMillis() - this.lastSaveTime < 180000) {
            return;
        }
        // The timestamp is set before the write, so the next save is held off for another 180000
        // ms from now.
        this.lastSaveTime = System.currentTimeMillis();
        String json = DayTraffic.toJson(dailyStats);
        // What is written is the map after today's bytes are added and reported days are removed,
        // so reported days are not stored again.
        ServiceRegistry.getPreferences().edit().putString(KEY_TRAFFIC_CACHE, json).apply();
        LogFacade.logDebug("TrafficStatisticsContext", "TrafficStatisticsContext::checkIfNeedSaveToSP:: " + json);

    }

    private void reportTraffic(TrafficBean trafficBean) {
        if (PatchProxy.isSupport(new Object[]{trafficBean}, this, patchRedirect, false, "09be5154c5fbb06ec74ec1143291e4b1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{trafficBean}, this, patchRedirect, false, "09be5154c5fbb06ec74ec1143291e4b1");
            return;
        }
        // Beans are dropped here, not queued, so traffic reported while disabled is not sent
        // later.
        if (!this.valid) {
            LogFacade.logDebug("TrafficStatisticsContext", "TrafficStatisticsContext::logTrafficStaticsEvent:: statics is invalidate");
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("host", trafficBean.host);
        data.put("path", trafficBean.path);
        data.put("uploadsize", trafficBean.getUploadSize());
        data.put("downloadsize", trafficBean.getDownloadSize());
        data.put("totalsize", trafficBean.getTotalSize());
        data.put("type", trafficBean.type);
        String time = trafficBean.time;
        // A bean with no time is stamped with today's yyyyMMdd string.
        data.put("time", TextUtils.isEmpty(time) ? formatDate(System.currentTimeMillis()) : time);
        String network = trafficBean.network;
        // With no network string, the current type from NetUtil is put in, so "net" holds either
        // the bean's string or NetUtil's value.
        data.put("net", TextUtils.isEmpty(network) ? NetUtil.getNetworkType(this.context) : network);
        data.put("code", trafficBean.code);
        // The "name" field carries the bean's ratio.
        data.put("name", trafficBean.ratio);
        // getTotalSize above may fill in totalSize as upload plus download; see
        // TrafficBean.getTotalSize.
        Monitor.log("net_traffic2", data);
    }

    public final boolean isValid() {
        return this.valid;
    }

    public final void setValid(boolean validate) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(validate ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a9e842d964e4d275d242e597de25e710", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(validate ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a9e842d964e4d275d242e597de25e710");
            return;
        }
        LogFacade.logInfo("TrafficStatisticsContext", "TrafficStatisticsContext::setValidate:: is validate? " + validate);
        // The argument turns reporting on or off.
        this.valid = validate;
    }

    private String formatDate(long timeMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeMillis)}, this, patchRedirect, false, "acde499eea263f3c0a472047177a22ab", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeMillis)}, this, patchRedirect, false, "acde499eea263f3c0a472047177a22ab");
        }
        // A new SimpleDateFormat is made for each call, so threads never share one. It uses the
        // default time zone, and the pattern yields digits only.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(timeMillis));
    }

    public final DayTraffic getStats(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, patchRedirect, false, "73169a483476fa962126de9549eaeba2", 5188146770730811392L)) {
            return (DayTraffic) PatchProxy.accessDispatch(new Object[]{date}, this, patchRedirect, false, "73169a483476fa962126de9549eaeba2");
        }
        // Null and empty dates return null before the lock is taken.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Locks on the instance, as recordTraffic does, so this excludes concurrent writes to the
        // map.
        synchronized (this) {
            if (TextUtils.isEmpty(date)) {
                return null;
            }
            // Returns the live DayTraffic held in the map, or null if the day was never recorded
            // or has already been reported and removed.
            return this.dailyStats.get(date);
        }
    }

    /**
     * Collects the sizes for one piece of traffic through chained setters. submit() then hands the
     * bean to the singleton's reportTraffic. The upload, download and total sizes are filled in
     * lazily from their parts, the first time they are read while still zero.
     */
    public static final class TrafficBean {
        private long urlLength;
        private long reqBodySize;
        private long resBodySize;
        private long startTime;
        private long endTime;

        public long reqHeadSize;
        public long resHeadSize;

        public int code;
        long uploadSize;
        long downloadSize;
        public static final int VERSION = 1;
        String host;
        String path;
        private String url;
        int type;
        String time;
        public float ratio;

        String network;
        long totalSize;
        public static ChangeQuickRedirect patchRedirect;

        public TrafficBean() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac3dc9f1442442174ce56b1db9b9a3b9", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac3dc9f1442442174ce56b1db9b9a3b9");
                return;
            }
            // 102 is the default code; recordTraffic sets 101 on the beans it builds.
            this.code = 102;
            // startTime comes from SystemClock.uptimeMillis, milliseconds since boot, while
            // submit() sets endTime from System.currentTimeMillis.
            this.startTime = SystemClock.uptimeMillis();
        }

        public static TrafficBean create() {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5bc45de5af2c9c102238841107e6254d", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5bc45de5af2c9c102238841107e6254d");
            }
            return new TrafficBean();
        }

        public final TrafficBean parseUrl(URL url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "61921bd9131cf84fdd032e8da6dcb0a9", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "61921bd9131cf84fdd032e8da6dcb0a9");
            }
            // A null URL clears url, host, path and urlLength, so any earlier parse does not leave
            // stale values.
            if (url != null) {
                this.url = url.toString();
                this.host = TrafficStatisticsContext.stripUrlScheme(url.getHost());
                this.path = url.getPath();
                // The length counts characters of the full URL string, not encoded bytes.
                this.urlLength = url.toString().length();
            } else {
                this.url = null;
                this.urlLength = 0L;
                this.path = null;
                this.host = null;
            }
            return this;
        }

        public final String getHost() {
            return this.host;
        }

        public final String getPath() {
            return this.path;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setHost(String host) {
            this.host = host;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final TrafficBean setReqHeadSize(Map<String, List<String>> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, "4a0ed522e6f5cc9b509ce21c14dbdf07", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, "4a0ed522e6f5cc9b509ce21c14dbdf07");
            }
            // Replaces any earlier request header size, unlike addResHeadSize, which adds to it.
            this.reqHeadSize = computeHeaderSize(map);
            return this;
        }

        public final TrafficBean setReqBodySize(long reqBodySize) {
            if (PatchProxy.isSupport(new Object[]{new Long(reqBodySize)}, this, patchRedirect, false, "9aadb726ce9518396808a74070fdcdde", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(reqBodySize)}, this, patchRedirect, false, "9aadb726ce9518396808a74070fdcdde");
            }
            this.reqBodySize = reqBodySize;
            return this;
        }

        public final TrafficBean addResHeadSize(Map<String, List<String>> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, "a82cbe1b0c1100b78d09306c34d1359b", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, "a82cbe1b0c1100b78d09306c34d1359b");
            }
            // Adds to the total, so two header maps of 7 and 10 bytes give a resHeadSize of 17.
            this.resHeadSize += computeHeaderSize(map);
            return this;
        }

        public final TrafficBean setResBodySize(long resBodySize) {
            if (PatchProxy.isSupport(new Object[]{new Long(resBodySize)}, this, patchRedirect, false, "a9c5af9d56fc5fa05b9714527f27ef6f", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(resBodySize)}, this, patchRedirect, false, "a9c5af9d56fc5fa05b9714527f27ef6f");
            }
            this.resBodySize = resBodySize;
            return this;
        }

        /**
         * Counts header bytes as every key and value joined with no separators. For example,
         * {"Host": ["a.b"]} becomes "Hosta.b", which is 7 bytes. Colons, spaces and line endings
         * are not counted, and a null map counts as 0.
         */
        private long computeHeaderSize(Map<String, List<String>> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, "447dfe0e25c9d2c824bb63f136aa965c", 5188146770730811392L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, "447dfe0e25c9d2c824bb63f136aa965c")).longValue();
            }
            if (map == null) {
                return 0L;
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                // A null key counts as empty. A null value list would throw NullPointerException
                // in the iterator call below.
                sb.append(entry.getKey() != null ? entry.getKey() : "");
                Iterator<String> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    sb.append(it.next());
                }
            }
            // getBytes() uses the platform default charset, so a non-ASCII character can count as
            // more than one byte.
            return sb.toString().getBytes().length;
        }

        public final long getReqHeadSize() {
            return this.reqHeadSize;
        }

        public final TrafficBean setReqHeadSize(long reqHeadSize) {
            if (PatchProxy.isSupport(new Object[]{new Long(reqHeadSize)}, this, patchRedirect, false, "95e92f2ec409621c4ba7a052404d7b09", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(reqHeadSize)}, this, patchRedirect, false, "95e92f2ec409621c4ba7a052404d7b09");
            }
            this.reqHeadSize = reqHeadSize;
            return this;
        }

        public final long getReqBodySize() {
            return this.reqBodySize;
        }

        /**
         * Has the same effect as setReqBodySize.
         */
        public final TrafficBean setReqBodySize2(long reqBodySize) {
            if (PatchProxy.isSupport(new Object[]{new Long(reqBodySize)}, this, patchRedirect, false, "33e45112497591a5bcb3b5082276541d", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(reqBodySize)}, this, patchRedirect, false, "33e45112497591a5bcb3b5082276541d");
            }
            this.reqBodySize = reqBodySize;
            return this;
        }

        public final long getResHeadSize() {
            return this.resHeadSize;
        }

        public final TrafficBean setResHeadSize(long resHeadSize) {
            if (PatchProxy.isSupport(new Object[]{new Long(resHeadSize)}, this, patchRedirect, false, "a8bf57859b48b88b8f403ea2d62adeeb", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(resHeadSize)}, this, patchRedirect, false, "a8bf57859b48b88b8f403ea2d62adeeb");
            }
            this.resHeadSize = resHeadSize;
            return this;
        }

        public final long getResBodySize() {
            return this.resBodySize;
        }

        public final TrafficBean setResBodySize2(long resBodySize) {
            if (PatchProxy.isSupport(new Object[]{new Long(resBodySize)}, this, patchRedirect, false, "3b5220538e551a3737d9a2e8f14f00aa", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(resBodySize)}, this, patchRedirect, false, "3b5220538e551a3737d9a2e8f14f00aa");
            }
            this.resBodySize = resBodySize;
            return this;
        }

        public final String getNetwork() {
            return this.network;
        }

        public final TrafficBean setNetwork(String network) {
            this.network = network;
            return this;
        }

        public final long getUrlLength() {
            return this.urlLength;
        }

        public final void setUrlLength(long urlLength) {
            if (PatchProxy.isSupport(new Object[]{new Long(urlLength)}, this, patchRedirect, false, "bd4c106426841dd47e4a39cc7ad8ac0e", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(urlLength)}, this, patchRedirect, false, "bd4c106426841dd47e4a39cc7ad8ac0e");
            } else {
                this.urlLength = urlLength;
            }
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final void setEndTime(long endTime) {
            if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, patchRedirect, false, "9986d55aead2c6933f847c20fed81911", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, patchRedirect, false, "9986d55aead2c6933f847c20fed81911");
            } else {
                this.endTime = endTime;
            }
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(long startTime) {
            if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, patchRedirect, false, "71820e094c3450d46ffb5e3a848fb2cd", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, patchRedirect, false, "71820e094c3450d46ffb5e3a848fb2cd");
            } else {
                this.startTime = startTime;
            }
        }

        public final int getType() {
            return this.type;
        }

        public final TrafficBean setType(int type) {
            this.type = type;
            return this;
        }

        public final long getTotalSize() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3733ce999ab170251fd611f0f86064f6", 5188146770730811392L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3733ce999ab170251fd611f0f86064f6")).longValue();
            }
            // Zero means not yet computed, so the sum is stored on the first call where it is
            // non-zero. While upload and download are both 0, it is computed again on each call.
            if (this.totalSize == 0) {
                this.totalSize = getUploadSize() + getDownloadSize();
            }
            return this.totalSize;
        }

        public final void setTotalSize(int totalSize) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(totalSize)}, this, patchRedirect, false, "3c999f5e925dfe7320450303d3f8f5f2", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(totalSize)}, this, patchRedirect, false, "3c999f5e925dfe7320450303d3f8f5f2");
            } else {
                this.totalSize = totalSize;
            }
        }

        public final long getUploadSize() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "041f631e08df3c105e0c227f2a102e37", 5188146770730811392L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "041f631e08df3c105e0c227f2a102e37")).longValue();
            }
            // The head-plus-body sum is stored the first time it is read while zero. For example,
            // with reqHeadSize 200 and reqBodySize 800, the first call returns and keeps 1000, and
            // a later setReqBodySize(900) still leaves 1000.
            if (this.uploadSize == 0) {
                this.uploadSize = this.reqHeadSize + this.reqBodySize;
            }
            return this.uploadSize;
        }

        /** Counts bytes sent (headers or body) into the upload size. */
        public final TrafficBean addRequestBytes(long bytes) {
            // Once this makes uploadSize non-zero, getUploadSize returns it as is and skips the
            // head-plus-body sum; likewise for downloadSize in addResponseBytes.
            this.uploadSize += bytes;
            return this;
        }

        /** Counts bytes received (headers or body) into the download size. */
        public final TrafficBean addResponseBytes(long bytes) {
            this.downloadSize += bytes;
            return this;
        }

        /** Submits the counted traffic. */
        public final void report() {
            // Same effect as submit().
            submit();
        }

        public final TrafficBean setUploadSize(long uploadSize) {
            if (PatchProxy.isSupport(new Object[]{new Long(uploadSize)}, this, patchRedirect, false, "25eccdc8d1a8eda69d2bee2612bda921", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(uploadSize)}, this, patchRedirect, false, "25eccdc8d1a8eda69d2bee2612bda921");
            }
            this.uploadSize = uploadSize;
            return this;
        }

        public final long getDownloadSize() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6ab61a59afacbc4d7590fb745fe0a4d9", 5188146770730811392L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6ab61a59afacbc4d7590fb745fe0a4d9")).longValue();
            }
            // Works like getUploadSize, using the response header and body sizes; once stored, it
            // is not recomputed.
            if (this.downloadSize == 0) {
                this.downloadSize = this.resHeadSize + this.resBodySize;
            }
            return this.downloadSize;
        }

        public final TrafficBean setDownloadSize(long downloadSize) {
            if (PatchProxy.isSupport(new Object[]{new Long(downloadSize)}, this, patchRedirect, false, "35f7d455a89b17967448c2832e7c8355", 5188146770730811392L)) {
                return (TrafficBean) PatchProxy.accessDispatch(new Object[]{new Long(downloadSize)}, this, patchRedirect, false, "35f7d455a89b17967448c2832e7c8355");
            }
            this.downloadSize = downloadSize;
            return this;
        }

        public final TrafficBean setCode(int code) {
            this.code = code;
            return this;
        }

        public final int getCode() {
            return this.code;
        }

        public final void submit() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a0687366dbcfb3f6f7654c3022bf2755", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a0687366dbcfb3f6f7654c3022bf2755");
            } else {
                // endTime is stamped at submit time, and the bean is passed to the singleton,
                // whose valid flag decides whether it is logged.
                this.endTime = System.currentTimeMillis();
                TrafficStatisticsContext.getInstance().reportTraffic(this);
            }
        }

        public final String getTime() {
            return this.time;
        }

        public final TrafficBean setTime(String time) {
            this.time = time;
            return this;
        }

        public final float getRatio() {
            return this.ratio;
        }

        public final TrafficBean setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        @Override
        public final String toString() {
            // The text covers the host, path, URL and the four header and body sizes; the upload,
            // download and total sizes, code and type are left out.
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "19a1f1d13cc5169ba5e3a9f4a0dfea90", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "19a1f1d13cc5169ba5e3a9f4a0dfea90") : "TrafficBean{host='" + this.host + "', path='" + this.path + "', url='" + this.url + "', reqHeadSize=" + this.reqHeadSize + ", resHeadSize=" + this.resHeadSize + ", reqBodySize=" + this.reqBodySize + ", resBodySize=" + this.resBodySize + '}';
        }
    }

    private static String stripUrlScheme(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, "b1c14a70395db56a2e93a4923e2fed3d", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, "b1c14a70395db56a2e93a4923e2fed3d");
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.startsWith("https://")) {
            url = url.substring("https://".length());
        } else if (url.startsWith("http://")) {
            url = url.substring("http://".length());
        }

        return url;
    }
}
