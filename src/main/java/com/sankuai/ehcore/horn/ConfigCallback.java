/*
 * Handles the result of the config fetch. On success it parses the string as JSON and replaces
 * config.configData with the map built by JsonUtils.toMap. A failed fetch (success false) does
 * nothing and keeps the previous configData. A parse error is logged and reported with the raw
 * value, and configData keeps its old value because the assignment never runs. PatchProxy
 * redirects on this class and on HornConfig can take over the whole callback.
 */
package com.sankuai.ehcore.horn;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.JsonUtils;

/**
 * Holds only the manager whose configData it replaces.
 */
public final class ConfigCallback implements HornCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final HornConfig manager;

    public ConfigCallback(final HornConfig manager) {
        this.manager = manager;
    }

    /**
     * Returns the redirect's callback when a redirect claims the call, and otherwise a new
     * callback bound to manager.
     */
    public static HornCallback create(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "34b7490c7d87955f2164d92099951562", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(args, null, redirect, true, "34b7490c7d87955f2164d92099951562");
        }
        return new ConfigCallback(manager);
    }

    /**
     * Same construction as create, under its own redirect signature.
     */
    private static HornCallback newCallback(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "baa94d663ea100c2e231faf01972aa3d", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(args, null, redirect, true, "baa94d663ea100c2e231faf01972aa3d");
        }
        return new ConfigCallback(manager);
    }

    @Override
    public final void onChanged(boolean success, String value) {
        // success is passed as a byte, 1 or 0, so it fits in the Object[] handed to the redirect.
        Object[] args = {success ? (byte) 1 : (byte) 0, value};
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "773135a4182deca0e08c4f8fbbc81ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "773135a4182deca0e08c4f8fbbc81ee7");
            return;
        }
        HornConfig config = this.manager;
        // patch hook of the manager's own config callback body
        Object[] configArgs = {success ? (byte) 1 : (byte) 0, value};
        ChangeQuickRedirect configRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(configArgs, config, configRedirect, false, "16c913dabfb2fecf5481b983a580b5ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(configArgs, config, configRedirect, false, "16c913dabfb2fecf5481b983a580b5ee");
            return;
        }
        if (success) {
            EhDebugLogger.infoWithTag("config\u914d\u7f6e\u6570\u636e\u62c9\u53d6\u5b8c\u6210", value);
            try {
                // configData is replaced as a whole by one assignment after the map is built, not
                // updated entry by entry.
                config.configData = JsonUtils.toMap(new JsonParser().parse(value));
                return;
            } catch (Exception e) {
                EhDebugLogger.error(e.getMessage());
                // The raw value is attached to the report so the payload that failed to parse can
                // be inspected.
                com.dianping.codelog.d.b(config.getClass(), "android eh horn request failed", value);
                return;
            }
        }
    }
}
