/*
 * Answers calls from the JavaScript bridge by filling the adapter's JsCallback replies with native
 * data. handleRequest registers a GPS location listener that replies with latitude and longitude.
 * setErrorListener replies with the stored city, setStateListener with a driver profile, and
 * requestTwo with the fingerprint. requestFour passes sharing to ShareDispatcher, while
 * requestFive and the static chooseImage hand image work to their handlers. The constructor writes
 * photoDir, callbackId and callbackSessionId into static fields, so the most recently constructed
 * instance supplies what chooseImage and setErrorListener read. Guarded methods consult PatchProxy
 * first and return as soon as it dispatches.
 */
package com.meituan.qcs.r.module.knb;

import android.support.annotation.NonNull;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansadapter.BaseTitansAdapter;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.CityResult;
import com.dianping.titansmodel.CloseResult;
import com.dianping.titansmodel.FingerPrintResult;
import com.dianping.titansmodel.OneResult;
import com.dianping.titansmodel.ShareResult;
import com.dianping.titansmodel.StateResult;
import com.dianping.titansmodel.ThreeResult;
import com.dianping.titansmodel.UploadResult;
import com.dianping.titansmodel.apimodel.OneRequest;
import com.dianping.titansmodel.apimodel.ShareRequest;
import com.dianping.titansmodel.apimodel.ThreeRequest;
import com.dianping.titansmodel.apimodel.TwoRequest;
import com.dianping.titansmodel.apimodel.UploadParams;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.r.module.knb.jshandlers.ChooseImageJsHandler;
import com.meituan.qcs.r.module.knb.jshandlers.UploadImageHandler;
import com.meituan.qcs.r.module.knb.model.ChooseImageParams;
import com.meituan.qcs.r.module.knb.model.DriverProfile;
import com.meituan.qcs.r.module.knb.share.ShareDispatcher;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class KnbLocationModule extends BaseTitansAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three are static, so they are shared by every instance and by the static chooseImage,
     * and each construction overwrites them. Until a constructor body has run, they are null.
     */
    public static String photoDir;
    public static String callbackId;
    private static String callbackSessionId;

    public KnbLocationModule(String photoDir, String callbackId, String callbackSessionId) {
        Object[] objArr = {photoDir, callbackId, callbackSessionId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55d880bd62145cd773f362d6a85d670b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55d880bd62145cd773f362d6a85d670b");
            return;
        }
        // Writing through this still assigns the static fields. A dispatched constructor returns
        // before reaching this point, which leaves any earlier values in place.
        this.photoDir = photoDir;
        this.callbackId = callbackId;
        this.callbackSessionId = callbackSessionId;
    }

    public static void chooseImage(ChooseImageParams chooseImageParams, JsCallback<ChooseImageResult> callback) {
        Object[] objArr = {chooseImageParams, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Passes a null target and true, where the instance methods pass this and false, because a
        // static method has no instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e37650f950fddb860e2deff103b41102", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e37650f950fddb860e2deff103b41102");
        } else {
            // Reads the static photoDir and callbackId rather than the arguments, so the result
            // depends on which module was constructed last.
            new ChooseImageJsHandler(chooseImageParams, callback).chooseImage(KnbLocationModule.photoDir, KnbLocationModule.callbackId);
        }
    }

    @Override
    public final void handleRequest(JSONObject jsonObject, final JsCallback<JsResult> callback) {
        Object[] objArr = {jsonObject, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26942f480153bb88e0b3e246ab5a7da8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26942f480153bb88e0b3e246ab5a7da8");
            return;
        }
        // The base adapter processes the request first; the location lookup below starts after it
        // returns, whatever it did.
        super.handleRequest(jsonObject, callback);
        LocationRequest.LocationRequestBuilder builder = new LocationRequest.LocationRequestBuilder();
        // GPS and city resolution are set on the builder before build(), so the built request
        // carries both.
        builder.useGps = true;
        builder.needCity = true;
        LocationRequest request = builder.build();
        // A new listener is added on each call. It holds this call's callback, which it answers
        // whenever onLocationChanged fires for it.
        LocationStrategy.getClient(AppContextHolder.appContext).addListener(new LocationListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLocationChanged(@NonNull QcsLocation location) {
                Object[] objArr = {location};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d38b9126498d92b57033c9d156d2460e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d38b9126498d92b57033c9d156d2460e");
                    return;
                }
                // KnbLocationModule.this is needed because a bare this inside the anonymous
                // listener refers to the listener itself.
                KnbLocationModule.this.replyWithLocation(location, callback);
            }
        }, request);
    }

    private void replyWithLocation(QcsLocation location, JsCallback<JsResult> callback) {
        Object[] objArr = {location, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7e56f9edb7a80e76e3209d3d2f32bbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7e56f9edb7a80e76e3209d3d2f32bbf");
        } else if (callback != null) {
            // Null locations and those failing isPositiveLatLng both get failCallback(null), with
            // no payload.
            if (location == null || !location.isPositiveLatLng()) {
                callback.failCallback(null);
                return;
            }
            JsResult result = new JsResult();
            // Coordinates are boxed as Double under the keys lat and lng, so a fix at 39.9, 116.4
            // replies lat=39.9 and lng=116.4.
            result.put("lat", Double.valueOf(location.getLatitude()));
            result.put("lng", Double.valueOf(location.getLongitude()));
            callback.successCallback(result);
        }
    }

    @Override
    public final void setErrorListener(JsCallback<CityResult> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "279f2e4ad35f9c0f6474f5b809b7d169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "279f2e4ad35f9c0f6474f5b809b7d169");
            return;
        }
        // Reads the city already held by LocationStore instead of starting a location request as
        // handleRequest does.
        CityInfo cityInfo = LocationStore.getInstance().getCity();
        CityResult cityResult = new CityResult();
        // The session id is set before the branch, so both the success and the failure reply carry
        // it. On failure, only the session id is filled in here.
        cityResult.sessionId = callbackSessionId;
        if (cityInfo != null) {
            cityResult.cityCode = cityInfo.getCityCode();
            cityResult.cityName = cityInfo.getCityName();
            callback.successCallback(cityResult);
            return;
        }
        callback.failCallback(cityResult);
    }

    @Override
    public final void setStateListener(JsCallback<StateResult> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f63a02b52d007b3b7436fb0a842ad0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f63a02b52d007b3b7436fb0a842ad0d");
            return;
        }
        // Looks up the login service on each call. A null service, or getDriver() returning null,
        // would throw before any reply is sent.
        ILoginService loginService = ServiceLocator.getDefaultService(ILoginService.class);
        callback.successCallback(new DriverProfile(DriverManagerImpl.getInstance().getDriver(), loginService.getPriority()));
    }

    @Override
    public final void requestTwo(TwoRequest request, JsCallback<FingerPrintResult> callback) {
        Object[] objArr = {request, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae3ea28af1661aafefd94c1b48770212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae3ea28af1661aafefd94c1b48770212");
            return;
        }
        FingerPrintResult fingerPrintResult = new FingerPrintResult();
        // Same provider value as KnbEnvInfo.getFingerprint, and the reply always goes to the
        // success callback.
        fingerPrintResult.fingerPrint = KnbManager.getInstance().getProvider().getMTFingerPrint();
        callback.successCallback(fingerPrintResult);
    }

    @Override
    public final void setCloseListener(JsCallback<CloseResult> callback) {
    }

    @Override
    public final void requestFour(ShareRequest request, JsCallback<ShareResult> callback) {
        Object[] objArr = {request, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0588f63914e59877a4493c70c929006", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0588f63914e59877a4493c70c929006");
            return;
        }
        // A fresh ShareDispatcher is made per request, and the request and callback travel
        // together in the event; nothing is replied from this method itself.
        new ShareDispatcher().onShareEvent(new ShareDispatcher.ShareEvent(request, callback));
    }

    @Override
    public final void requestOne(OneRequest request, JsCallback<OneResult> callback) {
    }

    @Override
    public final void requestThree(ThreeRequest request, JsCallback<ThreeResult> callback) {
    }

    @Override
    public final void setDataListener(JsCallback<CloseResult> callback) {
    }

    @Override
    public final void requestFive(UploadParams uploadParams, JsCallback<UploadResult> callback) {
        Object[] objArr = {uploadParams, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4252146f8b84ccc044e72f963230d066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4252146f8b84ccc044e72f963230d066");
        } else if (uploadParams != null) {
            Driver driver = DriverManagerImpl.getInstance().getDriver();
            // The current driver's vehicle model is the only driver value the upload handler
            // receives, and getDriver() must not return null here.
            new UploadImageHandler(uploadParams, callback).uploadImages(driver.getVehicleModel());
        }
    }
}
