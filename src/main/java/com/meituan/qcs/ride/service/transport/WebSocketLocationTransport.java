/*
 * Sends lists of location pairs to the server through the IUploadWsApi endpoint and queues upload
 * work as new fixes arrive. onLocation hands each fix to the superclass and, when the network is
 * connected, schedules an UploadTask on ThreadPoolManager. uploadLocations turns a list into one
 * DriverLocations request, mapping each pair's first location to a Location entry and any second
 * location to a NaviLocation entry, sends it synchronously and, for a non-null response, reports
 * the delay since the last valid fix. isEnabled gates the transport on the OnRoadServiceConfig
 * found at construction.
 */
package com.meituan.qcs.ride.service.transport;

import android.location.LocationManager;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.service.OnRoadServiceConfig;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.driver.service.utils.NetworkUtils;
import com.meituan.qcs.driver.service.utils.ThreadPoolManager;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.xchannel.model.LBSLocations.DriverLocations;
import com.meituan.qcs.xchannel.model.LBSLocations.Location;
import com.meituan.qcs.xchannel.model.LBSLocations.NaviLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.List;

public class WebSocketLocationTransport extends AbstractLocationTransport {

    public static ChangeQuickRedirect patchRedirect53;
    private static final String TAG = "WebSocketLocationTransport";
    /**
     * Set once in the constructor; a fresh IUploadWsApi proxy is created from it on every upload.
     */
    private NetworkService uploadApi;
    /**
     * Null when the ServiceLocator lookup yields nothing; isEnabled then reports false.
     */
    @Nullable
    private OnRoadServiceConfig serviceConfig;

    public WebSocketLocationTransport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68af9f33d8e9f9c6f86e19c41846d215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68af9f33d8e9f9c6f86e19c41846d215");
            return;
        }
        this.uploadApi = NetworkServiceImpl.getInstance();
        // Looked up only here, so the transport keeps whatever config was returned when it was
        // built.
        this.serviceConfig = ServiceLocator.getDefaultService(OnRoadServiceConfig.class);
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87c4832234b630d5e6355369bc2830dd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87c4832234b630d5e6355369bc2830dd")).booleanValue();
        }
        // A missing config counts as disabled rather than throwing.
        return this.serviceConfig != null && this.serviceConfig.isLocationEnabled();
    }

    /**
     * Builds one request from the whole list, sends it on the calling thread and returns whether
     * the response was successful; a null response returns false and an IOException from execute()
     * reaches the caller. An empty list still sends a request with no locations.
     */
    @Override
    public final boolean uploadLocations(List<Pair<QcsLocation, QcsLocation>> locations) throws IOException {
        Object[] objArr = {locations};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7313c8173cc662ebee6f61da2f47c7c6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7313c8173cc662ebee6f61da2f47c7c6")).booleanValue();
        }
        Logger.debug(TAG, "WebSocketLocationTransport----uploadLocation");
        DriverLocations.DriverLocationsBuilder param = DriverLocations.newBuilder();
        // An offline driver maps to 1, an online one to 0.
        param.setVehicleStatus(!DriverManagerImpl.getInstance().getDriver().isOnline() ? 1 : 0);
        // seqNo carries the ongoing order count, the same value fillLocation and fillNaviLocation
        // write into each entry's type.
        param.setSeqNo(getOngoingOrderCount());
        // After the loop these hold the values of the last valid first location in list order;
        // time stays 0 when none is valid.
        String provider = null;
        long time = 0;
        for (int i = 0; i < locations.size(); i++) {
            Pair<QcsLocation, QcsLocation> currentPair = locations.get(i);
            Location.LocationBuilder location = Location.newBuilder();
            // When currentPair.first is null, fillLocation leaves the builder as created, and it
            // is still built and added, so every pair yields one Location entry.
            fillLocation(location, currentPair.first);
            param.addLocations(location.build());
            // Navi entries are added only for pairs that have a second location, so naviLocations
            // can be shorter than locations and their indexes need not line up.
            if (currentPair.second != null) {
                NaviLocation.NaviLocationBuilder naviLocation = NaviLocation.newBuilder();
                fillNaviLocation(naviLocation, currentPair.second);
                param.addNaviLocations(naviLocation.build());
            }
            if (currentPair.first != null && ((QcsLocation) currentPair.first).isValidResult()) {
                time = ((QcsLocation) currentPair.first).getTime();
                provider = ((QcsLocation) currentPair.first).getProvider();
            }
        }
        // execute() blocks the calling thread until the server answers or an IOException is
        // thrown.
        Response<Object> uploadedApiResponse = uploadApi.create(IUploadWsApi.class).uploadLocation((DriverLocations) param.build()).execute();
        if (uploadedApiResponse == null) {
            return false;
        }
        // Network-provider fixes are skipped, and so is a batch with no valid fix, where time
        // stays 0.
        if (time > 0 && !TextUtils.equals(LocationManager.NETWORK_PROVIDER, provider)) {
            // With the last valid fix at time 1000 and getNtpTime() returning 4500, the reported
            // interval is 3500.
            LocationTimeReporter.reportInterval(TimeUtils.getNtpTime() - time);
        }
        // The delay is reported for any non-null response, before success is checked, so failed
        // responses are measured too.
        return uploadedApiResponse.isSuccessful();
    }

    /**
     * Copies one fix into a Location builder and does nothing if either argument is null.
     * horizontalAccuracy, valid and city are written as constants rather than fix data, type is
     * the ongoing order count and source is the fix's errorNo.
     */
    private void fillLocation(Location.LocationBuilder locationBuilder, QcsLocation qcsLocation) {
        Object[] objArr = {locationBuilder, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73a216aa016966b878ec3a8bfedc7dea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73a216aa016966b878ec3a8bfedc7dea");
        } else if (locationBuilder != null && qcsLocation != null) {
            locationBuilder.setLongitude(qcsLocation.getLongitude()).setLatitude(qcsLocation.getLatitude()).setBearing(qcsLocation.getBearing()).setSpeed(qcsLocation.getSpeed()).setTime(qcsLocation.getTime()).setType(getOngoingOrderCount()).setSource(qcsLocation.errorNo).setAccuracy(qcsLocation.getAccuracy()).setHorizontalAccuracy(0.0d).setProvider(qcsLocation.getProvider()).setAltitude(qcsLocation.getAltitude()).setValid(false).setCity("");
            // address carries the fix's sourceProvider, while provider above carries
            // getProvider().
            locationBuilder.setAddress(qcsLocation.sourceProvider);
        }
    }

    /**
     * Same mapping as fillLocation for the navigation fix, with fewer fields; here provider takes
     * sourceProvider instead of getProvider().
     */
    private void fillNaviLocation(NaviLocation.NaviLocationBuilder naviLocationBuilder, QcsLocation qcsLocation) {
        Object[] objArr = {naviLocationBuilder, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54441f79c938e261464394ef2f7227ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54441f79c938e261464394ef2f7227ca");
        } else if (naviLocationBuilder != null && qcsLocation != null) {
            naviLocationBuilder.setLongitude(qcsLocation.getLongitude()).setLatitude(qcsLocation.getLatitude()).setBearing(qcsLocation.getBearing()).setSpeed(qcsLocation.getSpeed()).setTime(qcsLocation.getTime()).setType(getOngoingOrderCount()).setAccuracy(qcsLocation.getAccuracy()).setAltitude(qcsLocation.getAltitude()).setProvider(qcsLocation.sourceProvider);
        }
    }

    /**
     * Runs the superclass handling first, then schedules an upload only when NetworkUtils reports
     * a connection; without one nothing is scheduled and only a debug line is logged.
     */
    @Override
    public final void onLocation(QcsLocation location, QcsLocation locationNavi) {
        Object[] objArr = new Object[2];
        objArr[0] = location;
        objArr[1] = locationNavi;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1479c6a8b5dcc860d780c7b0302b13ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1479c6a8b5dcc860d780c7b0302b13ff");
            return;
        }
        super.onLocation(location, locationNavi);
        if (NetworkUtils.isNetworkConnected()) {
            // Each connected callback queues a new UploadTask, so fixes arriving close together
            // schedule several tasks.
            ThreadPoolManager.execute(2, new AbstractLocationTransport.UploadTask());
            Logger.debug(TAG, "Network is available ---has new QcsLocation and now upload-------");
            return;
        }
        Logger.debug(TAG, "Network is not Available ---");
    }
}
