/*
 * Builds a device profile from system services, the accelerometer, files under /proc, the media
 * stores and a caller-supplied FingerprintProvider, and turns it into a JSON-based string. init
 * stores the provider, looks up the system services, starts an accelerometer sampler and posts a
 * collection request to the main looper. That request starts a background CollectionTask unless
 * the collecting flag is already set. collectWorkerInfo and collectMainInfo each fill a separate
 * DeviceInfo, and the static helpers at the bottom let code holding a manager run those steps,
 * store a result in the fingerprint field and clear the flag. buildEncodedFingerprint posts
 * another request and then encodes whatever fingerprint is stored, so it returns null until a
 * result has been stored.
 */
package com.meituan.qcs.fingerprint;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FingerprintManager2 {
  /**
   * Checked at the top of most methods: when PatchProxy.isSupport accepts the call, the work is
   * handed to PatchProxy.accessDispatch and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeRedirect;

  private static final String TAG = "QcsFingerprintManager";

  /**
   * Null until init runs; several getters return null or empty results while it is null, and
   * collectWorkerInfo returns null.
   */
  private FingerprintProvider source;

  /**
   * These service handles are looked up once in init, mostly inside their own try blocks, so a
   * failed lookup leaves a field null and the getter that uses it falls back to an empty or zero
   * result.
   */
  private WifiManager wifiManager;

  private PackageManager packageManager;

  private TelephonyManager telephonyManager;

  private ActivityManager activityManager;

  private ConnectivityManager connectivityManager;

  private AudioManager audioManager;

  /**
   * Bound to the main looper, so anything posted through it runs on the main thread whichever
   * thread made the request.
   */
  private Handler handler;

  /**
   * Package-visible so the sampler and sensorManagerOf can read it; it must be assigned before the
   * sampler is built.
   */
  SensorManager sensorManager;

  private AccelerometerSampler sampler;

  /**
   * Set only through setFingerprint and read by buildEncodedFingerprint, which returns null while
   * it is still null.
   */
  DeviceInfo fingerprint;

  /**
   * Set to true when a CollectionTask is started and reset only by clearCollecting; while true,
   * further collection requests are dropped.
   */
  boolean collecting;

  public FingerprintManager2() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "83951f199628090ecc1d19dc705cf2d2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "83951f199628090ecc1d19dc705cf2d2");
      return;
    }
    // The receiver does nothing when it receives, and the handler targets the main looper no
    // matter which thread first calls getInstance.
    collecting = false;
    receiver = new BroadcastReceiver() {
      public static ChangeQuickRedirect changeRedirect;

      @Override // android.content.BroadcastReceiver
      public void onReceive(Context context, Intent intent) {
      }
    };
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * The JVM initializes this holder once, on its first use, so the shared manager is created
   * lazily and without explicit locking.
   */
  static final class InstanceHolder {
    public static ChangeQuickRedirect changeRedirect;
    private static FingerprintManager2 instance = new FingerprintManager2();

    public InstanceHolder() {
    }

    public static FingerprintManager2 getInstance() {
      return instance;
    }
  }

  /**
   * Returns the same instance on every call unless the patch redirect supplies another.
   */
  public static FingerprintManager2 getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "14712e5b64c858d1e6a4e032ad677fab", 4611686018427387904L)) {
      return (FingerprintManager2) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "14712e5b64c858d1e6a4e032ad677fab");
    }
    return InstanceHolder.getInstance();
  }

  private BroadcastReceiver receiver;

  /**
   * Initialize the fingerprint manager.
   */
  public final void init(FingerprintProvider source) {
    if (PatchProxy.isSupport(new Object[]{source}, this, changeRedirect, false, "3358244e5fc4ecf75c271f175cc433f1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{source}, this, changeRedirect, false, "3358244e5fc4ecf75c271f175cc433f1");
      return;
    }
    // The provider is stored first because every collection step reads it, including the one
    // posted at the end of init.
    this.source = source;
    Context appContext = source.getContext()
        .getApplicationContext();

    // The audio lookup is the only one not wrapped in try, so an exception here leaves init and
    // skips the steps below.
    audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    try {
      wifiManager = (WifiManager) appContext.getApplicationContext()
          .getSystemService(Context.WIFI_SERVICE);
    } catch (Exception e) {
    }

    try {
      packageManager = appContext.getPackageManager();
    } catch (Exception e) {
    }

    try {
      telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    } catch (Exception e) {
    }

    try {
      activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
    } catch (Exception e) {
    }

    try {
      connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    } catch (Exception e) {
    }

    try {
      sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
    } catch (Exception e) {
    }

    // Built after sensorManager is assigned because its constructor registers the listener through
    // that field; if sensorManager is null the error is caught and printed, and no samples arrive.
    sampler = new AccelerometerSampler();

    // Posts the first collection, so a fingerprint can be stored before the first encoding
    // request.
    postCollection();
  }

  /**
   * Each call posts a new collection, which is dropped if one is still running, and then encodes
   * the stored fingerprint, so the result reflects the last completed collection and not the one
   * just requested.
   */
  public final synchronized String buildEncodedFingerprint() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "852aecae16ce87ded9188f541b218ede", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "852aecae16ce87ded9188f541b218ede");
    }

    postCollection();

    DeviceInfo fingerprint = this.fingerprint;
    if (fingerprint == null) {
      return null;
    }

    // Overwrites the location on the stored object itself, so the shared fingerprint keeps the
    // latest position after encoding.
    fingerprint.location = getLocationInfo();
    Gson customGson = source.getGson();
    // A Gson from the provider takes precedence and drops the cached default; otherwise a default
    // Gson is built on first need and reused.
    if (customGson != null) {
      gson = null;
    } else {
      if (gson == null) {
        gson = new GsonBuilder().create();
      }
      customGson = gson;
    }
    String raw = customGson.toJson(fingerprint);
    // The JSON text passes through source.getString, and whatever that returns becomes the result.
    return source.getString(raw);
  }

  /**
   * Read and written only inside the synchronized buildEncodedFingerprint.
   */
  private Gson gson;

  /**
   * Posting moves the collecting check onto the main thread, so on this path the flag is read and
   * written only there.
   */
  private void postCollection() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "e1ed0cf9407f2fc745f1a579bef16d15", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "e1ed0cf9407f2fc745f1a579bef16d15");
      return;
    }
    handler.post(new Runnable() {
      public static ChangeQuickRedirect changeRedirect;

      @Override
      public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fe80cf0cd232adc9fedf4c469da568fe", 4611686018427387904L)) {
          PatchProxy.accessDispatch(args, this, redirect, false, "fe80cf0cd232adc9fedf4c469da568fe");
          return;
        }
        FingerprintManager2.this.startCollectionOnMain();
      }
    });
  }

  @MainThread
  private void startCollectionOnMain() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3f8455c00bd4f88957913e17fc2d0feb", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3f8455c00bd4f88957913e17fc2d0feb");
    } else if (collecting) {
      return;

    } else {
      CollectionTask task = new CollectionTask(this);
      // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on
      // the serial default executor.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      // The flag is set in the same main-thread call that starts the task, so the next posted
      // request sees it.
      collecting = true;
    }
  }

  /**
   * Fills the fields gathered on the main thread. Each block has its own try, so a failure in one
   * block does not skip the others, but inside a block an exception leaves the later fields of
   * that block unset.
   */
  @SuppressLint("HardwareIds")
  @MainThread
  final DeviceInfo collectMainInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "1a0881c291db460c240d828b4f367cc6", 4611686018427387904L)) {
      return (DeviceInfo) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "1a0881c291db460c240d828b4f367cc6");
    }

    final DeviceInfo fingerprint = new DeviceInfo();

    //region /* Sensors */
    {
      // Returns the samples gathered since the previous drain and restarts listening, so the next
      // call gets fresh readings.
      fingerprint.gyroList = sampler.drainSamples();
    } //endregion

    //region /* Battery */
    {
      // Both helpers return fixed values: 0 for the level and, once a source is set, a fixed
      // string for the state.
      fingerprint.batteryLevel = getZeroValue();
      fingerprint.batteryState = getPluggedState();
    } //endregion

    //region /* Network */
    {
      try {
        Context appContext = source.getContext()
            .getApplicationContext();
        // If the first lookup throws, randomMac is left unset as well.
        fingerprint.mac = WifiMacProvider.getMacAddress2(appContext); // MAC
        fingerprint.randomMac = WifiMacProvider.getMacAddressSafe(appContext);
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* Screen */
    {
      fingerprint.screenSpec = getScreenSize();
    } //endregion

    //region /* Install apps */
    {
      try {
        // The pair holds the non-system app count first, then a pair of the system list and the
        // non-system list, which is why second.second goes to androidApps.
        Pair<Integer, Pair<List<String>, List<String>>> result1 = getInstalledAppInfo();
        fingerprint.appNum = result1.first; // installed non-system apps num

        Pair<List<String>, List<String>> apps = result1.second;
        fingerprint.androidApps = apps.second; // non-system apps
        fingerprint.androidSystemApps = apps.first;
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* App */
    {
      try {
        Pair<String, String> result2 = getAppVersionInfo();
        fingerprint.installTime = result2.first;
        fingerprint.version = result2.second;
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* Location */
    {
      try {
        fingerprint.location = getLocationInfo();
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* AuthArgs */
    {
      try {
        // Provider values are copied into these fields as they stand; an exception from any getter
        // leaves the remaining ones unset.
        fingerprint.simulator = source.getScreenWidth();
        fingerprint.memory = source.getScreenHeight();
        fingerprint.proxy = source.getScreenDensity();
        fingerprint.userIdentification = source.getAppKey();
        fingerprint.cameraHack = source.getPlatform();
      } catch (Exception ignored) {
      }
    } //endregion

    return fingerprint;
  }

  /**
   * Fills the fields that involve file reads, content queries and telephony calls, away from the
   * main thread. It returns null before init.
   */
  @SuppressLint({"HardwareIds", "MissingPermission"})
  @WorkerThread
  final DeviceInfo collectWorkerInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "124dacb6eadebe3cad7d291d442de9d2", 4611686018427387904L)) {
      return (DeviceInfo) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "124dacb6eadebe3cad7d291d442de9d2");
    } else if (source == null) {
      return null;
    }

    final DeviceInfo fingerprint = new DeviceInfo();

    //region /* dtk */
    {
      // These two calls sit outside any try, so an exception from the provider leaves
      // collectWorkerInfo without a result.
      fingerprint.uuid = source.getDeviceToken();
      fingerprint.dtkToken = source.getVersionName();
    } //endregion

    //region /* Root */
    {
      // Stored as the string "1" or "0" rather than a boolean.
      fingerprint.root = hasRootFiles() ? "1" : "0";
    } //endregion

    //region /* IO */
    {
      try {
        // Bytes are converted to whole MiB; for example 68,719,476,736 bytes total becomes 65,536.
        fingerprint.availableCapacity = (getAvailableStorage()) / (1024 * 1024);
        fingerprint.totalCapacity = (getTotalStorage()) / (1024 * 1024);
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* System */
    {
      // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds; for
      // example 10,000,000 minus 4,000,000 gives "6000000".
      fingerprint.bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    } //endregion

    //region /* Hardware */
    {
      fingerprint.brand = Build.BRAND;
      fingerprint.model = Build.MODEL;
    } //endregion

    //region /* Telephony */
    {
      try {
        Context appContext = source.getContext();
        // A missing permission makes these calls throw, which skips the remaining telephony
        // fields; nullToEmpty turns a null answer into an empty string.
        fingerprint.imei = nullToEmpty(telephonyManager.getDeviceId());
        fingerprint.imsi = nullToEmpty(telephonyManager.getSubscriberId());
        fingerprint.iccid = nullToEmpty(telephonyManager.getSimSerialNumber());
        fingerprint.androidId = nullToEmpty(Settings.System.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* User */
    {
      fingerprint.channel = source.getUserId();
    } //endregion

    //region /* Wi-Fi */
    {
      try {
        fingerprint.wifiMac = getWifiConnection();
        fingerprint.wifiMacList = getWifiScanList();
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* Audio */
    {
      try {
        fingerprint.systemVolume = getVolumePercent(); // volume
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* Memory */
    {
      // The http.agent property can be null, and then the field stays null.
      fingerprint.userAgent = System.getProperty("http.agent");
      fingerprint.ramTotal = getTotalMemoryMb();
      fingerprint.ramAvailable = getAvailableMemoryMb();
    } //endregion

    //region /* Network */
    {
      // Separate try blocks, so a failed cell lookup still lets the network type be recorded.
      try {
        fingerprint.cellInfoList = getCellInfos();
      } catch (Exception ignored) {
      }

      try {
        fingerprint.network = getNetworkTypeName();
      } catch (Exception ignored) {
      }
    } //endregion

    //region /* Photos */
    {
      fingerprint.photoHash = getImageSummary();
    } //endregion

    //region /* Audios */
    {
      fingerprint.musicHash = getAudioSummary();
    } //endregion

    //region /* Kernel */
    {
      fingerprint.kernelVersion = getKernelVersion();
    } //endregion

    return fingerprint;
  }

  /**
   * availMem is in bytes and is divided down to whole MiB; for example 1,610,612,736 becomes 1536.
   * Any Throwable, including one from a null activityManager, gives 0.
   */
  private int getAvailableMemoryMb() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "230bd9a05ad30112e53b85eff40144f8", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "230bd9a05ad30112e53b85eff40144f8")).intValue();
    }
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    try {
      activityManager.getMemoryInfo(mi);
      return (int) (mi.availMem / (1024 * 1024));
    } catch (Throwable e) {
      return 0;
    }
  }

  /**
   * Reads only the first line of /proc/meminfo and takes its second token as kB; for example
   * "MemTotal:  3906548 kB" splits into three tokens and gives 3906548 / 1024 = 3814. A missing
   * line, a short line or a parse error gives 0, and the reader is closed in finally.
   */
  private int getTotalMemoryMb() {
    long totalRam;
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0b1904c465960e61bd3cfac365cc3fa7", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0b1904c465960e61bd3cfac365cc3fa7")).intValue();
    }
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
      String line = reader.readLine();
      if (line != null) {
        String[] tokens = line.split("\\s+");
        if (tokens.length >= 2) {
          totalRam = Integer.valueOf(tokens[1])
              .intValue() / 1024;
          return (int) totalRam;
        }
        return 0;
      }
      return 0;
    } catch (Exception e) {
      return 0;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * Collects a few accelerometer samples, then stops listening.
   */
  final class AccelerometerSampler implements SensorEventListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Filled by onSensorChanged, then copied and emptied by drainSamples.
     */
    List<DeviceInfo.GyroData> samples;

    public AccelerometerSampler() {
      if (PatchProxy.isSupport(new Object[]{FingerprintManager2.this}, this, changeRedirect, false, "049c47c17199cccd777d9255ec41ba74", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{FingerprintManager2.this}, this, changeRedirect, false, "049c47c17199cccd777d9255ec41ba74");
        return;
      }
      // The list exists before registration, because events can arrive as soon as the listener is
      // registered.
      samples = new ArrayList<>();
      registerListener();
    }

    public final List<DeviceInfo.GyroData> drainSamples() {
      if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "4800cd2cd8563ad92566257a6b00843f", 4611686018427387904L)) {
        return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "4800cd2cd8563ad92566257a6b00843f");
      }
      // The copy is taken before clear, so the returned list keeps its contents.
      List<DeviceInfo.GyroData> temp = new ArrayList<>(samples);
      samples.clear();
      registerListener();
      return temp;
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent event) {
      if (PatchProxy.isSupport(new Object[]{event}, this, changeRedirect, false, "046fcb47d615ca46689341c1ba11940f", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{event}, this, changeRedirect, false, "046fcb47d615ca46689341c1ba11940f");
        return;
      }
      // Only accelerometer events are stored, as their x, y and z values, but every event runs the
      // size check below.
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        float[] values = event.values;
        samples.add(new DeviceInfo.GyroData(values[0], values[1], values[2]));
      }

      // Listening stops once five or more samples are held, until drainSamples registers again.
      if (samples.size() >= 5) {
        unregisterListener();
      }
    }

    final void registerListener() {
      if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d34509abdbc9479f78742cd876037ca3", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d34509abdbc9479f78742cd876037ca3");
        return;
      }
      // Registers at the normal delay rate. Any Throwable, such as one from a null sensorManager,
      // is printed and ignored.
      try {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
      } catch (Throwable ignored) {
        ignored.printStackTrace();
      }
    }

    private void unregisterListener() {
      if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "76382981754fd602007d4519fd4aa146", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "76382981754fd602007d4519fd4aa146");
      } else {
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
      }
    }
  }

  /**
   * Returns null only before init. Otherwise it returns an object even when the provider has no
   * location: the resulting exception is caught and the coordinates and time keep their default
   * values.
   */
  private DeviceInfo.GeoLocation getLocationInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "ef772811112b2bbfb80c4cd1049d0c91", 4611686018427387904L)) {
      return (DeviceInfo.GeoLocation) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "ef772811112b2bbfb80c4cd1049d0c91");
    }
    if (source == null) {
      return null;
    }

    final DeviceInfo.GeoLocation location = new DeviceInfo.GeoLocation();
    try {
      Location raw = source.getLocation();
      location.latitude = raw.getLatitude();
      location.longitude = raw.getLongitude();
      location.timestamp = raw.getTime();
    } catch (Exception ignored) {
    }
    return location;
  }

  /**
   * Checks the eight directories below in order and returns true at the first one that holds a
   * file named su.
   */
  private boolean hasRootFiles() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "507a1eb76b7a44a91161d97821c7677f", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "507a1eb76b7a44a91161d97821c7677f")).booleanValue();
    }
    String binaryName = "su";
    String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
    for (String where : places) {
      if (new File(where + binaryName).exists()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Null before init, and after that the same fixed string every time.
   */
  private String getPluggedState() {
    if (source == null) {
      return null;
    }
    return "unpluged";
  }

  /**
   * Yields 0 whether or not a source is set.
   */
  private int getZeroValue() {
    if (source == null) {
      return 0;
    }
    return 0;
  }


  private long getTotalStorage() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "7519ce6683b0076a3a5c9dfe01fe3891", 4611686018427387904L)) {
      return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "7519ce6683b0076a3a5c9dfe01fe3891")).longValue();
    }
    // Sums the data partition and the directory returned by CipStorageCenter.c for the provider's environment. A
    // path that does not exist adds 0.
    return getTotalBytes(Environment.getDataDirectory()) + getTotalBytes(CipStorageCenter.c(source.getContext(), "", source.getEnvironment()));
  }

  /**
   * Covers the same two locations as getTotalStorage, but counts only the free blocks.
   */
  private long getAvailableStorage() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "029d4d731de6a1a77c2fa7b4adad010b", 4611686018427387904L)) {
      return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "029d4d731de6a1a77c2fa7b4adad010b")).longValue();
    }
    return getAvailableBytes(Environment.getDataDirectory()) + getAvailableBytes(CipStorageCenter.c(source.getContext(), "", source.getEnvironment()));
  }

  /**
   * The int block count is cast to long before multiplying, so a large volume does not overflow;
   * for example 20,000,000 blocks of 4096 bytes give 81,920,000,000. A path that does not exist
   * gives 0.
   */
  private long getTotalBytes(File path) {
    if (PatchProxy.isSupport(new Object[]{path}, this, changeRedirect, false, "e0c28f4e56a50ea098ebe5b570e77bf0", 4611686018427387904L)) {
      return ((Long) PatchProxy.accessDispatch(new Object[]{path}, this, changeRedirect, false, "e0c28f4e56a50ea098ebe5b570e77bf0")).longValue();
    } else if (!path.exists()) {
      return 0;
    }
    StatFs stats = new StatFs(path.getPath());
    return (long) stats.getBlockCount() * stats.getBlockSize();
  }

  /**
   * Same cast and missing-path rule as getTotalBytes, using the available block count.
   */
  private long getAvailableBytes(File path) {
    if (PatchProxy.isSupport(new Object[]{path}, this, changeRedirect, false, "77ab7e009acfc6aed77f8cea3027f46f", 4611686018427387904L)) {
      return ((Long) PatchProxy.accessDispatch(new Object[]{path}, this, changeRedirect, false, "77ab7e009acfc6aed77f8cea3027f46f")).longValue();
    } else if (!path.exists()) {
      return 0;
    }
    StatFs stats = new StatFs(path.getPath());
    return (long) stats.getAvailableBlocks() * stats.getBlockSize();
  }

  /**
   * Multiplying by 100 before dividing keeps the precision: 5 of 15 gives 500 / 15 = 33, while 5 /
   * 15 * 100 would give 0. A maximum of 0 throws, and the catch returns 0.
   */
  private int getVolumePercent() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "cb5487926e1a68cc9a067e8a583b3024", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "cb5487926e1a68cc9a067e8a583b3024")).intValue();
    } else if (audioManager == null) {
      return 0;
    }

    try {
      int current = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
      int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
      return current * 100 / maxVolume;
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * Always returns an object; with no wifiManager or a failed lookup, bssid and ssid stay null.
   */
  private DeviceInfo.WifiInfo2 getWifiConnection() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "4974ddd7e4aefcf8604a16290290c038", 4611686018427387904L)) {
      return (DeviceInfo.WifiInfo2) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "4974ddd7e4aefcf8604a16290290c038");
    }
    final DeviceInfo.WifiInfo2 mac = new DeviceInfo.WifiInfo2();
    try {
      if (wifiManager != null) {
        WifiInfo raw = wifiManager.getConnectionInfo();
        mac.bssid = raw.getBSSID();
        mac.ssid = raw.getSSID();
      }
    } catch (Exception e) {
    }

    return mac;
  }

  /**
   * Lists at most five scan results in descending signal level, so the strongest networks come first.
   * A failure, such as a null wifiManager, gives an empty list.
   */
  private List<DeviceInfo.WifiInfo2> getWifiScanList() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "e9615acc1fdaaa18bd1e99025aae4210", 4611686018427387904L)) {
      return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "e9615acc1fdaaa18bd1e99025aae4210");
    }
    List<ScanResult> inner;
    try {
      inner = wifiManager.getScanResults();
    } catch (Exception e) {
      inner = new ArrayList<>();
    }

    // Subtracting b from a sorts the strongest first; signal levels are small numbers, so the
    // subtraction cannot overflow.
    Collections.sort(inner, new Comparator<ScanResult>() {
      public static ChangeQuickRedirect changeRedirect;

      @Override
      public final int compare(ScanResult a, ScanResult b) {
        return b.level - a.level;
      }

      public final int compareLevels(ScanResult a, ScanResult b) {
        return a.level - b.level;
      }
    });

    List<DeviceInfo.WifiInfo2> wifiList = new ArrayList<>(5);
    for (int i = 0, l = Math.min(5, inner.size()); i < l; i++) {
      ScanResult e = inner.get(i);
      DeviceInfo.WifiInfo2 s = new DeviceInfo.WifiInfo2();
      s.bssid = e.BSSID;
      s.ssid = e.SSID;
      wifiList.add(s);
    }
    return wifiList;
  }

  /**
   * Describes the serving cell and, for GSM, its neighbours. The list is empty when there is no
   * cell location, the location is of another type, or the operator string is empty.
   */
  @SuppressLint("MissingPermission")
  private List<DeviceInfo.CellInfo2> getCellInfos() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "9ddf4537ac58a7bdb8447cab15f1c26c", 4611686018427387904L)) {
      return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "9ddf4537ac58a7bdb8447cab15f1c26c");
    }
    final DeviceInfo.CellInfo2 cellInfo = new DeviceInfo.CellInfo2();
    CellLocation location = null;
    try {
      location = telephonyManager.getCellLocation();
    } catch (Exception e) {
    }
    List<DeviceInfo.CellInfo2> result = new ArrayList<>();
    if (location instanceof GsmCellLocation) {

      final GsmCellLocation raw = (GsmCellLocation) telephonyManager.getCellLocation();

      // Fill MNC & MCC
      {
        final String operator = telephonyManager.getNetworkOperator();
        if (operator == null || operator.length() == 0) {
          return result;
        }

        try {
          // The operator string is split into its first three digits and the next two; for example
          // "46001" gives 460 and 1, while "4600" fails on the second substring and falls back.
          cellInfo.mobileCountryCode = Integer.parseInt(operator.substring(0, 3));
          cellInfo.mobileNetworkCode = Integer.parseInt(operator.substring(3, 5));
        } catch (Exception e) {
          // handle MNC & MCC
          cellInfo.mobileCountryCode = 460;
          final int networkType = telephonyManager.getNetworkType();
          // The fallback network code is 0 for GPRS and EDGE and 1 for any other network type.
          if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
            cellInfo.mobileNetworkCode = 0;
          } else {
            cellInfo.mobileNetworkCode = 1;
          }
        }
      }

      final int networkType = telephonyManager.getNetworkType();
      // The same GPRS and EDGE test picks "gsm"; any other type is reported as "wcdma".
      final String radioType = (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE) ? "gsm" : "wcdma";

      cellInfo.cellId = raw.getCid();
      cellInfo.locationAreaCode = raw.getLac();
      cellInfo.radioType = radioType;
      result.add(cellInfo);

      // Neighbours copy the serving cell's country code, network code and radio type, and take
      // only their own cell id and area code.
      List<NeighboringCellInfo> neighbourLocs = telephonyManager.getNeighboringCellInfo();
      if (neighbourLocs != null) {
        for (NeighboringCellInfo neighbour : neighbourLocs) {
          DeviceInfo.CellInfo2 info = new DeviceInfo.CellInfo2();
          info.cellId = neighbour.getCid();
          info.mobileCountryCode = cellInfo.mobileCountryCode;
          info.mobileNetworkCode = cellInfo.mobileNetworkCode;
          info.locationAreaCode = neighbour.getLac();
          info.radioType = radioType;
          result.add(info);
        }
      }
    } else if (location instanceof CdmaCellLocation) {
      // For CDMA, the base station id, network id and system id fill the cell id, area code and
      // network code.
      final CdmaCellLocation raw = (CdmaCellLocation) location;
      final String operator = telephonyManager.getNetworkOperator();
      if (operator == null || operator.length() == 0) {
        return result;
      }
      final DeviceInfo.CellInfo2 info = new DeviceInfo.CellInfo2();
      // Fill MCC
      try {
        // The first three digits of the operator string are parsed as the country code here. For
        // example, "46003" becomes 460, and a non-numeric value falls back to 460.
        info.mobileCountryCode = Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3));
      } catch (Exception e) {
        info.mobileCountryCode = 460;
      }

      info.cellId = raw.getBaseStationId();
      info.locationAreaCode = raw.getNetworkId();
      info.mobileNetworkCode = raw.getSystemId();
      info.radioType = "cdma";
      result.add(info);
    }
    return result;
  }

  /**
   * For a mobile network with a subtype, the subtype name is returned, such as "LTE"; otherwise
   * the type name, such as "WIFI". It returns "" when there is no active network or the lookup
   * fails.
   */
  private String getNetworkTypeName() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3c749f7c7037b78506cc64080695a925", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3c749f7c7037b78506cc64080695a925");
    }
    String network = "";
    try {
      final NetworkInfo info = connectivityManager.getActiveNetworkInfo();

      final String typeName = info == null ? "" : info.getTypeName();
      final String subtypeName = info == null ? "" : info.getSubtypeName();

      if ("MOBILE".equals(typeName) && !TextUtils.isEmpty(subtypeName)) {
        return subtypeName;
      }
      network = typeName;
    } catch (Exception e) {
      // ignore the exception.
    }
    return network;
  }

  /**
   * Returns the count of non-system apps, paired with up to ten system and up to ten non-system package names,
   * ordered by APK modification time.
   */
  private Pair<Integer, Pair<List<String>, List<String>>> getInstalledAppInfo() {
    // Sorting by lastModified puts the oldest APK first, so the earliest-modified packages fill
    // the ten slots. If the app list can't be read, the result is a count of 0 with two empty
    // lists.
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8d98382726fb02b729e0126ae2311680", 4611686018427387904L)) {
      return (Pair) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8d98382726fb02b729e0126ae2311680");
    }
    List<ApplicationInfo> apps;
    try {
      apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    } catch (Exception e) {
      apps = new ArrayList<>();
    }

    Collections.sort(apps, new Comparator<ApplicationInfo>() {
      public static ChangeQuickRedirect changeRedirect;

      public final int compareModified(ApplicationInfo a, ApplicationInfo b) {
        Object[] args = {a, b};
        ChangeQuickRedirect redirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3a2fd2b434d0d40128c6442b2b6bd342", 5188146770730811392L)) {
          return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "3a2fd2b434d0d40128c6442b2b6bd342")).intValue();
        }
        long ma = new File(a.sourceDir).lastModified();
        long mb = new File(b.sourceDir).lastModified();
        if (ma == mb) {
          return 0;
        }
        return ma > mb ? 1 : -1;
      }

      @Override // java.util.Comparator
      public final int compare(ApplicationInfo applicationInfo, ApplicationInfo applicationInfo2) {
        Object[] args = {applicationInfo, applicationInfo2};
        ChangeQuickRedirect redirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3a2fd2b434d0d40128c6442b2b6bd342", 5188146770730811392L)) {
          return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "3a2fd2b434d0d40128c6442b2b6bd342")).intValue();
        }
        long modified1 = new File(applicationInfo.sourceDir).lastModified();
        long modified2 = new File(applicationInfo2.sourceDir).lastModified();
        if (modified1 == modified2) {
          return 0;
        }
        return modified1 > modified2 ? 1 : -1;
      }
    });

    List<String> systemApps = new ArrayList<>(10), userApps = new ArrayList<>(10);
    int c0 = 0;
    for (ApplicationInfo temp : apps) {
      if ((temp.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
        if (userApps.size() < 10) {
          userApps.add(temp.packageName);
        }
        // The count covers every non-system app, not only the ten that are named; for example, 25
        // such apps give a count of 25 with ten names.
        ++c0;
      } else {
        if (systemApps.size() < 10) {
          systemApps.add(temp.packageName);
        }
      }
    }
    return new Pair<>(c0, new Pair<>(systemApps, userApps));
  }

  /**
   * Width and height are joined with no separator, so 1080 by 2340 gives "10802340". It returns
   * null before init and "" if the metrics can't be read.
   */
  private String getScreenSize() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "499a08a8183d1bb919823c90303319aa", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "499a08a8183d1bb919823c90303319aa");
    } else if (source == null) {
      return null;
    }

    DisplayMetrics metrics = null;
    {
      try {
        metrics = source.getContext()
            .getResources()
            .getDisplayMetrics();
      } catch (Exception ignored) {
      }
    }
    return metrics == null ? "" : metrics.widthPixels + "" + metrics.heightPixels;
  }

  private Pair<String, String> getAppVersionInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "5084b0edc2bf214791e9c0b79ddb952b", 4611686018427387904L)) {
      return (Pair) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "5084b0edc2bf214791e9c0b79ddb952b");
    }

    String installationTime = "", version = "";

    FingerprintProvider src = this.source;
    if (src == null) {
      return new Pair<>(installationTime, version);
    }

    try {
      Context appContext = src.getContext();
      // The component is built only for its package name, which is the context's own package; the
      // empty class name is never used.
      ComponentName comp = new ComponentName(appContext, "");
      PackageInfo packageInfo = appContext.getPackageManager()
          .getPackageInfo(comp.getPackageName(), 0);
      // firstInstallTime is stored as a decimal string of epoch milliseconds. Any failure leaves
      // both values as "".
      installationTime = String.valueOf(packageInfo.firstInstallTime);
      version = packageInfo.versionName;
    } catch (Exception ignored) {
    }

    return new Pair<>(installationTime, version);
  }

  private String nullToEmpty(String value) {
    return value != null ? value : "";
  }

  /**
   * Selects DCIM images, oldest date_modified first, with "limit 3" added to the sort clause, so
   * at most three rows are returned. Each entry hashes the display name, size and datetaken in
   * seconds, joined as text: for example "a.jpg", 2048 and 5,000,000 ms give
   * Md5Util.md5("a.jpg20485000"). Entries already added survive a failure part way through, and
   * the cursor is always closed.
   */
  private DeviceInfo.FileHash getImageSummary() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3635b617c50f63eff8f42b72595008a8", 4611686018427387904L)) {
      return (DeviceInfo.FileHash) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3635b617c50f63eff8f42b72595008a8");
    }
    final ArrayList<DeviceInfo.HashEntry> out = new ArrayList<>();
    int ac = 0;
    Cursor cursor = null;
    try {
      cursor = source.getContext()
          .getContentResolver()
          .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "_size", "bucket_display_name", "bucket_id", "datetaken", "description", "latitude", "longitude", "orientation"}, "_data LIKE \"%DCIM%\"", null, "date_modified asc limit 3");
      if (cursor != null && cursor.getCount() > 0) {
        ac = cursor.getCount();
        cursor.moveToFirst();
        do {
          String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
          final long size = cursor.getLong(cursor.getColumnIndex("_size"));
          final long ts = cursor.getLong(cursor.getColumnIndex("datetaken")) / 1000;
          final String key = Md5Util.md5(displayName + size + ts);
          out.add(new DeviceInfo.HashEntry(key, ts));
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return new DeviceInfo.FileHash(out, ac);
  }

  /**
   * Works the same way as getImageSummary but over all audio files with no path filter, and takes
   * the timestamp from date_modified divided by 1000.
   */
  private DeviceInfo.FileHash getAudioSummary() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "9925bcd69eb861e4cec9d9eacd7dbf5f", 4611686018427387904L)) {
      return (DeviceInfo.FileHash) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "9925bcd69eb861e4cec9d9eacd7dbf5f");
    }
    final ArrayList<DeviceInfo.HashEntry> out = new ArrayList<>();
    int ac = 0;
    Cursor cursor = null;
    try {
      cursor = source.getContext()
          .getContentResolver()
          .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "date_modified", "_size"}, null, null, "date_modified asc limit 3");
      if (cursor != null && cursor.getCount() > 0) {
        ac = cursor.getCount();
        cursor.moveToFirst();
        do {
          String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
          final long size = cursor.getLong(cursor.getColumnIndex("_size"));
          final long ts = cursor.getLong(cursor.getColumnIndex("date_modified")) / 1000;
          final String key = Md5Util.md5(displayName + size + ts);
          out.add(new DeviceInfo.HashEntry(key, ts));
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return new DeviceInfo.FileHash(out, ac);
  }

  /**
   * Gives "unknown" when /proc/version can't be read, its first line is null, or the line doesn't
   * match. A line such as "Linux version 4.4.1 (b@h) (gcc version 4.9 ) #1 SMP Mon ..." gives
   * "4.4.1", a newline, "b@h #1", a newline and the text from "Mon" on.
   */
  private String getKernelVersion() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3aff2f1571fbda04952f269ac0e72fd7", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3aff2f1571fbda04952f269ac0e72fd7");
    }
    final Pattern PROC_VERSION_REGEX = Pattern.compile("Linux version (\\S+) \\((\\S+?)\\) (?:\\(gcc.+? \\)) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)");
    String procVersionStr;
    try {
      BufferedReader reader = new BufferedReader(new FileReader("/proc/version"), 256);
      try {
        procVersionStr = reader.readLine();
      } finally {
        reader.close();
      }
      final Matcher m = PROC_VERSION_REGEX.matcher(procVersionStr);
      if (m.matches()) {
        if (m.groupCount() < 4) {
        } else {
          return m.group(1) + "\n" + m.group(2) + " " + m.group(3) + "\n" + m.group(4);
        }
      }
    } catch (Exception e) {
    }
    return "unknown";
  }

  /**
   * Stores the result that buildEncodedFingerprint encodes and returns that same object.
   */
  public static DeviceInfo setFingerprint(FingerprintManager2 manager, DeviceInfo fingerprint) {
    manager.fingerprint = fingerprint;
    return fingerprint;
  }

  /**
   * Calls startCollectionOnMain directly on the caller's thread, without posting through the
   * handler.
   */
  public static void startCollection(FingerprintManager2 manager) {
    manager.startCollectionOnMain();
  }

  /**
   * Resets collecting so the next request can start a new task, and always returns false.
   */
  public static boolean clearCollecting(FingerprintManager2 manager, boolean collecting) {
    manager.collecting = false;
    return false;
  }

  /**
   * Runs the worker-side collection on the caller's thread and returns null before init.
   */
  public static DeviceInfo collectWorker(FingerprintManager2 manager) {
    return manager.collectWorkerInfo();
  }

  /**
   * Runs the main-thread collection on the caller's thread.
   */
  public static DeviceInfo collectMain(FingerprintManager2 manager) {
    return manager.collectMainInfo();
  }

  /**
   * Exposes the sensor service, which stays null before init or if its lookup failed.
   */
  public static SensorManager sensorManagerOf(FingerprintManager2 manager) {
    return manager.sensorManager;
  }
}
