/*
 * Holds the history module's HistoryConfig, which is looked up from the service locator when the
 * single lazily created instance is built, and exposes that config's feature switches and URL
 * provider. Each method first asks PatchProxy whether a redirect is registered for it, and if so
 * returns what accessDispatch yields instead of running its own body.
 */
package com.meituan.qcs.r.module.history;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 该组件开关配置信息持有类
 */
public final class HistoryConfigHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null if the service lookup in the constructor yields nothing, so the getters must
     * check it before delegating.
     */
    @Nullable
    private HistoryConfig config;

    /**
     * 构造函数
     */
    private HistoryConfigHolder() {
        // When a redirect is active, the lookup below is skipped and config keeps its default of
        // null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2284cc42f40851905f16aa13f42819a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2284cc42f40851905f16aa13f42819a8");
        } else {
            config = com.meituan.qcs.magnet.ServiceLocator.getDefaultService(HistoryConfig.class);
        }
    }

    /**
     * 获取单例实体
     *
     * @return HistoryConfigHolder
     */
    public static HistoryConfigHolder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3dd893023221e2cc71faa2b02e4294ce", 4611686018427387904L)) {
            return (HistoryConfigHolder)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3dd893023221e2cc71faa2b02e4294ce");
        }
        // The JVM initializes the nested holder class only on first access, so the instance and
        // its service lookup are created lazily and without explicit locking.
        return HistoryConfigSingletonHolder.getInstance();
    }

    /**
     * static 内置类单例模式
     */
    static final class HistoryConfigSingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Built during the nested class's static initialization, which the JVM runs once.
         */
        private static HistoryConfigHolder INSTANCE = new HistoryConfigHolder();

        public HistoryConfigSingletonHolder() {
        }

        public static HistoryConfigHolder getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取组件的开关配置信息
     *
     * @return 组件的开关配置信息, 如果没有对组件进行配置返回null
     */
    @Nullable
    public final HistoryConfig.FeatureSwitches getSwitches() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b1e3493fd50e5683137f962738132de", 4611686018427387904L)) {
            return (HistoryConfig.FeatureSwitches)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b1e3493fd50e5683137f962738132de");
        }
        // Without this guard an unconfigured module would throw NullPointerException instead of
        // returning null as documented.
        return (config != null) ? config.getSwitches() : null;
    }

    /**
     * 获取组件的接口地址配置信息
     *
     * @return 组件的接口地址配置信息, 如果没有对组件进行配置返回null
     */
    @Nullable
    public final HistoryConfig.UrlProvider getUrlConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7b7ecac96bcd3ac8f3ddb2235214aec", 4611686018427387904L)) {
            return (HistoryConfig.UrlProvider)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7b7ecac96bcd3ac8f3ddb2235214aec");
        }
        // Same null guard as getSwitches, applied to the URL provider.
        return (config != null) ? config.getUrlConfig() : null;
    }

}
