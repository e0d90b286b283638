/*
 * Finds, caches and stores an app-wide UUID. init first reads the multi-process shared preferences
 * file "APP_UUID"; if it holds a value, that value becomes the in-memory cache and nothing else
 * runs. Otherwise init sets up the UuidManager SDK with an HTTP client and a fingerprint provider,
 * registers a listener, and caches whatever getUuid returns right away. When the listener later
 * gets a non-empty value, it unregisters itself and updates the cache, and writes to preferences
 * only if nothing is stored yet. Most methods start with a PatchProxy.isSupport check; when it
 * passes, the call goes to PatchProxy.accessDispatch and the body is skipped.
 */
package com.meituan.banma.base.common.uuid;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.banma.base.common.AppConfig;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.banma.base.common.sharepreferences.SharedPrefsFactory;
import com.meituan.metrics.traffic.reflection.HttpClientTrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.ExtraInfoProvider;
import com.meituan.uuid.UuidListener;
import com.meituan.uuid.UuidManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.impl.client.DefaultHttpClient;

public final class UuidProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not final; the anonymous listener reads it through getLogTag.
     */
    private static String logTag = "banmabase UUIDProvider";
    private static final String UUID_KEY = "APP_UUID";
    /**
     * Starts as null and may become the empty string when preferences have no entry, so readers
     * test it with TextUtils.isEmpty rather than against null.
     */
    private static String cachedUuid;
    private static UuidCallback callback;

    /**
     * Requires AppConfig.context to be set, since the preference reads use it. str is the
     * fingerprint sent as extra info, not a UUID.
     */
    public static void init(final Context context, final String str, UuidCallback uuidCallback) {
        Object[] objArr = {context, str, uuidCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0ef73545f98ae1cef05990b783f0eb9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0ef73545f98ae1cef05990b783f0eb9e");
            return;
        }
        LogUtils2.info(logTag, "buildUUID");
        // Assigned before the early return, so the callback is kept on both paths.
        callback = uuidCallback;
        cachedUuid = readUuidFromPrefs();
        // A stored value ends init here, so the SDK is never set up and no listener is registered
        // in this process.
        if (!TextUtils.isEmpty(cachedUuid)) {
            LogUtils2.info(logTag, "getUUIDFromSp uuid = " + cachedUuid);
            onUuidChanged(cachedUuid);
            return;
        }
        LogUtils2.info(logTag, "init uuid sdk");
        try {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpClientTrafficHook.hook(defaultHttpClient);
            HttpClientTrafficHook.hook(defaultHttpClient);
            // The provider captures str; an empty str gives an empty map, while "abc" gives
            // {"fingerprint": "abc"}.
            UuidManager.init(defaultHttpClient, new ExtraInfoProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Map<String, String> getExtraInfo() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "607d3af983ded6fedf392ddccc4ab6a3", 4611686018427387904L)) {
                        return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "607d3af983ded6fedf392ddccc4ab6a3");
                    }
                    HashMap hashMap = new HashMap();
                    if (!TextUtils.isEmpty(str)) {
                        hashMap.put("fingerprint", str);
                    }
                    return hashMap;
                }
            });
            // Captured as final so the listener can remove itself from this same manager.
            final UuidManager manager = UuidManager.getInstance();
            UuidListener anonymousListener = new UuidListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onUuidObtained(Context context, String str) {
                    Object[] objArr = {context, str};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d75103871db990abe70373d2bc412ae6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d75103871db990abe70373d2bc412ae6");
                        return;
                    }
                    LogUtils2.info(getLogTag(), "notify uuid = " + str);
                    // Null or empty notifications are only logged, and the listener stays
                    // registered, so a later notification can still deliver a value.
                    if (!TextUtils.isEmpty(str)) {
                        LogUtils2.info(getLogTag(), "get UUID success uuid = " + str);
                        // Unregister this listener once a UUID has arrived
                        UuidManager uuidManager = manager;
                        UuidListener listener = this;
                        Object[] objArr2 = new Object[]{listener};
                        ChangeQuickRedirect changeQuickRedirect3 = UuidManager.changeQuickRedirect;
                        // Removal uses the same patch guard as registration: a patch may replace
                        // the direct listeners.remove.
                        if (PatchProxy.isSupport(objArr2, uuidManager, changeQuickRedirect3, false, "a5a6b260775b5296573269f5bc1ed082", 5188146770730811392L)) {
                            PatchProxy.accessDispatch(objArr2, uuidManager, changeQuickRedirect3, false, "a5a6b260775b5296573269f5bc1ed082");
                        } else {
                            uuidManager.listeners.remove(listener);
                        }
                        // The cache always takes the newest delivered value, even when preferences
                        // already hold a different one.
                        UuidProvider.setCachedUuid(str);
                        // Preferences are written only if empty. For example, if createRandomUuid
                        // stored a value first, an SDK value updates memory only; after a restart,
                        // init returns the stored random value.
                        if (TextUtils.isEmpty(fetchUuid())) {
                            LogUtils2.verbose(getLogTag(), "save uuid to sp:" + str);
                            persistUuid(str);
                            cacheUuid(str);
                        }
                    }
                }
            };
            // The listener is added before getUuid is called, so anything the manager delivers
            // after that point reaches it.
            Object[] objArr2 = {anonymousListener};
            ChangeQuickRedirect changeQuickRedirect3 = UuidManager.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, manager, changeQuickRedirect3, false, "13eabf87e1a2bfd977a287a3d8467b78", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr2, manager, changeQuickRedirect3, false, "13eabf87e1a2bfd977a287a3d8467b78");
            } else {
                manager.listeners.add(anonymousListener);
            }
            // Overwrites cachedUuid after registration. If the listener already set it during this
            // call, the return value replaces it, and that return value may be empty.
            cachedUuid = manager.getUuid(context);
        } catch (Throwable th) {
            LogUtils2.logStackTrace(logTag, th);
        }
    }

    /**
     * Overwrites any stored value unconditionally but leaves cachedUuid alone, so getUuid returns
     * the new value only once the cache is empty.
     */
    public static String createRandomUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4f39bd5bc0bf22664de819167927a26c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4f39bd5bc0bf22664de819167927a26c");
        }
        String generateRandomString = generateRandomString(64);
        writeUuidToPrefs(generateRandomString);
        onUuidChanged(generateRandomString);
        LogUtils2.verbose(logTag, "create random uuid:" + generateRandomString);
        return generateRandomString;
    }

    /**
     * Each of the 64 characters is an independent java.util.Random draw from the 36-character
     * alphabet.
     */
    private static String generateRandomString(int i) {
        Object[] objArr = {64};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a64ff5c50b07c7cafa166d3064445b8b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a64ff5c50b07c7cafa166d3064445b8b");
        }
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        int length = str.length();
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < 64; i2++) {
            stringBuffer.append(str.charAt(random.nextInt(length)));
        }
        return stringBuffer.toString();
    }

    /**
     * The preferences file name and the key are both "APP_UUID". The multi-process instance lets
     * other processes of the app see the value.
     */
    private static void writeUuidToPrefs(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b0fe1a303453253520d88ab2aed66c17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b0fe1a303453253520d88ab2aed66c17");
        } else {
            SharedPrefsFactory.getMultiProcessInstance(AppConfig.context, "APP_UUID").putString("APP_UUID", str);
        }
    }

    /**
     * Returns "" when nothing is stored, which callers treat as "no UUID".
     */
    private static String readUuidFromPrefs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b1c41ea0f1af092bb546349e44507e49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b1c41ea0f1af092bb546349e44507e49");
        }
        return SharedPrefsFactory.getMultiProcessInstance(AppConfig.context, "APP_UUID").getString("APP_UUID", "");
    }

    /**
     * Reads through to preferences while the cache is empty. An empty result is cached as "", so
     * every call reads again until a value exists.
     */
    public static String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "163ff1da2ad639699b98dbeb40400932", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "163ff1da2ad639699b98dbeb40400932");
        }
        if (TextUtils.isEmpty(cachedUuid)) {
            cachedUuid = readUuidFromPrefs();
        }
        return cachedUuid;
    }

    // Change hook; apart from the patch dispatch it does nothing
    private static void onUuidChanged(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "86f60db02cc9749710c45d725f152551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "86f60db02cc9749710c45d725f152551");
            return;
        }
    }

    /**
     * Returns its argument unchanged and writes only memory, never preferences.
     */
    public static String setCachedUuid(String str) {
        cachedUuid = str;
        return str;
    }

    /**
     * Public so the anonymous listener can persist a value it receives.
     */
    public static void persistUuid(String str) {
        writeUuidToPrefs(str);
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Delegates to onUuidChanged, the same hook init and createRandomUuid call.
     */
    public static void cacheUuid(String str) {
        onUuidChanged(str);
    }

    /**
     * Reads preferences directly, bypassing the cache. The listener relies on this to see whether
     * a value is already stored.
     */
    public static String fetchUuid() {
        return readUuidFromPrefs();
    }
}
