/*
 * Counts and logs reported values, typically throwables. Each report adds one to the named counter
 * inherited from NamedReportCounter and passes the value to a DelayedReporter, which logs only the
 * last value of each burst. The constructors chain down to the four-argument form, which fills in
 * the tag carrier_throwable or a 3-second delay when they are not given.
 */
package com.meituan.qcs.carrier.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableReporter extends NamedReportCounter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the four-argument constructor, which every other constructor reaches; it owns the
     * tag, message and delay.
     */
    private DelayedReporter delegate;

    public ThrowableReporter(String message, String counterName) {
        // The default tag is "carrier_throwable". The two arguments become the message and the
        // counter name.
        this("carrier_throwable", message, counterName);
        Object[] objArr = {message, counterName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b9571466d565511c250da1bf7f27c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b9571466d565511c250da1bf7f27c38");
        }
    }

    public ThrowableReporter(String message, String counterName, long delaySeconds) {
        // Passes the given delay through.
        this("carrier_throwable", message, counterName, delaySeconds);
        Object[] objArr = {message, counterName, Long.valueOf(delaySeconds)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82b91a669951f4c7a2ec3b6f868d642a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82b91a669951f4c7a2ec3b6f868d642a");
        }
    }

    /**
     * Supplies the default delay of 3 seconds that the DelayedReporter would also use.
     */
    public ThrowableReporter(String tag, String message, String counterName) {
        this(tag, message, counterName, 3);
        Object[] objArr = {tag, message, counterName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e75ba87ff28ab9bc73de8a534e4f1b3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e75ba87ff28ab9bc73de8a534e4f1b3b");
        }
    }

    public ThrowableReporter(String tag, String message, String counterName, long delaySeconds) {
        // counterName names the counter. The tag and message are used for
        // logging.
        super(counterName);
        Object[] objArr = {tag, message, counterName, Long.valueOf(delaySeconds)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eda9d97cc61e2de922a4e59676330306", 4611686018427387904L)) {
            // Each ThrowableReporter gets its own DelayedReporter, so bursts are debounced per
            // instance, not across instances.
            this.delegate = new DelayedReporter(tag, message, delaySeconds);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eda9d97cc61e2de922a4e59676330306");
        }
    }

    /**
     * Counting happens immediately on every call, while logging is deferred. For example, five
     * quick reports add 5 to the count but produce one log event with the fifth value.
     */
    public final void report(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e45ce79d030a5f7499a3bb420d7c722", 4611686018427387904L)) {
            addCount(1L);
            this.delegate.report(obj);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e45ce79d030a5f7499a3bb420d7c722");
    }
}
