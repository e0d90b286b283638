package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.setting.BleScanConfig;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.AdvertisingParser;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.RepeatTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that runs a repeating BLE scan, keeps beacons seen over time in mBeaconList and the
 * last scan's name-filtered plain devices in plainBleList. It registers itself for config changes
 * on construction.
 */
public class BleInfoProvider implements ListenerRegistry.ConfigListener {
    public static ChangeQuickRedirect quickRedirect;
    private static String allowedNames;
    private static final String TAG = "BLEInfoProvider ";
    private static int maxBeaconCount;
    private static final String BIZ_NAME = "marslocate";
    /**
     * 经过时间的BLE设备列表
     */
    private LinkedList<BeaconInfo> mBeaconList;
    /**
     * 单次扫描周期的BLE设备列表
     */
    private ArrayList<BLEInfo.SensorInfo> plainBleList;
    private ScanSetting scanSetting;
    private BleScanListener scanCallback;
    private volatile boolean bleScanStarted;
    private volatile boolean bleScanRunning;
    // 客户端的scan job
    private RepeatTimer scanJob;
    // 定位配置中心的配置
    private SharedPreferences prefs;
    // 静态上下文
    private static Context appContext;
    // ble scan开关
    private boolean bleScanEnabled;
    private long scanInterval;
    private long scanTimeout;
    private int scanStrategy;
    private long defaultReportInterval;
    private long reportInterval;
    private static volatile BleInfoProvider instance;

    static {
        // Asterisk-separated list of allowed device name prefixes, matched by substring in
        // isAllowedName. Replaced from "ble_enable_name" on config update.
        allowedNames = "mobike*mb_*QJB2*XTraB0*NLB15*HB*MB*ofo*iLock*NokeLock";
        // Upper bound on mBeaconList length; oldest entries are dropped past it. Replaced from
        // "ble_list_max" on config update.
        maxBeaconCount = 50;
    }

    public BleInfoProvider(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "6191749d9e18d414c37926b8ec0a1fbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "6191749d9e18d414c37926b8ec0a1fbd");
            return;
        }
        mBeaconList = new LinkedList<BeaconInfo>();
        plainBleList = new ArrayList<BLEInfo.SensorInfo>();
        bleScanEnabled = true;
        // Ten minutes, 600000 ms. It is overwritten a few lines below by the stored report
        // timeout, default 30000 ms.
        defaultReportInterval = 10 * 60 * 1000L;
        reportInterval = defaultReportInterval;
        bleScanRunning = false;
        scanStrategy = 1;
        appContext = context.getApplicationContext();
        prefs = ListenerRegistry.getPreferences(appContext);
        scanTimeout = prefs.getLong("ble_scan_timeout", 10000L);
        scanInterval = prefs.getLong("ble_scan_interval", 3 * 10000L);
        scanStrategy = prefs.getInt("ble_scan_strategy", 1);
        reportInterval = prefs.getLong("ble_report_timeout", 30 * 1000L);
        LogUtils.d(new StringBuilder().append(TAG).append(" bleScanTimeOut is ").append(scanTimeout).append(" bleScanInterval is ").append(scanInterval).append(" scanStrategy is ").append(scanStrategy).append(" bleReportInterval is ").append(reportInterval)
                .toString());
        BleScanConfig.Builder configBuilder = new BleScanConfig.Builder();
        // A negative stored timeout is clamped to 0 before being handed to the scan config.
        configBuilder.scanTimeout = scanTimeout < 0 ? 0 : scanTimeout;
        BleScanConfig scanConfig = new BleScanConfig(configBuilder.scanMode, configBuilder.callbackType, configBuilder.matchMode, configBuilder.numOfMatches, configBuilder.scanTimeout, configBuilder.reportDelay, null);

        ScanSetting.Builder settingBuilder = new ScanSetting.Builder(scanConfig);
        settingBuilder.scanType = 1;
        settingBuilder.business = BIZ_NAME;
        this.scanSetting = new ScanSetting(settingBuilder.scanType, settingBuilder.config, settingBuilder.business);
        // Strategy 7 turns scanning off; with bleScanEnabled false, initScanJob creates neither
        // the callback nor the job, so scanJob stays null until scanning is re-enabled.
        if (scanStrategy == 7) {
            bleScanEnabled = false;
        }
        // Must run after the prefs reads above, since the job interval comes from scanInterval.
        this.initScanJob();
        ListenerRegistry.addListener(this);
    }

    /**
     * Builds the scan callback and a repeating job that fires BleScanRunnable every scanInterval
     * ms. Does nothing when scanning is disabled.
     */
    private void initScanJob() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bf4aac3caa6262b542d53f214e9689ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bf4aac3caa6262b542d53f214e9689ed");
            return;
        }
        if (!this.bleScanEnabled) {
            return;
        }
        this.scanCallback = new BleScanCallback(this);
        this.scanJob = new RepeatTimer().setInterval(scanInterval);
        this.scanJob.task = new BleScanRunnable(this);
    }

    /**
     * Static bridges let the callback, result task and runnable reach private state of the
     * provider.
     */
    public static void handleScanResult(BleInfoProvider provider, BluetoothDevice device, int rssi, byte[] scanRecord) {
        provider.handleBleDevice(device, rssi, scanRecord);
    }

    public static boolean setBleScanStarted(BleInfoProvider provider, boolean started) {
        provider.bleScanStarted = started;
        return started;
    }

    public static ArrayList plainBleListOf(BleInfoProvider provider) {
        return provider.plainBleList;
    }

    public static ScanSetting scanSettingOf(BleInfoProvider provider) {
        return provider.scanSetting;
    }

    public static BleScanListener scanCallbackOf(BleInfoProvider provider) {
        return provider.scanCallback;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Double-checked lazy singleton. A null context returns null and creates nothing. A later
     * call's context is ignored once the instance exists.
     */
    public static BleInfoProvider getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "4e954a77056c390edd1ad231887a93bc", 4611686018427387904L)) {
            return (BleInfoProvider) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "4e954a77056c390edd1ad231887a93bc");
        } else if (context == null) {
            LogUtils.d("init bleinfo provider failed, context is null");
            return null;
        } else {
            if (null == instance) {
                synchronized (BleInfoProvider.class) {
                    if (null == instance) {
                        instance = new BleInfoProvider(context);
                    }
                }
            }

            return instance;
        }
    }

    private void startScanJob() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cc6dfdb7c0400198cda28d1dc1b2876e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cc6dfdb7c0400198cda28d1dc1b2876e");
        } else {
            synchronized (BleInfoProvider.class) {
                // bleScanRunning guards against starting the job twice; it is never reset to false
                // in this class.
                if (this.scanJob != null && !this.bleScanRunning) {
                    LogUtils.d(new StringBuilder().append(TAG).append("bleScanFlag is true and bleScanJob start").toString());
                    this.bleScanRunning = true;
                    this.scanJob.startImmediately();
                }
            }

        }
    }

    public final boolean startBleScan() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "830d35d648e8d95e4fe7744a0c969745", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "830d35d648e8d95e4fe7744a0c969745");
        } else {
            LogUtils.d(new StringBuilder().append(TAG).append("start ---  bleScanStarted is ").append(this.bleScanStarted).append(" bleScanEnabled is ").append(this.bleScanEnabled).append(" bleScanJob is ").append(this.scanJob).toString());
            // Starts only when no scan is reported in progress and scanning is enabled. Returns
            // true only if a job exists and was started.
            if (!this.bleScanStarted && this.bleScanEnabled) {
                if (this.scanJob != null) {
                    RepeatTimer job = this.scanJob;
                    if (job != null) {
                        job.startImmediately();
                    }

                    return true;
                }
            }

            return false;
        }
    }

    public final boolean stopBleScan() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0faeabdd14067cef3f40a1abb4b5a710", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0faeabdd14067cef3f40a1abb4b5a710");
        } else {
            LogUtils.d(new StringBuilder().append(TAG).append("stop --- bleScanJob is ").append(this.scanJob)
                    .toString());
            // Stops the repeating job first so no new scan is queued, then stops any scan already
            // running for this setting.
            if (this.scanJob != null) {
                this.scanJob.stop();
            }

            ScanCenter.Holder.INSTANCE.tracker.track(BIZ_NAME);
            ScanCenter.stopScan(this.scanSetting);
            return true;
        }
    }

    @Override
    public void onConfigUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6e2e6d71a7a25331e996b3dba2356444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6e2e6d71a7a25331e996b3dba2356444");
        } else {
            // Same default as the constructor for this key (30000). The value read goes into
            // scanInterval and is applied as the job interval.
            long intervalFromConfig = prefs.getLong("ble_scan_interval", 3 * 10000L);
            allowedNames = prefs.getString("ble_enable_name", "mobike*mb_*QJB2*XTraB0*NLB15*HB*MB*ofo*iLock*NokeLock");
            maxBeaconCount = prefs.getInt("ble_list_max", 50);
            // The interval is only updated when the read value differs from scanInterval; the job
            // is updated only if it exists, otherwise the value is used when it is created.
            if (intervalFromConfig != scanInterval) {
                scanInterval = intervalFromConfig;
                if (scanJob != null) {
                    scanJob.setInterval(scanInterval);
                }
            }

        }
    }

    @Override
    public void onLocateConfigChange() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "10556a63f3e82406bce5252e4e69e677", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "10556a63f3e82406bce5252e4e69e677");
        } else {
            int strategyFromConfig = prefs.getInt("ble_scan_strategy", 1);
            LogUtils.d(new StringBuilder().append(TAG).append(" currentScanStrategy is ").append(scanStrategy).append(" scanStrategyFromConfig ").append(strategyFromConfig).toString());
            // Moving into strategy 7 stops scanning and disables it. Moving from any strategy
            // outside 1..2 into 1 or 2 enables and starts it. Other transitions only record the
            // new value.
            if (scanStrategy != 7 && strategyFromConfig == 7) {
                LogUtils.d(new StringBuilder().append(TAG).append(" onLocateConfigChange stop ").toString());
                this.stopBleScan();
                // If scanning was disabled at construction, scanJob is null until a later switch
                // to strategy 1 or 2 creates it.
                bleScanEnabled = false;
            } else if (strategyFromConfig > 0 && strategyFromConfig <= 2) {
                if (scanStrategy <= 0 || scanStrategy > 2) {
                    LogUtils.d(new StringBuilder().append(TAG).append(" onLocateConfigChange start ").toString());
                    bleScanEnabled = true;
                    if (scanJob == null) {
                        initScanJob();
                    }
                    startBleScan();
                }
            }

            // Recorded after the transition checks, since they compare old against new.
            scanStrategy = strategyFromConfig;
            long reportIntervalFromConfig = prefs.getLong("ble_report_timeout", 30 * 1000L);
            LogUtils.d(new StringBuilder().append(TAG).append(" bleReportInterval is ").append(reportInterval).append(" bleReportIntervalFromConfig ").append(reportIntervalFromConfig).toString());
            reportInterval = reportIntervalFromConfig;
        }
    }

    @Override
    public void onBleReset() {
    }

    @Deprecated
    public final boolean isEnabled() {
        return true;
    }

    @Deprecated
    public final boolean isAvailable() {
        return true;
    }

    /**
     * Sorts one advertisement into iBeacon or plain device. Any exception is logged and the record
     * dropped.
     */
    private void handleBleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (PatchProxy.isSupport(new Object[]{device, Integer.valueOf(rssi), scanRecord}, this, quickRedirect, false, "4b779e862d181fc43bbb9362b80d3be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{device, Integer.valueOf(rssi), scanRecord}, this, quickRedirect, false, "4b779e862d181fc43bbb9362b80d3be0");
        } else {
            try {
                boolean isBeacon = false;

                // 查找 iBeacon 前缀 0x02 0x15
                int start;
                // Looks for the bytes 0x02 0x15 at offsets start+2 and start+3 for start from 2 to
                // 5. If none match, start ends at 6 and isBeacon stays false.
                for (start = 2; start <= 5; ++start) {
                    if (start + 3 < scanRecord.length && (scanRecord[start + 2] & 255) == 2 && (scanRecord[start + 3] & 255) == 21) {
                        isBeacon = true;
                        break;
                    }
                }

                if (!isBeacon) {
                    this.parsePlainBleDevice(device, rssi, scanRecord);
                } else {
                    this.parseBeaconData(device, rssi, scanRecord, start);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }

        }
    }

    /**
     * Reads iBeacon fields at fixed offsets from start: 16-byte UUID at start+4, major at
     * start+20, minor at start+22, TX power at start+24. For start 2, TX power is byte 26.
     */
    private void parseBeaconData(BluetoothDevice device, int rssi, byte[] scanRecord, int start) {
        if (PatchProxy.isSupport(new Object[]{device, Integer.valueOf(rssi), scanRecord, Integer.valueOf(start)}, this, quickRedirect, false, "654a8b1b9213e78ef065db48a7295207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{device, Integer.valueOf(rssi), scanRecord, Integer.valueOf(start)}, this, quickRedirect, false, "654a8b1b9213e78ef065db48a7295207");
        } else {
            int txPowerIndex = start + 24;
            if (txPowerIndex >= scanRecord.length) {
                LogUtils.d(new StringBuilder().append(TAG).append("beacon byte is too short,start").append(start).append("size").append(scanRecord.length).toString());
                // The padded copy is not used afterwards; reads below still go to scanRecord, so a
                // short record throws and is caught by handleBleDevice.
                byte[] padded = new byte[31];
                System.arraycopy(scanRecord, 0, padded, 0, scanRecord.length);

                for (int index = scanRecord.length; index < 31; ++index) {
                    padded[index] = 0;
                }
            }

            byte[] uuidBytes = new byte[16];
            System.arraycopy(scanRecord, start + 4, uuidBytes, 0, 16);
            String uuid = AdvertisingParser.toHexString(uuidBytes);
            // Formats 32 hex characters as 8-4-4-4-12, for example "0123456789abcdef..." becomes
            // "01234567-89ab-cdef-...".
            uuid = uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16) + "-" + uuid.substring(16, 20) + "-" + uuid.substring(20, 32);
            int major = AdvertisingParser.bytesToInt(scanRecord[start + 20], scanRecord[start + 21]);
            int minor = AdvertisingParser.bytesToInt(scanRecord[start + 22], scanRecord[start + 23]);
            String address = device.getAddress();
            byte txPower = scanRecord[txPowerIndex];
            String manufacturerData = "";
            String serviceData = "";
            String name = "";
            String rawData = "";
            String txPowerLevel = "";
            String serviceUuids = "";

            AdvertisingParser parsed = AdvertisingParser.parse(scanRecord);
            try {
                serviceUuids = parsed.serviceUuids;
                manufacturerData = parsed.manufacturerData;
                StringBuilder serviceDataBuilder = new StringBuilder();
                if (parsed.serviceData != null) {
                    Iterator iterator = parsed.serviceData.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Object value = entry.getValue();
                        if (value instanceof byte[]) {
                            // Each service data entry becomes key'value, joined by ':'. The
                            // trailing ':' is removed below.
                            serviceDataBuilder.append(entry.getKey() + "'" + AdvertisingParser.formatServiceData((byte[]) value) + ":");
                        }
                    }

                    if (serviceDataBuilder.toString().endsWith(":")) {
                        serviceDataBuilder.deleteCharAt(serviceDataBuilder.length() - 1);
                    }
                }

                serviceData = serviceDataBuilder.toString();
                LogUtils.d(new StringBuilder().append(TAG).append("parseBeaconInfo is ").append(serviceData).toString());
                name = device.getName();
                rawData = AdvertisingParser.bytesToHexString(scanRecord, 0, scanRecord.length);
                StringBuilder txPowerBuilder = new StringBuilder();
                txPowerBuilder.append("");
                txPowerBuilder.append(parsed.txPowerLevel);
                txPowerLevel = txPowerBuilder.toString();
            } catch (Throwable e) {
                LogUtils.log(e);
            }

            this.addOrUpdateBeacon(address, uuid, major, minor, txPower, rssi, serviceUuids, name, manufacturerData, serviceData, rawData, txPowerLevel);
        }
    }

    /**
     * Matches by UUID, major and minor, not by address. A match only refreshes time, RSSI and TX
     * power, leaving the other fields as first seen.
     */
    private void addOrUpdateBeacon(String address, String uuid, int major, int minor, int txPower, int rssi, String serviceUuids, String name, String manufacturerData, String serviceData, String rawData, String txPowerLevel) {
        if (PatchProxy.isSupport(new Object[]{address, uuid, Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(txPower), Integer.valueOf(rssi), serviceUuids, name, manufacturerData, serviceData, rawData, txPowerLevel}, this, quickRedirect, false, "edea506dad684541d0908e15c70bfaeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, uuid, Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(txPower), Integer.valueOf(rssi), serviceUuids, name, manufacturerData, serviceData, rawData, txPowerLevel}, this, quickRedirect, false, "edea506dad684541d0908e15c70bfaeb");
        } else {
            long now = System.currentTimeMillis();
            boolean found = false;
            synchronized (mBeaconList) {
                Iterator iterator = mBeaconList.iterator();

                // The loop exits via break after one pass. The "continue" skips non-matching
                // entries, and the first match ends the scan.
                while (true) {
                    if (iterator.hasNext()) {
                        BeaconInfo beacon = (BeaconInfo) iterator.next();
                        if (!beacon.isSameBeacon(uuid, major, minor)) {
                            continue;
                        }

                        beacon.updateTime = now;
                        beacon.rssi = rssi;
                        beacon.txPower = txPower;
                        found = true;
                    }

                    if (!found) {
                        // New beacons are appended at the tail, so the head holds the earliest
                        // added entries.
                        mBeaconList.add(new BeaconInfo(now, address, uuid, major, minor, txPower, rssi, serviceUuids, name, manufacturerData, serviceData, rawData, txPowerLevel));
                    }

                    // Trims from the head until size is at most maxBeaconCount. For example, with
                    // 52 entries and a limit of 50, two are removed.
                    for (int size = mBeaconList.size(); size-- > maxBeaconCount; ) {
                        mBeaconList.removeFirst();
                    }
                    break;
                }
            }

            LogUtils.d(new StringBuilder().append(TAG).append("addOrUpdateBeacon size: ").append(this.mBeaconList.size()).append(" beaconList: ").append(this.mBeaconList.toString()).toString());
        }
    }

    private void parsePlainBleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (PatchProxy.isSupport(new Object[]{device, Integer.valueOf(rssi), scanRecord}, this, quickRedirect, false, "b92083adb4aa918ace2c74e5e06f75c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{device, Integer.valueOf(rssi), scanRecord}, this, quickRedirect, false, "b92083adb4aa918ace2c74e5e06f75c9");
        } else if (device == null) {
            LogUtils.d("parse ble data return, device is null");
        } else {
            String address = device.getAddress();
            String name = device.getName();
            LogUtils.d(new StringBuilder().append(TAG).append("bleMac is ").append(address).append(" bleName is ").append(name).toString());
            BLEInfo.SensorInfo info = null;
            // Only devices with a non-empty name that passes the name filter are parsed. All
            // others are skipped, though the size is still logged.
            if (!TextUtils.isEmpty(name) && this.isAllowedName(name)) {
                info = BLEInfo.parseScanData(scanRecord, rssi);
            }

            if (info != null) {
                info.updateTime = System.currentTimeMillis();
                info.name = name;
                info.address = address;
                // plainBleList is an ArrayList that is cleared and filled under the class lock in
                // BleScanResultTask, and copied under the same lock.
                this.plainBleList.add(info);
            }

            LogUtils.d(new StringBuilder().append(TAG).append("plainBLEList.size is ").append(this.plainBleList.size()).toString());
        }
    }

    private boolean isAllowedName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, quickRedirect, false, "fb8c6a007ce273ffa72952ec6729a738", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, quickRedirect, false, "fb8c6a007ce273ffa72952ec6729a738");
        } else {
            // Names starting with "HB" or "mb_" are reduced to that prefix. Any other name must
            // appear whole inside allowedNames. For example, "mobike" passes but "mobike123" does
            // not.
            String prefix = name.trim().startsWith("HB") ? "HB" : (name.startsWith("mb_") ? "mb_" : name);
            if (allowedNames.contains(prefix)) {
                LogUtils.d(new StringBuilder().append("allow collect this one : ").append(name).toString());
                return true;
            } else {
                return false;
            }
        }
    }

    public final ArrayList<BLEInfo.SensorInfo> getPlainBleList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bf26477ee2fd8e27e5d3f1b5179d1cf9", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bf26477ee2fd8e27e5d3f1b5179d1cf9");
        } else {
            LogUtils.d(new StringBuilder().append(TAG).append("getPlainBLEList size is ").append(this.plainBleList.size()).toString());
            synchronized (BleInfoProvider.class) {
                // Returns a copy so callers do not see the list cleared by the next scan result.
                return new ArrayList(this.plainBleList);
            }
        }
    }

    public final List<BeaconInfo> getBeaconList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d126ee3b2256a03b1848242e4e27c50b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d126ee3b2256a03b1848242e4e27c50b");
        } else {
            synchronized (this.mBeaconList) {
                return new ArrayList(this.mBeaconList);
            }
        }
    }

    @Deprecated
    public final List<BLEAdvInfo> getLegacyBeaconList() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "089fb6f0d4f8332bacb57ea11e290754", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "089fb6f0d4f8332bacb57ea11e290754") : new ArrayList();
    }

    /**
     * Writes recent beacons into object under "ble", as JSON strings joined by '*'. Returns false
     * only when no beacon has ever been kept.
     */
    public final boolean addBeaconInfo(JSONObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, "4765a458b0c3d9a3a3c650aa463a0227", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, "4765a458b0c3d9a3a3c650aa463a0227");
        } else if (this.mBeaconList.size() == 0) {
            LogUtils.d(new StringBuilder().append(TAG).append("beaconinfo is null").toString());
            return false;
        } else {
            JSONArray holder = new JSONArray();
            long now = System.currentTimeMillis();
            StringBuilder bleBuilder = new StringBuilder();
            synchronized (this.mBeaconList) {
                try {
                    LogUtils.d(new StringBuilder().append(TAG).append(" bleReportInterval is ").append(reportInterval).toString());
                    Iterator iterator = this.mBeaconList.iterator();

                    while (iterator.hasNext()) {
                        BeaconInfo beacon = (BeaconInfo) iterator.next();
                        // Entries older than reportInterval are skipped. Order is insertion order,
                        // and updates do not move entries, so later entries may still be fresh.
                        if (now - beacon.updateTime >= reportInterval) {
                            continue;
                        }

                        bleBuilder.append(beacon.toJson());
                        bleBuilder.append("*");
                    }

                    if (bleBuilder.toString().endsWith("*")) {
                        bleBuilder.deleteCharAt(bleBuilder.length() - 1);
                    }

                    // When every entry is stale, "ble" is still set to an empty string and true is
                    // returned.
                    object.put("ble", bleBuilder.toString());
                    LogUtils.d(new StringBuilder().append(TAG).append("ble extras:\n").append(bleBuilder.toString()).toString());
                } catch (Exception e) {
                    LogUtils.d("addBeaconInfoForLocate exception: " + e.getMessage());
                }
            }

            LogUtils.d("beconinfo holder string: " + holder.toString());
            return true;
        }
    }
}
