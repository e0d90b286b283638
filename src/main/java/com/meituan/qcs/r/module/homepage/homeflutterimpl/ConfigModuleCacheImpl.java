/*
 * Caches a homepage component configuration and a list of "fresh" aliases in the default
 * PreferenceStore and serves them to callers as a plain map. getConfig parses the stored JSON into
 * a HomepageConfig through loadConfig, swaps null fields for empty values, adds the cached alias
 * list and passes the result through DataUtils.normalizeMap. setConfig saves the whole incoming
 * map as JSON on a background executor, but only when its configVersion differs from the stored
 * one. updateConfig separately stores the alias list under "alias". Because setConfig writes
 * asynchronously, a getConfig made right after it may still return the older config.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.qcs.commonpush.utils.ThreadPools;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.api.IConfigModuleCache;
import com.meituan.qcs.driver.module.homepage.model.ExtendInfo;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.r.module.homepage.utils.DataUtils;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigModuleCacheImpl implements IConfigModuleCache {

    /**
     * When set and accepted by PatchProxy.isSupport, each method dispatches through PatchProxy and
     * skips its own body.
     */
    public static ChangeQuickRedirect sRedirect;
    private static final String componentConfigKey = "component_config";
    private static final String logTag = "ConfigModuleCacheImpl";

    /**
     * Used only to serialize maps in persistConfig; every parse and the alias write use
     * GsonHolder's instance instead.
     */
    private Gson gson;

    public ConfigModuleCacheImpl() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "caa71830fbfa264a2977b10592419013", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "caa71830fbfa264a2977b10592419013");
            return;
        }
        gson = new Gson();
    }

    @Override
    public final Map<String, Object> getConfig() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "fa01f8f6cae92edcfa522f43ba8031f7", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "fa01f8f6cae92edcfa522f43ba8031f7");
        }
        // loadConfig always returns a HomepageConfig, so its fields can be read here without a
        // null check on the object.
        HomepageConfig config = loadConfig();
        Map<String, Object> params = new HashMap<>();
        params.put("configVersion", config.configVersion == null ? "" : config.configVersion);
        params.put("operationSites", DataUtils.nonNullList(config.operationSites));
        params.put("sidebarMenus", DataUtils.nonNullList(config.sidebarMenus));
        params.put("extendInfo", config.extendInfo == null ? new ExtendInfo() : config.extendInfo);
        List<String> aliasList = getAliasList();
        // The alias list comes from its own preference key, written by updateConfig, and not from
        // the stored config JSON.
        params.put("fresh", aliasList);
        return DataUtils.normalizeMap(params);
    }

    @Override
    public final void setConfig(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, sRedirect, false, "9bf4c770509d52479623547c2de59b35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, sRedirect, false, "9bf4c770509d52479623547c2de59b35");
            return;
        }
        if (map == null) {
            return;
        }
        HomepageConfig config = loadConfig();
        // Example: stored version "3" with incoming "4" saves, while incoming "3" does not. With
        // nothing stored, any non-null incoming version saves. A missing or null configVersion
        // never saves, and a non-String value fails the cast.
        boolean shouldUpdate = map.containsKey("configVersion") && map.get("configVersion") != null
                && !TextUtils.equals((String) map.get("configVersion"), config.configVersion);
        if (shouldUpdate) {
            // The lambda captures the map reference without copying it, so any change made to the
            // map before the task runs is what gets saved.
            ThreadPools.cachedExecutor.execute(() -> persistConfig(map));
        }
    }

    private void persistConfig(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, sRedirect, false, "7498c8cdf667d65c18fda2ea72bcfbea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, sRedirect, false, "7498c8cdf667d65c18fda2ea72bcfbea");
            return;
        }
        // The entire incoming map is stored, and loadConfig later reads this same JSON back as a
        // HomepageConfig.
        String content = gson.toJson(map);
        PreferenceStore.getDefault().putString(componentConfigKey, content);
        Logger.trace(logTag, "save local config: " + content);
    }

    @Override
    public final void updateConfig(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, sRedirect, false, "0d91b04b34c7ad10180c74deda9978ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, sRedirect, false, "0d91b04b34c7ad10180c74deda9978ae");
            return;
        }
        cacheFreshAliases(map);
    }

    @Override
    public final void getConfigValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, sRedirect, false, "9c6e45a50d38899c1d145ab7000b758e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, sRedirect, false, "9c6e45a50d38899c1d145ab7000b758e");
            return;
        }
        // The key argument is not read; the call only asks ComponentConfigProvider to remove its
        // cached config.
        ComponentConfigProvider.getInstance().removeCachedConfig();
    }

    private HomepageConfig loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "c48144ec8362a25748d99cec16d1db28", 4611686018427387904L)) {
            return (HomepageConfig) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "c48144ec8362a25748d99cec16d1db28");
        }
        // A null default makes an absent entry fail the isEmpty check below and fall through to a
        // new HomepageConfig.
        String cache = PreferenceStore.getDefault().getString(componentConfigKey, null);
        Logger.trace(logTag, "cached config: " + cache);
        HomepageConfig config = null;
        if (!TextUtils.isEmpty(cache)) {
            try {
                // Malformed JSON is caught and logged, and the method then falls back to an empty
                // HomepageConfig instead of throwing.
                config = GsonHolder.getGson().fromJson(cache, HomepageConfig.class);
            } catch (Exception e2) {
                Logger.trace(logTag, "json syntax exception" + e2.getMessage());
            }
        }
        return config != null ? config : new HomepageConfig();
    }

    private void cacheFreshAliases(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, sRedirect, false, "b293941358f7ef969b8b258924915394", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, sRedirect, false, "b293941358f7ef969b8b258924915394");
            return;
        }
        // Without a "fresh" key the previously stored alias list is left untouched. A key present
        // with a null value is stored as "null", which getAliasList turns back into an empty list.
        if (map == null || !map.containsKey("fresh"))
            return;
        List<String> aliases = (List<String>) map.get("fresh");
        String json = GsonHolder.getGson().toJson(aliases);
        PreferenceStore.getDefault().putString("alias", json);
    }

    private List<String> getAliasList() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "780dec3cb466f2d04abdfcb2290eb69e", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "780dec3cb466f2d04abdfcb2290eb69e");
        }
        String aliases = PreferenceStore.getDefault().getString("alias", "");
        // Gson returns null for the empty default, so the next line yields an empty list. Parsing
        // into a raw ArrayList leaves elements in Gson's default types.
        List freshList = GsonHolder.getGson().fromJson(aliases, ArrayList.class);
        return freshList != null ? freshList : new ArrayList<String>();
    }
}
