/*
 * Collapses bursts of reports into a single logged event. report pushes each value into a subject
 * debounced by delaySeconds, so only the last value of a quiet period reaches Carrier.logEvent,
 * together with this instance's fixed tag and message, on the io scheduler. The subject and its
 * subscription are created lazily on the first report. Values become text through toLogString,
 * which writes a Throwable as its stack trace.
 */
package com.meituan.qcs.carrier.monitor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.carrier.CarrierUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class DelayedReporter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Quiet period in seconds; the two-argument constructor sets it to 3.
     */
    private long delaySeconds;
    /**
     * Stays null until the first report creates and subscribes it; after that, every report feeds
     * the same subject.
     */
    private BehaviorSubject<Object> flushSubject;
    /**
     * Fixed per instance and used for every logged event, read by the subscriber at the time it
     * logs.
     */
    String message;
    String tag;

    public DelayedReporter(@NonNull String tag, @NonNull String message) {
        this(tag, message, 3);
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f9c7a9dd79b9ede0e963e35703329e5", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f9c7a9dd79b9ede0e963e35703329e5");
    }

    public DelayedReporter(@NonNull String tag, @NonNull String message, long delaySeconds) {
        Object[] objArr = {tag, message, Long.valueOf(delaySeconds)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3db887e394d026a0f7af1898d66ce29", 4611686018427387904L)) {
            this.flushSubject = null;
            this.tag = tag;
            this.message = message;
            this.delaySeconds = delaySeconds;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3db887e394d026a0f7af1898d66ce29");
    }

    /**
     * Maps null to an empty string, a Throwable to its full stack trace via CarrierUtils, and
     * anything else to toString.
     */
    private String toLogString(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "608d8f1ce790c333c1127102628e7c51", 4611686018427387904L)) {
            if (obj == null) {
                return "";
            }
            if (obj instanceof Throwable) {
                return CarrierUtils.stackTraceToString((Throwable) obj);
            }
            return obj.toString();
        }
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "608d8f1ce790c333c1127102628e7c51");
    }

    /**
     * The whole body runs while holding this instance's lock, so first-time creation and each
     * onNext are serialized across callers.
     */
    public final void report(@Nullable Object obj) {
        synchronized (this) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "805edc888ace66d0a2eb0f067365a18e", 4611686018427387904L)) {
                if (this.flushSubject == null) {
                    synchronized (this) {
                        if (this.flushSubject == null) {
                            this.flushSubject = BehaviorSubject.create();
                            // debounce waits until delaySeconds pass with no new value. For
                            // example, with a delay of 3 and reports at t=0, 1 and 2, one event is
                            // logged at about t=5 carrying the value from t=2, and the earlier
                            // values are dropped.
                            this.flushSubject.debounce(this.delaySeconds, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new Action1<Object>() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public final void call(Object obj) {
                                    Object[] objArr = {obj};
                                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0106a22db79e494381c3073001d2036", 4611686018427387904L)) {
                                        Carrier.logEvent(DelayedReporter.this.tag, DelayedReporter.this.message, DelayedReporter.objectToString(DelayedReporter.this, obj));
                                    } else {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0106a22db79e494381c3073001d2036");
                                    }
                                }
                            });
                        }
                    }
                }
                BehaviorSubject<Object> subject = this.flushSubject;
                // Null is replaced with an empty string before emission, so the logged text for a
                // null report is empty.
                if (obj == null) {
                    obj = "";
                }
                subject.onNext(obj);
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "805edc888ace66d0a2eb0f067365a18e");
            }
        }
    }

    /**
     * Static bridge the anonymous subscriber uses to reach the private toLogString, under the same
     * redirect check.
     */
    public static String objectToString(DelayedReporter delayedReporter, Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, delayedReporter, changeQuickRedirect, false, "608d8f1ce790c333c1127102628e7c51", 4611686018427387904L)) {
            return delayedReporter.toLogString(obj);
        }
        return (String) PatchProxy.accessDispatch(objArr, delayedReporter, changeQuickRedirect, false, "608d8f1ce790c333c1127102628e7c51");
    }

    /**
     * Static accessors for the package-private tag and message fields.
     */
    public static String getTag(DelayedReporter delayedReporter) {
        return delayedReporter.tag;
    }

    public static String getMessage(DelayedReporter delayedReporter) {
        return delayedReporter.message;
    }
}
