/*
 * Adapts a ScriptFileManager and one FileKey into a registry callback, so each value the registry
 * delivers is passed to refreshFromHorn together with that same key.
 */
package com.meituan.qcs.js.core.file;

public final class HornRefreshListener implements JsFileHornRegistry.HornValueCallback {

    private final ScriptFileManager manager;

    private final FileKey request;

    public HornRefreshListener(ScriptFileManager manager, FileKey request) {
        this.manager = manager;
        this.request = request;
    }

    public static JsFileHornRegistry.HornValueCallback create(ScriptFileManager manager, FileKey request) {
        return new HornRefreshListener(manager, request);
    }

    @Override
    public final void onValue(String value) {
        manager.refreshFromHorn(request, value);
    }
}
