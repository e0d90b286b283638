/*
 * Feeds a parameter map back into the presenter's account login request: call casts the incoming
 * item to a Map and passes it to requestAccountLogin. ErrorHandlerWithMapRetry hands this action
 * to ErrorHandler.handleError, which ties that error path to a fresh login attempt. Unlike the
 * other presenter callbacks here, call has only its own patch hook, with no presenter-side check
 * and no change to the loading state.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class ResultMapAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final WaimaiVerifyPresenter presenter;

    public ResultMapAction(WaimaiVerifyPresenter waimaiverifypresenter) {
        this.presenter = waimaiverifypresenter;
    }

    /**
     * Patch-aware factory; without a patch it wraps the presenter in a new instance.
     */
    public static Action1 create(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef53f7a9af057983bc9b649ab40233b5", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef53f7a9af057983bc9b649ab40233b5") : new ResultMapAction(waimaiverifypresenter);
    }

    private static Action1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b58713e1a29452127fa44fdfacb3f0a1", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b58713e1a29452127fa44fdfacb3f0a1") : new ResultMapAction(waimaiverifypresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67b640edba259f19169d2977e554c0e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67b640edba259f19169d2977e554c0e8");
            return;
        }
        // Raw Map cast: any Map passes, a non-Map throws ClassCastException, and null reaches
        // requestAccountLogin unchanged.
        this.presenter.requestAccountLogin((Map) obj);
    }
}
