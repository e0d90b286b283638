/*
 * Connects monitoring commands to Lua scripts run through AppContextProvider. Loading the class
 * registers three named handlers that a script can call. Each handler records into a per-thread
 * SnifferState, and the first two also log an event built from the Command. runLuaScript decrypts
 * the script when a key is set, runs it, then takes and clears that thread's state. The handlers'
 * effects therefore reach the caller only when they run on the calling thread during the run.
 */
package com.meituan.android.common.sniffer.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.moon.AppContextProvider;
import com.meituan.android.common.moon.CryptoHelper;
import com.meituan.android.common.moon.LuaHandler;
import com.meituan.android.common.moon.LuaRequest;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.bean.MonitorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SnifferLuaBridge {

    /**
     * Result a script leaves for its caller: handled is set by the smell and normal handlers,
     * extras by the extra handler. A fresh instance starts with handled false and extras null.
     */
    public static final class SnifferState {
        public boolean handled = false;
        public Map<String, String> extras;
    }


    static {
        // Expects the Command at index 0 and the script's string result at index 1; at least three
        // arguments are required, though only the first two are read. Returning false leaves the
        // thread state untouched.
        AppContextProvider.register("sniffer_smell", new LuaHandler() {
            @Override
            public Object handle(Object[] params) {
                if (params.length < 3) {
                    return false;
                }
                // luaScript中只处理以下参数组成的"smell"数据，其他数据如
                // eventInfo, eventValueMap统一丢弃
                if (params[0] instanceof MonitorConfig.Command && params[1] instanceof String) {
                    MonitorConfig.Command cmd = (MonitorConfig.Command) params[0];
                    String luaResult = (String) params[1];

                    Sniffer.logEventWithExtraValue(cmd.business, cmd.module, cmd.type,
                            cmd.describe, luaResult);

                    // Reuses any state already set on this thread, such as extras stored by an
                    // earlier sniffer_extra call in the same run, so both values survive.
                    SnifferState state = threadState.get();
                    if (state == null) {
                        state = new SnifferState();
                    }
                    state.handled = true;
                    // set is needed when the state was just created; for an existing one it stores
                    // the same object again.
                    threadState.set(state);
                    return true;
                }
                return false;
            }
        });

        // Needs only the Command at index 0 and logs a typed event from its business, module and
        // type, with no extra value.
        AppContextProvider.register("sniffer_normal", new LuaHandler() {
            @Override
            public Object handle(Object[] params) {
                if (params.length <= 0) {
                    return false;
                }
                // luaScript中只处理以下参数组成的"normal"数据，其他数据如
                // eventInfo统一丢弃
                if (params[0] instanceof MonitorConfig.Command) {
                    MonitorConfig.Command cmd = (MonitorConfig.Command) params[0];
                    Sniffer.logEventTyped(cmd.business, cmd.module, cmd.type);

                    SnifferState state = threadState.get();
                    if (state == null) {
                        state = new SnifferState();
                    }
                    state.handled = true;
                    threadState.set(state);
                    return true;
                }
                return false;
            }
        });

        // Stores the map from index 0 as extras without logging or marking handled; the cast is
        // unchecked, so its entry types are not verified here.
        AppContextProvider.register("sniffer_extra", new LuaHandler() {
            @Override
            public Object handle(Object[] params) {
                if (params.length <= 0) {
                    return false;
                }
                // luaScript中只处理以下参数组成的"extra"数据，其他数据如
                // eventInfo, eventValueMap,eventType统一丢弃
                if (params[0] instanceof Map) {
                    SnifferState state = threadState.get();
                    if (state == null) {
                        state = new SnifferState();
                    }

                    state.extras = (Map<String, String>) params[0];
                    threadState.set(state);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The handlers above reach this field only inside handle, so the static block, which runs
     * before this initializer, does not touch it.
     */
    private static ThreadLocal<SnifferState> threadState = new ThreadLocal<>();

    /**
     * @param ndp               传给脚本的首个参数
     * @param command           注册的Command
     * @param eventInfo         打点信息
     * @param eventValueMap     额外打点信息
     * @return 脚本回调设置的SnifferState，未设置时返回null
     */
    @Nullable
    public static SnifferState runLuaScript(String ndp, MonitorConfig.Command command, Object eventInfo, Object[] eventValueMap) {
        String luaScript = command.luaScript;
        // An empty or null script skips execution and returns null, leaving any state already on
        // this thread in place.
        if (!TextUtils.isEmpty(luaScript)) {
            if (!TextUtils.isEmpty(command.luaKey)) {
                // A non-empty luaKey means luaScript holds encrypted text, which is decrypted with
                // that key before running.
                luaScript = CryptoHelper.decrypt(command.luaKey, luaScript);
            }
            // The script receives ndp, the command, eventInfo and eventValueMap in that order;
            // dispatchArgs packs the script and these arguments for the patch check.
            Object[] scriptArgs = new Object[]{ndp, command, eventInfo, eventValueMap};
            Object[] dispatchArgs = new Object[]{luaScript, scriptArgs};
            ChangeQuickRedirect redirect = AppContextProvider.changeQuickRedirect;
            // 存在热修复补丁时交由补丁处理
            if (PatchProxy.isSupport(dispatchArgs, null, redirect, true, "89faa7bdac10b6753db962d8ba0b4276", 4611686018427387904L)) {
                PatchProxy.accessDispatch(dispatchArgs, null, redirect, true, "89faa7bdac10b6753db962d8ba0b4276");
            } else {
                LuaRequest.Builder builder = new LuaRequest.Builder();
                builder.script = luaScript;
                builder.args = scriptArgs;
                // Handlers the script calls during execute fill the thread-local state that is
                // read next.
                AppContextProvider.execute(builder.build());
            }
            // Removing after reading keeps one run's state from leaking into the next run on the
            // same thread; result is null when no handler stored anything.
            SnifferState result = threadState.get();
            threadState.remove();
            return result;
        }
        return null;
    }

}
