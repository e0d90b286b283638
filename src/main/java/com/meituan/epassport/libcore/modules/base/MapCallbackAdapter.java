/*
 * Adapts an rx Action1 to the ChangeListener that a SimpleDialogFragment reports through. Each
 * onChanged value is cast to Map and handed to the wrapped callback. ErrorHandler obtains
 * instances from of when it shows the SMS verification dialog, and the callback is fixed at
 * construction.
 */
package com.meituan.epassport.libcore.modules.base;

import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapCallbackAdapter implements SimpleDialogFragment.ChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null: onChanged calls it without a check, unlike putResultCodes.
     */
    private final rx.functions.Action1 callback;

    public MapCallbackAdapter(rx.functions.Action1 callback) {
        this.callback = callback;
    }

    public static SimpleDialogFragment.ChangeListener of(rx.functions.Action1 callback) {
        return PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "0a41622b22a87f797adf0f177b7c2199", 4611686018427387904L)
                ? (SimpleDialogFragment.ChangeListener) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "0a41622b22a87f797adf0f177b7c2199") : new MapCallbackAdapter(callback);
    }

    private static SimpleDialogFragment.ChangeListener wrap(rx.functions.Action1 callback) {
        return PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "a264b288fe87b51d19b2279318660f23", 4611686018427387904L)
                ? (SimpleDialogFragment.ChangeListener) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "a264b288fe87b51d19b2279318660f23") : new MapCallbackAdapter(callback);
    }

    @Override
    public final void onChanged(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "0cdcd72b3af76acd72a2adca35eac68e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "0cdcd72b3af76acd72a2adca35eac68e");
        } else {
            // A value that is not a Map throws ClassCastException here; null passes the cast and
            // reaches callback as null.
            this.callback.call((Map) obj);
        }
    }
}
