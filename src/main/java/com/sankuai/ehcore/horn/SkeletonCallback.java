/*
 * Handles the result of the skeleton fetch. On success it parses the string into
 * config.skeletonData and then queues a CacheCleaner on config.executor. The cleaner reads
 * skeletonData when it rebuilds downloads, so the assignment must come before the queuing. File
 * deletion and downloads run on the executor rather than inside this callback. A failed fetch does
 * nothing. A parse error skips both the assignment and the cleanup, and is logged and reported
 * with the raw value.
 */
package com.sankuai.ehcore.horn;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.JsonUtils;

/**
 * Holds only the manager whose skeletonData it replaces and whose executor runs the cleanup.
 */
public final class SkeletonCallback implements HornCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final HornConfig manager;

    public SkeletonCallback(final HornConfig manager) {
        this.manager = manager;
    }

    /**
     * Returns the redirect's callback when a redirect claims the call, and otherwise a new
     * callback bound to manager.
     */
    public static HornCallback create(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = SkeletonCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a76b11ecd8b8cf0b518469799cb480d1", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(args, null, redirect, true, "a76b11ecd8b8cf0b518469799cb480d1");
        }
        return new SkeletonCallback(manager);
    }

    /**
     * Same construction as create, under its own redirect signature.
     */
    private static HornCallback newCallback(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = SkeletonCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "62695195c17fa6a0c912e7fddc938039", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(args, null, redirect, true, "62695195c17fa6a0c912e7fddc938039");
        }
        return new SkeletonCallback(manager);
    }

    @Override
    public final void onChanged(boolean success, String value) {
        // success is passed as a byte, 1 or 0, so it fits in the Object[] handed to the redirect.
        Object[] args = {success ? (byte) 1 : (byte) 0, value};
        ChangeQuickRedirect redirect = SkeletonCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7d60c60c9c1647d3a8d90dadd8ba7a0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7d60c60c9c1647d3a8d90dadd8ba7a0f");
            return;
        }
        HornConfig config = this.manager;
        // patch hook of the manager's own skeleton callback body
        Object[] configArgs = {success ? (byte) 1 : (byte) 0, value};
        ChangeQuickRedirect configRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(configArgs, config, configRedirect, false, "ca3efbd0d64a3dec88ca9a01a647a89d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(configArgs, config, configRedirect, false, "ca3efbd0d64a3dec88ca9a01a647a89d");
            return;
        }
        if (success) {
            EhDebugLogger.infoWithTag("\u9aa8\u67b6\u5c4f\u6570\u636e\u62c9\u53d6\u5b8c\u6210", value);
            try {
                // If parsing or toMap throws, execution goes to the catch before the cleaner is
                // queued, so no cleanup runs on data that could not be read.
                config.skeletonData = JsonUtils.toMap(new JsonParser().parse(value));
                // Each successful fetch queues a new cleaner.
                config.executor.execute(CacheCleaner.create(config));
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
