/*
 * Adapts ResetAccountPresenter.needsVerification into an RxJava Func1 so that a response stream
 * can be filtered by it. getInstance hands out one shared instance with no state of its own, so
 * every subscription uses the same object.
 */
package com.meituan.epassport.modules.reset.account;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NeedsVerificationFunc implements Func1<BizApiResponse, Boolean> {

    public static ChangeQuickRedirect redirect;

    private static final NeedsVerificationFunc INSTANCE = new NeedsVerificationFunc();

    @Override
    public Boolean call(BizApiResponse response) {
        // When PatchProxy reports support for this call, its dispatched Boolean is returned
        // instead of the presenter's check.
        if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "ac34925e4041d6692b7b24d9adc76750", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "ac34925e4041d6692b7b24d9adc76750");
        }
        return ResetAccountPresenter.needsVerification(response);
    }

    public static Func1<BizApiResponse, Boolean> getInstance() {
        return INSTANCE;
    }
}
