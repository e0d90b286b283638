/*
 * Forwards change events from a WheelView to WheelViewChooseDialog.onFirstWheelChanged, for the
 * dialog captured when the listener is built. The static create and wrap methods each return a new
 * instance for a given dialog. Every method first passes its arguments and its own identifier
 * string to PatchProxy.isSupport. Only when that returns false does the local body run; otherwise
 * PatchProxy.accessDispatch handles the call.
 */
package com.meituan.android.paybase.widgets.wheelview;

import com.meituan.android.paybase.widgets.wheelview.listener.OnWheelChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstWheelChangeListener implements OnWheelChangedListener {
    /**
     * Shared by all instances and passed to PatchProxy.isSupport at the start of each method;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and handed unchanged to the dialog's static handler; it is not
     * checked for null.
     */
    private final WheelViewChooseDialog dialog;

    public FirstWheelChangeListener(WheelViewChooseDialog wheelViewChooseDialog) {
        this.dialog = wheelViewChooseDialog;
    }

    public static OnWheelChangedListener create(WheelViewChooseDialog wheelViewChooseDialog) {
        Object[] args = new Object[]{wheelViewChooseDialog};
        ChangeQuickRedirect changeQuickRedirect = FirstWheelChangeListener.changeQuickRedirect;
        // This is a static call, so the receiver argument is null and the flag is true; the
        // dispatched result is cast to a listener without any check.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a75ee08445a8b321444b0f5b2367b4d8", 4611686018427387904L)) {
            return (OnWheelChangedListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a75ee08445a8b321444b0f5b2367b4d8");
        }
        return new FirstWheelChangeListener(wheelViewChooseDialog);
    }

    /**
     * Builds the same kind of listener as create, but checks PatchProxy under its own identifier.
     */
    private static OnWheelChangedListener wrap(WheelViewChooseDialog wheelViewChooseDialog) {
        Object[] args = new Object[]{wheelViewChooseDialog};
        ChangeQuickRedirect changeQuickRedirect = FirstWheelChangeListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9268a0f5ed3195a3f4ba29c8dbf01ccb", 4611686018427387904L)) {
            return (OnWheelChangedListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9268a0f5ed3195a3f4ba29c8dbf01ccb");
        }
        return new FirstWheelChangeListener(wheelViewChooseDialog);
    }

    @Override
    public final void onChanged(WheelView wheelView, int oldValue, int newValue) {
        Object[] args = new Object[]{wheelView, Integer.valueOf(oldValue), Integer.valueOf(newValue)};
        ChangeQuickRedirect changeQuickRedirect = FirstWheelChangeListener.changeQuickRedirect;
        String patchId = "626e2d5222f587ff45fd368b517a72a9";
        // This is an instance call, so this is passed as the receiver and the flag is false; the
        // two ints are boxed into args so a dispatched call receives all three arguments.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, patchId, 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, patchId);
        } else {
            // The handler is static, so the stored dialog is passed explicitly as its first
            // argument, followed by the wheel and its old and new values.
            WheelViewChooseDialog.onFirstWheelChanged(this.dialog, wheelView, oldValue, newValue);
        }
    }
}
