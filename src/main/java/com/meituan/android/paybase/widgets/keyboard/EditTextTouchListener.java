/*
 * Passes touch events on a view to SafeEditText.handleTouch, tied to the one SafeEditText chosen
 * at construction. Instances come from the public factory or the constructor. Each method first
 * asks PatchProxy whether the call is redirected and, if so, returns the dispatched result instead
 * of running its own body.
 */
package com.meituan.android.paybase.widgets.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextTouchListener implements View.OnTouchListener {

    /**
     * Passed to every PatchProxy check in this class; being static, it is shared by all instances.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The target of every handleTouch call, fixed at construction and never reassigned.
     */
    private final SafeEditText editText;

    public EditTextTouchListener(final SafeEditText editText) {
        this.editText = editText;
    }

    public static View.OnTouchListener createListener(SafeEditText safeEditText) {
        Object[] objArr = {safeEditText};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the check succeeds, the redirected listener is returned and no new instance is
        // built.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5f486493cdd27db207d811f55c994e38", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5f486493cdd27db207d811f55c994e38");
        }
        return new EditTextTouchListener(safeEditText);
    }

    /**
     * Same body as createListener but private, and it has its own dispatch key.
     */
    private static View.OnTouchListener buildListener(SafeEditText safeEditText) {
        Object[] objArr = {safeEditText};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d5bf7a128cd647aef8002faf9b9aca98", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d5bf7a128cd647aef8002faf9b9aca98");
        }
        return new EditTextTouchListener(safeEditText);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64e7d6129b7a51a204757a9925367f09", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64e7d6129b7a51a204757a9925367f09")).booleanValue();
        }
        // The view and event pass through unchanged; the boolean from handleTouch tells Android
        // whether the event was consumed.
        return SafeEditText.handleTouch(this.editText, view, motionEvent);
    }
}
