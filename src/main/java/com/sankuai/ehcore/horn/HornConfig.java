/*
 * Keeps one shared HornConfig that receives two Horn keys, a skeleton manifest and a general
 * config, and keeps an on-disk skeleton cache under the app cache directory's "eh/" folder
 * mirrored in cacheMap. init stores the context, queues a disk load on the "EH-Cache" executor and
 * registers both keys once. A parsed manifest replaces skeletonData and queues a cleanup that
 * deletes files no manifest key matches and re-downloads each root scope; each successful download
 * writes a file and a cacheMap entry. A parsed config replaces configData, which the list and flag
 * getters read, and matchSkeletons picks a URL's best "skeletons" entry from cacheMap.
 */
package com.sankuai.ehcore.horn;

import android.content.Context;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.dianping.codelog.CodelogManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.JarvisExecutors;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.tools.RequestUtils;
import com.sankuai.ehcore.util.EnvironmentUtils;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.ScopeUtils;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Manages the skeleton manifest and the configuration delivered through Horn,
 * together with the on-disk skeleton cache.
 */
public final class HornConfig {

    /**
     * Passed as the second argument by every getConfig call in this file, including the blacklist
     * lookup inside isDowngraded.
     */
    public static final int TYPE_CONFIG = 11;
    public static final int TYPE_UNUSED = 10;
    /**
     * Redirect slot handed to every PatchProxy.isSupport check in this class, including the static
     * entry points; when a check succeeds, accessDispatch runs instead and the local body below it
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parsed skeleton JSON keyed by scope key. It is filled from disk by the load methods and by
     * successful downloads, and iterated by matchSkeletons. Writes come from executor tasks and
     * network callbacks while reads may happen elsewhere, so it is a ConcurrentHashMap. That map
     * rejects null keys and values, so a null from JsonUtils.parseJson makes put throw.
     */
    ConcurrentHashMap<String, JsonElement> cacheMap;
    /**
     * Manifest map from the skeleton Horn key: root scope keys map to objects carrying "tag" and
     * "force", plus a "children" array whose entries carry "scope". It stays null until a manifest
     * parses, and collectKeys and refreshChildren read it without a null check.
     */
    public Map<String, JsonElement> skeletonData;
    /**
     * Config map from the "eh_config" key; it stays null until a config payload parses, and
     * getConfig returns null until then.
     */
    Map<String, JsonElement> configData;
    /**
     * Set by the first init so the two Horn registrations happen only once per instance.
     */
    private boolean registered;
    /**
     * Runs the disk load, the manifest-driven cleanup and the child refresh tasks away from the
     * calling thread.
     */
    public ExecutorService executor;

    /**
     * Created once in the constructor and passed to Horn.register for the manifest and config keys
     * respectively.
     */
    private HornCallback configCallback, manifestCallback;

    /**
     * Holder idiom: the JVM creates the single instance when this nested class is first
     * initialized, which happens on the first getInstance call, and class initialization makes
     * that creation happen exactly once.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HornConfig instance = new HornConfig();

        public InstanceHolder() {
        }

        public static HornConfig getInstance() {
            return instance;
        }
    }

    /**
     * Returns the live map held by the instance, so callers see later loads and downloads and
     * their writes reach matchSkeletons.
     */
    public static ConcurrentHashMap<String, JsonElement> getCacheMap(HornConfig config) {
        return config.cacheMap;
    }

    private HornConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is reported, the dispatched code replaces construction and none of the
        // fields below are set here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea5e2ba6c14bb67ffdc8dbf4d60842cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea5e2ba6c14bb67ffdc8dbf4d60842cb");
            return;
        }
        this.registered = false;
        this.executor = JarvisExecutors.newExecutor("EH-Cache");
        // Both callbacks capture this instance, so Horn results are applied to the singleton that
        // created them.
        this.manifestCallback = SkeletonCallback.create(this);
        this.configCallback = ConfigCallback.create(this);
        this.cacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Usual access point; both this and InstanceHolder.getInstance return the same object unless
     * PatchProxy redirects the call.
     */
    public static HornConfig getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a75851a28aba9223a40363252897b746", 4611686018427387904L)) {
            return (HornConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a75851a28aba9223a40363252897b746");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Applies a manifest payload when flag is true. On false nothing changes, so the previous
     * skeletonData stays in use. A payload that fails to parse is logged together with its raw
     * text, and no cleanup is queued in that case.
     */
    private void onSkeletonFetched(boolean flag, String s) {
        Object[] objArr = {
            Byte.valueOf(flag ? (byte) 1 : (byte) 0), s
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca3efbd0d64a3dec88ca9a01a647a89d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca3efbd0d64a3dec88ca9a01a647a89d");
        } else if (!flag) {
        } else {
            EhDebugLogger.infoWithTag("骨架屏数据拉取完成", s);
            try {
                JsonParser parser = new JsonParser();
                JsonElement json = parser.parse(s);
                // skeletonData is replaced before the cleanup is queued, so the queued task reads
                // the new manifest, not the old one.
                skeletonData = JsonUtils.toMap(json);
                this.executor.execute(CacheCleaner.create(this));
            } catch(Exception e) {
                EhDebugLogger.error(e.getMessage());
                CodelogManager.logError(getClass(), "android eh horn request failed", s);
            }
        }
    }

    /**
     * Deletes cache files that no manifest key matches, then requests every root scope's skeleton.
     * The body is guarded by two redirect checks; the second uses the same key as cleanStaleCache,
     * so a redirect registered for that method also skips this one.
     */
    private void cleanOutdatedCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76e2fa3ebed92be0aa031e2ae16391e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76e2fa3ebed92be0aa031e2ae16391e6");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e9548d02c237dd66357139a64b53960f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e9548d02c237dd66357139a64b53960f");
            return;
        }
        try {
            EhDebugLogger.infoWithTag("CACHE_SERVICE", "缓存清理与更新中....");
            // Roots and child scopes both count as valid. If no manifest has parsed yet,
            // skeletonData is null, collectKeys throws, and the catch below logs it before any
            // file is deleted.
            Set<String> validKeys = collectKeys(true);
            Object[] objArr3 = {validKeys};
            ChangeQuickRedirect changeQuickRedirect4 = CacheFiles.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "ba7d078d2c46d3d1b340d11a16e06220", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "ba7d078d2c46d3d1b340d11a16e06220");
            } else {
                // Delete every cached file whose name matches none of the valid keys
                File[] cachedFiles = new File(CacheFiles.appContext.getCacheDir(), "eh/").listFiles();
                // listFiles returns null when the "eh/" directory does not exist, which ends the
                // loop at once and deletes nothing.
                for (int i = 0; cachedFiles != null && i < cachedFiles.length; i++) {
                    boolean stale = true;
                    for (String key : validKeys) {
                        if (cachedFiles[i].getName().contains(key)) {
                            stale = false;
                            break;
                        }
                    }
                    if (stale) {
                        cachedFiles[i].delete();
                    }
                }
            }
            // Only root scopes are downloaded here; child scopes are requested through
            // refreshChildren and updateChild when a matching URL is seen.
            for (String key : collectKeys(false)) {
                // A root entry that is missing or null gives three empty strings, and
                // downloadSkeleton ignores parameters whose tag is empty.
                String[] prefetchPreference = buildTaskParams(key, skeletonData.get(key));
                downloadSkeleton(prefetchPreference);
            }
        } catch(Exception e) {
            EhDebugLogger.error(e.getMessage());
            CodelogManager.logError(getClass(), "android cache exception", "obtainCache");
        }
    }

    /**
     * Applies a config payload when flag is true. On false, or when parsing throws, configData
     * keeps its previous value, which is null before the first success.
     */
    private void onConfigFetched(boolean flag, String s) {
        Object[] objArr = {
            Byte.valueOf(flag ? (byte) 1 : (byte) 0), s
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16c913dabfb2fecf5481b983a580b5ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16c913dabfb2fecf5481b983a580b5ee");
        } else if (!flag) {
        } else {
            EhDebugLogger.infoWithTag("config配置数据拉取完成", s);
            try {
                JsonParser parser = new JsonParser();
                JsonElement json = parser.parse(s);
                configData = JsonUtils.toMap(json);
            } catch(Exception e) {
                EhDebugLogger.error(e.getMessage());
                CodelogManager.logError(getClass(), "android eh horn request failed", s);
            }
        }
    }

    /**
     * Rebuilds cacheMap from every file in the "eh/" cache directory. It is guarded by two
     * redirect checks, the second sharing restoreCache's key. Entries are added or overwritten,
     * never removed, so keys already in the map that have no file stay in it.
     */
    private void loadCacheFromDisk() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d29daba5a83d98388109e0435d539c54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d29daba5a83d98388109e0435d539c54");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "83899aa342b44cd54a8e983460fdccf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "83899aa342b44cd54a8e983460fdccf2");
            return;
        }
        try {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = CacheFiles.changeQuickRedirect;
            String[] files;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "e634f35301244f7c42122e958860d0d7", 4611686018427387904L)) {
                files = (String[]) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "e634f35301244f7c42122e958860d0d7");
            } else {
                // Creating the directory here means a first run lists an empty folder rather than
                // getting null, and later writes have a folder to land in.
                File cacheDir = new File(CacheFiles.appContext.getCacheDir(), "eh/");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // list returns bare names, not paths; readCacheFile below is handed these names as
                // they are.
                files = cacheDir.list();
            }
            for (int i = 0; files != null && i < files.length; i++) {
                Object[] objArr4 = {files[i]};
                ChangeQuickRedirect changeQuickRedirect5 = CacheFiles.changeQuickRedirect;
                String key;
                if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect5, true, "50f449f27dfd7c4c2ad76f6e483e8fd8", 4611686018427387904L)) {
                    key = (String) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect5, true, "50f449f27dfd7c4c2ad76f6e483e8fd8");
                } else {
                    // Cache file names have four '_'-separated parts; the third one is the key
                    String[] nameParts = files[i].split("_");
                    key = nameParts != null && nameParts.length == 4 ? nameParts[2] : "";
                }
                // One unreadable file throws into the catch below, which ends the loop and leaves
                // the remaining files unloaded.
                cacheMap.put(key, JsonUtils.parseJson(CacheFiles.readCacheFile(files[i])));
            }
            // The count is the map size, not the file count; duplicate keys and pre-existing
            // entries make the two differ.
            EhDebugLogger.infoWithTag("CACHE_SERVICE", "初始化缓存，文件个数为 " + cacheMap.size());
        } catch(Exception e) {
            EhDebugLogger.error(e.getMessage());
            CodelogManager.logError(getClass(), "android cache exception", "obtainCache2");
        }
    }

    /**
     * Initialize the Horn configuration.
     * Loads the disk cache and registers Horn for the skeleton manifest and the config.
     */
    public final void init(Context context, boolean flag) {
        Object[] objArr = {
            context, Byte.valueOf(flag ? (byte) 1 : (byte) 0)
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07ccf77231f949db939ea64cc37836b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07ccf77231f949db939ea64cc37836b1");
            return;
        }
        // The context goes into CacheFiles before the load is queued, because the loader and every
        // cache directory lookup read CacheFiles.appContext; queuing first could let the task run
        // against a missing context.
        CacheFiles.appContext = context;
        // The disk load is queued on every init call, even repeated ones; only the Horn
        // registration below is one-time.
        this.executor.execute(CacheLoader.create(this));
        // The flag is set before registering, so a second init that arrives while registration is
        // running skips it.
        if (!this.registered) {
            EhDebugLogger.info("正在注册 Horn");
            this.registered = true;
            registerHorn("eh_skeleton_manifest", manifestCallback, flag);
            registerHorn("eh_config", configCallback, flag);
        }
    }

    /**
     * Registers one Horn key with the callback and a parameter map describing the app and this
     * module.
     */
    private void registerHorn(String s, HornCallback hornCallback, boolean flag) {
        Object[] objArr = {
            s, hornCallback, Byte.valueOf(flag ? (byte) 1 : (byte) 0)
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fb9bb7c34e25f06938889ded2d22438", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fb9bb7c34e25f06938889ded2d22438");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ehVersion", "4.0.0");
        hashMap.put("appName", EnvironmentUtils.getAppName());
        hashMap.put("appVersion", EnvironmentUtils.getAppVersion());
        // The "ehOffline" entry is sent only when flag is true; when false it is left out entirely
        // rather than sent as "false".
        if (flag) {
            hashMap.put("ehOffline", "true");
        }
        hashMap.put("appid", EnvironmentUtils.getAppId());
        Horn.register(s, hornCallback, hashMap);
    }

    /**
     * Get a configuration item by key.
     */
    public final JsonElement getConfig(String s, int i) {
        Object[] objArr = {
            s, Integer.valueOf(TYPE_CONFIG)
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fac98bd42915ab2079953b24bf2519af", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fac98bd42915ab2079953b24bf2519af");
        } else if (configData == null) {
            return null;
        } else {
            return configData.get(s);
        }
    }

    /**
     * Match skeleton data for a given scope URL.
     */
    public final Map<String, JsonElement> matchSkeletons(String s) {
        // Finds skeleton data for a URL by asking findBestMatch about each cached "skeletons"
        // array, using the query-stripped path for pattern matching and the full URL for parameter
        // counting.
        Object[] objArr = {
            s
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25b8123f5a9a10e4d6c8c79c52cc849e", 4611686018427387904L)) {
            return (Map<String, JsonElement>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25b8123f5a9a10e4d6c8c79c52cc849e");
        }
        // The scope is used only as a gate: a URL that ScopeUtils maps to an empty scope gets an
        // empty map.
        String scope = ScopeUtils.getScope(s);
        String purePath = stripQuery(s);
        if (!TextUtils.isEmpty(scope) && !TextUtils.isEmpty(s)) {
            // ConcurrentHashMap iteration order is unspecified, and the first cached entry with
            // any non-null match is returned, so a better match stored under another key may never
            // be examined.
            for (Map.Entry<String, JsonElement> entry : cacheMap.entrySet()) {
                JsonElement jsonElement = JsonUtils.getMember(entry.getValue(), "skeletons");
                Map<String, JsonElement> map = findBestMatch(jsonElement, purePath, s);
                if (map != null) {
                    return map;
                }
            }

            // Callers always get a map here, never null; an empty map means no entry matched.
            return new HashMap<>();
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Scans one "skeletons" array and returns the chosen entry as a map, or null when the element
     * is missing, is not an array, or no entry's pattern matches the path at either level.
     */
    private Map<String, JsonElement> findBestMatch(JsonElement jsonelement, String path,
            String url) {
        Object[] objArr = {
            jsonelement, path, url
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc9b3e2181dcd1f9d80fecdbd4f33a09", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc9b3e2181dcd1f9d80fecdbd4f33a09");
        } else {
            // The two counters are kept separately, the first for exact-level matches and the
            // second for pattern-level ones, so scores from the two levels never compete with each
            // other.
            Map<String, JsonElement> bestMatch = null;
            int bestParamCount = -1;
            int bestParamCount2 = -1;
            boolean foundExact = false;

            // Example trace: entries A (pattern level, 2 params), B (exact, 0 params), C (exact, 1
            // param). A sets bestMatch and bestParamCount2 = 2; B replaces it because foundExact
            // is still false; C replaces B because 1 > -1. The result is C.
            if (jsonelement != null && jsonelement.isJsonArray()) {
                JsonArray jsonarray = jsonelement.getAsJsonArray();
                for (int i = 0; i < jsonarray.size(); i++) {
                    JsonElement jsonelement1 = jsonarray.get(i);
                    Map<String, JsonElement> jsondata = JsonUtils
                            .toMap(jsonelement1);
                    // An entry without a "pattern" member is matched against "", so its match
                    // level depends on how UrlUtils.matchUrl handles an empty pattern.
                    String pattern = JsonUtils.getString(jsondata.get("pattern"),
                            "");
                    // An exact match always beats a pattern match: once foundExact is set, later
                    // pattern matches are ignored. An exact entry that comes after a pattern entry
                    // replaces it unless the exact entry names parameters the URL lacks.
                    int matchLevel = UrlUtils.matchUrl(path, pattern);
                    if (matchLevel == UrlUtils.matchExact) {
                        // Within one match level, the entry matching the most URL parameters wins,
                        // and ties keep the earlier entry because the comparison is strict. An
                        // entry matching no parameters is only a fallback and is taken only while
                        // nothing at its level has been chosen yet.
                        int score = UrlUtils.countMatchedParams(pattern, url);
                        if (score == 0) {
                            if (bestMatch == null || !foundExact) {
                                bestMatch = jsondata;
                            }
                        } else if (bestParamCount < score) {
                            bestMatch = jsondata;
                            bestParamCount = score;
                        }
                        // foundExact is set even when this entry did not become bestMatch, so
                        // every later pattern-level entry is skipped from here on.
                        foundExact = true;
                    } else if (matchLevel == UrlUtils.matchPattern && !foundExact) {
                        int score = UrlUtils.countMatchedParams(pattern, url);
                        if (score == 0) {
                            if (bestMatch == null) {
                                bestMatch = jsondata;
                            }
                        } else if (bestParamCount2 < score) {
                            bestMatch = jsondata;
                            bestParamCount2 = score;
                        }
                    }
                }
            }

            return bestMatch;
        }
    }

    /**
     * Get global configuration.
     */
    public final JsonElement getGlobalConfig() {
        // Reads the "global" object, which holds the "downgrade" and "debug" flags used by
        // isDowngraded and isDebug.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67f620dbcdbd040cf850cf5ee3c4a1fa", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67f620dbcdbd040cf850cf5ee3c4a1fa");
        } else {
            return getConfig("global", TYPE_CONFIG);
        }
    }

    /**
     * Get white list configuration.
     */
    public final JsonArray getWhiteList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c83ed996bc5eeafc755cce069b2e65f9", 4611686018427387904L)) {
            return (JsonArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c83ed996bc5eeafc755cce069b2e65f9");
        } else if (getConfig("com_white_list", TYPE_CONFIG) != null && getConfig("com_white_list", TYPE_CONFIG).isJsonArray()) {
            JsonArray jsonarray = getConfig("com_white_list",
                    TYPE_CONFIG).getAsJsonArray();
            return jsonarray;
        } else
            return null;
    }

    /**
     * Get black list configuration.
     */
    public final JsonArray getBlackList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f94aec867740d42301073d1519aeec92", 4611686018427387904L)) {
            return (JsonArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f94aec867740d42301073d1519aeec92");
        } else if (getConfig("black_list", TYPE_CONFIG) != null && getConfig("black_list", TYPE_CONFIG).isJsonArray()) {
            JsonArray jsonarray = getConfig("black_list",
                    TYPE_CONFIG).getAsJsonArray();
            return jsonarray;
        } else
            return null;
    }

    /**
     * Check if the given URL should be downgraded.
     */
    public final boolean isDowngraded(String url) {
        Object[] objArr = {
            url
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb51092193e312b617b63952cecbcaf2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb51092193e312b617b63952cecbcaf2")).booleanValue();
        } else {
            // Check global downgrade
            if (JsonUtils.getBoolean(JsonUtils.getMember(HornConfig.getInstance().getGlobalConfig(), "downgrade"), false)) {
                EhDebugLogger.info("全局降级生效");
                return true;
            } else
                // Check black list
                {
                    // The blacklist lookup repeats getBlackList's body under getBlackList's
                    // redirect key, so a redirect registered for getBlackList also takes effect
                    // here.
                    HornConfig hornConfig = getInstance();
                    Object[] objArr2 = {};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    JsonArray blacklistConfig2;
                    if (PatchProxy.isSupport(objArr2, hornConfig, changeQuickRedirect3, false, "f94aec867740d42301073d1519aeec92", 4611686018427387904L)) {
                        blacklistConfig2 = (JsonArray) PatchProxy.accessDispatch(objArr2, hornConfig, changeQuickRedirect3, false, "f94aec867740d42301073d1519aeec92");
                    } else if (hornConfig.getConfig("black_list", TYPE_CONFIG) != null && hornConfig.getConfig("black_list", TYPE_CONFIG).isJsonArray()) {
                        blacklistConfig2 = hornConfig.getConfig("black_list", TYPE_CONFIG).getAsJsonArray();
                    } else
                        blacklistConfig2 = null;
                    JsonArray blacklist = blacklistConfig2;
                    // Entries are tested in order and the first one that hasAllParams accepts ends
                    // the scan with true. Empty patterns are skipped; an empty URL matches no
                    // entry but can still be downgraded through the global flag above.
                    for (int i = 0; blacklist != null && i < blacklist.size(); i++) {
                        String pattern = JsonUtils.getString(blacklist.get(i), "");
                        if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(url) && UrlUtils.hasAllParams(pattern, url)) {
                            EhDebugLogger.info("黑名单匹配生效");
                            return true;
                        }
                    }

                    return false;
                }
        }
    }

    /**
     * Check if debug mode is enabled.
     */
    public final boolean isDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d83893c1273216cc221adb1eca2a2c2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d83893c1273216cc221adb1eca2a2c2")).booleanValue();
        } else {
            // A missing global config or a missing "debug" member gives false.
            return JsonUtils.getBoolean(JsonUtils.getMember(HornConfig.getInstance().getGlobalConfig(), "debug"), false);
        }
    }

    public final JsonArray getSdkAndroidList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "555fc3cc8db61c208cecdd76ecec5d20", 4611686018427387904L)) {
            return (JsonArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "555fc3cc8db61c208cecdd76ecec5d20");
        } else if (getConfig("sdkAndroid", TYPE_CONFIG) != null && getConfig("sdkAndroid", TYPE_CONFIG).isJsonArray()) {
            JsonArray jsonarray = getConfig("sdkAndroid",
                    TYPE_CONFIG).getAsJsonArray();
            return jsonarray;
        } else
            return null;
    }

    public final JsonArray getOsAndroidList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdc9ad34ebaeddc2036b4f4bf0e08a2a", 4611686018427387904L)) {
            return (JsonArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdc9ad34ebaeddc2036b4f4bf0e08a2a");
        } else if (getConfig("osAndroid", TYPE_CONFIG) != null && getConfig("osAndroid", TYPE_CONFIG).isJsonArray()) {
            JsonArray jsonarray = getConfig("osAndroid",
                    TYPE_CONFIG).getAsJsonArray();
            return jsonarray;
        } else
            return null;
    }

    private String stripQuery(String url) {
        Object[] objArr = {
            url
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e9098a0ef6736633c7ce2577458dd2a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e9098a0ef6736633c7ce2577458dd2a");
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            int questionIndex = url.indexOf("?");
            return questionIndex == -1 ? url : url.substring(0, questionIndex);
        }
    }

    /**
     * Download the skeleton resource described by [scope, tag, force],
     * unless a matching file is already cached and no forced update is requested.
     */
    final void downloadSkeleton(String[] prefetchPreference) {
        // prefetchPreference is laid out as [scope, tag, force], as built by buildTaskParams. A
        // null array or an empty tag means there is nothing to fetch, so the method returns
        // without logging.
        Object[] objArr = {
            prefetchPreference
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9552d0d1b7fa83fe73708de60093617", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9552d0d1b7fa83fe73708de60093617");
        } else if (prefetchPreference == null || TextUtils.isEmpty(prefetchPreference[1])) {
        } else {
            Object[] objArr3 = {
                prefetchPreference
            };
            // Decides whether to download. The first cached file whose name contains the scope
            // settles it: that file is kept when force is not "true" and its name also contains
            // the tag. When no file name contains the scope, the skeleton is downloaded.
            ChangeQuickRedirect changeQuickRedirect4 = CacheFiles.changeQuickRedirect;
            boolean shouldOverwrite;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "89c3a17172f282dbb13b0f15860030fd", 4611686018427387904L)) {
                shouldOverwrite = (Boolean) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "89c3a17172f282dbb13b0f15860030fd");
            } else if (prefetchPreference != null) {
                // An existing file for the scope with the same tag is kept unless the update is forced
                shouldOverwrite = true;
                File[] cachedFiles = new File(CacheFiles.appContext.getCacheDir(), "eh/").listFiles();
                for (int i = 0; cachedFiles != null && i < cachedFiles.length; i++) {
                    if (cachedFiles[i].getName().contains(prefetchPreference[0])) {
                        // Example: scope "home", tag "v2", force "false" and a file named with
                        // both "home" and "v2" means no download; a file for "home" with "v1"
                        // means a download. Boolean.parseBoolean ignores case, so "TRUE" also
                        // forces it.
                        if (!Boolean.parseBoolean(prefetchPreference[2]) && cachedFiles[i].getName().contains(prefetchPreference[1])) {
                            shouldOverwrite = false;
                        }
                        // The break means only the first file containing the scope is examined;
                        // other files for the same scope, in whatever order listFiles gives, are
                        // never checked.
                        break;
                    }
                }
            } else {
                shouldOverwrite = false;
            }
            if (shouldOverwrite) {
                RequestUtils requestUtils = RequestUtils.getInstance();
                // The request names the resource by tag alone; the on-disk name is chosen by
                // CacheFiles.writeCacheFile from the full parameter array.
                String fileName = prefetchPreference[1] + ".json";
                // Runs when the enqueued request completes. It captures prefetchPreference so a
                // success can write the file and update cacheMap under the same scope.
                Callback<ResponseBody> requestCallback = new Callback<ResponseBody>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onFailure(Call<ResponseBody> call, Throwable exception) {
                        Object[] objArr = {
                            call, exception
                        };
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "954da82b6f1f50a466f178a105366d23", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "954da82b6f1f50a466f178a105366d23");
                            return;
                        }
                        // A failure changes neither disk nor cacheMap; any older file stays in
                        // place and the next manifest cleanup will request it again.
                        CodelogManager.logError(HornConfig.this.getClass(), "android request fail", call.request().url());
                        EhDebugLogger.infoWithTag("CACHE_SERVICE", call.request().url());
                        StringBuilder logEntry = new StringBuilder("CACHE_SERVICE：");
                        logEntry.append(prefetchPreference[0]);
                        logEntry.append("_");
                        logEntry.append(prefetchPreference[1]);
                        logEntry.append(".json 下载失败！！！！！");
                        EhDebugLogger.error(logEntry.toString());
                    }

                    @Override
                    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Object[] objArr = {
                            call, response
                        };
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8224dfde2ed59b28143ff3aa59066643", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8224dfde2ed59b28143ff3aa59066643");
                        } else if (response.code() != 404 && response.body() != null) {
                            String result;
                            try {
                                // The body is read once into a string; an IOException here is
                                // logged and returns before anything is written, leaving both disk
                                // and cacheMap unchanged.
                                result = response.body().string();
                            } catch (IOException e) {
                                CodelogManager.logError(HornConfig.this.getClass(), "android request fail", call.request().url());
                                return;
                            }
                            // The file is written before cacheMap is updated, so a later disk load
                            // finds the same content that is held in memory.
                            CacheFiles.writeCacheFile(prefetchPreference, result);
                            cacheMap.put(prefetchPreference[0], JsonUtils.parseJson(result));
                            EhDebugLogger.infoWithTag("CACHE_SERVICE", call.request().url());
                            StringBuilder logEntry = new StringBuilder();
                            logEntry.append(prefetchPreference[0]);
                            logEntry.append("_");
                            logEntry.append(prefetchPreference[1]);
                            logEntry.append(".json 下载及更新完成");
                            EhDebugLogger.infoWithTag("CACHE_SERVICE", logEntry.toString());
                        } else {
                            StringBuilder logEntry = new StringBuilder();
                            logEntry.append("CACHE_SERVICE：");
                            logEntry.append(call.request().url());
                            logEntry.append(" ### 404 ###");
                            EhDebugLogger.error(logEntry.toString());
                            CodelogManager.logError(HornConfig.this.getClass(), "android request 404", call.request().url());
                        }
                    }
                };
                Object[] objArr2 = {
                    fileName, requestCallback
                };
                ChangeQuickRedirect changeQuickRedirect3 = RequestUtils.changeRedirect;
                // When RequestUtils' own redirect applies, the dispatched code handles the request
                // and the callback built above is passed to it instead of being enqueued here.
                if (PatchProxy.isSupport(objArr2, requestUtils, changeQuickRedirect3, false, "2e50a4c206ed2b15cf98e87f7f9f312d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, requestUtils, changeQuickRedirect3, false, "2e50a4c206ed2b15cf98e87f7f9f312d");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("ehVersion", "4.0.0");
                map.put("appVersion", EnvironmentUtils.getAppVersion());
                String packageName = EnvironmentUtils.getAppPackageName();
                map.put("packageName", packageName);
                // enqueue returns at once; the callback runs later when the response or failure
                // arrives, not before this method returns.
                RequestUtils.ApiClient
                        .getInstance().getRetrofit().create(RequestUtils.SkeletonService.class)
                        .toResponse(fileName, map).enqueue(requestCallback);
            } else {
                // Reached when a cached file for the scope already carries the tag and the update
                // is not forced.
                StringBuilder logEntry = new StringBuilder();
                logEntry.append(prefetchPreference[0]);
                logEntry.append("_");
                logEntry.append(prefetchPreference[1]);
                logEntry.append(".json 已存在");
                EhDebugLogger.infoWithTag("CACHE_SERVICE", logEntry.toString());
            }
        }
    }

    /**
     * Queues a refresh for every manifest child whose "scope" appears as a substring of the URL.
     * An empty URL does nothing. skeletonData must already hold a parsed manifest because it is
     * read without a null check, and a child with no scope yields "", which every URL contains.
     */
    public final void refreshChildren(String url) {
        Object[] objArr = {
            url
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45b84291f28abceae653f4777050974c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45b84291f28abceae653f4777050974c");
        } else if (TextUtils.isEmpty(url)) {
        } else {
            for (JsonElement rootElement : JsonUtils.getAsArray(skeletonData.get("children"))) {
                String childScope = JsonUtils.getString(JsonUtils.getMember(rootElement, "scope"), "");
                if (url.contains(childScope)) {
                    this.executor.execute(CacheWriteTask.create(this, childScope, rootElement));
                }
            }
        }
    }

    /**
     * Normalizes the child scope with ScopeUtils.toScopeKey, the same form collectKeys(true) adds
     * for children, so the scope given to downloadSkeleton lines up with the keys the cleanup
     * keeps. Errors are logged and never rethrown into the executor.
     */
    private void updateChild(String childScope, JsonElement jsonElement) {
        Object[] objArr = {
            childScope, jsonElement
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5cca4990cbbf30f17f89bf82a1a63845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5cca4990cbbf30f17f89bf82a1a63845");
            return;
        }
        try {
            String normalizedScope = ScopeUtils.toScopeKey(childScope);
            String[] prefetchPreference = buildTaskParams(normalizedScope, jsonElement);
            downloadSkeleton(prefetchPreference);
        } catch(Exception e) {
            CodelogManager.logError(getClass(), "android cache exception", "updateChildren");
        }
    }

    /**
     * Static entry point for onSkeletonFetched.
     */
    public static void handleSkeletonResponse(HornConfig config, boolean flag, String s) {
        // Applies a manifest payload to the given instance, following the same steps and using the
        // same redirect key as onSkeletonFetched. On flag false nothing changes, and on a parse
        // error skeletonData is kept and no cleanup is queued.
        Object[] objArr = {
            Byte.valueOf(flag ? (byte) 1 : (byte) 0), s
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, config, changeQuickRedirect2, false, "ca3efbd0d64a3dec88ca9a01a647a89d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr, config, changeQuickRedirect2, false,
                    "ca3efbd0d64a3dec88ca9a01a647a89d");
            return;
        } else if (flag) {
            EhDebugLogger.infoWithTag("骨架屏数据拉取完成", s);
            try {
                JsonParser parser = new JsonParser();
                JsonElement json = parser.parse(s);
                config.skeletonData = JsonUtils.toMap(json);
                config.executor.execute(CacheCleaner.create(config));
            } catch(Exception e) {
                EhDebugLogger.error(e.getMessage());
                CodelogManager.logError(
                        config.getClass(), "android eh horn request failed", s);
            }
        }
    }

    /**
     * Static entry point for onConfigFetched.
     */
    public static void handleConfigResponse(HornConfig config, boolean flag, String s) {
        // Applies a config payload to the given instance, following the same steps and using the
        // same redirect key as onConfigFetched; a false flag or a parse error leaves configData as
        // it was.
        Object[] objArr = {
            Byte.valueOf(flag ? (byte) 1 : (byte) 0), s
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, config, changeQuickRedirect2, false, "16c913dabfb2fecf5481b983a580b5ee",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr, config, changeQuickRedirect2, false,
                    "16c913dabfb2fecf5481b983a580b5ee");
            return;
        } else if (flag) {
            EhDebugLogger.infoWithTag("config配置数据拉取完成", s);
            try {
                JsonParser parser = new JsonParser();
                JsonElement json = parser.parse(s);
                config.configData = JsonUtils.toMap(json);
            } catch(Exception e) {
                EhDebugLogger.error(e.getMessage());
                CodelogManager.logError(
                        config.getClass(), "android eh horn request failed", s);
            }
        }
    }

    /**
     * Static entry point for loadCacheFromDisk.
     */
    public static void loadCacheFromDiskFor(HornConfig config) {
        // Rebuilds the given instance's cacheMap from the "eh/" directory, following the same
        // steps as loadCacheFromDisk, including the two redirect checks and the rule that takes
        // the key from a four-part file name.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, config, changeQuickRedirect2, false, "d29daba5a83d98388109e0435d539c54",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr, config, changeQuickRedirect2, false,
                    "d29daba5a83d98388109e0435d539c54");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr2, config, changeQuickRedirect3, false, "83899aa342b44cd54a8e983460fdccf2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr2, config, changeQuickRedirect3, false,
                    "83899aa342b44cd54a8e983460fdccf2");
            return;
        }
        try {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = CacheFiles.changeQuickRedirect;
            String[] files;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "e634f35301244f7c42122e958860d0d7", 4611686018427387904L)) {
                files = (String[]) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "e634f35301244f7c42122e958860d0d7");
            } else {
                File cacheDir = new File(CacheFiles.appContext.getCacheDir(), "eh/");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                files = cacheDir.list();
            }
            for (int i = 0; files != null && i < files.length; i++) {
                Object[] objArr4 = {files[i]};
                ChangeQuickRedirect changeQuickRedirect5 = CacheFiles.changeQuickRedirect;
                String key;
                if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect5, true, "50f449f27dfd7c4c2ad76f6e483e8fd8", 4611686018427387904L)) {
                    key = (String) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect5, true, "50f449f27dfd7c4c2ad76f6e483e8fd8");
                } else {
                    // Cache file names have four '_'-separated parts; the third one is the key
                    String[] nameParts = files[i].split("_");
                    key = nameParts != null && nameParts.length == 4 ? nameParts[2] : "";
                }
                config.cacheMap.put(key, JsonUtils.parseJson(
                                CacheFiles.readCacheFile(files[i])));
            }
            EhDebugLogger.infoWithTag(
                    "CACHE_SERVICE",
                    "初始化缓存，文件个数为 " + config.cacheMap.size());
        } catch(Exception e) {
            EhDebugLogger.error(e.getMessage());
            CodelogManager.logError(
                    config.getClass(), "android cache exception", "obtainCache2");
        }
    }

    /**
     * Static entry point for updateChild.
     */
    public static void updateChildFor(HornConfig config, String childScope, JsonElement jsonElement) {
        // Runs updateChild's steps for the given instance under the same redirect key; the
        // normalized child scope and its manifest entry are turned into a download request.
        Object[] objArr = {
            childScope, jsonElement
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, config, changeQuickRedirect2, false, "5cca4990cbbf30f17f89bf82a1a63845",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr, config, changeQuickRedirect2, false,
                    "5cca4990cbbf30f17f89bf82a1a63845");
            return;
        }
        try {
            String normalizedScope = ScopeUtils.toScopeKey(childScope);
            String[] prefetchPreference = config.buildTaskParams(normalizedScope, jsonElement);
            config.downloadSkeleton(prefetchPreference);
        } catch(Exception e) {
            CodelogManager.logError(
                    config.getClass(), "android cache exception", "updateChildren");
        }
    }

    /**
     * Static entry point for cleanOutdatedCache.
     */
    public static void cleanOutdatedCacheFor(HornConfig config) {
        // Runs cleanOutdatedCache's steps on the given instance: files matching no root or child
        // key are deleted, then each root scope is requested. A null skeletonData throws inside
        // the try and is only logged.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, config, changeQuickRedirect2, false, "76e2fa3ebed92be0aa031e2ae16391e6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr, config, changeQuickRedirect2, false,
                    "76e2fa3ebed92be0aa031e2ae16391e6");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr2, config, changeQuickRedirect3, false, "e9548d02c237dd66357139a64b53960f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    objArr2, config, changeQuickRedirect3, false,
                    "e9548d02c237dd66357139a64b53960f");
            return;
        }
        try {
            EhDebugLogger.infoWithTag("CACHE_SERVICE", "缓存清理与更新中....");
            Set<String> validKeys = config.collectKeys(true);
            Object[] objArr3 = {validKeys};
            ChangeQuickRedirect changeQuickRedirect4 = CacheFiles.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "ba7d078d2c46d3d1b340d11a16e06220", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "ba7d078d2c46d3d1b340d11a16e06220");
            } else {
                // Delete every cached file whose name matches none of the valid keys
                File[] cachedFiles = new File(CacheFiles.appContext.getCacheDir(), "eh/").listFiles();
                for (int i = 0; cachedFiles != null && i < cachedFiles.length; i++) {
                    boolean stale = true;
                    for (String key : validKeys) {
                        if (cachedFiles[i].getName().contains(key)) {
                            stale = false;
                            break;
                        }
                    }
                    if (stale) {
                        cachedFiles[i].delete();
                    }
                }
            }
            for (String key : config.collectKeys(false)) {
                String[] prefetchPreference = config.buildTaskParams(key, config.skeletonData.get(key));
                config.downloadSkeleton(prefetchPreference);
            }
        } catch(Exception e) {
            EhDebugLogger.error(e.getMessage());
            CodelogManager.logError(
                    config.getClass(), "android cache exception", "obtainCache");
        }
    }

    /**
     * Build task parameters for a skeleton download.
     * Returns [scope, tag, force] or empty strings on invalid input.
     */
    final String[] buildTaskParams(String scope, JsonElement config) {
        // Example: scope "home" with {"tag":"v2"} gives ["home","v2","false"], and
        // {"tag":"v2","force":"true"} gives ["home","v2","true"]. An empty scope or a null config
        // gives ["","",""], which downloadSkeleton skips because the tag is empty.
        Object[] objArr = {
            scope, config
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e99990eb7a791a614c94091249796a1", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e99990eb7a791a614c94091249796a1");
        } else {
            String[] result = new String[3];
            // Every slot starts as "" rather than null, so callers can call contains and
            // parseBoolean on each slot without null checks.
            Arrays.fill(result, "");
            if (!TextUtils.isEmpty(scope) && config != null) {
                result[0] = scope;
                result[1] = JsonUtils.getString(JsonUtils.getMember(config, "tag"), "");
                result[2] = JsonUtils.getString(JsonUtils.getMember(config, "force"), "false");
                return result;
            } else
                return result;
        }
    }

    /**
     * Collect cache keys from skeletonData.
     * When includeChildren is true, includes both root scopes and child scopes.
     * When false, only root scopes.
     */
    final Set<String> collectKeys(boolean includeChildren) {
        // Builds the set of cache keys from the current manifest. ArraySet drops duplicates, so a
        // child that normalizes to a root key counts once. Example: keys "home" and "children"
        // with one child scope "a/b" give {"home"} for false and {"home", toScopeKey("a/b")} for
        // true.
        Object[] objArr = {
            includeChildren ? (byte) 1 : (byte) 0
        };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b5beab685c9954a20f178d37ca79175", 4611686018427387904L)) {
            return (Set<String>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b5beab685c9954a20f178d37ca79175");
        } else {
            Set<String> keys = new ArraySet<>();
            keys.addAll(skeletonData.keySet());
            // "children" is a structural member of the manifest, not a scope, so it is removed
            // before the set is used for file matching or downloads.
            keys.remove("children");
            if (includeChildren) {
                JsonArray children = JsonUtils.getAsArray(skeletonData.get("children"));
                for (int i = 0; i < children.size(); i++) {
                    String scope = JsonUtils.getString(JsonUtils.getMember(children.get(i), "scope"), "");
                    keys.add(ScopeUtils.toScopeKey(scope));
                }

            }
            return keys;
        }
    }

    /**
     * Deletes cache files that match no root or child key, then requests each root scope. It has
     * the same body as cleanOutdatedCache but only one redirect check, under the key that
     * cleanOutdatedCache checks second.
     */
    private void cleanStaleCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9548d02c237dd66357139a64b53960f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9548d02c237dd66357139a64b53960f");
            return;
        }
        try {
            EhDebugLogger.infoWithTag("CACHE_SERVICE", "缓存清理与更新中....");
            Set<String> validKeys = collectKeys(true);
            Object[] objArr2 = {validKeys};
            ChangeQuickRedirect changeQuickRedirect3 = CacheFiles.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "ba7d078d2c46d3d1b340d11a16e06220", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "ba7d078d2c46d3d1b340d11a16e06220");
            } else {
                // Delete every cached file whose name matches none of the valid keys
                File[] cachedFiles = new File(CacheFiles.appContext.getCacheDir(), "eh/").listFiles();
                for (int i = 0; cachedFiles != null && i < cachedFiles.length; i++) {
                    boolean stale = true;
                    for (String key : validKeys) {
                        if (cachedFiles[i].getName().contains(key)) {
                            stale = false;
                            break;
                        }
                    }
                    if (stale) {
                        cachedFiles[i].delete();
                    }
                }
            }
            // Downloads are requested after deletion, so a root scope whose file was just removed
            // is fetched again, provided its manifest entry has a non-empty tag.
            for (String key : collectKeys(false)) {
                String[] prefetchPreference = buildTaskParams(key, skeletonData.get(key));
                downloadSkeleton(prefetchPreference);
            }
        } catch(Exception e) {
            EhDebugLogger.error(e.getMessage());
            CodelogManager.logError(getClass(), "android cache exception", "obtainCache");
        }
    }

    /**
     * Loads every file in "eh/" into cacheMap under the key taken from its name. It has the same
     * body as loadCacheFromDisk but checks only the redirect key that loadCacheFromDisk checks
     * second.
     */
    private void restoreCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83899aa342b44cd54a8e983460fdccf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83899aa342b44cd54a8e983460fdccf2");
            return;
        }
        try {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = CacheFiles.changeQuickRedirect;
            String[] files;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "e634f35301244f7c42122e958860d0d7", 4611686018427387904L)) {
                files = (String[]) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "e634f35301244f7c42122e958860d0d7");
            } else {
                File cacheDir = new File(CacheFiles.appContext.getCacheDir(), "eh/");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                files = cacheDir.list();
            }
            for (int i = 0; files != null && i < files.length; i++) {
                Object[] objArr3 = {files[i]};
                ChangeQuickRedirect changeQuickRedirect4 = CacheFiles.changeQuickRedirect;
                String key;
                if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "50f449f27dfd7c4c2ad76f6e483e8fd8", 4611686018427387904L)) {
                    key = (String) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "50f449f27dfd7c4c2ad76f6e483e8fd8");
                } else {
                    // Cache file names have four '_'-separated parts; the third one is the key
                    String[] nameParts = files[i].split("_");
                    key = nameParts != null && nameParts.length == 4 ? nameParts[2] : "";
                }
                // A read or parse failure on one file reaches the catch below and stops the loop,
                // so files listed after it are not loaded.
                cacheMap.put(key, JsonUtils.parseJson(CacheFiles.readCacheFile(files[i])));
            }
            EhDebugLogger.infoWithTag("CACHE_SERVICE", "初始化缓存，文件个数为 " + cacheMap.size());
        } catch(Exception e) {
            EhDebugLogger.error(e.getMessage());
            CodelogManager.logError(getClass(), "android cache exception", "obtainCache2");
        }
    }
}
