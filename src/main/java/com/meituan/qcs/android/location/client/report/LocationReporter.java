/*
 * Builds location and device-status telemetry payloads and hands them to the report callback
 * returned by LocationClient3. Each report method assembles a map or JSONObject from location
 * fields (buildLocationMap), StatusHolder device state (buildDeviceStatus) or option fields (the
 * two option-map builders). It serializes that with GsonProvider's Gson or JSONObject.toString and
 * passes it to sendReport (onMessage), sendTaggedReport (onEvent) or an onLocationReport event
 * call. Every method first asks PatchProxy whether a redirect applies through changeQuickRedirect;
 * if so, it dispatches there and skips its own body. After that check the report* methods catch
 * and print any throwable, so building or sending a report does not throw into the caller.
 */
package com.meituan.qcs.android.location.client.report;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.LocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.RequestConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class LocationReporter {

  /**
   * Redirect holder checked by every method: when PatchProxy.isSupport accepts it for the method's
   * argument array and key, the result comes from PatchProxy.accessDispatch and the method's own
   * body does not run; non-void methods return the dispatched value cast to their type.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Added to a once-location source to form the event code in reportOnceLocation, e.g.
   * SOURCE_CONTINUOUS_LOCATION (2) gives 20002.
   */
  public static final int ERROR_CODE_OFFSET = 20000;
  /**
   * Values for the source argument of reportOnceLocation; the chosen value is written to the
   * "source" field and folded into the event code.
   */
  public static final int SOURCE_ONCE_LOCATION = 1;
  public static final int SOURCE_CONTINUOUS_LOCATION = 2;
  public static final int SOURCE_RESTART_PROVIDER = 3;
  public static final int SOURCE_CANCEL_REQUEST = 4;
  /**
   * Same value as the output name the report methods pass as a literal to sendTaggedReport.
   */
  public static final String MODULE_NAME = "qcs_location";
  /**
   * Category names passed to sendTaggedReport, except ONCE_LOCATION_ERROR_EVENT, which is the
   * event name sent through onLocationReport.
   */
  public static final String RESTART_PROVIDER_EVENT = "qcs_location_monitor_restart_provider";
  public static final String ONCE_LOCATION_REPORT_EVENT = "once_location_report";
  public static final String CONTINUE_LOCATION_REPORT_EVENT = "continue_location_report";
  public static final String ONCE_LOCATION_ERROR_EVENT = "qcs.location.once.location.error";

  /**
   * getVendorCode returns these same numbers (0 to 3) as literals for its provider strings.
   */
  private static final int VENDOR_UNKNOWN = 0;
  private static final int VENDOR_GD = 1;
  private static final int VENDOR_MT = 2;
  private static final int VENDOR_TC = 3;
  /**
   * Stays true until the first reportRestartProvider call that gets past the patch check. The
   * finally block clears it whether or not that report succeeded, so only that one report carries
   * "first": true.
   */
  private static boolean isFirstRestartReport = true;

  /**
   * Reports a provider restart. It starts from the location map, or an empty map when
   * buildLocationMap returns null (e.g. for a null location). It adds the restart fields,
   * serializes once with Gson and sends the same JSON both as a tagged event and as a plain
   * message.
   */
  public static void reportRestartProvider(QcsLocation location, long interval, String reason) {
    Object[] objArr = {location, new Long(interval), reason};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ac88f0f40ddbb09d5e06f213655d95c8", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ac88f0f40ddbb09d5e06f213655d95c8");
      return;
    }
    try {
      Map<String, Object> properties = buildLocationMap(location);
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Put after buildLocationMap, so these keys override any same-named entry that came from the
      // device status or from StatusHolder's extra info.
      properties.put("unique_id", StatusHolder.getInstance().source);
      properties.put("time_diff", interval);
      properties.put("first", Boolean.valueOf(isFirstRestartReport));
      properties.put("platform", reason);
      properties.put("tag", "restart_provider");
      String content = GsonProvider.getGson().toJson(properties);
      sendTaggedReport("qcs_location", RESTART_PROVIDER_EVENT, content);
      sendReport(content);
    } catch (Throwable th) {
      th.printStackTrace();
    } finally {
      // Runs even when building or sending threw, so a failed first report still uses up the
      // "first" flag.
      isFirstRestartReport = false;
    }
  }

  /**
   * Reports the outcome of a once-location request. The first serialized payload goes to
   * onLocationReport as an error event and to the tagged report. The plain message gets an extra
   * "reason": "response" entry and is serialized a second time.
   */
  public static void reportOnceLocation(QcsLocation location, long diff, @OnceReportSource int source, String reason) {
    Object[] objArr = {location, new Long(diff), Integer.valueOf(source), reason};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9abca588b1de629ee5b83549fb38a0e1", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9abca588b1de629ee5b83549fb38a0e1");
      return;
    }
    try {
      Map<String, Object> properties = buildLocationMap(location);
      if (properties == null) {
        properties = new HashMap<>();
      }
      properties.put("unique_id", StatusHolder.getInstance().source);
      properties.put("source", Integer.valueOf(source));
      properties.put("time_diff_report", Long.valueOf(diff));
      properties.put("platform", reason);
      properties.put("tag", "once_location");
      // Callback timing and error fields are added only for a non-null location; with a null
      // location the payload holds just the fields put above.
      if (location != null) {
        // time_diff_callback is callbackTime minus the fix time, e.g. 1500 - 1000 = 500; a fix
        // time of 0 gives the sentinel -1 instead of the raw callback time.
        long j = -1;
        if (location.getTime() != 0) {
          j = location.callbackTime - location.getTime();
        }
        properties.put("time_diff_callback", Long.valueOf(j));
        properties.put("provider", location.sourceProvider);
        properties.put("error_no", location.errorNo);
        properties.put("error_reason", location.errorNoReason);
      }
      // Serialized before "reason" is added below, so the event and tagged payloads do not contain
      // it.
      String content = GsonProvider.getGson().toJson(properties);
      String eventName = ONCE_LOCATION_ERROR_EVENT;
      // For example, source 1 gives event code 20001 and source 4 gives 20004.
      int eventCode = ERROR_CODE_OFFSET + source;
      // The narrowing cast keeps only the low 32 bits of diff; any diff within int range, such as
      // 3000 ms, passes through unchanged.
      int eventValue = (int) diff;
      Object[] objArr2 = {eventName, Integer.valueOf(eventCode), Integer.valueOf(eventValue), content};
      // Same patch key and body as sendOnceLocationError, written inline. A throwable from the
      // callback is printed here, so the tagged and plain reports below still go out.
      ChangeQuickRedirect sendChangeQuickRedirect = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr2, null, sendChangeQuickRedirect, true, "1e8608618edd43f9141b3b6d3de6cbdb", 5188146770730811392L)) {
        PatchProxy.accessDispatch(objArr2, null, sendChangeQuickRedirect, true, "1e8608618edd43f9141b3b6d3de6cbdb");
      } else {
        long occurredAtMs = TimeUtils.currentTimeMillis();
        try {
          LocationClient3.getReportCallback().onLocationReport(occurredAtMs, eventName, 0, 0, eventCode, 0, 0, eventValue, null, content, 10);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
      sendTaggedReport("qcs_location", ONCE_LOCATION_REPORT_EVENT, content);
      // Added to the live map after the earlier serialization, so only the plain message sent next
      // includes it.
      properties.put("reason", "response");
      sendReport(GsonProvider.getGson().toJson(properties));
    } catch (Throwable th2) {
      th2.printStackTrace();
    }
  }

  /**
   * Builds the common location payload in this order: fix coordinates and accuracy, provider
   * fields, a numeric vendor code, validity, all device-status entries, then StatusHolder's extra
   * info. Each later putAll overrides earlier keys of the same name. Any throwable, including the
   * one a null location raises on its first getter, makes it return null, and the report methods
   * replace that null with an empty map.
   */
  public static Map<String, Object> buildLocationMap(QcsLocation location) {
    Object[] objArr = {location};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d98343727c5dfa21565a55de5444a288", 5188146770730811392L)) {
      return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d98343727c5dfa21565a55de5444a288");
    }
    try {
      StatusHolder holder = StatusHolder.getInstance();
      Map<String, Object> properties = new HashMap<>();
      properties.put("time", Long.valueOf(location.getTime()));
      properties.put("latitude", Double.valueOf(location.getLatitude()));
      properties.put("longitude", Double.valueOf(location.getLongitude()));
      properties.put("horizontal_accuracy", Float.valueOf(location.getAccuracy()));
      properties.put("callback_time", location.callbackTime);
      // Read only on API 26 and above. A NoSuchMethodError is caught on its own, so the remaining
      // fields are still filled.
      if (Build.VERSION.SDK_INT >= 26) {
        try {
          properties.put("vertical_accuracy", Float.valueOf(location.getVerticalAccuracyMeters()));
        } catch (NoSuchMethodError e) {
          e.printStackTrace();
        }
      }
      properties.put("bearing", Float.valueOf(location.getBearing()));
      properties.put("speed", Float.valueOf(location.getSpeed()));
      properties.put("location_provider", location.getProvider());
      properties.put("sub_provider", location.subProvider);
      // Goes through getVendorCode, so an unrecognized, null or empty sourceProvider is reported
      // as 0.
      properties.put("vendor_provider", Integer.valueOf(getVendorCode(location.sourceProvider)));
      properties.put("valid", location.isValidResult());
      properties.putAll(buildDeviceStatus());
      // Merged last, so extra info wins over every key above; a null map is skipped.
      Map<String, String> extra = holder.getExtraInfo();
      if (extra != null) {
        properties.putAll(extra);
      }
      return properties;
    } catch (Throwable th) {
      th.printStackTrace();
      return null;
    }
  }

  /**
   * Snapshot of radio, network, permission and root state read from StatusHolder at call time. It
   * has no try block, so a getter failure goes to the caller; within this class, every caller
   * calls it inside a try.
   */
  public static Map<String, Object> buildDeviceStatus() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "708e1fafdec9bb8bbcafc79a52d66a6f", 5188146770730811392L)) {
      return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "708e1fafdec9bb8bbcafc79a52d66a6f");
    }
    Map<String, Object> properties = new HashMap<>();
    StatusHolder holder = StatusHolder.getInstance();
    // The "interval" entry carries StatusHolder.lastUpdateTime, and "foreground" below carries
    // reportEnabled.
    properties.put("interval", holder.lastUpdateTime);
    properties.put("wifi_state", holder.getWifiState());
    properties.put("wifi_scan_force", holder.getWifiScanAlwaysState());
    properties.put("gps_state", holder.getGpsState());
    properties.put("nlp_state", holder.getNetworkLocationState());
    properties.put("bt_state", holder.getBluetoothState());
    properties.put("network_type", holder.getNetworkType());
    properties.put("bt_state_permission", holder.hasBluetoothPermission());
    properties.put("wifi_state_permission", holder.hasWifiStatePermission());
    properties.put("fine_location_permission", holder.hasFineLocationPermission());
    properties.put("coarse_location_permission", holder.hasCoarseLocationPermission());
    properties.put("foreground", holder.reportEnabled);
    properties.put("root", holder.isRooted());
    return properties;
  }

  /**
   * Maps the provider string by exact, case-sensitive match: "gd" gives 1, "mt" gives 2, "tc"
   * gives 3. Null, empty or any other string gives 0; for example, "GD" gives 0.
   */
  @VendorProvider
  private static int getVendorCode(String sourceProvider) {
    Object[] objArr = {sourceProvider};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "df32e3d15aadf1a5dd58d3f5c62edfb1", 5188146770730811392L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "df32e3d15aadf1a5dd58d3f5c62edfb1")).intValue();
    } else if (TextUtils.isEmpty(sourceProvider)) {
      return 0;
    } else {
      if ("gd".equals(sourceProvider)) {
        return 1;
      }
      if ("mt".equals(sourceProvider)) {
        return 2;
      }
      if ("tc".equals(sourceProvider)) {
        return 3;
      }
      return 0;
    }
  }

  /**
   * Reports a continuous-location fix. The caller's uniqueId goes into "platform", while
   * "unique_id" is StatusHolder's source.
   */
  public static void reportContinueLocation(QcsLocation location, String uniqueId, long session, int interval) {
    Object[] objArr = {location, uniqueId, new Long(session), Integer.valueOf(interval)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cbdc25f4bbea486668f253b944c2c1b9", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cbdc25f4bbea486668f253b944c2c1b9");
      return;
    }
    try {
      Map<String, Object> properties = buildLocationMap(location);
      if (properties == null) {
        properties = new HashMap<>();
      }
      properties.put("unique_id", StatusHolder.getInstance().source);
      properties.put("platform", uniqueId);
      properties.put("session", Long.valueOf(session));
      // A negative interval leaves "time_diff" out entirely, e.g. -1 records no gap instead of a
      // negative one.
      if (interval >= 0) {
        properties.put("time_diff", Integer.valueOf(interval));
      }
      if (properties != null) {
        properties.put("tag", "report_location");
        String content = GsonProvider.getGson().toJson(properties);
        sendTaggedReport("qcs_location", CONTINUE_LOCATION_REPORT_EVENT, content);
        sendReport(content);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Reports a location request as one JSONObject holding the original and calculated options, the
   * device status and the listener. It is sent only as a plain message, with no tagged event.
   */
  public static void reportRequestLocation(LocationOptions originOption, LocationOptions calcOption, LocationListener2 listener) {
    Object[] objArr = {originOption, calcOption, listener};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Map map = null;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d85edc19b87c50b207175a9a434918ee", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d85edc19b87c50b207175a9a434918ee");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("tag", "request_location");
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      Map<String, Object> requestOption = null;
      if (originOption != null) {
        requestOption = buildRequestOptionMap(originOption);
      }
      // buildRequestOptionMap returns null for null input or on failure, and that leaves
      // "origin_option" out.
      if (requestOption != null) {
        String json = GsonProvider.getGson().toJson(requestOption);
        if (!TextUtils.isEmpty(json)) {
          // Parsing the Gson output back into a JSONObject nests the options as an object instead
          // of a quoted string; the same round trip is used for every nested map in this class.
          jSONObject.put("origin_option", new JSONObject(json));
        }
      }
      if (calcOption != null) {
        map = buildRequestOptionMap(calcOption);
      }
      if (map != null) {
        String json2 = GsonProvider.getGson().toJson(map);
        if (!TextUtils.isEmpty(json2)) {
          jSONObject.put("calc_option", new JSONObject(json2));
        }
      }
      Map<String, Object> deviceStatus = buildDeviceStatus();
      if (deviceStatus != null) {
        String json3 = GsonProvider.getGson().toJson(deviceStatus);
        if (!TextUtils.isEmpty(json3)) {
          jSONObject.put("device_status", new JSONObject(json3));
        }
      }
      // The listener object is stored as given, and a null listener leaves the key out.
      if (listener != null) {
        jSONObject.put("listener", listener);
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Reports a cancelled request with the source id, the tag and, when present, the listener.
   */
  public static void reportCancelRequest(LocationListener2 listener) {
    Object[] objArr = {listener};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "970ad880c2276845775ec03c3b9a55b8", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "970ad880c2276845775ec03c3b9a55b8");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      jSONObject.put("tag", "cancel_request");
      if (listener != null) {
        jSONObject.put("listener", listener);
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Reports a provider restart request, with the request options under "origin_option" and the
   * client config under "client_option"; either key is left out when its input is null or fails to
   * map.
   */
  public static void reportRestartProviderRequest(LocationOptions requestModel, RequestConfig clientOptions) {
    Object[] objArr = {requestModel, clientOptions};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Map map = null;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3d3a19166ed25a85b697d60836c60f16", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3d3a19166ed25a85b697d60836c60f16");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      jSONObject.put("tag", "restart_provider");
      Map<String, Object> requestOption = null;
      if (requestModel != null) {
        requestOption = buildRequestOptionMap(requestModel);
      }
      if (requestOption != null) {
        String json = GsonProvider.getGson().toJson(requestOption);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("origin_option", new JSONObject(json));
        }
      }
      if (clientOptions != null) {
        map = buildClientOptionMap(clientOptions);
      }
      if (map != null) {
        String json2 = GsonProvider.getGson().toJson(map);
        if (!TextUtils.isEmpty(json2)) {
          jSONObject.put("client_option", new JSONObject(json2));
        }
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Reports a newly set client option. With a null option the message still goes out, holding only
   * "unique_id" and "tag".
   */
  public static void reportSetClientOption(RequestConfig clientOption) {
    Object[] objArr = {clientOption};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Map map = null;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4b5939a1936dfb499accbef25f0c8b89", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4b5939a1936dfb499accbef25f0c8b89");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      jSONObject.put("tag", "set_client_option");
      if (clientOption != null) {
        map = buildClientOptionMap(clientOption);
      }
      if (map != null) {
        String json = GsonProvider.getGson().toJson(map);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("client_option", new JSONObject(json));
        }
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Reports an added provider with its name, the current device status and a "provider_list"
   * string built from the clients' ids.
   */
  public static void reportAddProvider(String name, List<LocationClient2> clients) {
    Object[] objArr = {name, clients};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8d372c85ed8da1d25113becf13f41862", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8d372c85ed8da1d25113becf13f41862");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      jSONObject.put("tag", "add_provider");
      jSONObject.put("name", name);
      // A separator follows each id, so ids "a" and "b" give "a<->b<->"; a null or empty list
      // gives an empty string.
      StringBuilder ids = new StringBuilder();
      if (clients != null) {
        for (LocationClient2 client : clients) {
          ids.append(client.getClientId());
          ids.append("<->");
        }
      }
      Map<String, Object> deviceStatus = buildDeviceStatus();
      if (deviceStatus != null) {
        String json = GsonProvider.getGson().toJson(deviceStatus);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("device_status", new JSONObject(json));
        }
      }
      jSONObject.put("provider_list", ids.toString());
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Maps a RequestConfig to report keys: "interval" from timeoutMillis and "use_last_location"
   * from enabled. Returns null for a null option or on any failure.
   */
  private static Map<String, Object> buildClientOptionMap(RequestConfig option) {
    Object[] objArr = {option};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "333f80bc46955e8d0a4cc653dff60e6e", 5188146770730811392L)) {
      return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "333f80bc46955e8d0a4cc653dff60e6e");
    } else if (option == null) {
      return null;
    } else {
      try {
        Map<String, Object> properties = new HashMap<>();
        properties.put("interval", option.timeoutMillis);
        properties.put("use_last_location", option.enabled);
        return properties;
      } catch (Throwable th) {
        th.printStackTrace();
        return null;
      }
    }
  }

  /**
   * Maps LocationOptions to report keys: "interval" from intervalMillis, "use_gps" from enableGps
   * and "refresh_city" from enableNetwork. Returns null for null input or on any failure.
   */
  private static Map<String, Object> buildRequestOptionMap(LocationOptions option) {
    Object[] objArr = {option};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ec6d7feca921d272d549d6fa4d3b34c0", 5188146770730811392L)) {
      return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ec6d7feca921d272d549d6fa4d3b34c0");
    } else if (option == null) {
      return null;
    } else {
      try {
        Map<String, Object> properties = new HashMap<>();
        properties.put("interval", option.intervalMillis);
        properties.put("use_gps", option.enableGps);
        properties.put("refresh_city", option.enableNetwork);
        return properties;
      } catch (Throwable th) {
        th.printStackTrace();
        return null;
      }
    }
  }

  /**
   * Reports a once-location request with reason "request": the listener's string form, the
   * request's own toJson output under "option", and the nested device status.
   */
  public static void reportOnceLocationRequest(LocationListener2 listener, LocationRequest request) {
    Object[] objArr = {listener, request};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "010c2775bd519e2b50b45f767303fa94", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "010c2775bd519e2b50b45f767303fa94");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      jSONObject.put("tag", "once_location");
      jSONObject.put("reason", "request");
      // Needs a non-null listener: toString() is called unconditionally, and a null listener ends
      // in the catch below with nothing sent.
      jSONObject.put("listener", listener.toString());
      if (request != null) {
        jSONObject.put("option", request.toJson());
      }
      Map<String, Object> deviceStatus = buildDeviceStatus();
      if (deviceStatus != null) {
        String json = GsonProvider.getGson().toJson(deviceStatus);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("device_status", new JSONObject(json));
        }
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Reports cancellation of a once-location request. It shares the "once_location" tag with the
   * request and response reports and is told apart by reason "cancel". Like the request report, it
   * needs a non-null listener or nothing is sent.
   */
  public static void reportOnceLocationCancel(LocationListener2 listener) {
    Object[] objArr = {listener};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9182d88d0cac021037fc9658634cd645", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9182d88d0cac021037fc9658634cd645");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      jSONObject.put("tag", "once_location");
      jSONObject.put("reason", "cancel");
      jSONObject.put("listener", listener.toString());
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * The provider, Wi-Fi and Bluetooth change reports send the same shape: a tag, the source id and
   * the device status nested as an object.
   */
  public static void reportProviderChanged() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "091aad67c3b787b38e3c8ca4d226c82e", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "091aad67c3b787b38e3c8ca4d226c82e");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("tag", "provider_changed");
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      Map<String, Object> deviceStatus = buildDeviceStatus();
      if (deviceStatus != null) {
        String json = GsonProvider.getGson().toJson(deviceStatus);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("device_status", new JSONObject(json));
        }
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Same shape as reportProviderChanged, tagged "wifi_changed".
   */
  public static void reportWifiChanged() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1cb607517d749673e8c5bc3de98cdd95", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1cb607517d749673e8c5bc3de98cdd95");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("tag", "wifi_changed");
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      Map<String, Object> deviceStatus = buildDeviceStatus();
      if (deviceStatus != null) {
        String json = GsonProvider.getGson().toJson(deviceStatus);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("device_status", new JSONObject(json));
        }
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Same shape as reportProviderChanged, tagged "bluetooth_changed".
   */
  public static void reportBluetoothChanged() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9b79cfa79a43e75dc4d14a0bd52a2d71", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9b79cfa79a43e75dc4d14a0bd52a2d71");
      return;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("tag", "bluetooth_changed");
      jSONObject.put("unique_id", StatusHolder.getInstance().source);
      Map<String, Object> deviceStatus = buildDeviceStatus();
      if (deviceStatus != null) {
        String json = GsonProvider.getGson().toJson(deviceStatus);
        if (!TextUtils.isEmpty(json)) {
          jSONObject.put("device_status", new JSONObject(json));
        }
      }
      sendReport(jSONObject.toString());
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Delivers a payload to the report callback's onMessage and drops null or empty content. It has
   * no try block, so a callback failure reaches the caller; every caller in this class calls it
   * inside a try.
   */
  public static void sendReport(String content) {
    Object[] objArr = {content};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "955c1f46a984ef9fff0aa66ee7aaf205", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "955c1f46a984ef9fff0aa66ee7aaf205");
    } else if (!TextUtils.isEmpty(content)) {
      LocationClient3.getReportCallback().onMessage(content);
    }
  }

  /**
   * Sends one event through onLocationReport, stamped with TimeUtils.currentTimeMillis and passing
   * the other arguments as given. A throwable from the callback is printed, not thrown.
   */
  public static void sendOnceLocationError(String eventName, int eventCode, int eventValue, String content) {
    Object[] objArr = {eventName, Integer.valueOf(eventCode), Integer.valueOf(eventValue), content};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1e8608618edd43f9141b3b6d3de6cbdb", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1e8608618edd43f9141b3b6d3de6cbdb");
      return;
    }
    long occurredAtMs = TimeUtils.currentTimeMillis();
    try {
      LocationClient3.getReportCallback().onLocationReport(occurredAtMs, eventName, 0, 0, eventCode, 0, 0, eventValue, null, content, 10);
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Passes content to the callback's onEvent with the given output and category, and drops null or
   * empty content.
   */
  public static void sendTaggedReport(String output, String category, String content) {
    Object[] objArr = {output, category, content};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "df78a7b9748fabd46a9ab5842829ef34", 5188146770730811392L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "df78a7b9748fabd46a9ab5842829ef34");
    } else if (!TextUtils.isEmpty(content)) {
      LocationClient3.getReportCallback().onEvent(output, category, content);
    }
  }

  /**
   * Marks int values that hold a vendor code as returned by getVendorCode.
   */
  public @interface VendorProvider {
  }

  /**
   * Marks the source parameter of reportOnceLocation, whose values the SOURCE_* constants name.
   */
  public @interface OnceReportSource {
  }
}
