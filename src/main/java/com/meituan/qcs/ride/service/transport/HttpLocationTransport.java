/*
 * Uploads buffered location pairs as one JSON body per batch over HTTP, on a schedule whose period
 * depends on the driver's duty state. onWorkStatus cancels the old schedule through the parent
 * class and then starts UploadTask at a fixed rate: 9 s while on duty or online, otherwise a
 * timeout from OnRoadServiceConfig given in minutes. Each run calls uploadLocations, which turns
 * the first element of each pair into a full record and the second into a reduced navigation
 * record. It also tags the request with online state and reports how old the newest usable fix is.
 * Uploading is disabled when no config service is available or the config turns it off.
 */
package com.meituan.qcs.ride.service.transport;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.service.OnRoadServiceConfig;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpLocationTransport extends AbstractLocationTransport {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "HttpLocationTransport";
    /**
     * Taken from NetworkServiceImpl and used to build the IUploadHttpApi client on every upload.
     */
    private NetworkService networkClient;
    @Nullable
    private OnRoadServiceConfig config;

    public HttpLocationTransport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22ed0cd34386ac78017fcc7a3a3c81b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22ed0cd34386ac78017fcc7a3a3c81b3");
            return;
        }
        this.networkClient = NetworkServiceImpl.getInstance();
        this.config = ServiceLocator.getDefaultService(OnRoadServiceConfig.class);
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9cdbf24290e007f6d241c891c11ddba9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9cdbf24290e007f6d241c891c11ddba9")).booleanValue();
        }
        if (this.config == null || !this.config.isUploadEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public final void onWorkStatus(boolean isOnDuty) {
        Object[] objArr = {isOnDuty ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "159d739c9c3335f668c492f37d5549f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "159d739c9c3335f668c492f37d5549f7");
            return;
        }
        // Must come first: the parent cancels the previous schedule before a new one is stored in
        // uploadTask.
        super.onWorkStatus(isOnDuty);
        long interval = 0;
        boolean isWorking = DriverManagerImpl.getInstance().getDriver().isOnline();
        // Example: when offline and off duty with a config timeout of 3, the interval is 3 * 60 *
        // 1000 = 180000 ms; when on duty or online it is 9000 ms.
        if (isOnDuty || isWorking) {
            interval = AbstractLocationTransport.INITIAL_DELAY_MS;
        } else if (this.config != null) {
            interval = ((long) this.config.getTimeoutMillis()) * 60 * 1000;
        }
        // A missing config or a zero or negative timeout would give a non-positive period, which
        // scheduleAtFixedRate rejects, so 300000 ms (five minutes) is used instead.
        if (interval <= 0) {
            interval = 300000;
        }
        Logger.trace(TAG, "upload_interval=".concat(String.valueOf(interval)));
        // The initial delay equals the period, so the first upload happens one full interval after
        // the duty change rather than at once.
        this.uploadTask = this.executor.scheduleAtFixedRate(new AbstractLocationTransport.UploadTask(), interval, interval, TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean uploadLocations(List<Pair<QcsLocation, QcsLocation>> list) throws JSONException, IOException {
        int i;
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1452f092201c34d5b0ee5a7fcb789921", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1452f092201c34d5b0ee5a7fcb789921")).booleanValue();
        }
        Logger.debug("HttpLocationTransport", "HttpLocationTransport-----uploadLocation");
        JSONObject json = new JSONObject();
        String mDriverId = DriverManagerImpl.getInstance().getDriver().getUid();
        json.put("rid", mDriverId);
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonSubArray = new JSONArray();
        // Tracks the newest pair in list order whose first fix has positive coordinates; it is
        // used after the request for the delay report.
        long lastLocationTime = 0;
        String lastLocationProvider = null;
        for (int index = 0; index < list.size(); index++) {
            Pair<QcsLocation, QcsLocation> pair = list.get(index);
            JSONObject jso = new JSONObject();
            // A null pair adds nothing; a pair whose first fix is null still adds an empty object
            // to locations.
            if (pair != null) {
                QcsLocation qcsLocation = pair.first;
                Object[] objArr2 = {jso, qcsLocation};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9733c3c16d4ebc2315cf75962f123478", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9733c3c16d4ebc2315cf75962f123478");
                } else if (qcsLocation != null) {
                    jso.put("longitude", qcsLocation.getLongitude());
                    jso.put("latitude", qcsLocation.getLatitude());
                    jso.put("direction", qcsLocation.getBearing());
                    jso.put("speed", qcsLocation.getSpeed());
                    jso.put("timeStamp", qcsLocation.getTime());
                    jso.put("status", getOngoingOrderCount());
                    jso.put("errorNo", qcsLocation.errorNo);
                    jso.put("accuracy", qcsLocation.getAccuracy());
                    jso.put("provider", qcsLocation.getProvider());
                    jso.put("altitude", qcsLocation.getAltitude());
                    jso.put("sdk", qcsLocation.sourceProvider);
                    jso.put("external", "");
                }
                jsonArray.put(jso);
                // naviLocations gets an entry only when a network fix is present, so its indexes
                // do not always line up with those of locations.
                if (pair.second != null) {
                    JSONObject json2 = new JSONObject();
                    QcsLocation qcsLocation2 = pair.second;
                    Object[] objArr3 = {json2, qcsLocation2};
                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "7d3355ab590a10471659534c11956037", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "7d3355ab590a10471659534c11956037");
                    } else if (qcsLocation2 != null) {
                        json2.put("longitude", qcsLocation2.getLongitude());
                        json2.put("latitude", qcsLocation2.getLatitude());
                        json2.put("direction", qcsLocation2.getBearing());
                        json2.put("speed", qcsLocation2.getSpeed());
                        json2.put("timeStamp", qcsLocation2.getTime());
                        json2.put("status", getOngoingOrderCount());
                        json2.put("accuracy", qcsLocation2.getAccuracy());
                        json2.put("altitude", qcsLocation2.getAltitude());
                        json2.put("sdk", qcsLocation2.sourceProvider);
                    }
                    jsonSubArray.put(json2);
                }
                // Because later pairs overwrite earlier ones, this ends as the last valid fix in
                // the batch.
                if (pair.first != null && pair.first.isPositiveLatLng()) {
                    lastLocationTime = pair.first.getTime();
                    lastLocationProvider = pair.first.getProvider();
                }
            }
        }
        json.put("locations", jsonArray);
        json.put("naviLocations", jsonSubArray);
        json.put("status", getOngoingOrderCount());
        String jsonStr = json.toString();
        // The second request argument is 0 when the driver is online and 1 otherwise.
        if (DriverManagerImpl.getInstance().getDriver().isOnline()) {
            i = 0;
        } else {
            i = 1;
        }
        Response<Object> response = this.networkClient.create(IUploadHttpApi.class).uploadLocation(jsonStr, i).execute();
        // A null response counts as a failure, so UploadTask puts the whole batch back.
        if (response == null) {
            return false;
        }
        // The delay between the last fix and now is reported only when such a fix exists and
        // was not network-provided.
        if (lastLocationTime > 0 && !TextUtils.equals("network", lastLocationProvider)) {
            LocationTimeReporter.reportInterval(TimeUtils.currentTimeMillis() - lastLocationTime);
        }
        // The response's own success flag decides whether the batch counts as uploaded.
        return response.isSuccessful();
    }

    /**
     * Fills json with every field of qcsLocation plus the current ongoing order status; a null
     * location leaves json unchanged.
     */
    private void fillFullLocation(JSONObject json, QcsLocation qcsLocation) throws JSONException {
        Object[] objArr = {json, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9733c3c16d4ebc2315cf75962f123478", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9733c3c16d4ebc2315cf75962f123478");
        } else if (qcsLocation != null) {
            json.put("longitude", qcsLocation.getLongitude());
            json.put("latitude", qcsLocation.getLatitude());
            json.put("direction", qcsLocation.getBearing());
            json.put("speed", qcsLocation.getSpeed());
            json.put("timeStamp", qcsLocation.getTime());
            json.put("status", getOngoingOrderCount());
            json.put("errorNo", qcsLocation.errorNo);
            json.put("accuracy", qcsLocation.getAccuracy());
            json.put("provider", qcsLocation.getProvider());
            json.put("altitude", qcsLocation.getAltitude());
            json.put("sdk", qcsLocation.sourceProvider);
            json.put("external", "");
        }
    }

    /**
     * Like fillFullLocation but without errorNo, provider and external, matching the naviLocations
     * entries built in uploadLocations.
     */
    private void fillBasicLocation(JSONObject json, QcsLocation qcsLocation) throws JSONException {
        Object[] objArr = {json, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d3355ab590a10471659534c11956037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d3355ab590a10471659534c11956037");
        } else if (qcsLocation != null) {
            json.put("longitude", qcsLocation.getLongitude());
            json.put("latitude", qcsLocation.getLatitude());
            json.put("direction", qcsLocation.getBearing());
            json.put("speed", qcsLocation.getSpeed());
            json.put("timeStamp", qcsLocation.getTime());
            json.put("status", getOngoingOrderCount());
            json.put("accuracy", qcsLocation.getAccuracy());
            json.put("altitude", qcsLocation.getAltitude());
            json.put("sdk", qcsLocation.sourceProvider);
        }
    }
}
