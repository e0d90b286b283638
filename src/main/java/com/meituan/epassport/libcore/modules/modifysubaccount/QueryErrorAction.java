/*
 * Error callback for loadSubAccountInfo's subscription. It casts the notification to Throwable and
 * forwards it, with the held presenter, to ModifySubAccountPresenter.handleQueryError, which hides
 * loading and passes the error to view.onModifyError.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class QueryErrorAction implements Action1 {
    @Override
    public final void call(Object o) {
        // When PatchProxy.isSupport finds a patch for this method, the patch runs instead and the
        // forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "331024fcad310fff027ad26be975c012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "331024fcad310fff027ad26be975c012");
            return;
        }
        // The error slot of subscribe only receives Throwables, so this cast cannot fail.
        this.presenter.handleQueryError(this.presenter, (Throwable) o);

    }

    /**
     * Bound once at construction; the subscription keeps this presenter reachable for as long as
     * it holds the action.
     */
    private final ModifySubAccountPresenter presenter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueryErrorAction(ModifySubAccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory used in loadSubAccountInfo. It takes the same patch check and builds the same object
     * as the private createInstance below.
     */
    public static Action1 create(ModifySubAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "092a39608aea2828a61ad38bd3329a8e", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "092a39608aea2828a61ad38bd3329a8e");
        }
        return new QueryErrorAction(presenter);
    }

    private static Action1 createInstance(ModifySubAccountPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "d7eda478f3cce900e83b00536eb0ba0c", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "d7eda478f3cce900e83b00536eb0ba0c");
        }
        return new QueryErrorAction(presenter);
    }
}
