/*
 * Defines the abstract network client for the verification flow. Callers get a concrete client
 * from getInstance, which delegates to BaseFactory, and then issue loads, requests and submissions
 * whose results arrive through DetectionCallback. Subclasses supply the transport, while the final
 * helpers here build the shared request fields: buildParams merges id, request code, list index,
 * front-end version, fingerprint and the behavior token into one map. Each non-abstract method
 * first asks PatchProxy and, when a patch is registered, returns the dispatched result instead of
 * running its own body.
 */
package com.meituan.android.yoda.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class YodaNetworkClient {

    /**
     * Computed once when the class is initialized and shared by every client instance; buildParams
     * copies it into each request under "feVersion".
     */
    protected static final String feVersion = YodaUtils.getFeVersion();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true in the constructor; ensureReady only moves it from false to true, so no code in
     * this class ever clears it.
     */
    public AtomicBoolean ready;

    public YodaNetworkClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2ed4ebb79dd5617029cd5aaa8e7d100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2ed4ebb79dd5617029cd5aaa8e7d100");
            return;
        }
        this.ready = new AtomicBoolean(true);
    }

    /**
     * Returns whatever BaseFactory supplies, so whether repeated calls yield the same client is
     * decided there.
     */
    public static YodaNetworkClient getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f0a8cd0e04295ffcc9d0cb4d3ab66649", 4611686018427387904L)) {
            return (YodaNetworkClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f0a8cd0e04295ffcc9d0cb4d3ab66649");
        }
        return BaseFactory.getClient();
    }

    public abstract YodaNetworkClient setContext(Context context);

    public abstract void loadAsync(String requestCode, DetectionCallback<YodaResult> callback);

    public abstract void loadImage(String requestCode, String action, DetectionCallback<CaptchaImage> callback);

    public abstract void loadImageByKey(String key, DetectionCallback<CaptchaImage> callback);

    public abstract YodaNetworkClient reset();

    /**
     * The compare-and-set leaves a true flag untouched and turns false into true atomically, so
     * concurrent callers cannot race; returning this allows chaining, as in
     * getInstance().ensureReady().loadAsync(code, cb).
     */
    public final YodaNetworkClient ensureReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c009a9e634d311e3a78b8c738275e56b", 4611686018427387904L)) {
            return (YodaNetworkClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c009a9e634d311e3a78b8c738275e56b");
        }
        AtomicBoolean atomicBoolean = this.ready;
        atomicBoolean.compareAndSet(false, true);
        return this;
    }

    public abstract void sendRequest(String tag, int id, String action, String requestCode, String listIndex, File file, String fileKey, HashMap<String, String> params, DetectionCallback<YodaResult> listener);

    public abstract void sendRequest(String tag, int id, String action, String requestCode, String listIndex, HashMap<String, String> params, DetectionCallback<YodaResult> listener);

    public abstract void sendRequestAsync(String tag, int id, String action, String requestCode, String listIndex, HashMap<String, String> params, DetectionCallback<YodaResult> callback);

    public abstract void submitVerify(String tag, int id, String action, String requestCode, String listIndex, HashMap<String, String> params, DetectionCallback<YodaResult> callback);

    /**
     * Asks the fingerprint plugin registered with YodaPlugins on every call, so no value is cached
     * here.
     */
    public final String getFingerprint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "585f49110a48e08d5f97be63b04368d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "585f49110a48e08d5f97be63b04368d5");
        }
        return YodaPlugins.getInstance().getFingerprintPlugin().getFingerprint();
    }

    /**
     * Fills the caller's map in place and returns that same instance, so the caller sees the added
     * keys in its own map.
     */
    public final HashMap<String, String> buildParams(int id, String requestCode, String listIndex, HashMap<String, String> params) {
        Object[] objArr = {Integer.valueOf(id), requestCode, listIndex, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cee68d33d88c5a3dac949e93b5285ed2", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cee68d33d88c5a3dac949e93b5285ed2");
        }
        // A null map is replaced by a fresh one sized for the fields added below.
        if (params == null) {
            params = new HashMap<>(8);
        }
        // These puts overwrite any same-named keys the caller passed; for id 3, code "abc" and
        // index "0" the map gets id="3", request_code="abc", listIndex="0". A null code or index
        // is stored as a null value, which HashMap allows.
        params.put("id", String.valueOf(id));
        params.put("request_code", requestCode);
        params.put("listIndex", listIndex);
        params.put("feVersion", feVersion);
        params.put("fingerprint", getFingerprint());
        // adds the collected behavior and environment data as "_token"
        BehaviorCollector.getInstance().putSecurityToken(params);
        return params;
    }

    /**
     * Result type for the image loaders, pairing a bitmap with its image URL; both fields are
     * public and stay null until set.
     */
    public final static class CaptchaImage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Bitmap bitmap;
        public String imageUrl;

        public CaptchaImage() {
        }
    }

    /**
     * Unlike the other loaders, hands the raw ResponseBody to the callback instead of a parsed
     * result.
     */
    public abstract void downloadResource(String body, String url, DetectionCallback<ResponseBody> callback);
}
