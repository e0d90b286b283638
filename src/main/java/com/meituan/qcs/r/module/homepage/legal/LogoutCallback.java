/*
 * Handles the result of the logout request that AgreementLegalView starts when the driver rejects
 * the agreement. On success it opens the login screen through the router it was given, using the
 * view's activity if one is present. On an API error it only writes a trace line, so the driver
 * stays on the current screen and remains logged in.
 */
package com.meituan.qcs.r.module.homepage.legal;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogoutCallback extends ApiCallback<Object> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read only through AgreementLegalView.getActivity when a result arrives, so the activity is
     * fetched at that moment, not when the callback is made.
     */
    public final AgreementLegalView owner;
    public final ILoginRouter router;

    public LogoutCallback(AgreementLegalView agreementLegalView, ILoginRouter iLoginRouter) {
        this.owner = agreementLegalView;
        this.router = iLoginRouter;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onSuccess(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cf07ced20959dcd5623767b52416648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cf07ced20959dcd5623767b52416648");
            return;
        }
        // With no activity nothing opens and the logout result is otherwise ignored.
        if (AgreementLegalView.getActivity(this.owner) != null) {
            this.router.openLogin(AgreementLegalView.getActivity(this.owner));
        }
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onApiError(@NonNull ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29c0c159cd3d3e2816647aa9d6dce021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29c0c159cd3d3e2816647aa9d6dce021");
        } else {
            // No retry and no message to the driver follow a failed logout.
            Logger.trace("AgreementLegalView", "perform logout failed");
        }
    }
}
