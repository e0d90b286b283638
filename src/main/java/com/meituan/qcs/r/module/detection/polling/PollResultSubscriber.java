/*
 * Receives the polling chain's results on the main thread and passes each one to
 * DetectionPoller.handleDetectionResult through dispatchResult. Errors that reach it are logged
 * under the poller's tag and reported as a network-abnormal result. After an error the
 * subscription has ended, and polling stays stopped until startPolling is called again.
 */
package com.meituan.qcs.r.module.detection.polling;

import android.util.Log;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class PollResultSubscriber extends Subscriber<DetectionResult> {

    public static ChangeQuickRedirect patchRedirect;
    public final DetectionPoller poller;

    public PollResultSubscriber(DetectionPoller poller) {
        this.poller = poller;
    }

    /**
     * Called when takeUntil ends the chain because the driver went offline; nothing is cleared
     * here, so the last status remains.
     */
    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "830c8d3d93a82d8604e469cbe4f723fa",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false,
                    "830c8d3d93a82d8604e469cbe4f723fa");
            return;
        }

        Logger.error(DetectionPoller.getTag(), Log.getStackTraceString(e));
        DetectionPoller.dispatchResult(poller, new DetectionResult.Builder().buildNetworkAbnormal());
    }

    @Override
    public final void onNext(DetectionResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "e318eab7af36b592e5b19b8449bfdef9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false,
                    "e318eab7af36b592e5b19b8449bfdef9");
            return;
        }
        DetectionPoller.dispatchResult(poller, result);
    }
}
