/*
 * Success callback for submitModify's subscription. It holds the presenter and, for each emitted
 * item, casts the item to BizApiResponse and forwards it to
 * ModifySubAccountPresenter.handleModifySuccess, which hides loading and reports success to the
 * view.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ModifySuccessAction implements Action1 {
    @Override
    public final void call(Object o) {
        // When PatchProxy.isSupport finds a patch for this method, the patch runs instead and the
        // forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "a911f96be0d487b6a1d0e4b75b7f0e57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "a911f96be0d487b6a1d0e4b75b7f0e57");
            return;
        }
        // The cast needs each item to be a BizApiResponse, otherwise a ClassCastException is
        // thrown before the view is updated.
        this.presenter.handleModifySuccess(this.presenter, (BizApiResponse) o);
    }

    /**
     * Bound once at construction; the subscription keeps this presenter reachable for as long as
     * it holds the action.
     */
    private final ModifySubAccountPresenter presenter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifySuccessAction(ModifySubAccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory used in submitModify. It takes the same patch check and builds the same object as
     * the private createInstance below.
     */
    public static Action1 create(ModifySubAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "4136ada8744d8fb3800077845c8a08e8", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "4136ada8744d8fb3800077845c8a08e8");
        }
        return new ModifySuccessAction(presenter);
    }

    private static Action1 createInstance(ModifySubAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "24ae8f480a01473f856c1abd0f816d04", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "24ae8f480a01473f856c1abd0f816d04");
        }
        return new ModifySuccessAction(presenter);
    }
}
