// Stands in for the Dianping NV network library's SharedRegistry (com.dianping.nvnetwork.util), not in the tree.
package com.dianping.nvnetwork.util;

/**
 * Releases a shared component by name: the name is posted on the RxBus, where the component
 * registered under it (e.g. a dialog listening for its class name) closes itself.
 */
public final class SharedRegistry {
    private static final SharedRegistry INSTANCE = new SharedRegistry();

    private SharedRegistry() {
    }

    public static SharedRegistry getInstance() {
        return INSTANCE;
    }

    public void release(String name) {
        RxBus.getInstance().post(name);
    }
}
