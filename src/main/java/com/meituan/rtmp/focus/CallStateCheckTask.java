/*
 * Runs 500 ms after the own recording turns silent and checks the phone call state. If a call is
 * active, it reports the loss to the call along with the manager's isBackground result. If no call
 * is active, it only logs.
 */
package com.meituan.rtmp.focus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.RtmpLog;

/**
 * 延迟检测是否处于通话状态
 */
final class CallStateCheckTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudioFocusManager manager;

    CallStateCheckTask(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3c6212034e7a97f3fee170ba634b705", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3c6212034e7a97f3fee170ba634b705");
            return;
        }
        // Checked only when the task runs, so a call that starts within the 500 ms delay is still
        // detected.
        boolean calling = manager.isInCall();
        RtmpLog.log("Q:is calling : " + calling);
        if (calling) {
            manager.reporter.reportLostToCall(manager.isBackground());
        }
    }
}
