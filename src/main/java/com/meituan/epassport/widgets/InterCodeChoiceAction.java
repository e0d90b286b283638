/*
 * Adapts an RxJava Action1<Void> callback to an InterCodeChoiceView. The view is captured at
 * construction, and each call forwards that view and the received value to the static
 * InterCodeChoiceView.onSelectorClick.
 */
package com.meituan.epassport.widgets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterCodeChoiceAction implements rx.functions.Action1<Void> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction and shared by every emission this action handles. All calls on one
     * instance reach the same view.
     */
    private final InterCodeChoiceView view;

    public InterCodeChoiceAction(InterCodeChoiceView view) {
        this.view = view;
    }

    /**
     * Without a redirect, each call returns a new action. Subscribing the same view twice
     * therefore yields two independent actions, and each one calls onSelectorClick.
     */
    public static rx.functions.Action1<Void> of(InterCodeChoiceView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "b82ec51cf1ec3c1fca8ce17a9fb53cfd", 4611686018427387904L)) {
            return (rx.functions.Action1<Void>) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "b82ec51cf1ec3c1fca8ce17a9fb53cfd");
        }
        return new InterCodeChoiceAction(view);
    }

    private static rx.functions.Action1<Void> create(InterCodeChoiceView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "577518e77b5b9458171a7f828a66db43", 4611686018427387904L)) {
            return (rx.functions.Action1<Void>) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "577518e77b5b9458171a7f828a66db43");
        }
        return new InterCodeChoiceAction(view);
    }

    @Override
    public final void call(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "a18c98e46e269cf131ca5f1d02934ab9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "a18c98e46e269cf131ca5f1d02934ab9");
            return;
        }
        // Any work on emission lives in onSelectorClick. This class adds no checks or state
        // changes of its own.
        InterCodeChoiceView.onSelectorClick(view, aVoid);
    }

}
