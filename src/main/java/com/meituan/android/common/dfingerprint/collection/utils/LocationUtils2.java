package com.meituan.android.common.dfingerprint.collection.utils;

import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.dfingerprint.collection.models.CellInfo2;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 地理位置工具类
 */
public final class LocationUtils2 {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * 获取基站及网络的信息
   */
  @SuppressLint("MissingPermission")
  public static List<CellInfo2> getCellModels(TelephonyManager tm, Context context) {
    Object[] objArr = {tm, context};
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    // When a patch is installed for this method, its result replaces the body entirely. The
    // arguments passed must match the order in objArr.
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true,
        "ee2c9972e6e0aaf53cb639bdcf6acd52", 4611686018427387904L)) {
      return (List) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true,
          "ee2c9972e6e0aaf53cb639bdcf6acd52");
    }
    List<CellInfo2> cellModels = new ArrayList<>();

    if (tm == null) {
      return cellModels;
    }
    // Either location permission is enough to read the serving cell. Without one, the method
    // returns an empty list rather than null.
    if (!PermissionUtils.hasPermission("android.permission.ACCESS_COARSE_LOCATION", context)
        && !PermissionUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION", context)) {
      return cellModels;
    }
    // Only GSM and CDMA locations are recognised. Any other CellLocation subtype yields an empty
    // list.
    CellLocation cl = tm.getCellLocation();
    if (cl == null) return cellModels;
    if (cl instanceof GsmCellLocation) {
      GsmCellLocation gsm = (GsmCellLocation) cl;
      if (gsm == null) {
        return cellModels;
      }
      if (tm.getNetworkOperator() == null || tm.getNetworkOperator().length() == 0) {
        return cellModels;
      }
      CellInfo2 info = new CellInfo2();
      try {
        // The operator string is MCC followed by MNC: the first three digits go to d and the next
        // two to e. For "46001", d is 460 and e is 1. Any extra MNC digit is ignored.
        info.d = Integer.parseInt(tm.getNetworkOperator().substring(0, 3));
        info.e = Integer.parseInt(tm.getNetworkOperator().substring(3, 5));
      } catch (Throwable ignore) {
        info.d = 460;
        int type = tm.getNetworkType();
        // TelephonyManager network types 1 and 2 are GPRS and EDGE. They give e = 0, and every
        // other type gives e = 1.
        if (type == 1 || type == 2) {
          info.e = 0;
        } else {
          info.e = 1;
        }
      }
      // This only labels the cell. Every non-GPRS/EDGE type, LTE included, is reported as "wcdma".
      int networkType = tm.getNetworkType();
      String nwType = "wcdma";
      if (networkType == 1 || networkType == 2) {
        nwType = "gsm";
      }
      // Field order: b is the cell or base-station id, c is the area or network id, e is the MNC
      // or system id, and f is the radio label.
      info.b = gsm.getCid();
      info.c = gsm.getLac();
      info.f = nwType;
      cellModels.add(info);
    } else if (cl instanceof CdmaCellLocation) {
      CdmaCellLocation cdma = (CdmaCellLocation) cl;
      if (cdma == null) {
        return cellModels;
      }
      if (tm.getNetworkOperator() == null || tm.getNetworkOperator().length() == 0) {
        return cellModels;
      }
      CellInfo2 info = new CellInfo2();
      try {
        // On CDMA the first three digits of the operator string are parsed into d. Here e holds the
        // system id, not an MNC.
        info.d = Integer.parseInt(tm.getNetworkOperator().substring(0, 3));
      } catch (Throwable ignore) {
        info.d = 460;
      }
      info.b = cdma.getBaseStationId();
      info.c = cdma.getNetworkId();
      info.e = cdma.getSystemId();
      info.f = "cdma";
      cellModels.add(info);
    }
    return cellModels;
  }

  /**
   * 获取基站信息（GSM/CDMA），转为JSON格式。
   * 需要权限 ACCESS_COARSE_LOCATION 或 ACCESS_FINE_LOCATION
   *
   * @return 基站信息 JSON 字符串
   */
  public static String getCellInfoJson(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true,
        "e328cbbc3fb166112ffd3e8dc0f0ff09", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true,
          "e328cbbc3fb166112ffd3e8dc0f0ff09");
    }
    // A null telephony service is handled inside getCellModels, which returns an empty list. The
    // result is then "[]", never null.
    List<CellInfo2> info = getCellModels((TelephonyManager) context.
        getSystemService(Context.TELEPHONY_SERVICE), context);
    // Gson serialises the CellInfo2 fields by their declared names.
    return new Gson().toJson(info);
  }

  /**
   * 通过电话接口获取邻区蜂窝信息
   * 需要权限 ACCESS_COARSE_LOCATION
   *
   * @return 以 "|" 分隔的 "lac:..,cid:..,rssi:.." 字符串
   **/
  @SuppressLint("MissingPermission")
  public static String getAllCellInfoString(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true,
        "960c5e9ed928c5e14c60008247af7950", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true,
          "960c5e9ed928c5e14c60008247af7950");
    } else if (context == null) {
      return "";
    } else {
      // Unlike the other methods, only the coarse permission is checked here.
      if (!PermissionUtils.hasPermission("android.permission.ACCESS_COARSE_LOCATION", context)) {
        return "";
      }
      try {
        TelephonyManager telephonyManager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
          return "";
        }
        List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
        // A null or empty list from getAllCellInfo gives "". Any runtime failure while reading
        // cells is also reported as "".
        if (cellInfos != null && cellInfos.size() > 0) {
          StringBuilder cbuilder = new StringBuilder("");
          for (CellInfo cellInfo : cellInfos) {
            if (cellInfo instanceof CellInfoGsm) {
              CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
              // The platform reports an ASU level of 99 when the signal is unknown. It is stored
              // as Integer.MAX_VALUE, while unknown lac and cid become -1.
              int rssi = cellInfoGsm.getCellSignalStrength().getAsuLevel();
              if (rssi == 99) {
                rssi = Integer.MAX_VALUE;
              }
              CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
              int lac = cellIdentityGsm.getLac();
              // CellIdentity getters return Integer.MAX_VALUE when a value is unavailable. It is
              // written as -1 so the output stays short.
              if (lac == Integer.MAX_VALUE) {
                lac = -1;
              }
              int cid = cellIdentityGsm.getCid();
              if (cid == Integer.MAX_VALUE) {
                cid = -1;
              }
              cbuilder.append("lac:" + lac + ",").append("cid:" + cid + ",").
                  append("rssi:" + rssi + "|");
            } else if (cellInfo instanceof CellInfoWcdma) {
              CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
              int rssi = cellInfoWcdma.getCellSignalStrength().getAsuLevel();
              if (rssi == 99) {
                rssi = Integer.MAX_VALUE;
              }
              CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
              int lac = cellIdentityWcdma.getLac();
              if (lac == Integer.MAX_VALUE) {
                lac = -1;
              }
              int cid = cellIdentityWcdma.getCid();
              if (cid == Integer.MAX_VALUE) {
                cid = -1;
              }
              cbuilder.append("lac:" + lac + ",").append("cid:" + cid + ",").
                  append("rssi:" + rssi + "|");
            } else if (cellInfo instanceof CellInfoLte) {
              CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
              int rssi = cellInfoLte.getCellSignalStrength().getAsuLevel();
              if (rssi == 99) {
                rssi = Integer.MAX_VALUE;
              }
              CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
              // For LTE, the tracking area code and cell identity fill the "lac" and "cid" slots,
              // so all entries share one format.
              int lac = cellIdentityLte.getTac();
              if (lac == Integer.MAX_VALUE) {
                lac = -1;
              }
              int cid = cellIdentityLte.getCi();
              if (cid == Integer.MAX_VALUE) {
                cid = -1;
              }
              cbuilder.append("lac:" + lac + ",").append("cid:" + cid + ",").
                  append("rssi:" + rssi + "|");
            }
          }
          // Drops the trailing "|" left by the last appended cell. Cells of other types append
          // nothing, so a list with no GSM, WCDMA or LTE entries leaves the builder empty, and
          // substring(0, -1) then throws and is caught as "".
          return cbuilder.substring(0, cbuilder.length() - 1);
        }
      } catch (Throwable e) {
        return "";
      }
      return "";
    }
  }

  /**
   * 获取上次的网络定位位置。
   * 需要权限 ACCESS_COARSE_LOCATION，或者ACCESS_FINE_LOCATION
   * @return 经纬度
   */
  @SuppressLint("MissingPermission")
  public static String getLastLocationString(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true,
        "2b685757123863b38aaeed3433c13979", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true,
          "2b685757123863b38aaeed3433c13979");
    } else {
      try {
        // Calling getApplicationContext on a null context throws. The exception is swallowed and
        // "" is returned.
        if (PermissionUtils.hasPermission("android.permission.ACCESS_COARSE_LOCATION", context)
            || PermissionUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION", context)) {
          LocationManager locationManager = (LocationManager) context.
              getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
          if (locationManager == null) {
            return "";
          }
          // Only the network provider is queried. The value may be stale, and GPS fixes are not
          // consulted.
          Location l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
          double latitude = 0.0;
          double longitude = 0.0;
          // Without a cached fix the result is "0.0|0.0". A missing permission or service gives ""
          // instead.
          if (l != null) {
            latitude = l.getLatitude();
            longitude = l.getLongitude();
          }
          return latitude + "|" + longitude;
        } else {
          return "";
        }
      } catch (Throwable e) {
        return "";
      }
    }
  }

  /**
   * 获取位置服务的状态。
   *
   * @return -2：无权限，-1：异常，0：未打开位置服务，1：仅设备，2：仅网络，3：高精度
   */
  @SuppressLint("MissingPermission")
  public static int getLocationMode(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true,
        "e9f0a3b27678a1b7c85601a53cd18342", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true,
          "e9f0a3b27678a1b7c85601a53cd18342")).intValue();
    } else if (context == null) {
      return -1;
    } else {
      try {
        if (!PermissionUtils.hasPermission("android.permission.ACCESS_COARSE_LOCATION", context)
            && !PermissionUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION", context)) {
          return -2;
        } else {
          // Android 4.4及其以上系统
          if (Build.VERSION.SDK_INT >= 19) {
            // LOCATION_MODE values 0–3 match this method's return codes directly. A missing
            // setting throws SettingNotFoundException, which is turned into -1 below.
            return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE);
          } else {
            // Before API 19 the mode is rebuilt from the comma-separated list of allowed
            // providers. GPS plus network gives 3, GPS alone gives 1, network alone gives 2, and
            // anything else gives 0.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), "location_providers_allowed");
            if (TextUtils.isEmpty(locationProviders)) {
              return 0;
            } else if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders
                .contains(LocationManager.NETWORK_PROVIDER)) {
              return 3;
            } else if (locationProviders.contains(LocationManager.GPS_PROVIDER)) {
              return 1;
            } else {
              return locationProviders.contains(LocationManager.NETWORK_PROVIDER) ? 2 : 0;
            }
          }
        }
      } catch (Settings.SettingNotFoundException ignored) {
        // 读取失败时按异常处理，返回 -1
      }
      // Reached only after SettingNotFoundException. Other exceptions are not caught and propagate
      // to the caller.
      return -1;
    }
  }
  /**
   * The type of the active network (ConnectivityManager.TYPE_*); -1 when there is none or it
   * cannot be read.
   */
  @SuppressLint("MissingPermission")
  public static int getNetworkType(Context context) {
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
      return info == null ? -1 : info.getType();
    } catch (Throwable unused) {
      return -1;
    }
  }
}
