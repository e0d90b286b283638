/*
 * Runs on the report thread of a FocusReporter2. It turns each REPORT_MSG into an optional event
 * 103 that carries the stream id, then asks the reporter to schedule the next message. The loop
 * ends once the reporter's restartEnabled is false or the pending message is removed.
 */
package com.meituan.rtmp.focus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.RtmpLog;

import java.util.HashMap;

public final class ReportHandler extends Handler {
    public static ChangeQuickRedirect quickRedirect;

    public final FocusReporter2 reporter;

    public ReportHandler(FocusReporter2 reporter, Looper looper) {
        super(looper);

        this.reporter = reporter;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect,
                false, "658f5e309928f74f844fa704de0529af",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "658f5e309928f74f844fa704de0529af");
            return;
        }

        super.handleMessage(msg);

        // 256 equals FocusReporter2.REPORT_MSG (0x100). With restartEnabled false the message is
        // dropped without rescheduling, which ends the loop.
        if (msg.what == 256 && reporter.restartEnabled) {
            // The event is skipped while isRecording() is false or streamId is empty, but the
            // rescheduling below still runs, so the checks go on every delaySeconds.
            if (reporter.isRecording() && !TextUtils.isEmpty(reporter.streamId)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("streamID", reporter.streamId);
                RtmpLog.log("Q:report silenced~");
                LiveAudioReporter.reportEventWithParams(103, params);
            }
            // 仍然重复发送
            this.reporter.scheduleReport();
        }
    }
}
