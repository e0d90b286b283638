/*
 * Maps each timer tick of the polling chain to one detection request. The tick value is ignored;
 * the request comes from the poller's remote source, and PollErrorFallback replaces any error, so
 * flatMap merges either a real result or a network-abnormal one into the stream.
 */
package com.meituan.qcs.r.module.detection.polling;

import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class PollStatusMapper implements Func1<Long, Observable<DetectionResult>> {

    public static ChangeQuickRedirect patchRedirect;
    public final DetectionPoller poller;

    public PollStatusMapper(DetectionPoller poller) {
        this.poller = poller;
    }

    @Override
    public final Observable<DetectionResult> call(Long aLong) {
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "99f7dc8d796a852736fbbdad14c6e6c5",
                4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false,
                    "99f7dc8d796a852736fbbdad14c6e6c5");
        }
        return DetectionPoller.getRemoteSource(poller).fetchDetection().onErrorResumeNext(new PollErrorFallback(this));
    }
}
