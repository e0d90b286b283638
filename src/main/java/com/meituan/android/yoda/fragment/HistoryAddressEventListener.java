/*
 * Adapts HistoryAddressFragment to the EventListener interface. Each event object is cast to
 * ArrayList<String> and passed to the fragment's onSelectionChanged. create and onEvent check the
 * patch hook first and let a patch handle the call instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class HistoryAddressEventListener implements EventListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Target fragment, fixed at construction and never reassigned.
     */
    private final HistoryAddressFragment fragment;

    public HistoryAddressEventListener(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static EventListener create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // With a patch, the result is cast to EventListener; otherwise a new listener wraps the
        // fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2d3fc8c4a377cf56bf98c9b9b7a3855b", 4611686018427387904L) ? (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2d3fc8c4a377cf56bf98c9b9b7a3855b") : new HistoryAddressEventListener(fragment);
    }

    private static EventListener obtain(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Mirrors create under a separate PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ee8a336b52b59f138c3282c73ade1dfb", 4611686018427387904L) ? (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ee8a336b52b59f138c3282c73ade1dfb") : new HistoryAddressEventListener(fragment);
    }

    @Override // com.meituan.android.yoda.interfaces.EventListener
    public final void onEvent(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch that claims the event means onSelectionChanged never sees it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b96410090c81f6669781818c71cde23b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b96410090c81f6669781818c71cde23b");
        } else {
            // The cast is checked only against ArrayList at runtime. A non-list throws
            // ClassCastException, null passes through as null, and element types are not verified
            // until the fragment reads them.
            this.fragment.onSelectionChanged((ArrayList<String>) obj);
        }
    }
}
