/*
 * Builds a network location request from the device's cell towers, wifi scan results and connected
 * wifi, posts it to a locating service, and turns the service's JSON reply into an MtLocation.
 * request() first snapshots radio and wifi state into fields. postRequest then serializes that
 * snapshot with app, device and SDK details and sends it. The response body goes to the callback
 * as a stream, and the callback later hands the text back through convert, which parses it and
 * attaches the same snapshot's wifi data. Failures are reported through notifyCallback with a
 * numeric status, and an error tag is appended to FastLocator.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.locator.FastLocator;
import com.meituan.android.common.locate.locator.GearsLocator;
import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.RetrofitFactory;
import com.meituan.android.common.locate.reporter.CollectorInfo;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.FileUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GearsLocationProvider implements FastLocator.LocationConverter<String>, LocationProvider {


    private WifiInfoProvider wifiProvider;

    /**
     * Filtered results from the latest non-empty scan. An empty or failed scan leaves the previous
     * list in place, and convert attaches this list to the parsed location.
     */
    private List<ScanResult> scanResults;

    /**
     * Towers from the last scan that did not throw; a throwing scan keeps the earlier value.
     */
    private List<CellInfo2> cellTowers;

    private WifiInfo connectedWifi;

    private RadioInfoProvider cellProvider;

    /**
     * Created only when configChecker is enabled at construction, so it may stay null.
     */
    private DualCellInfoProvider towerHelper;

    private ConfigChecker configChecker;

    /**
     * Sent to the service under the "process_name" key.
     */
    private int processId = 0;

    private FastLocator.LocationCallback callback;

    private int cityId;

    private String authKey;

    private OkHttpClient httpClient;

    private Retrofit retrofit;
    /**
     * Null when RetrofitFactory yields no Retrofit; it is still passed to postLocationRequest as
     * is.
     */
    private IGearsLocatorApi gearsApi;
    /**
     * Holds the "uuid" used as the request's user id and the flag that limits the memorized access
     * point upload to once.
     */
    private SharedPreferences prefs;

    public GearsLocationProvider(int processId, String authKey,
                                 int cityId, OkHttpClient httpClient, FastLocator.LocationCallback callback) {
        // AppContext.appContext must be set before construction, because every provider below is
        // built from it.
        if(AppContext.appContext == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        this.callback = callback;

        this.wifiProvider = WifiInfoProvider.getInstance(AppContext.appContext);
        this.wifiProvider.init();
        // A wifi scan is started here, before any request reads scan results.
        this.wifiProvider.startScan();
        this.cellProvider = new RadioInfoProvider(AppContext.appContext);
        this.processId = processId;
        this.cityId = cityId;
        this.authKey = authKey;
        this.httpClient = httpClient;
        configChecker = new ConfigChecker(AppContext.appContext);
        if (configChecker.isEnabled()) {
            towerHelper = new DualCellInfoProvider(AppContext.appContext, configChecker);
        }
        retrofit = RetrofitFactory.getRetrofit();
        if(retrofit != null) {
            gearsApi = retrofit.create(IGearsLocatorApi.class);
        }
        prefs = ListenerRegistry.getPreferences(AppContext.appContext);
    }

    /**
     * Each source is read in its own try, so one failing source neither stops the others nor
     * propagates. Failures are only recorded as "req" plus the message.
     */
    private void collectDeviceInfo() {
        try {
            cellTowers = cellProvider.scanCells();
        } catch (Throwable e) {
            FastLocator.appendError("req" + e.getMessage());
        }
        try {
            List<ScanResult> tmp = wifiProvider.getScanResults();
            if(tmp != null && !tmp.isEmpty()) {
                scanResults = WifiInfoProvider.filterScanResults(tmp);
            }
        } catch (Throwable e) {
            FastLocator.appendError("req" + e.getMessage());
        }
        try {
            connectedWifi = wifiProvider.getConnectionInfo();
        } catch (Throwable e) {
            FastLocator.appendError("req" + e.getMessage());
        }
    }

    private boolean hasLocationKeys(JSONObject json) {
        return json.has("mmacssid") ||
                json.has("wifi_towers") ||
                json.has("cell_towers");
    }

    /**
     * Null or empty input gives null, and so does a failed UTF-8 encoding. Otherwise the bytes are
     * transformed in place and handed to FileUtils.encodeBytes.
     */
    private byte[] encryptRequestStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("encryptRequestStr exception: " + e.getMessage());
            return null;
        }
        // ~b ^ 0x7f flips the high bit of every byte
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((byte) ~bytes[i] ^ 0x7f);
        }
        return FileUtils.encodeBytes(bytes);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private void postRequest(boolean performUpload) {
        // Without a connection nothing is built and the callback is not notified; only "sockx" is
        // recorded.
        if(!LocationUtils.isNetworkConnected(AppContext.appContext)) {
            FastLocator.appendError("sockx");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("version", "2.1.6");
            json.put("request_address", true);
            json.put("request_indoor", true);
            json.put("process_name", processId);
            json.put("appname", AppInfo.getInstance(AppContext.appContext).packageName);
            json.put("appver", AppInfo.getInstance(AppContext.appContext).versionName);
            json.put("auth_key", authKey);
            json.put("model", Build.MODEL);
            json.put("osver", Build.VERSION.RELEASE);
            json.put("oslevel", String.valueOf(Build.VERSION.SDK_INT));
            // The network type depends only on whether connection info was read: null means
            // "mobile".
            json.put("nettype", connectedWifi == null ? "mobile" : "wifi");
            json.put("roaming", wifiProvider.isRoaming() ? "1" : "0");
            json.put("wifi_enabled", wifiProvider.isWifiEnabled() ? "1" : "0");
            json.put("request_cityid", cityId);
            try {
                String buildSerial = "unknow";
                // Below Android O the static Build.SERIAL is read, and from O up to API 28
                // Build.getSerial is called. If that throws, "buildserial" is left out while the
                // rest of the request continues. Above API 28 "unknow" is sent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    buildSerial = Build.SERIAL;
                } else if (TextUtils.isEmpty("")) {
                    if (Build.VERSION.SDK_INT <= 28) {
                        buildSerial = Build.getSerial();
                    }
                }
                json.put("buildserial", buildSerial);
            } catch (Exception e) {
                LogUtils.d("buildserial exception: " + e.getMessage());
            }

            json.put("sdkver", LocateSdkInfo.getInstance().sdkVersion);
            json.put("request_from", "");
            // A one-element array lets addRadioInfoToJson and putWifiTowers write back a value;
            // only a positive value lets the request go out.
            int[] ret_valid_poi = new int[]{0};

            cellProvider.addRadioInfoToJson(json, cellTowers, ret_valid_poi);

            if (configChecker.isEnabled() && towerHelper != null) {
                towerHelper.putCellInfo(json, 1);
            }

            wifiProvider.putWifiTowers(json, scanResults, ret_valid_poi);
            json.put("colver", CollectorInfo.getVersion());

            JSONObject extrasJson = new JSONObject();

            // Memorized access points are sent at most once per preferences store. The flag is set
            // only after a non-null array was added, so a null result is retried on the next
            // request.
            if(!prefs.getBoolean("upload_access_points", false)) {
                JSONArray memRet = wifiProvider.getMemAccessPoints();
                if(memRet != null) {
                    extrasJson.put("mem_access_points", memRet);
                    prefs.edit().putBoolean("upload_access_points", true).apply();
                }
            }

            json.put("extras", extrasJson);

            // Status 1 is reported when the written-back value stays at or below zero, and the
            // request stops before the age fields are added.
            if(ret_valid_poi[0] <= 0) {
                notifyCallback(new MtLocation("", 1));
                FastLocator.appendError("post1");
                return;
            }

            long now = SystemClock.elapsedRealtime();

            // Ages are whole seconds since the last cell read and the last wifi scan, capped at
            // 127. For example, 200000 ms elapsed gives 200 seconds, which is sent as 127.
            long cgiage = (now - RadioInfoProvider.cgiAge) / 1000;
            if(cgiage > 127)
                cgiage = 127;

            json.put("cgiage", (int)cgiage);

            long wifiage = (now - WifiInfoProvider.lastScanTime) / 1000;

            if(wifiage > 127)
                wifiage = 127;

            json.put("wifiage", (int)wifiage);

        } catch (Throwable e) {
            // Any failure while building the JSON reports status 2.
            notifyCallback(new MtLocation("", 2));
            FastLocator.appendError("post2");
            return;
        }

        // This check runs after the build step, so a JSON with none of the three location keys
        // reports status 2 under a separate tag.
        if(performUpload && (!hasLocationKeys(json))) {
            notifyCallback(new MtLocation("", 2));
            FastLocator.appendError("postnone");
            return;
        }

        String userId = "defaultUserId";
        // The saved "uuid" replaces the default only while prefs is still set.
        if (prefs != null) {
            userId = prefs.getString("uuid", userId);
        }

        long s = System.currentTimeMillis();
        try {
            // The call may return a retrofit Response, an okhttp3 Response or null. The elapsed
            // milliseconds are recorded as "initcost" once it returns.
            Object response = GearsLocator.postLocationRequest(true, gearsApi, httpClient, userId, json);
            long e = System.currentTimeMillis();
            TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf")
                    .addEntry("initcost", String.valueOf(e - s));
            if (response != null) {
                if (response instanceof Response) {
                    Response retrofitResponse = (Response) response;
                    if (callback != null) {
                        // Only the retrofit path checks the HTTP status. An unsuccessful reply or
                        // a missing callback reports status 5, but notifyCallback does nothing
                        // without a callback, so in that case only the error tag remains.
                        if (retrofitResponse.isSuccessful()) {
                            LogUtils.d("fslocator: Response from retrofit");
                            callback.onStream(retrofitResponse.body(), false);
                        } else {
                            notifyCallback(new MtLocation("", 5));
                            FastLocator.appendError("post5");
                        }
                    } else {
                        notifyCallback(new MtLocation("", 5));
                        FastLocator.appendError("post5");
                    }
                } else if (response instanceof okhttp3.Response) {
                    okhttp3.Response httpResponse = (okhttp3.Response) response;
                    if (callback != null) {
                        LogUtils.d("fslocator: Response from httpclient");
                        // The okhttp path streams the body without checking the status code.
                        callback.onStream(httpResponse.body(), false);
                    } else {
                        notifyCallback(new MtLocation("", 7));
                        FastLocator.appendError("post7");
                    }
                }
            } else {
                notifyCallback(new MtLocation("", 5));
                FastLocator.appendError("post5");
            }

        } catch (Throwable ignored) {
            // Status 3 covers any exception thrown in this block, including one from onStream.
            notifyCallback(new MtLocation("", 3));
            FastLocator.appendError("post3");
        }
    }

    @Override
    public final void request() {
        try {
            collectDeviceInfo();
            postRequest(true);
        } catch (Throwable e) {
            FastLocator.appendError("post" + e.getMessage());
        }
    }

    @Override
    public final MtLocation convert(String data) {
        try {
            MtLocation mtLocation = null;
            if(!TextUtils.isEmpty(data)) {
                mtLocation = parseResponse(data);
                if(mtLocation != null) {
                    Bundle extras = mtLocation.getExtras();
                    if(extras == null) {
                        extras = new Bundle();
                        mtLocation.setExtras(extras);
                    }
                    // "from" is set to "post" only when it is absent, so an existing value is
                    // kept.
                    if(TextUtils.isEmpty(extras.getString("from"))) {
                        extras.putString("from", "post");
                    }

                    extras.putParcelableArrayList("wifiInfo", (ArrayList)scanResults);
                    extras.putParcelable("connectWifi", connectedWifi);
                    return mtLocation;
                }
            }
        } catch(Throwable e) {
            FastLocator.appendError("nbuild" + e.getMessage());
        }
        return null;
    }

    /**
     * Codes 5 and 6 are rejected before "data" is read. Any other code builds a full location, but
     * only code 0 is returned. A reply without "coords" logs "parse" plus the code and gives null.
     */
    private MtLocation parseResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if(code == 5 || code == 6) {
                FastLocator.appendError("parse" + code);
                return null;
            }
            JSONObject response = json.getJSONObject("data");
            JSONObject coords = null;
            if (response.has("coords")) {
                coords = response.getJSONObject("coords");
            }

            if(coords != null) {
                Location location = new Location("gears");
                location.setLatitude(coords.getDouble("lat"));
                location.setLongitude(coords.getDouble("lng"));

                if(coords.has("altitude")) {
                    location.setAltitude(coords.optDouble("altitude"));
                }
                // Accuracy is truncated to an int, so 35.7 becomes 35.
                location.setAccuracy(Double.valueOf(coords.getDouble("accuracy")).intValue());
                location.setTime(System.currentTimeMillis());

                Bundle extras = new Bundle();
                extras.putString("locationID", response.optString("locationID", ""));
                extras.putString("locationType", "mars");
                extras.putDouble("gpslat", coords.has("gpslat") ? coords.getDouble("gpslat") : 0);
                extras.putDouble("", coords.has("") ? coords.getDouble("") : 0);
                extras.putString("fromWhere", coords.has("fromWhere") ? coords.getString("fromWhere") : "");
                extras.putInt("loctype", coords.has("loctype") ? coords.getInt("loctype") : 0);
                extras.putInt("reqtype", coords.has("reqtype") ? coords.getInt("reqtype") : 0);
                extras.putBoolean("ismock", coords.has("ismock") && coords.getBoolean("ismock"));

                // Each optional section has its own try, so a malformed "cgiCoords", or a missing
                // "address", "indoors" or "mall", only leaves those extras out and the location is
                // still built.
                try {
                    //get cgi_coord start
                    JSONObject cgi_coord = response.optJSONObject("cgiCoords");
                    if (cgi_coord != null) {
                        Bundle cgiCoord_loc = new Bundle();
                        cgiCoord_loc.putDouble("lng", cgi_coord.getDouble("lng"));
                        cgiCoord_loc.putDouble("lat", cgi_coord.getDouble("lat"));
                        cgiCoord_loc.putDouble("", cgi_coord.getDouble(""));
                        cgiCoord_loc.putDouble("gpslat", cgi_coord.getDouble("gpslat"));
                        cgiCoord_loc.putFloat("accuracy", (float) cgi_coord.getDouble("radius"));
                        extras.putBundle("cgiCoord", cgiCoord_loc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //get address start
                    JSONObject address = response.getJSONObject("address");
                    if (address != null) {
                        // The combined readable string is stored first, followed by each address
                        // part under its own key.
                        String addr = new StringBuilder().append("country: ").append(address.optString("country", ""))
                                .append("province: ").append(address.optString("province", ""))
                                .append(" district: ").append(address.optString("district", ""))
                                .append(" city: ").append(address.optString("city", ""))
                                .append(" detail: ").append(address.optString("detail", ""))
                                .toString();
                        extras.putString("address", addr);

                        extras.putString("country", address.optString("country", ""));
                        extras.putString("province", address.optString("province", ""));
                        extras.putString("district", address.optString("district", ""));
                        extras.putString("city", address.optString("city", ""));
                        extras.putString("detail", address.optString("detail", ""));
                        extras.putString("adcode", address.optString("adcode", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // City ids default to -1 when the reply omits them.
                    extras.putLong("cityid_mt", response.optLong("cityid_mt", -1));
                    extras.putLong("cityid_dp", response.optLong("cityid_dp", -1));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    int indoortype = response.optInt("indoortype", -1);
                    extras.putInt("indoortype", indoortype);
                } catch (Throwable e) {
                    LogUtils.log(e);
                }

                try {
                    extras.putString("indoors", response.getString("indoors"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //start mall info
                    JSONObject index = response.getJSONObject("mall");
                    if (index != null) {
                        extras.putString("", index.optString("", ""));

                        extras.putString("idtype", index.optString("idtype", ""));
                        extras.putString("name", index.optString("name", ""));
                        extras.putDouble("weight", index.optDouble("weight", 0));
                        extras.putInt("type", index.optInt("type", -1));
                        extras.putInt("floor", index.optInt("floor", -1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // end mall info

                location.setExtras(extras);
                if(code == 0) {// only code 0 is a valid location
                    return new MtLocation(location, code);
                }
            }

            FastLocator.appendError("parse" + code);
        } catch (Throwable th) {
            FastLocator.appendError("parse" + th.getMessage());
        }
        return null;
    }

    /**
     * onLocation is always followed by onFinished, so each status report ends the request for the
     * callback; with no callback both calls are skipped.
     */
    private void notifyCallback(MtLocation mtLocation) {
        if(callback != null) {
            callback.onLocation(mtLocation);
            callback.onFinished();
        }
    }

    @Override
    public final void release() {
        cellProvider = null;
        wifiProvider = null;
        scanResults = null;
        cellTowers = null;
        connectedWifi = null;
        configChecker = null;
        towerHelper = null;
        prefs = null;
        retrofit = null;
        gearsApi = null;
        httpClient = null;

    }
}
