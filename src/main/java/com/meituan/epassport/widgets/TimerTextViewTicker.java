/*
 * Packages one countdown step for a TimerTextView as a Runnable. It captures the view and a
 * seconds count at creation, and each run calls view.scheduleTick with that same count. The same
 * ticker can run repeatedly, and every run repeats the identical call.
 */
package com.meituan.epassport.widgets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimerTextViewTicker implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final TimerTextView view;
    /**
     * The count is captured by value, so later changes to the caller's variable do not reach this
     * ticker. A different count needs a new ticker.
     */
    private final int seconds;

    public TimerTextViewTicker(TimerTextView view, int seconds) {
        this.view = view;
        this.seconds = seconds;
    }

    public static Runnable of(TimerTextView view, int seconds) {
        // The int is boxed with new Integer because PatchProxy receives its arguments as an Object
        // array.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(seconds)}, null, patchRedirect, true, "c2e0508f0fc66f7b267314f226a79c03", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{view, new Integer(seconds)}, null, patchRedirect, true, "c2e0508f0fc66f7b267314f226a79c03");
        }
        return new TimerTextViewTicker(view, seconds);
    }

    private static Runnable create(TimerTextView view, int seconds) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(seconds)}, null, patchRedirect, true, "21ee7594b7a5050883770d3b5786d723", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{view, new Integer(seconds)}, null, patchRedirect, true, "21ee7594b7a5050883770d3b5786d723");
        }
        return new TimerTextViewTicker(view, seconds);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "28ce404f80c108e650485312fea5697e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28ce404f80c108e650485312fea5697e");
            return;
        }
        // What happens for zero or negative counts is decided inside scheduleTick. This class
        // performs no range check before passing the value on.
        view.scheduleTick(seconds);
    }

}
