/*
 * Wraps one SlideBar as a Runnable whose run resets the bar's foreground, so the reset can be
 * handed to any API that takes a Runnable. create is a static factory that returns it under the
 * Runnable type. Each method first lets PatchProxy run a replacement body if one is installed.
 */
package com.meituan.qcs.r.module.onroad.widgets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SlideBarResetRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so repeated runs all reset this same bar.
     */
    private final SlideBar slideBar;

    public static Runnable create(SlideBar slideBar) {
        Object[] objArr = {slideBar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f9860dba5fc1a961fc4f78c7beb1841e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f9860dba5fc1a961fc4f78c7beb1841e");
        }
        return new SlideBarResetRunnable(slideBar);
    }

    public SlideBarResetRunnable(SlideBar slideBar) {
        this.slideBar = slideBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34851884261d43861ecfff455b7ea91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34851884261d43861ecfff455b7ea91e");
            return;
        }
        // Runs on whichever thread calls run, so the caller chooses the thread.
        this.slideBar.resetForeground();
    }
}
