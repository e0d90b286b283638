/*
 * Schedules one delayed report on a dedicated background thread once restarting is enabled, and
 * cancels it when restarting is disabled or the policy is reset. enableRestart creates the thread
 * and its handler on first use unless start is deferred, then posts REPORT_MSG after delaySeconds.
 * The reported flag stops repeated enables from posting more than once per enable cycle.
 * disableRestart clears the flag and drops the pending message, and reset tears down the handler
 * and thread.
 */
package com.meituan.rtmp.focus;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpLog;

public final class FocusReporter2 extends BaseFocusPolicy {
    /**
     * When a patch is installed, each method's isSupport check succeeds and accessDispatch runs in
     * place of the body, which is then skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final int REPORT_MSG = 0x100;

    /**
     * Delay before the report message fires; the constructor replaces zero or negative input with
     * 30.
     */
    private int delaySeconds;

    private HandlerThread reportThread;
    private Handler reportHandler;

    /**
     * When true, enableRestart does not create the report thread, so scheduleReport has nothing to
     * post to unless a handler already exists.
     */
    private boolean deferStart;

    private boolean reported;

    /**
     * Static entry point to the package-private scheduleReport; a null reporter throws
     * NullPointerException.
     */
    public static void scheduleFrom(FocusReporter2 reporter) {
        reporter.scheduleReport();
    }

    public FocusReporter2(RtmpAudioPublisher publisher, int delaySeconds, boolean deferStart) {
        super(publisher);

        Object[] objArr = {publisher, new Integer(delaySeconds), new Byte(deferStart ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e483c3e01df1c3e6f51c3e4db2865df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e483c3e01df1c3e6f51c3e4db2865df");
            return;
        }
        // For example, 0 or -5 becomes 30, giving a 30000 ms delay in scheduleReport, while 10
        // stays 10.
        this.delaySeconds = delaySeconds <= 0 ? 30 : delaySeconds;
        this.deferStart = deferStart;
    }

    private void startReportThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e76f1d4aef2ce3c136d6841912286512", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e76f1d4aef2ce3c136d6841912286512");
            return;
        }
        // The null check lets repeated calls reuse the running thread; reset nulls both fields so
        // a later call builds fresh ones.
        if (reportThread == null) {
            reportThread = new HandlerThread("xv_focus_report");
            reportThread.start();

            // The handler is bound to the new thread's looper, so its messages run on that thread
            // rather than the caller's.
            reportHandler = new ReportHandler(FocusReporter2.this, reportThread.getLooper());
        }
    }

    @Override
    public final void setRecording(boolean isRecording) {
        Object[] objArr = {new Byte(isRecording ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e730b7604f88a8bfb378e8e2290371bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e730b7604f88a8bfb378e8e2290371bd");
            return;
        }
        super.setRecording(isRecording);
    }

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc3614b6387aa3ee93182b76b27187da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc3614b6387aa3ee93182b76b27187da");
            return;
        }
        super.reset();
        RtmpLog.log("Q:report policy release");
        if (reportHandler != null) {
            // Pending messages are removed before the thread quits, and both fields are nulled so
            // scheduleReport and disableRestart skip them afterwards.
            reportHandler.removeCallbacksAndMessages(null);
            reportHandler = null;
        }
        if (reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }
    }

    @Override
    public final void enableRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4aad5dca4221ed58c4c53ede93a281d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4aad5dca4221ed58c4c53ede93a281d");
            return;
        }
        super.enableRestart();
        if (!deferStart) {
            startReportThread();
        }

        // The flag is set even when scheduleReport posted nothing because no handler existed.
        if (!reported) {
            scheduleReport();
            reported = true;
        }
    }

    final void scheduleReport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4013893ffbe50e82e75e6180844191d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4013893ffbe50e82e75e6180844191d");
            return;
        }
        // 延迟 delaySeconds 秒后触发上报
        Handler handler = reportHandler;
        // Without a handler this does nothing; seconds become milliseconds, so 30 posts after
        // 30000 ms.
        if (handler != null && delaySeconds > 0) {
            handler.sendEmptyMessageDelayed(REPORT_MSG, delaySeconds * 1000);
        }
    }

    @Override
    public final void disableRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16e4f54685a6aad554a7b6a5feaf1222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16e4f54685a6aad554a7b6a5feaf1222");
            return;
        }
        super.disableRestart();
        // Clearing the flag lets the next enableRestart schedule again; only REPORT_MSG is
        // removed, and other queued messages stay.
        reported = false;
        if (reportHandler != null) {
            reportHandler.removeMessages(REPORT_MSG);
        }
    }

    @Override
    public final int getFocusType() {
        return 0;
    }
}
