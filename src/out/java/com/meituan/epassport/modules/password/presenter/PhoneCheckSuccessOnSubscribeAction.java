/*
 * Provides an RxJava Action1 that relays each BizApiResponse to ResetPasswordPresenter's
 * lambda$new$6, a different presenter method from the lambda$new$3 that PhoneCheckSuccessAction
 * calls. One presenter is fixed per instance. Every method first asks PatchProxy, using the static
 * changeQuickRedirect hook and a per-method signature string, and the built-in body runs only when
 * the hook does not take the call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneCheckSuccessOnSubscribeAction implements Action1 {
    /**
     * One static hook covers all instances; setting it changes how create, newInstance and call
     * behave.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Action1 create(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "4451ca387409c543ad86cac7b2664244", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "4451ca387409c543ad86cac7b2664244");
        } else {
            return new PhoneCheckSuccessOnSubscribeAction(resetPasswordPresenter);
        }
    }

    private static Action1 newInstance(ResetPasswordPresenter resetPasswordPresenter) {
        if (PatchProxy.isSupport(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "4bfc6fe33ba2d1b3f5cdeb3711d60790", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{resetPasswordPresenter}, null, changeQuickRedirect, true, "4bfc6fe33ba2d1b3f5cdeb3711d60790");
        } else {
            return new PhoneCheckSuccessOnSubscribeAction(resetPasswordPresenter);
        }
    }

    private final ResetPasswordPresenter presenter;

    public PhoneCheckSuccessOnSubscribeAction(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public void call(Object obj) {
        // When no hook takes the call, obj is cast to BizApiResponse and passed on; a value of any
        // other type throws ClassCastException.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "02d624a67106b9a3d753888cd9261ebb", 4611686018427387904L)) {
            this.presenter.lambda$new$6((BizApiResponse) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "02d624a67106b9a3d753888cd9261ebb");
        }
    }
}
