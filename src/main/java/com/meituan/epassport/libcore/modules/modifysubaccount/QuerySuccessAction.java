/*
 * Success callback for loadSubAccountInfo's subscription. It casts each emitted item to
 * BizApiResponse and hands it, with the held presenter, to
 * ModifySubAccountPresenter.handleQuerySuccess, which hides loading and shows the account data.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class QuerySuccessAction implements Action1 {
    @Override
    public final void call(Object o) {
        // When PatchProxy.isSupport finds a patch for this method, the patch runs instead and the
        // forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "7718480c224c3677c32634d8e083b2d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "7718480c224c3677c32634d8e083b2d5");
            return;
        }
        // The cast needs each item to be a BizApiResponse, otherwise a ClassCastException is
        // thrown before the account data is shown.
        this.presenter.handleQuerySuccess(this.presenter, (BizApiResponse) o);
    }

    /**
     * Bound once at construction; the subscription keeps this presenter reachable for as long as
     * it holds the action.
     */
    private final ModifySubAccountPresenter presenter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuerySuccessAction(ModifySubAccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory used in loadSubAccountInfo. It takes the same patch check and builds the same object
     * as the private createInstance below.
     */
    public static Action1 create(ModifySubAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "a5a395dd41762c4ede36c1d60192fbd7", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "a5a395dd41762c4ede36c1d60192fbd7");
        }
        return new QuerySuccessAction(presenter);
    }

    private static Action1 createInstance(ModifySubAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "92ae4b947f9f48f51e2401c33feed6b5", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "92ae4b947f9f48f51e2401c33feed6b5");
        }
        return new QuerySuccessAction(presenter);
    }
}
