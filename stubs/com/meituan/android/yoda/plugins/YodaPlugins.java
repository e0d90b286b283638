// Stands in for the verification SDK's plugin registry under its older name (com.meituan.android.yoda.plugins.YodaPlugins): the same registry as PluginManager.
package com.meituan.android.yoda.plugins;

public final class YodaPlugins {
    private YodaPlugins() {
    }

    public static PluginManager getInstance() {
        return PluginManager.getInstance();
    }
}
