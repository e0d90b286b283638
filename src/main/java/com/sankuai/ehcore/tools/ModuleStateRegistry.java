/*
 * Keeps one ModuleState per BaseWebController in a static map keyed by the string
 * EnvironmentUtils.describeObject returns for the controller. register stores a new state,
 * getState looks it up and unregister removes it, so controllers with the same description share
 * one entry. An unregistered controller gets a fresh default state from getState that is not
 * stored, so changes made to it are lost. ModuleState holds flags, ids and a level, and two of its
 * getters apply defaults.
 */
package com.sankuai.ehcore.tools;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.BaseWebController;
import com.sankuai.ehcore.util.EnvironmentUtils;

import java.util.HashMap;

/**
 * 按 BaseWebController 保存各自的状态信息
 */
final public class ModuleStateRegistry {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * An entry stays here until unregister is called for a controller with the same description.
     */
    private static HashMap<String, ModuleState> states = new HashMap<>();

    /**
     * Registering the same controller again replaces its state with a new default one, discarding
     * earlier flags and ids.
     */
    public static void register(BaseWebController client) {
        if (PatchProxy.isSupport(new Object[]{client}, null, patchRedirect, true, "ebf50f012c7f3ed42bfa3341e9120098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{client}, null, patchRedirect, true, "ebf50f012c7f3ed42bfa3341e9120098");
            return;
        }
        ModuleState state = new ModuleState();
        states.put(EnvironmentUtils.describeObject(client), state);
    }

    public static ModuleState getState(BaseWebController client) {
        if (PatchProxy.isSupport(new Object[]{client}, null, patchRedirect, true, "6c320788881a9d5e8437eece8be2b16f", 4611686018427387904L)) {
            return (ModuleState) PatchProxy.accessDispatch(new Object[]{client}, null, patchRedirect, true, "6c320788881a9d5e8437eece8be2b16f");
        }
        // Lookup uses the same description string as register, so the result depends on
        // describeObject returning a stable value for the controller.
        ModuleState state = states.get(EnvironmentUtils.describeObject(client));
        if (state != null) {
            return state;
        }
        // 如果没有找到，则使用默认参数
        return new ModuleState();
    }

    public static void unregister(BaseWebController client) {
        if (PatchProxy.isSupport(new Object[]{client}, null, patchRedirect, true, "174c852e05e01bb2d06719ef6ac54cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{client}, null, patchRedirect, true, "174c852e05e01bb2d06719ef6ac54cde");
            return;
        }
        states.remove(EnvironmentUtils.describeObject(client));
    }

    /**
     * Most fields are public and also have accessors; only getLevel and getCustomId apply
     * defaults, so reading level directly bypasses its default.
     */
    final public static class ModuleState {

        public static ChangeQuickRedirect patchRedirect;

        public String tag;
        public boolean initialized;
        public String traceId;
        public boolean sampled; // 记录采样
        /**
         * The only private field, so the fallback in getCustomId cannot be bypassed from outside.
         */
        private String customId;
        public boolean reportEnabled;
        public boolean cached;
        public int level;
        public boolean pending;

        public final boolean isPending() {
            return pending;
        }

        public final void markPending(boolean state) {
            pending = state;
        }

        public final int getLevel() {
            // A negative level reads as 48: after setLevel(-1), getLevel() returns 48, while 0 and
            // positive values pass through unchanged.
            return level < 0 ? 48 : level;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final boolean isCached() {
            return cached;
        }

        public final void markCached(boolean state) {
            cached = state;
        }

        public final String getCustomId() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c966e922d93a6b5f8cc90694bb6995c8", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c966e922d93a6b5f8cc90694bb6995c8");
            }
            // A null or empty custom id yields TimingTracker.defaultId; any other value is
            // returned as set.
            return TextUtils.isEmpty(this.customId) ? EhDebugLogger.TimingTracker.defaultId : this.customId;
        }

        public final void setCustomId(String customId) {
            this.customId = customId;
        }

        public final boolean isReportEnabled() {
            return reportEnabled;
        }

        public final void markReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
        }

        public final boolean isInitialized() {
            return initialized;
        }

        public final void markInitialized(boolean initialized) {
            this.initialized = initialized;
        }

        public final String getTag() {
            return tag;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final String getTraceId() {
            return traceId;
        }

        public final void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public final boolean isSampled() {
            return sampled;
        }

        public final void markSampled(boolean sampled) {
            this.sampled = sampled;
        }
    }
}
