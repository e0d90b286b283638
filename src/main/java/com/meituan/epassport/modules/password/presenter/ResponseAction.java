/*
 * Success consumer for SmsPasswordPresenter.requestSms. Each emitted BizApiResponse is forwarded
 * through the static accessHandleResponse, which hides the progress indicator and moves the view
 * to its next step only when the response data's result is 1. It keeps no state besides the
 * presenter it was created for.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ResponseAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SmsPasswordPresenter presenter;

    public ResponseAction(SmsPasswordPresenter smsPasswordPresenter) {
        this.presenter = smsPasswordPresenter;
    }

    /**
     * Factory used by requestSms; a redirect accepted by PatchProxy replaces the new instance with
     * the dispatched object.
     */
    public static Action1 create(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "9977e7bab1aa05c9cf12d9e845d9fb65", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "9977e7bab1aa05c9cf12d9e845d9fb65") : new ResponseAction(smsPasswordPresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "983ef03337e737386d49ad1c5a4fc0fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "983ef03337e737386d49ad1c5a4fc0fc");
        } else {
            // The cast requires a BizApiResponse; the accessor itself tolerates a null response or
            // null data and then only hides progress.
            SmsPasswordPresenter.accessHandleResponse(this.presenter, (BizApiResponse) value);
        }
    }

    private static Action1 newInstance(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "9e10498fd1f09be229f779b4aad31e83", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "9e10498fd1f09be229f779b4aad31e83") : new ResponseAction(smsPasswordPresenter);
    }
}
