package com.meituan.android.common.moon;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where Lua scripts run and the Java handlers they call are registered. The Lua VM of the Moon SDK is
 * not in the tree (see README): a request is logged and no script code runs, so no handler is called.
 */
public final class AppContextProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Map<String, LuaHandler> HANDLERS = new ConcurrentHashMap<>();

    private AppContextProvider() {
    }

    /** Registers {@code handler} under {@code name}; a later registration of the name replaces it. */
    public static void register(String name, LuaHandler handler) {
        if (name != null && handler != null) {
            HANDLERS.put(name, handler);
        }
    }

    /** Runs {@code request}; without the Lua VM the script is only logged. */
    public static void execute(LuaRequest request) {
        if (request == null) {
            return;
        }
        MoonLogger.info(MoonLogger.TAG, "lua request not run (no Lua VM): "
                + (request.script == null ? 0 : request.script.length()) + " chars, "
                + (request.args == null ? 0 : request.args.length) + " args, " + HANDLERS.size() + " handlers");
    }
}
