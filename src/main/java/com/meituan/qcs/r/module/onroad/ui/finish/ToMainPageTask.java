/*
 * Wraps a call to the presenter's returnToMainPage in a Runnable so navigation to the main page
 * can be run later by whatever receives the task. The static create factory builds a new task for
 * the given presenter.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToMainPageTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderFinishPresenter presenter;

    public ToMainPageTask(OrderFinishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // When a patch is registered, PatchProxy runs it in place of returnToMainPage.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38aa9b1265d67f8252de51130896561f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38aa9b1265d67f8252de51130896561f");
        } else {
            this.presenter.returnToMainPage();
        }
    }

    public static Runnable create(OrderFinishPresenter presenter2) {
        // Static factory check: null target, and true marks a static call.
        if (PatchProxy.isSupport(new Object[]{presenter2}, null, changeQuickRedirect, true, "ca3d28c21a751b50266ed3b78a026e89", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter2}, null, changeQuickRedirect, true, "ca3d28c21a751b50266ed3b78a026e89");
        }
        return new ToMainPageTask(presenter2);
    }
}
