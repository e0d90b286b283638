// Stands in for the verification SDK's network-environment plugin (com.meituan.android.yoda.plugins.NetEnvPlugin): the host says which server environment it runs against.
package com.meituan.android.yoda.plugins;

public abstract class NetEnvPlugin extends YodaPlugin {
    /** 1 online, 2 online test, 3 offline test, 4 offline ppe, 5 offline verify test (the codes BridgeActivity names). */
    public abstract int getEnvCode();
}
