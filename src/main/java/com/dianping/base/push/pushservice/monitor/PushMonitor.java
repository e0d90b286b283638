/*
 * Abstract base for a monitor service whose subclasses must implement reportEvent, which takes a
 * push event's timing, action, channel, push type, result, error type, retry count, push ID and
 * token. Each constructor hands its arguments to BaseMonitorService first. Only after that, and
 * only when PatchProxy.isSupport reports a patch for that constructor, are the same arguments
 * dispatched to the patch.
 */
package com.dianping.base.push.pushservice.monitor;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PushMonitor extends BaseMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void reportEvent(long startTime, String actionName, int type, int channel, int pushType, int result, int errorType, int retryCount, String pushID, String token);

    public PushMonitor(Context context, int appId) {
        super(context, appId);
        Object[] objArr = {context, Integer.valueOf(appId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The normal body, the super call, has already run by this point, so a patch here can only
        // add work after it and cannot replace it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f617d8f36882e9716791656d92e7fa4b", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f617d8f36882e9716791656d92e7fa4b");
    }

    public PushMonitor(Context context, int appId, String reportUrl) {
        super(context, appId, reportUrl);
        Object[] objArr = {context, Integer.valueOf(appId), reportUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "055fa9ece053145787fdda98a21351f0", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "055fa9ece053145787fdda98a21351f0");
    }
}
