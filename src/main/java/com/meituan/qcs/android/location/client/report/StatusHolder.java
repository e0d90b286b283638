/*
 * Collects device environment details: network type, WiFi and WiFi scan-always state, network and
 * GPS location provider state, Bluetooth state, location, WiFi and Bluetooth permissions, and
 * whether an su binary is present. One lazily created instance reads its context at construction
 * and registers a broadcast receiver for WiFi, location provider and Bluetooth changes. The
 * receiver rewrites the cached state fields and then notifies LocationReporter. The state getters
 * query the system only while their cached value is STATUS_UNKNOWN, so after a successful read
 * they depend on the receiver to stay current. Callers also store report settings here: an enabled
 * flag, a source string, an extras provider and a last update time. unregisterStateReceiver
 * removes the receiver and clears both the context and the singleton, so the next getInstance call
 * builds and registers a fresh instance.
 */
package com.meituan.qcs.android.location.client.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.ExtraProvider;
import com.meituan.qcs.android.location.client.LocationClient3;

import java.io.File;
import java.util.Map;

/**
 * <p><b>StatusHolder</b> 设备环境信息采集类</p>
 * <p>具体实现为：网络状态、WiFi 状态、WiFi ScanAlways 状态、蓝牙状态、定位权限等详细信息</p>
 */

public class StatusHolder {
    /**
     *注册的定位权限
     */
    public @interface PermissionStatus {}
    /**
     * Only these two values come back from the has*Permission methods, and a null context always
     * reads as DENIED.
     */
    public static final int PERMISSION_DENIED = 0;
    public static final int PERMISSION_GRANTED = 1;
    /**
     *设备状态，包括各个模块开启、关闭、未知的状态
     */
    public @interface DeviceStatus {}
    /**
     * These codes are this class's own numbering, not WifiManager's or BluetoothAdapter's;
     * mapWifiState and mapBluetoothState translate between them. STATUS_UNKNOWN is 0, the initial
     * value of every state field, so it also means "not read yet" to the caching getters.
     */
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 2;
    public static final int STATUS_ENABLING = 3;
    public static final int STATUS_DISABLING = 4;
    public static final int STATUS_UNKNOWN = 0;
    /**
     * 网络状态，包括WIFI、2G、3G、4G、没有连接的状态
     */
    public @interface NetworkType {}
    /**
     * NETWORK_NONE covers having no connection, and also a connected mobile network whose subtype
     * matches none of the cases in getNetworkType.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_NONE = 0;
    //WiFi管理者，赋初值null
    private WifiManager wifiManager = null;
    //初始化WiFi状态
    @DeviceStatus
    private int wifiState = 0;
    //初始化GPS状态
    @DeviceStatus
    private int gpsState = 0;
    //初始化基站定位状态
    @DeviceStatus
    private int networkLocationState = 0;
    //初始化蓝牙状态
    @DeviceStatus
    private int bluetoothState = 0;
    //单例模式下声明本类的全局变量
    private static volatile StatusHolder instance;
    //当前环境下定位信息上传时间
    long lastUpdateTime = -1;
    //当前上下文环境，初始化为null
    private Context context;
    //设备环境信息上传开关，默认为false
    public boolean reportEnabled = false;

    /**
     * lastUpdateTime starts at -1 and changes only through setLastUpdateTime; this class never
     * assigns it otherwise, so -1 means nothing has been stored yet.
     */
    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    /**
     * 设备环境信息上传态
     * @param enabled true：打开、false：关闭，默认false
     */
    public final void setReportEnabled(boolean enabled){
        // Nothing else in this class reads the flag, so it has no effect on the collection done
        // here.
        this.reportEnabled = enabled;
    }

    /**
     * 获取设备环境信息上传态
     * @return 设备环境信息上传态
     */
    public final boolean isReportEnabled() {
        return this.reportEnabled;
    }

    /**
     * 设置需要将传给上传方法的额外字段
     * @param extraProvider 额外字段的提供者
     */
    public final void setExtraInfoProvider(@NonNull ExtraProvider extraProvider) {
        // extraInfoProvider is also a public field, so it can be assigned, including to null,
        // without going through this setter.
        this.extraInfoProvider = extraProvider;
    }

    /**
     * 获取传给上传方法的额外字段
     * @return 返回传给上传方法的额外字段，未设置提供者时返回null
     */
    public final Map<String, String> getExtraInfo() {
        // Nothing is cached: each call asks the provider again, and a null provider gives null
        // rather than an empty map.
        if (extraInfoProvider == null) {
            return null;
        } else {
            return extraInfoProvider.getExtras();
        }
    }

    //来源
    public String source;
    //额外信息提供类extraInfoProvider
    public ExtraProvider extraInfoProvider;

    /**
     *手机是否Root
     */
    private boolean rooted = false;
    /**
     * rootChecked makes the su file probe run once per instance; a new instance created after
     * unregisterStateReceiver probes again.
     */
    private boolean rootChecked = false;
    /**
     * 初始化StatusHolder
     */
    public StatusHolder() {
        /**
         * 单例模式下上下文环境赋值
         */
        this.context = LocationClient3.getContext();
        // The receiver is registered with whatever context was just read; if that is null, no
        // receiver is registered and the getters fall back to their null-context results, such as
        // NETWORK_NONE and PERMISSION_DENIED.
        registerStateReceiver();
    }

    /**
     * 获取当前的环境信息
     * @return 当前环境信息
     */
    public static StatusHolder getInstance() {
        // Double-checked locking on the volatile field: the unsynchronized check is the fast path,
        // and the second check inside the lock stops two threads from each constructing an
        // instance and registering a second receiver.
        if(instance == null){
            //同步锁
            synchronized (StatusHolder.class){
                //双重检查
                if(instance == null){
                    instance = new StatusHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 注销本类StatusHolder的广播接收器，并将本类instance实例设置为null，context设置为null
     */
    public final void unregisterStateReceiver() {
        try {
            // An exception here, for example the IllegalArgumentException Android throws for a
            // receiver that was never registered, is printed and swallowed so the fields below are
            // still cleared.
            if (stateReceiver != null && context != null) {
                context.unregisterReceiver(stateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing context makes every getter on this old instance return its null-context
        // fallback, while any reference a caller still holds stays usable; clearing instance lets
        // getInstance build a new one.
        this.context = null;
        instance = null;
    }

    /**
     * source is public as well, so these accessors are not the only way it changes.
     */
    public final String getSource() { return source; }
    public final void setSource(String source) {this.source = source; }

    /**
     * 采集环境信息的广播注册，可以自动的触发并更新Wifi、GPS、蓝牙等环境信息
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or empty action is ignored, leaving every cached state unchanged.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            //更新GPS状态
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                //network provider and gps provider
                refreshNetworkProviderStatus(StatusHolder.this);
                // Both providers are refreshed because the code does not read which provider the
                // broadcast is about.
                refreshGpsProviderStatus(StatusHolder.this);
                // State is updated before each reporter call, so the getters already return the
                // new values when the reporter runs.
                LocationReporter.reportProviderChanged();
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                //更新WiFi状态
                int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // The default WIFI_STATE_UNKNOWN maps to STATUS_UNKNOWN, which makes the next
                // getWifiState call query WifiManager directly.
                updateWifiState(StatusHolder.this, extraWifiState);
                LocationReporter.reportWifiChanged();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                //更新蓝牙状态
                int extraBluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // The default BluetoothAdapter.ERROR maps to STATUS_UNKNOWN, so the next
                // getBluetoothState call reads the adapter again.
                updateBluetoothState(StatusHolder.this, extraBluetoothState);
                LocationReporter.reportBluetoothChanged();
            }
        }
    };

    /**
     * 检查基站定位权限状态
     * @return 返回值为PERMISSION_GRANTED、PERMISSION_DENIED
     */
    @PermissionStatus
    public final int hasCoarseLocationPermission() {
        //上下文为空时返回未授权状态
        if (context == null) {
            return PERMISSION_DENIED;
        }

        // Like the three methods below, this gives only GRANTED or DENIED, never an unknown value;
        // the check runs fresh on every call with no caching.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_GRANTED;
        }
        return PERMISSION_DENIED;
    }

    /**
     * 检查GPS定位权限状态
     * @return 返回值为PERMISSION_GRANTED、PERMISSION_DENIED
     */
    @PermissionStatus
    public final int hasFineLocationPermission() {
        //上下文为空时返回未授权状态
        if (context == null) {
            return PERMISSION_DENIED;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_GRANTED;
        }
        return PERMISSION_DENIED;
    }

    /**
     * 检查WiFi权限状态
     * @return 返回值为PERMISSION_GRANTED、PERMISSION_DENIED
     */
    @PermissionStatus
    public final int hasWifiStatePermission() {
        //上下文为空时返回未授权状态
        if (context == null) {
            return PERMISSION_DENIED;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_GRANTED;
        }
        return PERMISSION_DENIED;
    }

    /**
     * 检查蓝牙权限状态
     * @return 返回值为PERMISSION_GRANTED、PERMISSION_DENIED
     */
    @PermissionStatus
    public final int hasBluetoothPermission() {
        //上下文为空时返回未授权状态
        if (context == null) {
            return PERMISSION_DENIED;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_GRANTED;
        }
        return PERMISSION_DENIED;
    }

    /**
     * 获取当前网络状态
     * @return 返回值为NETWORK_WIFI、NETWORK_4G、NETWORK_3G、NETWORK_2G、NETWORK_NONE
     */
    @NetworkType
    public final int getNetworkType() {
        //上下文为空时返回网络暂未连接状态
        if (context == null) {
            return NETWORK_NONE;
        }

        ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMan == null) {
            return NETWORK_NONE;
        }
        NetworkInfo activeNetInfo = connMan.getActiveNetworkInfo();
        // No active network, or one reported unavailable, ends the check before any type is
        // inspected.
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return NETWORK_NONE;
        }


        // WiFi is checked first, so a device connected to both WiFi and mobile data reports
        // NETWORK_WIFI.
        NetworkInfo wifiInfo = connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            return NETWORK_WIFI;
        }

        NetworkInfo mobileInfo = connMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo == null) {
            return NETWORK_NONE;
        }

        NetworkInfo.State mobileState = mobileInfo.getState();
        String subtypeName = mobileInfo.getSubtypeName();

        if (mobileState == NetworkInfo.State.CONNECTED) {
            // The connection state comes from the mobile network info but the subtype from the
            // active network; for example, with WiFi down, mobile CONNECTED and active subtype
            // NETWORK_TYPE_HSPA, the result is NETWORK_3G.
            switch (activeNetInfo.getSubtype()) {
                // 2G network types
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return NETWORK_2G;

                // 3G network types
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_3G;

                // 4G network type
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;

                // For an unlisted subtype, the mobile subtype name is compared ignoring case, so a
                // name of "wcdma" gives NETWORK_3G; any other name falls out of the switch to
                // NETWORK_NONE.
                default:
                    // 按子类型名称单独判断TD-SCDMA/WCDMA/CDMA2000这三种网络类型
                    if ("TD-SCDMA".equalsIgnoreCase(subtypeName) || "WCDMA".equalsIgnoreCase(subtypeName) || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                        return NETWORK_3G;
                    }
            }

        }
        // Reached when the mobile network is not CONNECTED, or when it is connected but neither
        // the subtype code nor the name matched.
        return NETWORK_NONE;
    }

    /**
     * 获取wifi的状态
     * @return 返回值为STATUS_UNKNOWN、STATUS_DISABLED、STATUS_ENABLED、STATUS_ENABLING、STATUS_DISABLING
     */
    @DeviceStatus
    public final int getWifiState() {
        // The system is queried only while the cache is STATUS_UNKNOWN; an exception is printed
        // and leaves the cached value as it was.
        if (wifiState == STATUS_UNKNOWN) {
            try {
                if (context != null) {
                    //Wifi管理者为空时，从上下文环境中获取
                    if (this.wifiManager == null) {
                        // The manager is fetched lazily and kept in the field, which
                        // getWifiScanAlwaysState also reuses.
                        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    }
                    //Wifi状态
                    int state = this.wifiManager != null ? this.wifiManager.getWifiState():WifiManager.WIFI_STATE_UNKNOWN;
                    //调用mapWifiState方法映射wifi状态
                    mapWifiState(state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifiState;
    }

    @DeviceStatus
    public final int getWifiScanAlwaysState() {
        // This value is never cached; every call queries WifiManager again.
        if (context == null) {
            return STATUS_UNKNOWN;
        }

        int wifiScanAlwaysState = STATUS_UNKNOWN;
        try {
            // Below API 18 the check is skipped and STATUS_UNKNOWN is returned; otherwise only
            // ENABLED or DISABLED can result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (this.wifiManager == null) {
                    this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                }
                if (this.wifiManager != null) {
                    // scan always is only available in JELLY_BEAN_MR2 or higher
                    wifiScanAlwaysState = this.wifiManager.isScanAlwaysAvailable() ? STATUS_ENABLED : STATUS_DISABLED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiScanAlwaysState;

    }

    /**
     * Wifi状态映射为设备状态
     * @param wifiState Wifi状态，包括WIFI_STATE_DISABLING、WIFI_STATE_DISABLED、WIFI_STATE_ENABLING、WIFI_STATE_ENABLED
     */
    private void mapWifiState(int wifiState) {
        // Writes the field directly and is shared by getWifiState and the broadcast receiver; for
        // example, WIFI_STATE_ENABLING becomes STATUS_ENABLING (3), and any unrecognised code
        // becomes STATUS_UNKNOWN.
        switch (wifiState) {
            case WifiManager.WIFI_STATE_ENABLING:
                this.wifiState = STATUS_ENABLING;
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                this.wifiState = STATUS_ENABLED;
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                this.wifiState = STATUS_DISABLING;
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                this.wifiState = STATUS_DISABLED;
                break;
            default:
                this.wifiState = STATUS_UNKNOWN;
                break;
        }
    }

    //更新Wifi状态，本质上也是映射
    private static void updateWifiState(StatusHolder statusHolder, int wifiState) {
        // Static helper so the anonymous receiver can update the enclosing instance through
        // StatusHolder.this.
        statusHolder.mapWifiState(wifiState);
    }

    /**
     * 获取基站定位状态
     * @return 返回值为STATUS_UNKNOWN、STATUS_ENABLED、STATUS_DISABLED、STATUS_ENABLING、STATUS_DISABLING五种状态
     */
    @DeviceStatus
    public final int getNetworkLocationState() {
        // With a null context the refresh returns without writing, so this keeps returning
        // STATUS_UNKNOWN.
        if (networkLocationState == STATUS_UNKNOWN) {
            refreshNetworkProviderStatus();
        }

        return networkLocationState;
    }

    private static void refreshNetworkProviderStatus(StatusHolder statusHolder) {
        statusHolder.refreshNetworkProviderStatus();
    }

    //更新基站定位状态
    private void refreshNetworkProviderStatus() {

        // A null context leaves the cached value untouched rather than resetting it to unknown.
        if (context == null) {
            return;
        }

        try {
            //StatusHolder的上下文环境中获取位置信息管理者
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            //位置信息管理者为空，基站定位状态变为STATUS_UNKNOWN
            if (locationManager == null) {
                // The provider state is only ever ENABLED, DISABLED or UNKNOWN; this method never
                // sets the ENABLING or DISABLING codes.
                this.networkLocationState = STATUS_UNKNOWN;
            }
            //判断基站定位服务是否可用
            else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                this.networkLocationState = STATUS_ENABLED;
            } else {
                this.networkLocationState = STATUS_DISABLED;
            }
        } catch (Exception e) {
            // Falling back to STATUS_UNKNOWN on failure makes the next getNetworkLocationState
            // call retry.
            this.networkLocationState = STATUS_UNKNOWN;
            e.printStackTrace();
        }
    }

    /**
     * 获取GPS定位状态
     * @return STATUS_UNKNOWN、STATUS_ENABLED、STATUS_DISABLED、STATUS_ENABLING、STATUS_DISABLING五种状态
     */
    @DeviceStatus
    public final int getGpsState() {
        if (gpsState == STATUS_UNKNOWN) {
            // Like the network provider, GPS state is only ever set to ENABLED, DISABLED or
            // UNKNOWN.
            checkGpsProvider();
        }
        return gpsState;
    }

    private static void refreshGpsProviderStatus(StatusHolder statusHolder) {
        statusHolder.checkGpsProvider();
    }

    //检测GPS服务状态
    private void checkGpsProvider() {
        if (context == null) {
            return;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsState = STATUS_ENABLED;
                } else {
                    gpsState = STATUS_DISABLED;
                }
            } else {
                gpsState = STATUS_UNKNOWN;
            }
        } catch (Exception e) {
            // The exception is dropped without printing, and STATUS_UNKNOWN makes the next
            // getGpsState call retry.
            gpsState = STATUS_UNKNOWN;
        }
    }

    /**
     * 获取蓝牙状态
     * @return 返回值为STATUS_UNKNOWN、STATUS_ENABLED、STATUS_DISABLED、STATUS_ENABLING、STATUS_DISABLING五种状态
     */
    @DeviceStatus
    @SuppressLint("MissingPermission")
    public final int getBluetoothState() {
        // The adapter is read only while the cache is unknown; a null default adapter, which means
        // the device has no Bluetooth, leaves STATUS_UNKNOWN so every call tries again.
        if (bluetoothState == STATUS_UNKNOWN) {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // No permission check is made before isEnabled; a SecurityException would be
                    // caught below and leave the state unchanged.
                    if (adapter.isEnabled()) {
                        bluetoothState = STATUS_ENABLED;
                    } else {
                        bluetoothState = STATUS_DISABLED;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bluetoothState;
    }

    private static void updateBluetoothState(StatusHolder statusHolder, int state) {
        statusHolder.mapBluetoothState(state);
    }

    private void mapBluetoothState(int state) {
        // Translates adapter states to DeviceStatus codes; for example, STATE_TURNING_ON becomes
        // STATUS_ENABLING (3), and the intent default ERROR becomes STATUS_UNKNOWN.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                this.bluetoothState = STATUS_DISABLED;
                break;
            case BluetoothAdapter.STATE_ON:
                this.bluetoothState = STATUS_ENABLED;
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                this.bluetoothState = STATUS_DISABLING;
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                this.bluetoothState = STATUS_ENABLING;
                break;
            default:
                this.bluetoothState = STATUS_UNKNOWN;
                break;
        }
    }

    //注册状态接收器，及时更新状态
    private void registerStateReceiver() {

        // These three actions match the three branches in stateReceiver; an action added here
        // without a branch there would be ignored.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        try {
            if (context != null) {
                // The registered receiver keeps this instance reachable through the context until
                // unregisterStateReceiver removes it.
                context.registerReceiver(stateReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is cached per instance, so an su binary added or removed later is not seen by the
     * same instance.
     */
    public final boolean isRooted() {
        if (!rootChecked) {
            rooted = hasSuBinary();
            rootChecked = true;
        }
        return rooted;
    }

    private static boolean hasSuBinary() {
        String[] paths = { "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su" };
        // Returns true at the first listed path that exists, and false only when none of the eight
        // paths exist.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
