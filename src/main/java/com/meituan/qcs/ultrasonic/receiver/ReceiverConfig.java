/*
 * Process-wide holder for the receiver settings shared by the proxy, the callback and the
 * reporter: the Android context, the code config, persistent storage, Gson, two key strings and
 * the current target codes. Callers reach it through getInstance. The stored config text is read
 * and written under CONFIG_KEY only when a storage has been set. clearInstance drops the
 * singleton, so the next getInstance starts again from defaults.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("WeakerAccess")
public final class ReceiverConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CONFIG_KEY = "receive_config";

    static ReceiverConfig instance;

    /**
     * Lazily creates the singleton under the class lock. The first caller gets a fresh instance
     * whose context, storage and Gson stay null until their setters run.
     */
    public static synchronized ReceiverConfig getInstance() {
    	if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bd13b599bb195accc87bb4b839dcdd99", 4611686018427387904L)) {
            return (ReceiverConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bd13b599bb195accc87bb4b839dcdd99");
        }
        if (instance == null) {
            instance = new ReceiverConfig();
        }
        return instance;
    }

    public ReceiverConfig() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8eec4d3a25628bad24034208f6e0c70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8eec4d3a25628bad24034208f6e0c70");
            return;
        }
        // Starts with a default CodeConfig, so getConfig is non-null unless setConfig(null) is
        // called. ReceiverProxy falls back to a code length of 4 only in that case.
        config = new CodeConfig();
    }

    Context context;

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public CodeConfig config;

    public final CodeConfig getConfig() {
        return config;
    }

    public final void setConfig(CodeConfig config) {
        this.config = config;
    }

    ReceiverStorage storage;

    public final void setStorage(ReceiverStorage storage) {
        this.storage = storage;
    }

    /**
     * Kept apart from hasKey below. Reporter sends this value as appName and sends hasKey as
     * hashKey.
     */
    String hashKey;

    public final void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public final String getHashKey() {
        return hashKey;
    }

    private String hasKey;

    /**
     * An empty or null key triggers a hashkey.null report before the value is returned unchanged.
     * That report builds its own parameters and does not call back into this getter.
     */
    public final String getHasKey() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21d527109e46be1518a1d90d8a81fb6e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21d527109e46be1518a1d90d8a81fb6e");
        }
        if (TextUtils.isEmpty(hasKey)) {
            Reporter.reportHashKeyNull("getHasKey isEmpty");
        }
        return hasKey;
    }

    public final void setHasKey(String hasKey) {
    	if (PatchProxy.isSupport(new Object[]{hasKey}, this, changeQuickRedirect, false, "dc718bc4b995d3116d7563a57ad4f694", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasKey}, this, changeQuickRedirect, false, "dc718bc4b995d3116d7563a57ad4f694");
            return;
        }
        // An empty value is reported but still stored, so clearing with null is allowed and always
        // leaves a report behind.
        if (TextUtils.isEmpty(hasKey)) {
            Reporter.reportHashKeyNull("setHasKey isEmpty");
        }
        this.hasKey = hasKey;
    }

    public int[] resultCodes;

    public final void setResultCodes(int[] resultCodes) {
        this.resultCodes = resultCodes;
    }

    public final int[] getResultCodes() {
        return resultCodes;
    }

    public final String getResultString() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5741e288bda292eccf143930fbae6066", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5741e288bda292eccf143930fbae6066");
        }
        // Uses whatever codes are stored at the moment, including null right after
        // ReceiverProxy.setHashKey clears them.
        return DigitCodec.digitsToString(resultCodes);
    }

    Gson gson;

    public final void setGson(Gson gson) {
        this.gson = gson;
    }

    public final Gson getGson() {
        return gson;
    }

    public final void saveConfig(String content) {
    	if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "d49c09950eff3b8dfa39a288d09d5c89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "d49c09950eff3b8dfa39a288d09d5c89");
            return;
        }
        // Without a storage the content is dropped and no error is raised.
        if (storage != null) {
            storage.putString(CONFIG_KEY, content);
        }
    }

    public final String loadConfig() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2da623998f0bfcbb2e55ce3b62b16b64", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2da623998f0bfcbb2e55ce3b62b16b64");
        }
        // Returns an empty string both when no storage is set and when nothing was saved under
        // CONFIG_KEY.
        String result = "";
        if (storage != null) {
            result = storage.getString(CONFIG_KEY, "");
        }
        return result;
    }

    /**
     * Only nulls the static reference, and does so without the lock that getInstance takes.
     * Holders of the old instance keep using it, while new callers get a fresh one.
     */
    public final void clearInstance() {
        instance = null;
    }
}
