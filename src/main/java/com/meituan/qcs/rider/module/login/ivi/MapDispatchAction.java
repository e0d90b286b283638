/*
 * Passes each emitted Map to the presenter's requestLoginSms. create binds the action to one
 * presenter, and a patch can replace either create or call.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapDispatchAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    private final IviLoginPresenter presenter;

    public MapDispatchAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // This is the only patch point here; unlike the other actions, there is no second check on
        // the presenter's handler.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6ab6e33b9fd8e11aa3c0a6e299865f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6ab6e33b9fd8e11aa3c0a6e299865f1");
        } else {
            // The item is cast without a check, so a non-Map item throws ClassCastException before
            // the presenter is reached.
            this.presenter.requestLoginSms((java.util.Map) obj);
        }
    }

    /**
     * Factory; a patch may return its own Action1.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "25722e8d79c3324532ade8964e0f0ed3", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "25722e8d79c3324532ade8964e0f0ed3");
        }
        return new MapDispatchAction(iviLoginPresenter);
    }
}
