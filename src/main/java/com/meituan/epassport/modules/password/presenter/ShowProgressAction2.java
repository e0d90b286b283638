/*
 * Wraps a VerifySmsPresenter in an RxJava Action0. Running the action shows the presenter's
 * progress through VerifySmsPresenter.showLoadingFor. The presenter passes create(this) to
 * doOnSubscribe on its ngVerifySmsCode request, so progress appears as soon as that request is
 * subscribed. Before running its body, each method offers the call to PatchProxy through
 * changeQuickRedirect. A registered patch then runs instead and the body is skipped.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowProgressAction2 implements Action0 {
    /**
     * Static patch hook, read by each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and used only by call().
     */
    private final VerifySmsPresenter presenter;

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30b5e4df69f0a00c926ca4246c15fe02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30b5e4df69f0a00c926ca4246c15fe02");
            return;
        }
        // Goes through the public static showLoadingFor because the presenter's showLoading is
        // private. Both set the view's progress to true.
        VerifySmsPresenter.showLoadingFor(this.presenter);
    }

    public ShowProgressAction2(VerifySmsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action on each call. A patch dispatch may return its own Action0 in its place.
     */
    public static Action0 create(VerifySmsPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f47a328e1e0435d1513195368b80de51", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f47a328e1e0435d1513195368b80de51");
        }
        return new ShowProgressAction2(presenter);
    }

    /**
     * Builds the same kind of action as create, under a separate patch key.
     */
    private static Action0 createWithRetry(VerifySmsPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c201ac0503e97cc5da42fde54b77d366", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c201ac0503e97cc5da42fde54b77d366");
        }
        return new ShowProgressAction2(presenter);
    }
}
