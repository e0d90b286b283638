/*
 * Wraps a HornConfig, a key and a JSON value in a Runnable that, when run, turns the key into a
 * scope key, has the config build task parameters from it and the value, and passes them to
 * downloadSkeleton. Both factory methods and run first ask PatchProxy, and when it reports
 * support, the dispatched call replaces the normal body. An exception from the build-and-download
 * step is logged and does not leave run.
 */
package com.sankuai.ehcore.horn;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.util.ScopeUtils;

public final class CacheWriteTask implements Runnable {

    /**
     * Redirect shared by every method of this class; each passes it to PatchProxy before running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once in the constructor and only read in run, so the task carries no other state.
     */
    private final HornConfig manager;

    private final String key;

    private final JsonElement value;

    public CacheWriteTask(final HornConfig manager, final String key, final JsonElement value) {
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the dispatched result when PatchProxy reports support, otherwise a new task over the
     * same three arguments.
     */
    public static Runnable create(final HornConfig manager, final String key, final JsonElement value) {
        Object[] args = {manager, key, value};
        ChangeQuickRedirect redirect = CacheWriteTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "786af9b8d772cf5ed9123b891f2e4ae0", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "786af9b8d772cf5ed9123b891f2e4ae0");
        }
        return new CacheWriteTask(manager, key, value);
    }

    private static Runnable newTask(final HornConfig manager, final String key, final JsonElement value) {
        Object[] args = {manager, key, value};
        ChangeQuickRedirect redirect = CacheWriteTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7ac51b09110eeef2aef44c43c211301f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "7ac51b09110eeef2aef44c43c211301f");
        }
        return new CacheWriteTask(manager, key, value);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CacheWriteTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "018e4711ee78cb29d5b2ec0575a96805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "018e4711ee78cb29d5b2ec0575a96805");
            return;
        }
        HornConfig config = this.manager;
        String key = this.key;
        JsonElement value = this.value;
        // patch hook of the manager's own update body
        Object[] configArgs = {key, value};
        // A second check, made against the HornConfig instance with key and value, lets a patch on
        // the config's own update step take over after this task's check has passed.
        ChangeQuickRedirect configRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(configArgs, config, configRedirect, false, "5cca4990cbbf30f17f89bf82a1a63845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(configArgs, config, configRedirect, false, "5cca4990cbbf30f17f89bf82a1a63845");
            return;
        }
        try {
            config.downloadSkeleton(config.buildTaskParams(ScopeUtils.toScopeKey(key), value));
            return;
        } catch (Exception e) {
            // The exception is logged with the config's class and swallowed, so the executor
            // running this task never sees it.
            com.dianping.codelog.d.b(config.getClass(), "android cache exception", "updateChildren");
            return;
        }
    }
}
