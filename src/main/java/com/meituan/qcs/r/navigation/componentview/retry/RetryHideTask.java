/*
 * Runnable that calls reset on its RetryView when run. RetryView.hide posts one on its root view
 * with a 3000 ms delay, so the success state it has just shown is hidden again afterwards; create
 * returns a new instance on each call.
 */
package com.meituan.qcs.r.navigation.componentview.retry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryHideTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final RetryView retryView;

    public RetryHideTask(RetryView retryView) {
        this.retryView = retryView;
    }

    public static Runnable create(RetryView retryView) {
        Object[] objArr = {retryView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0fd8880e92e2d21ec280a13f7aac5c18", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0fd8880e92e2d21ec280a13f7aac5c18");
        }
        return new RetryHideTask(retryView);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cce5cdf37e4c2caff32c72f5bb8c7af5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cce5cdf37e4c2caff32c72f5bb8c7af5");
        } else {
            // reset only hides the root view, so it hides whatever state the panel is showing when
            // the delay ends.
            this.retryView.reset();
        }
    }
}
