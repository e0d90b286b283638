package com.meituan.qcs.carrier.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Counts throwables through the inherited counter and also forwards each one to a DelayedReporter
 * for logging.
 */
public final class ThrowableReporter extends NamedReportCounter {
    public static ChangeQuickRedirect patchRedirect;
    private DelayedReporter delegate;

    public ThrowableReporter(String str, String str2) {
        // The default category is "carrier_throwable". The two arguments become the tag and the
        // message, and the message is also used as the counter name.
        this("carrier_throwable", str, str2);
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b9571466d565511c250da1bf7f27c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b9571466d565511c250da1bf7f27c38");
        }
    }

    public ThrowableReporter(String str, String str2, long j) {
        // Passes the given delay through.
        this("carrier_throwable", str, str2, j);
        Object[] objArr = {str, str2, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82b91a669951f4c7a2ec3b6f868d642a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82b91a669951f4c7a2ec3b6f868d642a");
        }
    }

    public ThrowableReporter(String str, String str2, String str3) {
        // The default delay is 3 seconds.
        this(str, str2, str3, 3);
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e75ba87ff28ab9bc73de8a534e4f1b3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e75ba87ff28ab9bc73de8a534e4f1b3b");
        }
    }

    public ThrowableReporter(String str, String str2, String str3, long j) {
        // The third argument names the counter. The first two are the tag and message used for
        // logging.
        super(str3);
        Object[] objArr = {str, str2, str3, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eda9d97cc61e2de922a4e59676330306", 4611686018427387904L)) {
            this.delegate = new DelayedReporter(str, str2, j);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eda9d97cc61e2de922a4e59676330306");
        }
    }

    public final void report(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e45ce79d030a5f7499a3bb420d7c722", 4611686018427387904L)) {
            // The counter is incremented before the report is handed off, so the count reflects
            // every call, even when logging coalesces several reports into one.
            addCount(1L);
            this.delegate.report(obj);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e45ce79d030a5f7499a3bb420d7c722");
    }
}
