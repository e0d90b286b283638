/*
 * Sets up dynamic template strings once per process and serves them with a resource fallback.
 * Either init or initWithHorn runs the setup; they share one static initialized flag, so whichever
 * runs first wins and the other does nothing. Setup fixes storeName, builds the persistent store
 * and the fetcher chain, and resets the per-key source state. initWithHorn also registers a Horn
 * listener that clears stored strings when new config arrives and saves the parsed config once it
 * is applied. The static helpers then write to the shared dynamicStore, and getString reads from
 * it, falling back to a string resource.
 */
package com.meituan.android.savior.dynamicstring;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.android.savior.base.horn.ConfigListenerManager;
import com.meituan.android.savior.base.horn.HornConfigLoader;
import com.meituan.android.savior.base.horn.HornConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态模板字符串管理类，是内嵌动态字符串功能的起始入口<br>
 * 相关的使用方法如下：<br>
 * 1、调用{@link DynamicStringManager#init(Context, String)}初始化<br>
 * 2、调用{@link DynamicStringManager#wrapContext(Context)}包装Context<br>
 * 3、调用{@link DynamicStringManager#getString(String, int)}获取字符串<br>
 */
public class DynamicStringManager {
    /**
     * As in the other classes, any method whose arguments PatchProxy.isSupport accepts returns
     * through PatchProxy.accessDispatch instead of running its body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * 模板字段的source值，对应配置已解析生效
     */
    public static final String SOURCE_PARSER = "parser";
    /**
     * 模板字段的source值，对应收到配置更新
     */
    public static final String SOURCE_TOUCH = "touch";
    /**
     * 模板字段的source值，对应默认状态
     */
    public static final String SOURCE_DEFAULT = "default";
    /**
     * 状态获取的sp名字
     */
    public static final String STATE_SP_NAME = "stringStateSpName";
    /**
     * 司机已到达的唯一字段key
     */
    public static final String TIPS_ARRIVED_KEY = "qcsc_tips_driver_arrived";
    /**
     * 评分描述的唯一字段key
     */
    public static final String EVALUATE_DESCRIPTION_KEY = "qcsc_evaluate_description";
    /**
     * 动态模板字符串的本地存储名称
     */
    public static String storeName;
    /**
     * 标记是否已经完成初始化
     */
    private static boolean initialized;
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object.
     */
    private static volatile DynamicStringManager instance;
    /**
     * 应用上下文环境
     */
    private Context appContext;
    /**
     * 字符串来源
     */
    private static StringFetcherChain sourceChain;
    /**
     * 持久化的字符串管理存储
     */
    private static StringStorage dynamicStore;

    /**
     * 获取当前模板字符串管理的唯一实例
     *
     * @return 当前单例的唯一实例
     */
    public static DynamicStringManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "596c61e5431ffb93c44ff3109c01fc55", 4611686018427387904L)) {
            return (DynamicStringManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "596c61e5431ffb93c44ff3109c01fc55");
        }
        // The outer null check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DynamicStringManager.class) {
                if (instance == null) {
                    instance = new DynamicStringManager();
                }
            }
        }
        return instance;
    }

    /**
     * 让动态模板生效的初始化，不包含Horn的服务
     *
     * @param context 应用上下文环境
     * @param appId   App对应的唯一ID，用于区分多个App的情况
     */
    public final void init(Context context, String appId) {
        Object[] objArr = {context, appId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57f3c56042a2c33451e98d0927a07c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57f3c56042a2c33451e98d0927a07c04");
        } else if (!initialized) {
            // The flag is set before any setup step, so if a step below throws, later calls to
            // init or initWithHorn still return without retrying.
            initialized = true;
            // storeName must be assigned before initStore, since PersistentStringStore reads it
            // when opening its storage; for appId "abc" it becomes "qcs_savior_abc_dynamicString".
            storeName = "qcs_savior_" + appId + "_dynamicString";
            // appContext is held on this instance and is used by getString for its fallback; it is
            // set only here and in initWithHorn.
            this.appContext = context.getApplicationContext();
            initStore(context.getApplicationContext());
            initSources();
            // resetState runs on every first initialization, so each process begins by passing
            // "default" for both tracked keys.
            resetState(context.getApplicationContext());
        }
    }

    /**
     * 初始化动态模板服务，该方法等价于<code>initWithHorn(application, appId, null)</code>
     *
     * @param application 应用
     * @param appId       App对应的唯一ID，用于区分多个App的情况
     */
    public final void initDefault(Application application, String appId) {
        Object[] objArr = {application, appId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ce2d46bf6aa69a1de56134a011f387b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ce2d46bf6aa69a1de56134a011f387b");
        } else {
            // appInfo is passed as null, and HornConfigLoader forwards it to Horn.register
            // unchanged.
            initWithHorn(application, appId, null);
        }
    }

    /**
     * 初始化动态模板服务，并注册Horn配置监听<br>
     * 注意重复初始化将不会有任何作用<br>
     *
     * @param application 应用
     * @param appId       App对应的唯一ID，用于区分多个App的情况
     * @param appInfo     Horn注册时附带的参数，可为null
     */
    public final void initWithHorn(final Application application, String appId, Map<String, Object> appInfo) {
        Object[] objArr = {application, appId, appInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15f69f245a39efcb5b2547c51b7b4c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15f69f245a39efcb5b2547c51b7b4c9a");
        } else if (!initialized) {
            initialized = true;
            storeName = "qcs_savior_" + appId + "_dynamicString";
            this.appContext = application.getApplicationContext();
            // stateStorage is captured by both listener callbacks below, and it is obtained with
            // the same STATE_SP_NAME that resetState and PersistentStringStore use.
            final CipStorageCenter stateStorage = CipStorageCenter.a(application.getApplicationContext(), STATE_SP_NAME, 1);
            // HornConfigLoader.init does nothing if it already ran elsewhere in the process, and
            // in that case this listener is never registered.
            HornConfigLoader.init(application, new HornConfigLoader.HornConfigListener() {
                public static ChangeQuickRedirect redirect;

                @Override // com.meituan.android.savior.base.horn.HornConfigLoader.HornConfigListener
                public final void onConfigChanged(String hornConfig) {
                    Object[] objArr2 = {hornConfig};
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e2d56863fc20e0b22b20573b67c606a9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e2d56863fc20e0b22b20573b67c606a9");
                        return;
                    }
                    // Stored strings are cleared as soon as new content arrives, before
                    // HornConfigManager is updated and before onConfigApplied saves the parsed
                    // map.
                    DynamicStringManager.clearStrings();
                    // contains is a substring test on the raw config text, so a key counts if its
                    // name appears anywhere in that text, even inside a value.
                    if (hornConfig.contains(DynamicStringManager.TIPS_ARRIVED_KEY)) {
                        stateStorage.a(DynamicStringManager.TIPS_ARRIVED_KEY, DynamicStringManager.SOURCE_TOUCH);
                    }
                    if (hornConfig.contains(DynamicStringManager.EVALUATE_DESCRIPTION_KEY)) {
                        stateStorage.a(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, DynamicStringManager.SOURCE_TOUCH);
                    }
                }

                @Override // com.meituan.android.savior.base.horn.HornConfigLoader.HornConfigListener
                public final void onConfigApplied() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f2ef1b89f07a5508f0cd5fedb5c0d42a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f2ef1b89f07a5508f0cd5fedb5c0d42a");
                        return;
                    }
                    // configs is read straight from the HornConfigManager field after its update.
                    // It may be null; the checks below allow for that, but notifyListeners
                    // receives the map as it is.
                    HashMap<String, String> hashMap = HornConfigManager.getInstance().configs;
                    ConfigListenerManager.getInstance().notifyListeners(hashMap);
                    if (hashMap != null) {
                        // For each tracked key in the parsed map, SOURCE_PARSER is passed to
                        // stateStorage. saveStrings below then reaches
                        // PersistentStringStore.putAll, which passes "store" for any tracked key
                        // for which stateStorage.b returns a non-empty string, so such a key ends
                        // with "store" as its last value.
                        if (hashMap.containsKey(DynamicStringManager.TIPS_ARRIVED_KEY)) {
                            stateStorage.a(DynamicStringManager.TIPS_ARRIVED_KEY, DynamicStringManager.SOURCE_PARSER);
                        }
                        if (hashMap.containsKey(DynamicStringManager.EVALUATE_DESCRIPTION_KEY)) {
                            stateStorage.a(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, DynamicStringManager.SOURCE_PARSER);
                        }
                    }
                    // A null or empty map is not saved, so a config that parses to nothing leaves
                    // the store as onConfigChanged cleared it.
                    if (hashMap != null && hashMap.size() != 0) {
                        DynamicStringManager.saveStrings(hashMap);
                    }
                }
            }, appInfo);
            initStore(application.getApplicationContext());
            initSources();
            resetState(application.getApplicationContext());
        }
    }

    /**
     * 初始化模板字符串保存存储位置
     *
     * @param context 应用上下文环境
     */
    private static void initStore(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7638c067f3a1cdd185ddeb00153c4f7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7638c067f3a1cdd185ddeb00153c4f7c");
        } else {
            // Each call replaces dynamicStore with a new PersistentStringStore, which loads its
            // contents from the storage named by the current storeName.
            dynamicStore = new PersistentStringStore(context);
        }
    }

    /**
     * 初始化拉取字符串的过程
     */
    private static void initSources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4217cf68d8fbd485894a7315009b2543", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4217cf68d8fbd485894a7315009b2543");
            return;
        }
        // A new chain is built on each call, with the network fetcher added before the local
        // loader; wrapContext hands this chain to each wrapper.
        sourceChain = new StringFetcherChain();
        sourceChain.addHandler(new NetworkStringFetcher());
        sourceChain.addHandler(new LocalStringLoader());
    }

    /**
     * 重置状态，用于app重新启动时，保证其状态的一致性
     *
     * @param context 应用上下文
     */
    private static void resetState(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b89ced0c6600d53cdb40179f5fccebee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b89ced0c6600d53cdb40179f5fccebee");
            return;
        }
        // Both tracked keys get "default", the same text as SOURCE_DEFAULT, whatever value they
        // held before.
        CipStorageCenter stateStorage = CipStorageCenter.a(context, STATE_SP_NAME, 1);
        stateStorage.a(TIPS_ARRIVED_KEY, "default");
        stateStorage.a(EVALUATE_DESCRIPTION_KEY, "default");
    }

    /**
     * Builds the wrapper from the current dynamicStore and sourceChain. Both are null until init
     * or initWithHorn has run, so this call belongs after initialization, as the order in the
     * class comment shows.
     */
    public static ContextWrapper wrapContext(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bdfbfc0ec331d62e99a564441791eca5", 4611686018427387904L) ? (ContextWrapper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bdfbfc0ec331d62e99a564441791eca5") : StringContextWrapper.create(context, dynamicStore, sourceChain);
    }

    /**
     * 保存新的字符串数据
     *
     * @param map 存储字符串数据的map
     */
    public static void saveStrings(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "56f9a0389348af3eacb31ef923d3fb4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "56f9a0389348af3eacb31ef923d3fb4a");
        } else {
            // dynamicStore is assigned only during initialization, so this method and the other
            // static writers need init or initWithHorn to have run first.
            dynamicStore.putAll(map);
        }
    }

    /**
     * 清除字符串数据
     */
    public static void clearStrings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ea2e74a11bb8902a461c2f514e5ad8a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ea2e74a11bb8902a461c2f514e5ad8a2");
        } else {
            // Goes through PersistentStringStore.clear, which empties the memory layer and passes
            // SOURCE_DEFAULT's text for each tracked key for which stateStorage.b returns a
            // non-empty string.
            dynamicStore.clear();
        }
    }

    /**
     * 添加一个key-value字符串
     *
     * @param key   字符串的key
     * @param value 字符串的value，即具体的模板
     */
    public static void putString(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "14791b3c0d83dad65a80ba4c6c038c67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "14791b3c0d83dad65a80ba4c6c038c67");
        } else {
            // Goes through PersistentStringStore.put, which persists the whole merged map after
            // adding this pair.
            dynamicStore.put(key, value);
        }
    }

    /**
     * Returns the stored template when it is non-empty and otherwise the resource string through
     * appContext; for example, a key stored as "" yields appContext.getString(resId). This
     * instance must have been initialized, because appContext is set only there.
     */
    public final String getString(String key, @StringRes int resId) {
        Object[] objArr = {key, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20c36f1f2756702241ce755eafdfbd42", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20c36f1f2756702241ce755eafdfbd42") : !TextUtils.isEmpty(dynamicStore.get(key)) ? dynamicStore.get(key) : this.appContext.getString(resId);
    }
}
