/*
 * Receives each adjusted second count from the timer that WaitInfoWindow.startCountdown builds, on
 * the main thread because of observeOn, and passes it to WaitInfoWindow.tickWaitingText. That call
 * formats the count as mm:ss and shows the bubble again.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.mappainter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/*Set texts of WaitInfoWindow.*/
public final class CountdownTickAction implements Action1<Long> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The window whose text this action updates; startCountdown creates a new action for each
     * timer it starts.
     */
    private final BubbleDriverLocationPainter.WaitInfoWindow waitInfoWindow;

        public static Action1 create(BubbleDriverLocationPainter.WaitInfoWindow waitInfoWindow) {
                Object[] objArr = {waitInfoWindow};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41b591dfc7d7bec5b93d8f9f3d4e5455", 4611686018427387904L)) {
                return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41b591dfc7d7bec5b93d8f9f3d4e5455");
            }
            return new CountdownTickAction(waitInfoWindow);
        }

    public CountdownTickAction(BubbleDriverLocationPainter.WaitInfoWindow waitInfoWindow) {
        this.waitInfoWindow = waitInfoWindow;
    }

    @Override
    public final void call(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4c039fed94eaa6e2450face392ec2c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4c039fed94eaa6e2450face392ec2c0");
            return;
        }
        // The Long is unboxed here, so the timer must never emit null; SecondsOffsetFunction
        // always returns a tick plus the offset.
        BubbleDriverLocationPainter.WaitInfoWindow.tickWaitingText(this.waitInfoWindow, l.longValue());
    }
}
