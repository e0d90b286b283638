/*
 * Forwards change events from a WheelView to WheelViewChooseDialog.onSecondWheelChanged, for the
 * dialog captured when the listener is built. Instances come from the constructor or from the
 * static create and wrap methods. Each method calls PatchProxy.isSupport with its own identifier
 * string. A true result routes the call through PatchProxy.accessDispatch; a false result runs the
 * plain code.
 */
package com.meituan.android.paybase.widgets.wheelview;

import com.meituan.android.paybase.widgets.wheelview.listener.OnWheelChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondWheelChangeListener implements OnWheelChangedListener {
    /**
     * Static, so its value applies to every instance; it is only read here, never written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed unchecked as the first argument to the dialog's static
     * handler.
     */
    private final WheelViewChooseDialog dialog;

    public SecondWheelChangeListener(WheelViewChooseDialog wheelViewChooseDialog) {
        this.dialog = wheelViewChooseDialog;
    }

    public static OnWheelChangedListener create(WheelViewChooseDialog wheelViewChooseDialog) {
        Object[] args = new Object[]{wheelViewChooseDialog};
        ChangeQuickRedirect changeQuickRedirect = SecondWheelChangeListener.changeQuickRedirect;
        // The receiver argument is null and the static flag is true because create has no
        // instance; the cast assumes the dispatched object implements the listener interface.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b65672c61716e0964c7dfe8d46a01067", 4611686018427387904L)) {
            return (OnWheelChangedListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b65672c61716e0964c7dfe8d46a01067");
        }
        return new SecondWheelChangeListener(wheelViewChooseDialog);
    }

    /**
     * Same result as create, but looked up under a separate PatchProxy identifier.
     */
    private static OnWheelChangedListener wrap(WheelViewChooseDialog wheelViewChooseDialog) {
        Object[] args = new Object[]{wheelViewChooseDialog};
        ChangeQuickRedirect changeQuickRedirect = SecondWheelChangeListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "badd4d792e1484198e8be333f26b6491", 4611686018427387904L)) {
            return (OnWheelChangedListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "badd4d792e1484198e8be333f26b6491");
        }
        return new SecondWheelChangeListener(wheelViewChooseDialog);
    }

    @Override
    public final void onChanged(WheelView wheelView, int oldValue, int newValue) {
        Object[] args = new Object[]{wheelView, Integer.valueOf(oldValue), Integer.valueOf(newValue)};
        ChangeQuickRedirect changeQuickRedirect = SecondWheelChangeListener.changeQuickRedirect;
        String patchId = "a82add0789aaad5278b395dc175ad9b9";
        // this is the receiver and false marks an instance method; boxing both ints lets them
        // travel in the same Object array as the wheel.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, patchId, 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, patchId);
        } else {
            // When nothing is dispatched, the wheel and both values go to the second-wheel handler
            // together with the stored dialog.
            WheelViewChooseDialog.onSecondWheelChanged(this.dialog, wheelView, oldValue, newValue);
        }
    }
}
