/*
 * When subscribed, deletes entries older than three days from the agency's message store and
 * reports the outcome to the subscriber.
 */
package com.meituan.qcs.r.module.homepage.agency;

import com.meituan.android.time.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public final class CleanupOldMessagesAction implements Observable.OnSubscribe<Boolean> {
    public static ChangeQuickRedirect patchRedirect;
    private final WorkBenchMsgAgency agency;

    public CleanupOldMessagesAction(WorkBenchMsgAgency agency) {
        this.agency = agency;
    }

    /**
     * The cutoff is in seconds: current millis divided by 1000 and truncated, minus 259200 (three
     * days). Example: at 1,000,500,000 ms the cutoff is 1,000,500 − 259,200 = 741,300. On success
     * it emits TRUE and completes; an exception from the delete goes to onError instead.
     */
    @Override // rx.functions.Action1
    public final void call(Subscriber<? super Boolean> subscriber) {
        Object[] objArr = {subscriber};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d321701cb4ea64524e3881a9538256fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d321701cb4ea64524e3881a9538256fd");
            return;
        }
        long seconds = (TimeUtils.currentTimeMillis() / 1000L) - TimeUnit.DAYS.toSeconds(3L);
        try {
            this.agency.messageStore.deleteBefore(seconds);
            subscriber.onNext(Boolean.TRUE);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
