/*
 * Adapts a BaseEditText to View.OnFocusChangeListener by forwarding each focus change, together
 * with the edit text the listener was built for, to the static BaseEditText.onFocusChange.
 */
package com.meituan.android.yoda.widget.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every forwarded call uses this instance.
     */
    private final BaseEditText editText;

    public EditTextFocusListener(BaseEditText editText) {
        this.editText = editText;
    }

    /**
     * Builds a new listener on each call, so two calls give two distinct objects for the same edit
     * text.
     */
    public static View.OnFocusChangeListener create(BaseEditText editText) {
        Object[] objArr = {editText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "038e3cdf43ead14c6631a876d8632073", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "038e3cdf43ead14c6631a876d8632073");
        }
        return new EditTextFocusListener(editText);
    }

    /**
     * Builds a listener exactly as create does, but is reachable only inside this class.
     */
    private static View.OnFocusChangeListener createNew(BaseEditText editText) {
        Object[] objArr = {editText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "23177acd8672804dcaae15504a3edffc", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "23177acd8672804dcaae15504a3edffc");
        }
        return new EditTextFocusListener(editText);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 when focus is gained and 0 when
        // it is lost.
        Object[] objArr = {v, new Byte(hasFocus ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c335fc98a2cabe0542f64cfe910504c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c335fc98a2cabe0542f64cfe910504c");
        } else {
            // Passes the stored edit text alongside the view whose focus changed and the new focus
            // state.
            BaseEditText.onFocusChange(this.editText, v, hasFocus);
        }
    }
}
