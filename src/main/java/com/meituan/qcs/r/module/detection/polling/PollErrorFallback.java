/*
 * Turns a failed detection fetch into a single network-abnormal result, so one failed request
 * yields an ordinary result instead of an error. PollStatusMapper attaches it with
 * onErrorResumeNext, which keeps the polling chain running across failures and lets
 * handleDetectionResult show and announce the network problem.
 */
package com.meituan.qcs.r.module.detection.polling;

import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class PollErrorFallback implements Func1<Throwable, Observable<? extends DetectionResult>> {

    public static ChangeQuickRedirect patchRedirect;
    public final PollStatusMapper mapper;

    public PollErrorFallback(PollStatusMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Observable<? extends DetectionResult> call(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false,
                "d57abaffe6e2fa08bd8fdf85947ede7f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false,
                    "d57abaffe6e2fa08bd8fdf85947ede7f");
        }

        // The throwable is not inspected; every failure maps to the same result.
        return Observable.just(new DetectionResult.Builder().buildNetworkAbnormal());
    }
}
