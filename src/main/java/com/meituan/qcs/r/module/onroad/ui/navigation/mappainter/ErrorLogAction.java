/*
 * A single shared handler that startCountdown passes as the timer's onError, so a failing timer
 * does not raise Rx's error for a missing onError handler. Each error goes to
 * WaitInfoWindow.handleError and is dropped there.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.mappainter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/*Ignores onError events of the timer.*/
public final class ErrorLogAction implements Action1<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stateless, so one instance serves every timer.
     */
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

        public static Action1 getInstance() {
                return INSTANCE;
            }

    @Override
    public final void call(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91bd2a92417e57ca64eaf628d6cdf3dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91bd2a92417e57ca64eaf628d6cdf3dd");
        } else {
            BubbleDriverLocationPainter.WaitInfoWindow.handleError(th);
        }
    }
}
