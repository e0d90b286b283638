/*
 * Keeps one process-wide homepage configuration. A background read of the JSON cached in
 * preferences fills the in-memory copy, and fetchConfig first publishes that copy, then asks the
 * server for the config. The success path (changed or unchanged) and the API-error path each push
 * a config to subscribers of the stream. The in-memory field is shared by pool-thread loads and
 * main-thread callbacks, and logout wipes memory, the cached JSON and the activity-item
 * preferences. The alias methods record the operation-site aliases of the current config so that
 * one alias can be checked against that list and against a per-alias flag.
 */
package com.meituan.qcs.r.module.homepage;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.api.IHomepageActivityService;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.driver.module.homepage.model.OperationSite;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads, caches and publishes the homepage component configuration.
 */
public final class ComponentConfigProvider {

    private static final String TAG = "ComponentConfigProvider";
    public static final String activityItemsKey = "activity_items";

    private static final String configKey = "component_config";

    /**
     * Written from the thread pool (initConfig) and from main-thread network callbacks, so
     * volatile keeps each write visible to the other threads.
     */
    public volatile HomepageConfig config;

    // config
    public rx.subjects.PublishSubject<HomepageConfig> configSubject;

    //whether activity aliases have been recorded
    private boolean aliasLoaded;

    private ComponentConfigProvider() {
        // The subject is created before the async load starts, so fetchConfig or the logout
        // listener can never find it null.
        configSubject = rx.subjects.PublishSubject.create();
        aliasLoaded = false;
        // Loads off the calling thread; getConfig also falls back to a synchronous read while this
        // is still pending, so the cache may be parsed twice.
        ThreadPools.CACHED_POOL.execute(this::initConfig);
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new LoginStateListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {
                Logger.trace(TAG, "user logout,clear user component info");
                // Logout resets memory, the cached JSON, the alias flag and the activity-item
                // flags together.
                clearConfig();
            }

            @Override
            public void onLogUpdate() {
            }

            @Override
            public void onLogCancel() {
            }
        });
    }


    private void initConfig() {
        // readCachedConfig never returns null, so config is non-null once this finishes.
        config = readCachedConfig();
    }

    /**
     * 用户变化时 清除对应信息
     */
    public final void clearConfig() {
        config = null;
        // Resetting the flag makes isAliasAvailable return false until saveAliases runs again.
        aliasLoaded = false;
        PreferenceStore.getDefault().remove(configKey);
        PreferenceStore.getInstance(activityItemsKey).clear();
    }

    /**
     * 清除API缓存
     */
    public final void removeCachedConfig() {
        // Only the persisted JSON goes; the in-memory config stays until the next clear or fetch.
        PreferenceStore.getDefault().remove(configKey);
    }

    static final class InstanceHolder {

        /**
         * Created on the first getInstance call, because the holder class is initialised lazily
         * and exactly once by the JVM.
         */
        private static ComponentConfigProvider instance = new ComponentConfigProvider();

        public static ComponentConfigProvider get() {
            return instance;
        }
    }

    public static ComponentConfigProvider getInstance() {
        return InstanceHolder.get();
    }

    // get config first from memory,
    public final HomepageConfig getConfig() {
        if (config == null) {
            config = readCachedConfig();
        }
        return config;
    }

    //fetch config from server
    public final Subscription fetchConfig() {
        // An empty version is sent when no usable config is held.
        String currentVersion = "";
        getConfig();
        if (hasConfig()) {
            currentVersion = config.configVersion;
            Logger.trace(TAG, " config version is:" + currentVersion);
        } else {
            // A config missing operation sites or sidebar menus is discarded, cache included, and
            // the request then goes out with an empty version.
            clearConfig();
        }
        // Subscribers get the local config at once, before the network answers.
        configSubject.onNext(getConfig());
        // retry(1) resubscribes once after an error, so there are at most two attempts, and the
        // result is handled on the main thread.
        Observable<HomepageConfig> request = NetworkServiceImpl.getInstance().create(IHomepageActivityService.class).getComponentConfig(currentVersion).retry(1L).observeOn(AndroidSchedulers.mainThread());
        return request.subscribe(new ApiCallback<HomepageConfig>() {
            @Override
            public void onSuccess(HomepageConfig newConfig) {
                // Example: held version "3" and response "4" take this branch; a response of "3"
                // goes to the else branch. An empty or null version in the response never matches,
                // so a non-null response is then treated as changed.
                if (newConfig != null && isVersionMatch(newConfig.configVersion) == false) {
                    Logger.trace(TAG, "config changed");
                    config = newConfig;
                    ThreadPools.CACHED_POOL.execute(() -> persistConfig(newConfig));
                    configSubject.onNext(config);
                } else { //same version ,update source data
                    // Re-reads through getConfig in case a logout cleared the field meanwhile.
                    config = getConfig();
                    if (newConfig != null) {
                        // The version is unchanged, so only extendInfo is taken from the response.
                        config.extendInfo = newConfig.extendInfo;
                    }
                    Logger.trace(TAG, "config  is not changed");
                    configSubject.onNext(config);
                }
            }

            @Override
            public void onApiError(@NonNull ApiException e) {
                Logger.error(TAG, "request config  failed" + e.msg);
                // On failure, subscribers still get the local config, so a waiting screen is not
                // left without one.
                HomepageConfig config = getConfig();
                configSubject.onNext(config);
            }
        });
    }

    //whether a config with operation sites and components is loaded
    public final boolean hasConfig() {
        // Both lists must be non-empty; for example, two operation sites with an empty sidebar
        // list count as no config.
        return config != null
                && config.operationSites != null && config.operationSites.size() > 0
                && config.sidebarMenus != null && config.sidebarMenus.size() > 0;
    }

    final void persistConfig(HomepageConfig newConfig) {
        if (newConfig == null) {
            return;
        }
        // Runs on the thread pool when called from fetchConfig or saveConfigAsync.
        String json = GsonHolder.getGson().toJson(newConfig);
        PreferenceStore.getDefault().putString(configKey, json);
        Logger.trace(TAG, "save local config: " + json);
    }


    private boolean isVersionMatch(String newVersion) {
        return config != null &&
                !TextUtils.isEmpty(config.configVersion) &&
                !TextUtils.isEmpty(newVersion) &&
                config.configVersion.equals(newVersion);
    }

    private HomepageConfig readCachedConfig() {
        // A missing key or JSON that fails to parse yields an empty HomepageConfig instead of
        // null.
        String json = PreferenceStore.getDefault().getString(configKey, null);
        Logger.trace(TAG, "cached config: " + json);
        HomepageConfig config = null;
        if (TextUtils.isEmpty(json) == false) {
            try {
                config = GsonHolder.getGson().fromJson(json, HomepageConfig.class);
            } catch (Exception e) {
                Logger.trace(TAG, "json syntax exception" + e.getMessage());
            }
        }
        if (config == null) {
            config = new HomepageConfig();
        }
        return config;
    }


    public final Observable<HomepageConfig> getConfigStream() {
        // A PublishSubject only delivers later emissions, so callers must subscribe before
        // fetchConfig to see the cached config.
        return configSubject.asObservable();
    }

    public final void saveConfigAsync() {
        // Persists whatever is in memory now, for example after an extendInfo update from an
        // unchanged-version response.
        ThreadPools.CACHED_POOL.execute(this::persistCurrentConfig);
    }

    private void persistCurrentConfig() {
        persistConfig(config);
    }


    public final void notifyConfigChanged() {
        // Emits nothing while config is null, such as right after clearConfig.
        if (config != null) {
            configSubject.onNext(getConfig());
        }
    }


    public final void saveAliases() {
        // Set even when there are no sites to record, in which case isAliasAvailable finds no
        // stored list and returns false.
        aliasLoaded = true;
        if (config != null) {
            List<OperationSite> operationSites = config.operationSites;
            if (operationSites != null && operationSites.size() > 0) {
                List<String> aliases = new ArrayList<>();
                for (OperationSite operationSite : operationSites) {
                    aliases.add(operationSite.alias);
                }
                String aliasJson = GsonHolder.getGson().toJson(aliases);
                PreferenceStore.getDefault().putString("alias", aliasJson);
            }
        }
    }

    /**
     * true when aliases were recorded, the alias is not among them and it is not yet marked in the activity items
     */
    public final boolean isAliasAvailable(String alias) {
        if (aliasLoaded) {
            String aliasJson = PreferenceStore.getDefault().getString("alias", "");
            Logger.trace(TAG, "alias config: " + aliasJson);
            if (TextUtils.isEmpty(aliasJson)) return false;
            // Gson reads the stored JSON string array into a raw ArrayList whose elements are
            // strings, so contains compares by string equality.
            List<String> aliasList = GsonHolder.getGson().fromJson(aliasJson, ArrayList.class);
            if (aliasList != null) {
                if (!aliasList.contains(alias)) {
                    // Returns true only when the alias is absent from the recorded list and has no
                    // true flag in the activity-items store.
                    return !PreferenceStore.getInstance(activityItemsKey).getBoolean(alias, false);
                }
            }
        }
        return false;
    }
}
