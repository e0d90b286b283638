/*
 * Sends recent diagnostic logs on request. When uploadLogs gets true, it asks DiggersManager to
 * upload logs from the last two hours and then rotates the Logger; when it gets false, it does
 * nothing. Each method first offers its arguments to PatchProxy through the shared static
 * changeQuickRedirect so a patch can take its place.
 */
package com.meituan.qcs.r.android.module.feedback.log;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedbackLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 1000 × 60 × 60 × 2 = 7,200,000 ms, the width of the upload window.
     */
    private static final long twoHoursMillis = 1000 * 60 * 60 * 2;

    public static void uploadLogs(final boolean upload) {
        // The boolean is passed to the patch check as byte 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{upload ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ea4fc882ba87892cf14754f91256f54d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{upload ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ea4fc882ba87892cf14754f91256f54d");
        } else if (upload) {
            collectRecentEvents();
            flushLogger();
        }
    }

    private static void collectRecentEvents() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dd1ef97ada5ea17738a2a9dc25b9896a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dd1ef97ada5ea17738a2a9dc25b9896a");
        } else {
            final long now = TimeUtils.currentTimeMillis();
            // With now = 10,000,000, the range is 2,800,000 to 10,000,000, and false is passed as
            // the third argument.
            DiggersManager.getInstance().uploadLogsBetween(now - twoHoursMillis, now, false);
        }
    }

    private static void flushLogger() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "26304bf4e60656039645a54512889c22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "26304bf4e60656039645a54512889c22");
        } else {
            // Any exception from rotate is swallowed, so a failed rotation never reaches the
            // caller of uploadLogs.
            try {
                Logger.getInstance().rotate();
            } catch (final Exception ignored) {
                // ignore
            }
        }

    }
}
