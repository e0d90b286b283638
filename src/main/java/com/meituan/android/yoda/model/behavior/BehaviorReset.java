/*
 * Resets the behavior-collection module in one static call by releasing the collector, dropping
 * the cached tool info and context, resetting the tool initializer and activity tracker, and
 * clearing the entry store, counter, recorder and buffer.
 */
package com.meituan.android.yoda.model.behavior;

import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;
import com.meituan.android.yoda.model.behavior.entry.EntryBuffer;
import com.meituan.android.yoda.model.behavior.entry.EntryCounter;
import com.meituan.android.yoda.model.behavior.entry.EntryRecorder;
import com.meituan.android.yoda.model.behavior.entry.EntryStore;
import com.meituan.android.yoda.model.behavior.tool.ActivityTracker;
import com.meituan.android.yoda.model.behavior.tool.ToolCache;
import com.meituan.android.yoda.model.behavior.tool.ToolInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BehaviorReset {

    /**
     * Handed to PatchProxy on each call so that a loaded Robust patch can take over reset().
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 清理行为采集模块在运行过程中留下的痕迹
     */
    public static void reset() {
        // When PatchProxy reports a patch for this method, the patched code runs instead and none
        // of the clearing steps below run.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "45cadfc21629d1f688191415da983e63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "45cadfc21629d1f688191415da983e63");
            return;
        }
        // collector
        BehaviorCollector.getInstance().release();

        // tool
        ToolCache.cachedInfo = null;
        // Nulling this static reference stops ToolCache from keeping the cached context reachable
        // after the reset.
        ToolCache.cachedContext = null;
        ToolInitializer.reset();
        ActivityTracker.clear();

        // entry
        EntryStore.clear();
        EntryCounter.clear();
        EntryRecorder.clear();
        EntryBuffer.clear();
    }
}
