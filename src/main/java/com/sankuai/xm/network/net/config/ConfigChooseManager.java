/*
 * Keeps one process-wide switch configuration that decides which HTTP requests go through the
 * Shark client. A JSON string arrives through applyConfig and the base class's init, or from the
 * 30-hour preference cache through loadFromLocal, and loadConfig parses it into a SharkConfig.
 * useShark gates everything: when it is false, nothing is parsed and every query answers null or
 * false. When the enable flag flips, the callback made in notifyListener restarts the Shark
 * scheduler. isUseSharkClient matches each URL against the filters and keeps the answers in a
 * small cache that each load clears.
 */
package com.sankuai.xm.network.net.config;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.config.LocalConfigBase;
import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigChooseManager extends LocalConfigBase {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 30 * 3600 * 1000 = 108,000,000 ms, that is 30 hours. The 1000L factor makes the product a
     * long.
     */
    private static final long CACHE_TTL_MILLIS = 30 * 3600 * 1000L;

    /**
     * Static, so every caller shares it. The getter at the bottom is an instance method that reads
     * this static value.
     */
    public static int id;

    public boolean useShark;

    private SharkConfig sharkConfig;
    /**
     * Maps a full URL to its last isUseSharkClient answer. It holds at most 15 entries, and each
     * loadConfig clears it so stale matches never survive a new filter list.
     */
    private LruCache<String, Boolean> resultCache;

    /**
     * Volatile so that a load on one thread is seen by loadFromLocal on another. It is set only at
     * the end of a loadConfig that got past the useShark check.
     */
    public volatile boolean loaded;

    public static final class InstanceHolder {
        public static ChangeQuickRedirect quickRedirect;
        public static final ConfigChooseManager INSTANCE = new ConfigChooseManager();
    }

    private ConfigChooseManager() {
        // When PatchProxy reports a patch for this method, the call is dispatched there and the
        // body is skipped. The same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "60e5b61cc9e4489e6176cc3a143fc0da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "60e5b61cc9e4489e6176cc3a143fc0da");
            return;
        }
        useShark = false;
        loaded = false;
        sharkConfig = null;
        resultCache = new LruCache<>(15);
    }

    public static ConfigChooseManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void applyConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, quickRedirect, false, "d31045c76189a8756d77c710a0962916", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, quickRedirect, false, "d31045c76189a8756d77c710a0962916");
            return;
        }
        // Both flags are passed as false to the base class init. Any later callback into
        // notifyListener depends on LocalConfigBase.
        super.init(config, false, false);
    }

    @Override
    public final void notifyListener() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "41ca0d22c12c58020e2b8a353ce458ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "41ca0d22c12c58020e2b8a353ce458ca");
            return;
        }
        // The content is persisted before it is parsed, so loadFromLocal can reuse it on a later
        // start even if parsing fails.
        saveConfig(lastContent);
        loadConfig(lastContent, new SharkSwitchChangeListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onSharkSwitchChanged() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "df204c3f97f1064fdbd96881d1609368", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "df204c3f97f1064fdbd96881d1609368");
                    return;
                }
                // The scheduler is reinitialized only when its sharkMode is positive. A mode of 0
                // or less ignores the switch change.
                if (HttpUrlConnectionManager.setupSharkScheduler().sharkMode > 0) {
                    HttpUrlConnectionManager.setupSharkScheduler().checkAndInitShark();
                }
            }
        });
    }

    public final void loadConfig(String config, SharkSwitchChangeListener sharkSwitchChangeListener) {
        if (PatchProxy.isSupport(new Object[]{config, sharkSwitchChangeListener}, this, quickRedirect, false, "6dcb18179f948eacc4b9b5353028aab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, sharkSwitchChangeListener}, this, quickRedirect, false, "6dcb18179f948eacc4b9b5353028aab1");
            return;
        }
        NetLog.log("ConfigChooseManager loadConfig mUseShark " + useShark + " mSharkConfig is not null? " + (sharkConfig != null) + " sharkSwitchChangeListener is not null? " + (sharkSwitchChangeListener != null));
        // When Shark is off, the method returns early: nothing is parsed and loaded stays false.
        if (!useShark) {
            return;
        }
        SharkConfig tmpSharkConfig = null;
        boolean isSharkSwitchChange = false;

        try {
            // If the string is not valid JSON, including an empty one, this throws, tmpSharkConfig
            // stays null, and the current config is replaced with null below.
            JSONObject obj = new JSONObject(config);
            tmpSharkConfig = new SharkConfig();
            // optInt gives 0 when "appid" is missing.
            tmpSharkConfig.setAppId(obj.optInt("appid"));
            // The value is compared with "true" ignoring case, so "True" enables Shark. A missing
            // key gives "" and therefore false.
            tmpSharkConfig.setSharkEnable(obj.optString("shark_enable", "").equalsIgnoreCase("true"));
            JSONArray arr = obj.optJSONArray("url_filters");
            if (arr != null) {
                int N = arr.length();
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < N; i++) {
                    // Empty entries are dropped, so ["", "/msg"] yields ["/msg"]. If the array is
                    // absent, the filters keep whatever SharkConfig starts with.
                    if (!TextUtils.isEmpty(arr.optString(i))) {
                        urls.add(arr.optString(i));
                    }
                }
                tmpSharkConfig.setUrlFilters(urls);
            }
            NetLog.log("ConfigChooseManager loadConfig mUseShark id=" + id + ",mSharkConfig=" + tmpSharkConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultCache.evictAll();

        // A change counts in three cases: null to set, set to null, or the enable flag differing.
        // Changing only the URL filters does not notify the listener.
        if ((sharkConfig == null && tmpSharkConfig != null) || (sharkConfig != null && tmpSharkConfig == null) || ((sharkConfig != null && tmpSharkConfig != null) && (sharkConfig.isSharkEnable() != tmpSharkConfig.isSharkEnable()))) {
            isSharkSwitchChange = true;
        }

        sharkConfig = tmpSharkConfig;
        // loadFromLocal passes a null listener, so a cache-driven load never reports a switch
        // change.
        if (isSharkSwitchChange && sharkSwitchChangeListener != null) {
            NetLog.log("ConfigChooseManager::isSharkSwitchChange");
            sharkSwitchChangeListener.onSharkSwitchChanged();
        }
        // 加载完成
        loaded = true;
    }

    public final void loadFromLocal() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "febe6ad325269656dd53489379ad29d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "febe6ad325269656dd53489379ad29d2");
            return;
        }
        // Once any config has loaded, a cached copy must not overwrite it.
        if (loaded) {
            //已经加载过，不再加载
            NetLog.log("ConfigChooseManager loadFromLocal isLoaded");
            return;
        }
        if (!useShark) {
            NetLog.log("ConfigChooseManager loadFromLocal mUseShark " + useShark);
            return;
        }
        String cache = readCachedConfig();
        if (TextUtils.isEmpty(cache)) {
            NetLog.log("ConfigChooseManager getCacheAndCheck null");
            return;
        }
        // Because useShark was checked above, this call always gets past the same check inside
        // loadConfig.
        loadConfig(cache, null);
    }

    public final void saveConfig(String config) {
        // Save config to SP
        if (PatchProxy.isSupport(new Object[]{config}, this, quickRedirect, false, "bab14d88ec30a76250a053a229160770", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, quickRedirect, false, "bab14d88ec30a76250a053a229160770");
            return;
        }
        NetLog.log("ConfigChooseManager saveConfig " + config);
        // Stores the time and the content together so readCachedConfig can judge age. apply writes
        // asynchronously.
        ServiceRegistry.getRegistry().edit().putLong("dx_sdk_shark_config_time", System.currentTimeMillis()).putString("dx_sdk_shark_config", config).apply();
    }

    private String readCachedConfig() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0e8718c1a28700d45afaa7353f18d5df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0e8718c1a28700d45afaa7353f18d5df");
        }
        // When no time is stored, the default is now, so the age is about 0 and the stored string,
        // or "", is returned.
        long time = ServiceRegistry.getRegistry().getLong("dx_sdk_shark_config_time", System.currentTimeMillis());
        // 超过ttl时间 清除数据
        if (System.currentTimeMillis() - time >= CACHE_TTL_MILLIS) {
            saveConfig("");
            return "";
        } else {
            return ServiceRegistry.getRegistry().getString("dx_sdk_shark_config", "");
        }
    }

    public final void setUseShark(boolean useShark) {
        this.useShark = useShark;
    }

    public final boolean isSharkEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c586b4a0a5bcb95b595e3a4ff9371f91", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c586b4a0a5bcb95b595e3a4ff9371f91")).booleanValue();
        }
        // This is true only when Shark is in use, a parsed config exists, and its enable flag is
        // set.
        return useShark && sharkConfig != null && sharkConfig.isSharkEnable();
    }

    public final SharkConfig getSharkConfig() {
        if (!useShark) {
            return null;
        } else {
            return sharkConfig;
        }
    }

    public final boolean isUseSharkClient(String strUrl) {
        if (PatchProxy.isSupport(new Object[]{strUrl}, this, quickRedirect, false, "e62422e14c59fc5e8de9eaabfbfede99", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{strUrl}, this, quickRedirect, false, "e62422e14c59fc5e8de9eaabfbfede99")).booleanValue();
        }
        if (!useShark) {
            return false;
        }
        if (TextUtils.isEmpty(strUrl)) {
            return false;
        }
        SharkConfig sharkConfig = getSharkConfig();
        if (sharkConfig == null) {
            return false;
        }
        if (sharkConfig.isSharkEnable()) {
            List<String> whitelist = sharkConfig.getUrlFilters();
            // An empty or absent filter list means every non-empty URL uses Shark. Nothing is
            // cached for this case.
            if (whitelist == null || whitelist.isEmpty()) {
                return true;
            } else {
                // The get inside this log line also counts as an access, which refreshes the
                // entry's place in the LRU order.
                NetLog.log("ConfigChooseManager isUseSharkClient url " + strUrl + " use shark ? " + resultCache.get(strUrl));
                Boolean cached = resultCache.get(strUrl);
                if (cached != null) {
                    return cached;
                }
                for (String url : whitelist) {
                    if (strUrl.contains(url)) {
                        NetLog.log("ConfigChooseManager isUseSharkClient match url " + url);
                        resultCache.put(strUrl, true);
                        return true;
                    }
                }
                // The miss is cached too, so the next query for the same URL skips the loop until
                // the next load.
                resultCache.put(strUrl, false);
            }
        }
        return false;
    }

    public final int getId() {
        return id;
    }

    public static void setId(int id) {
        ConfigChooseManager.id = id;
    }

    /**
     * Called from loadConfig only after the new config is stored, so the listener already reads
     * the new state.
     */
    public interface SharkSwitchChangeListener {
        public void onSharkSwitchChanged();
    }
}
