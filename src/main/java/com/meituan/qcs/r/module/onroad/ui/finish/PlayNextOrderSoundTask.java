/*
 * Wraps a call to the presenter's playNextOrderSound2 in a Runnable so the call can be handed to
 * code that runs tasks later. The static create factory returns a new task bound to the given
 * presenter, and each run forwards to that same presenter.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayNextOrderSoundTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the task's lifetime, so the presenter stays reachable until the task itself is
     * released.
     */
    private final OrderFinishPresenter presenter;

    public PlayNextOrderSoundTask(OrderFinishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // When a patch is registered, PatchProxy runs it instead and playNextOrderSound2 is not
        // called.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34b2f16be63be0e5346b9721e77ba336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34b2f16be63be0e5346b9721e77ba336");
        } else {
            this.presenter.playNextOrderSound2();
        }
    }

    public static Runnable create(OrderFinishPresenter presenter2) {
        // The static factory has no instance, so null is passed as the target and true marks the
        // call as static.
        if (PatchProxy.isSupport(new Object[]{presenter2}, null, changeQuickRedirect, true, "0b27b2ced206e3d1ac84390c2cc2d870", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter2}, null, changeQuickRedirect, true, "0b27b2ced206e3d1ac84390c2cc2d870");
        }
        return new PlayNextOrderSoundTask(presenter2);
    }
}
