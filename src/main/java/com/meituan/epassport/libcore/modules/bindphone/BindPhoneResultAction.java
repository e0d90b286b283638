/*
 * Receives BizInfoResult items for a BindPhonePresenter and stores each one in the global account
 * state through AccountGlobal.INSTANCE.setBindPhoneData. Two patch checks run in order: first this
 * action's own redirect, then the presenter's patchRedirect under a separate key. If either one
 * claims the call, the call ends before the data is written. On the unpatched path no view or
 * presenter method is called, and the presenter serves only as the patch target.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneResultAction implements rx.functions.Action1 {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only as the target of the presenter-level patch check, and none of its fields are read
     * here.
     */
    private final BindPhonePresenter target;

    public BindPhoneResultAction(BindPhonePresenter target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(BindPhonePresenter target) {
        Object[] args = {target};
        ChangeQuickRedirect redirect = BindPhoneResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d5245633c80ccaed4efff0f59c61a948", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "d5245633c80ccaed4efff0f59c61a948");
        }
        return new BindPhoneResultAction(target);
    }

    private static rx.functions.Action1 newInstance(BindPhonePresenter target) {
        Object[] args = {target};
        ChangeQuickRedirect redirect = BindPhoneResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7ef317a6fd6f8ab6ac21988720bfda7e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "7ef317a6fd6f8ab6ac21988720bfda7e");
        }
        return new BindPhoneResultAction(target);
    }

    @Override
    public final void call(Object bizInfoResult) {
        Object[] args = {bizInfoResult};
        ChangeQuickRedirect redirect = BindPhoneResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5ee44a7e055e5cc9d2ee4e49e4010470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5ee44a7e055e5cc9d2ee4e49e4010470");
            return;
        }
        // Presenter callback body, patchable through the presenter's own redirect
        BindPhonePresenter presenter = this.target;
        // An item that is not a BizInfoResult throws ClassCastException here, before the
        // presenter's redirect is consulted.
        BizInfoResult result = (BizInfoResult) bizInfoResult;
        Object[] presenterArgs = {result};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "facb65aad527a3ce262770e6b29a2f3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "facb65aad527a3ce262770e6b29a2f3d");
            return;
        }
        // Replaces whatever bind-phone data the global singleton held, so the latest emission
        // wins, and a null item is passed on as null.
        AccountGlobal.INSTANCE.setBindPhoneData(result);
    }
}
