/*
 * Feeds text changes from an InputClearText into TickerInputText. On each onTextChange, the
 * Editable and the TickerInputText captured at construction go to TickerInputText.onTextChanged.
 * Instances are created directly or through the static factories. Every method first lets the
 * PatchProxy check on the static changeQuickRedirect hook run any registered replacement instead
 * of its own body.
 */
package com.meituan.epassport.core.view;

import android.text.Editable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TickerInputTextWatcher implements InputClearText.OnTextChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so each watcher stays bound to one TickerInputText for its whole life.
     */
    private final TickerInputText tickerText;

    public TickerInputTextWatcher(TickerInputText tickerText) {
        this.tickerText = tickerText;
    }

    private static InputClearText.OnTextChangeListener createDelegate(TickerInputText tickerText) {
        Object[] objArr = {tickerText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f8e9dff6accab2b04423f655ff3191e1", 4611686018427387904L)) {
            return (InputClearText.OnTextChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f8e9dff6accab2b04423f655ff3191e1");
        }
        return new TickerInputTextWatcher(tickerText);
    }

    public static InputClearText.OnTextChangeListener create(TickerInputText tickerText) {
        Object[] objArr = {tickerText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b688ce8392deadefa8973b41046d2f46", 4611686018427387904L)) {
            return (InputClearText.OnTextChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b688ce8392deadefa8973b41046d2f46");
        }
        return new TickerInputTextWatcher(tickerText);
    }

    @Override // com.meituan.epassport.core.view.InputClearText.OnTextChangeListener
    public final void onTextChange(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "114b08d015c1403e0f49ad5cc0fb550c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "114b08d015c1403e0f49ad5cc0fb550c");
        } else {
            // The Editable is passed on as received rather than converted to a String.
            TickerInputText.onTextChanged(this.tickerText, s);
        }
    }
}
