/*
 * Reads device identity and state through the application context from AppContextHolder: a derived
 * 15-character identifier, the IMEI, the mock-location setting, and whether a network is available
 * and whether it is Wi-Fi. getUniqueId calls getImei and hashes the IMEI together with digits
 * taken from build fields, the Android ID and the Wi-Fi MAC address. The other methods are
 * independent queries of system services. Every public method first defers to a Robust patch
 * through quickRedirect when PatchProxy reports one.
 */
package com.meituan.qcs.module.toolkit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备相关工具集
 */
public final class DeviceInfoUtils {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Returned by getUniqueId when any step throws before the hashed identifier is assigned, for
   * example when a Build field is null and length() fails.
   */
  public static final String defaultDeviceId = "DeviceId0";

  /**
   * 产生设备唯一ID
   *
   * @return 返回设备唯一ID
   */
  public static String getUniqueId() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "702e4a0c26ec2d3a0f4e50fa326b5972", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "702e4a0c26ec2d3a0f4e50fa326b5972");
    }
    final Context context = AppContextHolder.getAppContext();
    String deviceId = defaultDeviceId;
    try {
      // IMEI
      String imeiSource = getImei();
      // 根据设备硬件信息组合
      StringBuilder devIDShort = new StringBuilder("35");
      // Each build field adds its length mod 10 as one digit, so "35" plus 13 digits makes 15
      // characters; a MODEL of "Pixel 7" (7 characters) adds the digit 7.
      devIDShort.append(Build.BOARD.length() % 10)
          .append(Build.BRAND.length() % 10)
          .append(Build.CPU_ABI.length() % 10)
          .append(Build.DEVICE.length() % 10)
          .append(Build.DISPLAY.length() % 10)
          .append(Build.HOST.length() % 10)
          .append(Build.ID.length() % 10)
          .append(Build.MANUFACTURER.length() % 10)
          .append(Build.MODEL.length() % 10)
          .append(Build.PRODUCT.length() % 10)
          .append(Build.TAGS.length() % 10)
          .append(Build.TYPE.length() % 10)
          .append(Build.USER.length() % 10);
      String androidIdSource = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      // WiFi MAC地址
      WifiManager wm = (WifiManager) AppContextHolder.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      // wifiMac stays null when there is no Wi-Fi service or reading it throws; string
      // concatenation then inserts the text "null", as it does for a null IMEI or Android ID.
      String wifiMac = null;
      if (wm != null) {
        try {
          wifiMac = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
          wifiMac = null;
        }
      }
      // 将IMEI、机身信息、系统内建ID和WiFi MAC组合
      String serial = imeiSource + devIDShort + androidIdSource + wifiMac;
      // 使用Hash算法生成唯一标识
      MessageDigest mdAlg = null;
      try {
        mdAlg = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
      byte[] hash = null;
      // Without MD5 the raw serial bytes are hex-encoded instead; devIDShort alone is 15 bytes, or
      // 30 hex digits, so the cut to 15 still applies.
      if (mdAlg != null) {
        mdAlg.update(serial.getBytes(), 0, serial.length());
        hash = mdAlg.digest();
      } else {
        hash = serial.getBytes();
      }
      StringBuffer hx1 = new StringBuffer();
      String strHex;
      // Each byte is masked to 0..255 and written as two hex digits: byte -1 becomes "ff", and
      // byte 10 becomes "a", padded to "0a". MD5's 16 bytes give 32 digits.
      for (int i = 0; i < hash.length; i++) {
        strHex = Integer.toHexString(hash[i] & 0xFF);
        if (strHex.length() > 1) {
          hx1.append(strHex);
        } else {
          hx1.append("0" + strHex);
        }
      }
      // Once hashing finishes, the result is the first 15 upper-case hex digits.
      deviceId = hx1.toString().toUpperCase();
      // 截取前15位作为ID
      int logLen = 15;
      if (deviceId.length() > logLen) {
        deviceId = deviceId.substring(0, logLen);
      }

    } catch (Exception e) {
    }

    return deviceId.trim();
  }

  /**
   * 获取IMEI信息
   *
   * @return 返回IMEI信息
   */
  public static String getImei() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "f71f90be9aec65c0acacbd181d424eab", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "f71f90be9aec65c0acacbd181d424eab");
    }
    final Context ctx = AppContextHolder.getAppContext();
    String imeiStr = null;
    try {
      TelephonyManager tm = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
      if (tm != null) {
        // Without READ_PHONE_STATE the method returns null before getDeviceId is called, because
        // that call would otherwise throw a SecurityException.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
          return null;
        }
        imeiStr = tm.getDeviceId();
      }
      // A null or empty IMEI, a missing telephony service and any exception all end in null, so
      // callers see null for every failure.
      if (!TextUtils.isEmpty(imeiStr)) {
        return imeiStr.trim();
      }
    } catch (Exception ignore) {
    }

    return null;
  }

  /**
   * 是否允许调试模拟位置
   *
   * @return 如果允许调试模拟位置则返回true，否则返回false
   */
  public static boolean isMockLocationEnabled() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "44812b1f0c2f91d8d82e8d53d9f82da0", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "44812b1f0c2f91d8d82e8d53d9f82da0");
    }
    // From API 23 on, the method returns false without reading the setting.
    if (Build.VERSION.SDK_INT > 22) { // Build.VERSION_CODES.M
      return false;
    }
    final String mockEnable = Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(),
                                                        Settings.Secure.ALLOW_MOCK_LOCATION);
    // Any stored value other than "0" counts as enabled.
    return !mockEnable.equals("0");
  }

  /**
   * 查看手机网络是否连接可用
   *
   * @return 返回手机连接可用状态
   */
  public static boolean isNetworkAvailable() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c9a759463ac78c91488f904c65a3f6cc", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c9a759463ac78c91488f904c65a3f6cc");
    }

    Context context = AppContextHolder.getAppContext();
    if (context != null) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or an active network that is not available, gives false.
        return networkInfo != null && networkInfo.isAvailable();
      }
    }

    // Returns true when the state cannot be determined, so a missing context or connectivity
    // service counts as available.
    return true;
  }

  /**
   * 当前网络是WiFi
   *
   * @return 是否连接WiFi
   */
  public static boolean isWifiConnected() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "98133af3a4e1e6cd8f93cb89ebe8cec1", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "98133af3a4e1e6cd8f93cb89ebe8cec1");
    }
    ConnectivityManager connectivityManager = (ConnectivityManager)
    AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // Only the active network's type is compared. A missing service gives false here, whereas
      // isNetworkAvailable returns true in that case.
      return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }
    return false;
  }
}
