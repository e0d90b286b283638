/*
 * Manages Titans preload as a process-wide singleton. It caches the preload configuration from a
 * CipStorage area, warms the WebView on a background executor, and starts launch preloading once.
 * initStorage has to run before the getters or saveEntity, since they use the static storage
 * directly. The getters lazily load the stored PreloadEntity into cachedEntity under the instance
 * lock. preloadLaunchPages then hands the launch items to warmWebView, whose callback carries them
 * on, and registerLifecycleCallbacks attaches an ActivityTracker only when isPreloadEnabled holds.
 */
package com.sankuai.meituan.android.knb.preload;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.dianping.titans.utils.Logger;
import com.meituan.android.cipstorage.CipStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbCore;
import com.sankuai.meituan.android.knb.KnbExecutor;
import com.sankuai.titans.TitansReporter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 预加载管理模块，管理titans的预加载功能，预加载模块可以有不同的加载优先级
 */
public final class PreloadManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启动时预加载的页面
     */
    public static final String LEVEL_LAUNCH = "launch";

    /**
     * level0级别的预加载页面
     */
    public static final String LEVEL_0 = "level0";

    /**
     * level1级别的预加载页面
     */
    public static final String LEVEL_1 = "level1";

    /**
     * level2级别的预加载页面
     */
    public static final String LEVEL_2 = "level2";

    /**
     * level3级别的预加载页面
     */
    public static final String LEVEL_3 = "level3";
    /**
     * 预加载本地缓存的key
     */
    private static final String PRELOAD_CACHE_KEY = "titans_preload";
    /**
     * 本地存储实体
     */
    public static CipStorage storage;
    /**
     * 存储的全量预加载配置信息
     */
    public PreloadEntity cachedEntity;
    /**
     * 全局只加载一次
     */
    public boolean preloadStarted;
    /**
     * 预初始化WebView方案中，只预初始化一次
     */
    public AtomicBoolean webViewWarmed;

    /**
     * 是否已从本地存储读取过预加载配置
     */
    private boolean loadedFromStorage;

    private PreloadManager() {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and the
        // body below is skipped; most methods here open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f7129663e7ffb5003a6cea23871fefe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f7129663e7ffb5003a6cea23871fefe");
            return;
        }
        // webViewWarmed is an AtomicBoolean because the warm-up Runnable reads and sets it on an
        // executor thread rather than the caller's.
        loadedFromStorage = false;
        preloadStarted = false;
        webViewWarmed = new AtomicBoolean(false);
    }

    /**
     * Preload needs API 21 or newer and the remote switch to be on; for example, on API 19 the
     * result is false whatever the switch says.
     */
    public static boolean isPreloadEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c7b7b601b1b611d8d660b9a34ddb0cc7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c7b7b601b1b611d8d660b9a34ddb0cc7");
        }
        // 线上配置项"switch_using_preload"为预加载开关
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                && KnbCore.getBoolean("switch_using_preload", false);
    }

    public final void initStorage(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f33bba9b6b644f91d4b24d0a835ddb49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f33bba9b6b644f91d4b24d0a835ddb49");
            return;
        }
        // storage is static, so calling this again replaces the area for every later read and
        // write.
        PreloadManager.storage = CipStorage.getStorage(context, PRELOAD_CACHE_KEY);
    }

    public final void registerLifecycleCallbacks(@NonNull Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "d943054ba1966b69a8ba0907aaeab377", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "d943054ba1966b69a8ba0907aaeab377");
            return;
        }
        // Checked here so that no ActivityTracker is registered at all when preload is off.
        if (!PreloadManager.isPreloadEnabled()) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

    /**
     * 延迟获取预加载配置信息
     *
     * @return 启动预加载配置信息
     */
    public final synchronized List<PreloadEntity.PreloadLaunchItem> getLaunchEntries() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9454150dfc9a1a7881ebf97a93ce06c5", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9454150dfc9a1a7881ebf97a93ce06c5");
        }
        // Storage is read only while nothing is cached. loadedFromStorage is set even when the
        // read returns null, so a later getter call reads storage again and picks up whatever
        // saveEntity wrote.
        if (cachedEntity == null) {
            cachedEntity = (PreloadEntity) storage.get(PRELOAD_CACHE_KEY, new PreloadEntitySerializer());
            loadedFromStorage = true;
        }
        // Returns null both when nothing is stored and when the stored entity has no launch list.
        if (cachedEntity != null) {
            return cachedEntity.launchEntries;
        }
        return null;
    }

    /**
     * 延迟获取预加载配置信息
     *
     * @param level 业务界面等级
     * @return Page预加载配置表
     */
    public final synchronized List<PreloadEntity.PreloadPage> getEntriesForLevel(String level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, false, "4d36b84f9e6d353cf0162d485b5ea802", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, false, "4d36b84f9e6d353cf0162d485b5ea802");
        }

        if (cachedEntity == null) {
            cachedEntity = (PreloadEntity) storage.get(PRELOAD_CACHE_KEY, new PreloadEntitySerializer());
            loadedFromStorage = true;
        }

        if (cachedEntity != null) {
            // TextUtils.equals makes a null or unknown level, and also LEVEL_LAUNCH, fall through
            // to null; launch items come only from getLaunchEntries.
            if (TextUtils.equals(level, LEVEL_0)) {
                return cachedEntity.level0Entries;
            } else if (TextUtils.equals(level, LEVEL_1)) {
                return cachedEntity.level1Entries;
            } else if (TextUtils.equals(level, LEVEL_2)) {
                return cachedEntity.level2Entries;
            } else if (TextUtils.equals(level, LEVEL_3)) {
                return cachedEntity.level3Entries;
            }
        }
        return null;
    }

    /**
     * 保存预加载配置信息到本地存储
     */
    public final synchronized void saveEntity(PreloadEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "27e97de6760dd94423bae42f212b6f36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "27e97de6760dd94423bae42f212b6f36");
            return;
        }
        // 尚未从本地读取过配置时，直接使用新配置作为缓存
        if (!loadedFromStorage && cachedEntity == null) {
            cachedEntity = entity;
        }
        // The write happens in every case, so the new config persists even when memory keeps the
        // earlier one.
        storage.put(PRELOAD_CACHE_KEY, entity, new PreloadEntitySerializer());
    }

    /**
     * 预初始化WebView，延迟3000毫秒执行
     *
     * @param context    上下文
     * @param valueCache 完成回调
     */
    public final void warmWebView(Context context, ValueCallback valueCache) {
        if (PatchProxy.isSupport(new Object[]{context, valueCache}, this, changeQuickRedirect, false, "a3e72e576cc74eb2088aadafe04a1f6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, valueCache}, this, changeQuickRedirect, false, "a3e72e576cc74eb2088aadafe04a1f6a");
            return;
        }
        // No page bundle is passed, so the reported uri is null, and the 3000 ms delay goes to the
        // executor.
        warmWebViewWithDelay(context, valueCache, null, 3000);
    }

    /**
     * 预初始化WebView，并上报预初始化耗时
     *
     * @param context    上下文
     * @param valueCache 完成回调
     * @param bundle     页面参数
     * @param delay      延迟时间
     */
    public final void warmWebViewWithDelay(final Context context, final ValueCallback valueCache, final Bundle bundle, int delay) {
        if (PatchProxy.isSupport(new Object[]{context, valueCache, bundle, delay}, this, changeQuickRedirect, false, "776e5277486ae45952ae6228c1f5e8e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, valueCache, bundle, delay}, this, changeQuickRedirect, false, "776e5277486ae45952ae6228c1f5e8e5");
            return;
        }

        // With the async-init switch off (it defaults to on), the callback still fires at once on
        // the calling thread, so callers waiting on it go on without a warm-up.
        if (!KnbCore.getBoolean("switch_using_async_init", true)) {
            if (valueCache != null) {
                valueCache.onReceiveValue(null);
            }
            return;
        }

        // Taken before scheduling, so warmTime counts any wait before the task runs. For example,
        // a 3000 ms start delay plus a 200 ms warm-up gives about 3200.
        final long startTime = System.currentTimeMillis();

        KnbExecutor.KnbExecutorHolder.INSTANCE.execute(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f02ca0618a2e64722b6a6ad8e86da099", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f02ca0618a2e64722b6a6ad8e86da099");
                    return;
                }

                // notified records that the callback was already invoked, so an exception thrown
                // inside onReceiveValue does not make the catch block call it a second time.
                boolean notified = false;
                try {
                    // Only a run that finds the flag unset does the warm-up and report; later runs
                    // go straight to the callback.
                    if (!webViewWarmed.get()) {
                        // Calling getDefaultUserAgent loads the WebView implementation as a side
                        // effect; the returned string is not used.
                        WebSettings.getDefaultUserAgent(context);
                        PreloadManager.this.webViewWarmed.set(true);
                        long warmTime = System.currentTimeMillis() - startTime;
                        Uri uri = null;
                        // The page uri for the log and the report comes from the bundle's string
                        // under this key. It stays null when the bundle is absent or the string is
                        // empty.
                        if (bundle != null) {
                            String pageString = bundle.getString("_k_k_o_u_");
                            if (!TextUtils.isEmpty(pageString)) {
                                uri = Uri.parse(pageString);
                            }
                        }

                        Logger.log("WarmWebView", "warmTime=" + warmTime + ",page=" + uri);
                        TitansReporter.getInstance().reportDuration("WarmWebView", uri, warmTime);
                    }

                    // The callback runs on the executor thread, not the caller's, and receives
                    // null as its value.
                    if (valueCache != null) {
                        notified = true;
                        valueCache.onReceiveValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the callback still fires if it has not yet, so whoever waits on
                    // it is not left hanging.
                    if (valueCache != null && !notified) {
                        valueCache.onReceiveValue(null);
                    }
                }
            }
        }, delay);
    }

    /**
     * 预加载启动页面
     *
     * @param context 上下文
     */
    public final void preloadLaunchPages(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "08a7a6670934663fe5cab49ddf495a4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "08a7a6670934663fe5cab49ddf495a4d");
            return;
        }

        // preloadStarted is set only after warming is scheduled, so a missing or empty launch list
        // leaves it false, and a later call can try again once a config exists.
        if (preloadStarted) {
            return;
        }

        final List<PreloadEntity.PreloadLaunchItem> items = getLaunchEntries();
        if (items != null && items.size() > 0) {
            // getInstance yields this same object because the constructor is private. The callback
            // gets the items and context so launch preloading can go on after the warm-up.
            PreloadManager.getInstance().warmWebView(context, new PreloadCallback(this, items, context));
            preloadStarted = true;
        }
    }

    /**
     * INSTANCE is built when InstanceHolder is first initialized, and JVM class initialization
     * makes that creation happen exactly once even across threads.
     */
    public static PreloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PreloadManager INSTANCE = new PreloadManager();
    }
}
