/*
 * Routes four actions onto IConfigModuleCache. Two actions write the cache from the request map,
 * one reads the whole cache back, and one looks up a value by driver id. The cache is resolved
 * once in the constructor, and each helper returns early when it is null. The list from b() holds
 * the same four strings as the switch cases. A payload object is stored by a(Object) and returned
 * by a().
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IConfigModuleCache;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class ConfigModuleChannelHandler implements c_2<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private static final String configModuleChannel = "Flutter-QcsrPageChannelService_ConfigModule";
    /**
     * Per-instance state with no other reader or writer in this class; it starts null until
     * a(Object) sets it.
     */
    private Object payload;

    private IConfigModuleCache configModuleCache;

    public ConfigModuleChannelHandler() {
        configModuleCache = ServiceLocator.getDefaultService(IConfigModuleCache.class);
    }

    public static void registerConfigModuleHandler() {
        ServiceBridge.getInstance().addHandler(new ConfigModuleChannelHandler());
    }

    @Override
    public final boolean a(String action,
                     Map map,
                     e<Object> resultCallback) {

        // A switch on a String throws NullPointerException when action is null.
        switch (action) {
            case "benchComponentCacheUpdate":
                updateConfigCache(map, resultCallback);
                break;
            case "benchComponentCacheAliasUpdate":
                updateConfigCacheAlias(map, resultCallback);
                break;
            case "benchComponentCache":
                queryConfigCache(map, resultCallback);
                break;

            case "changeProviderSuccess":
                updateDriverId(map, resultCallback);
                break;

            // Unlisted actions get a null result instead of an error, and the method still returns
            // true.
            default:
                resultCallback.a(null);
                break;
        }
        return true;
    }

    private void updateDriverId(Map map, e<Object> resultCallback) {
        // Needs a non-null map that contains "driverId"; otherwise it returns before any callback
        // is made.
        if(configModuleCache==null || map==null) return;

        if(!map.containsKey("driverId")) return;

        // Throws ClassCastException if the value is not a String; a present key mapped to null
        // passes through as a null id.
        String driverId = (String)map.get("driverId");
        configModuleCache.getConfigValue(driverId);

        resultCallback.a(true);

    }

    private void updateConfigCache(Map map, e<Object> resultCallback) {
        if(configModuleCache==null) return;

        // The whole request map is passed as-is, with whatever keys the caller sent; updateConfig
        // below receives it the same way.
        configModuleCache.setConfig(map);

        resultCallback.a(null);

    }

    private void queryConfigCache(Map map, e<Object> resultCallback) {
        if(configModuleCache==null) return;

        Map resultMap = configModuleCache.getConfig();

        // Whatever getConfig returns, including null, becomes the callback result.
        resultCallback.a(resultMap);

    }

    private void updateConfigCacheAlias(Map map, e<Object> resultCallback) {
        if(configModuleCache==null) return;

        configModuleCache.updateConfig(map);

        resultCallback.a(null);

    }

    @Override
    public final Object a() {
        return payload;
    }

    @Override
    public final void a(Object payload) {
        this.payload = payload;
    }

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final List<String> b() {
        List<String> channels = new ArrayList<>();
        channels.add("benchComponentCache");
        channels.add("benchComponentCacheUpdate");
        channels.add("benchComponentCacheAliasUpdate");
        channels.add("changeProviderSuccess");
        return channels;
    }
}
