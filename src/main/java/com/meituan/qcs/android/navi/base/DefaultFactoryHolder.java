/*
 * Keeps a private copy of a key-to-NaviViewFactory map and a preferred key, and hands out one
 * factory from it. The constructor rejects a null or empty map and a null key. getDefaultFactory
 * looks up the preferred key and otherwise falls back to some entry of the map.
 */
package com.meituan.qcs.android.navi.base;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的工厂代理类
 */
@Deprecated
public final class DefaultFactoryHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, NaviViewFactory> factories;
    private String defaultKey;

    /**
     * 默认的工厂代理类
     */
    @Deprecated
    public DefaultFactoryHolder(@NonNull Map<String, NaviViewFactory> factories, @NonNull String defaultKey) {
        Object[] args = {factories, defaultKey};
        // Robust 补丁分发
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "42f2ad22cf28b97f821db82b9be9fc2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "42f2ad22cf28b97f821db82b9be9fc2d");
            return;
        }
        this.factories = new HashMap<>(8);
        if (factories == null || factories.size() == 0) {
            throw new IllegalArgumentException("illegal first argument factories: null or size==0 !");
        }
        if (defaultKey == null) {
            throw new IllegalArgumentException("illegal second argument defaultKey: null !");
        }
        // Entries are copied into this holder's own HashMap, so later changes to the caller's map
        // do not reach it.
        this.factories.putAll(factories);
        this.defaultKey = defaultKey;
    }

    /**
     * 设置默认 key
     */
    @Deprecated
    public final void setDefaultKey(@NonNull String defaultKey) {
        // The key is not checked for null or for membership in the map; getDefaultFactory falls
        // back when the lookup misses.
        this.defaultKey = defaultKey;
    }

    /**
     * @return {@link NaviViewFactory}
     */
    @Deprecated
    public final NaviViewFactory getDefaultFactory() {
        Object[] args = new Object[0];
        // Robust 补丁分发
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d1d7488b64da6ba21e8f8ae862f02fc2", 4611686018427387904L)) {
            return (NaviViewFactory) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d1d7488b64da6ba21e8f8ae862f02fc2");
        }
        if (defaultKey != null) {
            NaviViewFactory factory = factories.get(defaultKey);
            if (factory != null) {
                return factory;
            }
        }
        // Fallback when the key misses: for example, map {a=A} with key b returns A; with several
        // entries, HashMap iteration order decides which one.
        return factories.values().iterator().next();
    }
}
