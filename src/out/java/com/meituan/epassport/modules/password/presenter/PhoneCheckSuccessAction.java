/*
 * Binds a ResetPasswordPresenter into an RxJava Action1 that hands each BizApiResponse it receives
 * to the presenter's lambda$new$3. Each instance keeps one presenter, set at construction. The
 * static create factory, the private newInstance and call each let PatchProxy and the shared
 * changeQuickRedirect hook intercept them first, and fall through to their own code otherwise.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneCheckSuccessAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Action1 create(ResetPasswordPresenter resetPasswordPresenter) {
        // A hooked result is cast to Action1, so the hook decides which action the caller gets.
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "234ce2db56eaf807aa338beea3d51cf1", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "234ce2db56eaf807aa338beea3d51cf1");
        } else {
            return new PhoneCheckSuccessAction(resetPasswordPresenter);
        }
    }

    private static Action1 newInstance(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "bc623ac8044e01eb11a1768c1291ba47", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "bc623ac8044e01eb11a1768c1291ba47");
        } else {
            return new PhoneCheckSuccessAction(resetPasswordPresenter);
        }
    }

    private final ResetPasswordPresenter presenter;

    public PhoneCheckSuccessAction(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public void call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "10963d34c5b472cdd81fb5f11d7408ae", 4611686018427387904L)) {
            // The cast requires a BizApiResponse; any other type throws here, so the action fits
            // only a stream of those responses.
            this.presenter.lambda$new$3((BizApiResponse) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "10963d34c5b472cdd81fb5f11d7408ae");
        }
    }
}
