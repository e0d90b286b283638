/*
 * Turns an error from an Rx stream into the sub-account screen's load-error display. call casts
 * the emitted value to Throwable and has the presenter's view hide its loading indicator, then
 * report the error. The class keeps one presenter reference, set at construction; create and
 * newInstance each wrap the given presenter in a new instance. Every method first asks PatchProxy
 * whether a Robust patch is registered for it, and if so returns the dispatched result instead of
 * running its own body.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModifySubAccountErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view receives the error; it is fixed for the life of the action.
     */
    private final ModifySubAccountPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = ModifySubAccountErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41cb49dfa25d2827db36cdefdfd54156", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41cb49dfa25d2827db36cdefdfd54156");
        } else {
            ModifySubAccountPresenter presenter = this.presenter;
            // The cast throws ClassCastException if the stream emits anything but a Throwable; a
            // null emission passes through to onLoadError as null.
            Throwable error = (Throwable) obj;
            Object[] presenterArgs = {error};
            ChangeQuickRedirect presenterRedirect = ModifySubAccountPresenter.changeQuickRedirect;
            // This second patch check uses the presenter's own redirect, so a patch of the
            // presenter's error handler also replaces the two view calls below.
            if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "05d21040829fc5a1216f0b1f4f500e32", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "05d21040829fc5a1216f0b1f4f500e32");
                return;
            }
            // Loading is hidden first, so the indicator is already gone when the error is
            // reported.
            presenter.view.hideLoading();
            presenter.view.onLoadError(error);
        }
    }

    public ModifySubAccountErrorAction(ModifySubAccountPresenter modifySubAccountPresenter) {
        this.presenter = modifySubAccountPresenter;
    }

    public static rx.functions.Action1 create(ModifySubAccountPresenter modifySubAccountPresenter) {
        Object[] objArr = {modifySubAccountPresenter};
        ChangeQuickRedirect changeQuickRedirect = ModifySubAccountErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a359dc407e0cd5a33ce61d7c045d8ba", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2a359dc407e0cd5a33ce61d7c045d8ba");
        }
        return new ModifySubAccountErrorAction(modifySubAccountPresenter);
    }

    private static rx.functions.Action1 newInstance(ModifySubAccountPresenter modifySubAccountPresenter) {
        Object[] objArr = {modifySubAccountPresenter};
        ChangeQuickRedirect changeQuickRedirect = ModifySubAccountErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1b89b22083ba35a7c75b96185442dbde", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1b89b22083ba35a7c75b96185442dbde");
        }
        return new ModifySubAccountErrorAction(modifySubAccountPresenter);
    }
}
