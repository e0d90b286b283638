/*
 * Routes an inflated view through every registered ViewAttributeHandler whose declared class the
 * view belongs to, in registration order. addHandler records each handler's view class once.
 * processView then filters handlers by that class and passes them the same attribute set.
 */
package com.meituan.android.savior.dynamicstring;

import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class StringFetcherChain {
    /**
     * A handler names the view class it accepts and returns the view to continue with after
     * applying attributes.
     */
    interface ViewAttributeHandler {
        Class getViewClass();

        View applyAttributes(View view, AttributeSet attrs);
    }

    public static ChangeQuickRedirect patchRedirect;
    List<Pair<Class, ViewAttributeHandler>> handlers;

    public StringFetcherChain() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "57a063c3f8e2ca196c0cb551e8dfd16d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "57a063c3f8e2ca196c0cb551e8dfd16d");
            return;
        }
        this.handlers = new ArrayList<>();
    }

    public final void addHandler(ViewAttributeHandler handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, this, patchRedirect, false, "85ec3390436b4b4eff10e94fe2ef6e43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler}, this, patchRedirect, false, "85ec3390436b4b4eff10e94fe2ef6e43");
            return;
        }
        // getViewClass is read once here, so a handler is matched by the class it reported at
        // registration.
        this.handlers.add(new Pair<>(handler.getViewClass(), handler));
    }

    public final View processView(View view, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{view, attrs}, this, patchRedirect, false, "16f2aaee366dd87ca4b028b459e814b2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, attrs}, this, patchRedirect, false, "16f2aaee366dd87ca4b028b459e814b2");
        } else if (view == null) {
            // A null view returns null before any handler runs.
            return null;
        }
        // each matching handler receives the view returned by the previous one
        final View[] retView = new View[]{view};
        for (final Pair<Class, ViewAttributeHandler> handler : handlers
        ) {
            // Matching tests the original view, not the one returned by an earlier handler. For
            // example, with a TextView handler and a Toolbar handler registered, a Toolbar matches
            // only the second and a Button only the first.
            if (handler.first.isInstance(view)) {
                retView[0] = handler.second.applyAttributes(retView[0], attrs);
            }
        }
        return retView[0];
    }
}
